package kotlin.l;

import java.io.IOException;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class e_2 {
    /**
     * Forwards to StringsKt.appendElement; IOException from the appendable propagates.
     */
    public static <T> void a(Appendable appendable, T element, Function1<? super T, ? extends CharSequence> transform) throws IOException {
        StringsKt.appendElement(appendable, element, transform);
    }

    /**
     * trimMargin with default arguments: bit 1 of mask gives the default margin prefix "|".
     */
    public static String e(String str, String marginPrefix, int mask, Object obj) {
        if ((mask & 1) != 0) marginPrefix = "|";
        return StringsKt.trimMargin(str, marginPrefix);
    }
}
