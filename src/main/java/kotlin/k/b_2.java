package kotlin.k;

import java.util.List;

public final class b_2 extends g {
    /**
     * Forwards to g.a with the same sequence and function.
     */
    public static <T, R> a_2<R> a(a_2<? extends T> sequence, kotlin.h.a.a_2<? super T, ? extends R> function) {
        return g.a(sequence, function);
    }

    public static <T> List<T> c(a_2<? extends T> sequence) {
        return g.c(sequence);
    }
}
