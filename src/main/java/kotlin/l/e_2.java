package kotlin.l;

import java.io.IOException;

public final class e_2 extends q {
    /**
     * Forwards to f.a; IOException from the appendable propagates.
     */
    public static <T> void a(Appendable appendable, T element, kotlin.h.a.a_2<? super T, ? extends CharSequence> transform) throws IOException {
        f.a(appendable, element, transform);
    }

    public static String e(String str, String str2, int i, Object obj) {
        return g.e(str, str2, i, obj);
    }
}
