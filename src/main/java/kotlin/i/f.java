package kotlin.i;

import kotlin.ranges.RangesKt;

class f {
    static int a(int i, int minimumValue) {
        return RangesKt.coerceAtLeast(i, minimumValue);
    }

    static int b(int i, int maximumValue) {
        return RangesKt.coerceAtMost(i, maximumValue);
    }

    static int c(int i, int minimumValue, int maximumValue) {
        // Throws IllegalArgumentException when minimumValue is greater than maximumValue.
        return RangesKt.coerceIn(i, minimumValue, maximumValue);
    }

    static a_2 d(int from, int to) {
        return new a_2(RangesKt.downTo(from, to));
    }

    static c_2 e(int from, int to) {
        // to itself is left out; to <= from gives an empty range.
        return new c_2(RangesKt.until(from, to));
    }
}
