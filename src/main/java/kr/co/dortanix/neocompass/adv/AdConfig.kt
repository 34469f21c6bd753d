/*
 * Holds the ad key and unit ids that the activities pass to the ad library, each chosen once from
 * the private test switch. Every unit id has a test branch and a production branch. The switch is
 * a constant false, so only the production values are ever used. JvmField makes each value a plain
 * static field for Java callers.
 */
package kr.co.dortanix.neocompass.adv

object AdConfig {
    // Switches every id below to its test value
    private val useTestAds = false

    @JvmField
    val publicKey: String = if (useTestAds) {
        "0pz4eVUaOYsCgCzJ+CWTLuR88spS6dvpPkTMhvA/PVQ="
    } else "+KWgR41cbTH6I32965GmtI+5as0l9uBe9d655q2eNh4="

    @JvmField
    val bannerAdUnit: String = if (useTestAds) "/6300978111" else "/BANNER_AD_UNIT_ID"
    @JvmField
    val interstitialAdUnit: String = if (useTestAds) "/6300978111" else "/INTERSTITIAL_AD_UNIT_ID"
    @JvmField
    val nativeAdUnit: String = if (useTestAds) "/6300978111" else "/NATIVE_AD_UNIT_ID"
    @JvmField
    val largeContainerAdUnit: String = if (useTestAds) "/6300978111" else "/LARGE_CONTAINER_AD_UNIT_ID"
    @JvmField
    val emptyOrTestUnit = if (useTestAds) "/6300978111" else ""

    @JvmField
    val appOpenAdUnit: String = if (useTestAds) "/1033173712" else "/APP_OPEN_AD_UNIT_ID"
    @JvmField
    val rewardAdUnit: String = if (useTestAds) "/1033173712" else "/REWARD_AD_UNIT_ID"
    @JvmField
    val videoAdUnit: String = if (useTestAds) "/1033173712" else "/VIDEO_AD_UNIT_ID"

    /**
     * Both ad activities pass this to setup. SettingAdActivity also compares it with 1 to pick its
     * analytics group.
     */
    @JvmField
    val adProvider: Int = 1
}
