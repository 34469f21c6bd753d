package kotlin.f;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class a_2 {
    /**
     * Forwards to ArraysKt.asList, which returns a list view of the array.
     */
    public static <T> List<T> a(T[] array) {
        return ArraysKt.asList(array);
    }
}
