package kotlin.f;

import java.util.List;

public final class g extends q {
    public static <T> List<T> a(T t) {
        return h.a(t);
    }

    public static <T> int c(List<? extends T> list) {
        return i.c(list);
    }

    public static <T> List<T> d(List<? extends T> list) {
        return i.d(list);
    }

    public static void e() {
        i.e();
    }

    /**
     * Passes all ten arguments unchanged to q.g in the same order.
     */
    public static Appendable g(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, kotlin.h.a.a_2 function, int i2, Object obj) {
        return q.g(iterable, appendable, charSequence, charSequence2, charSequence3, i, charSequence4, function, i2, obj);
    }

    public static <T> T h(Iterable<? extends T> iterable) {
        return q.h(iterable);
    }
}
