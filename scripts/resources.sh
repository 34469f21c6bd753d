#!/usr/bin/env bash
# Build step run by Maven (antrun, generate-sources): unpacks the AndroidX aars, puts their classes on
# the class path, makes R and the compiled resources with Debian's aapt, and writes the
# test_config.properties that Robolectric reads.
# Arguments: target folder, app package, framework-res.apk.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1 package=$2 framework=$3

# unpack AARS_DIR CLASSES_DIR: each aar into its own folder, its jars into CLASSES_DIR.
unpack() {
    for aar in "$1"/*.aar; do
        [ -f "$aar" ] || continue
        local dir=${aar%.aar}
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
        done
    done
}
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

res=() packages=()
for dir in "$target"/aars/main/*/; do
    [ -d "$dir/res" ] || continue
    # aapt v1 rejects <id name="x"/> in values files.
    find "$dir/res" -path '*values*' -name '*.xml' \
        -exec sed -i 's|<id name=\("[^"]*"\) */>|<item type="id" name=\1/>|g' {} +
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
# The ad screens (package app.ads.ui) read the app's resources through an R of their own.
packages+=(app.ads.ui)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$package
PROPS
