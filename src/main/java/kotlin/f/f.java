/*
 * Wraps Arrays.asList: a fixed-size list that writes through to the array.
 */
package kotlin.f;

import java.util.Arrays;
import java.util.List;

class f {
    static <T> List<T> a(T[] array) {
        return Arrays.asList(array);
    }
}
