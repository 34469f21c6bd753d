/*
 * Static forwarders to Kotlin's RangesKt for clamping ints and building int ranges.
 */
package kotlin.i;

import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class d_2 {
    /**
     * All members forward their int arguments unchanged to RangesKt.
     */
    public static int a(int i, int i2) {
        return RangesKt.coerceAtLeast(i, i2);
    }

    public static int b(int i, int i2) {
        return RangesKt.coerceAtMost(i, i2);
    }

    public static int c(int i, int i2, int i3) {
        // coerceIn throws IllegalArgumentException when the minimum i2 exceeds the maximum i3.
        return RangesKt.coerceIn(i, i2, i3);
    }

    public static IntProgression d(int i, int i2) {
        // Inclusive and descending: d(3, 1) yields 3, 2, 1.
        return RangesKt.downTo(i, i2);
    }

    public static IntRange e(int i, int i2) {
        // The end is excluded: e(0, 3) yields 0, 1, 2, and e(3, 3) is empty.
        return RangesKt.until(i, i2);
    }
}
