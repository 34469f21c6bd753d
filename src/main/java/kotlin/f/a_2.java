package kotlin.f;

import java.util.List;

public final class a_2 extends e_2 {
    /**
     * Forwards to d_2.a, which returns a list view of the array.
     */
    public static <T> List<T> a(T[] array) {
        return d_2.a(array);
    }
}
