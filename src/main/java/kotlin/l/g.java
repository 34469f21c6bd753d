package kotlin.l;

import kotlin.text.StringsKt;

class g extends f {
    /**
     * trimMargin with default arguments: bit 1 of mask gives the default margin prefix "|".
     */
    static String e(String str, String marginPrefix, int mask, Object obj) {
        if ((mask & 1) != 0) marginPrefix = "|";
        return StringsKt.trimMargin(str, marginPrefix);
    }
}
