package kotlin.i;

import kotlin.ranges.IntRange;

/**
 * An int range: a progression with step 1.
 */
public final class c_2 extends a_2 {
    c_2(IntRange range) {
        super(range);
    }
}
