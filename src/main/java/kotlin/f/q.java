package kotlin.f;

import kotlin.collections.CollectionsKt;

class q extends i {
    /**
     * joinTo with default arguments: each set bit of mask (2 separator, 4 prefix, 8 postfix, 16
     * limit, 32 truncated, 64 transform) replaces that argument with its default.
     */
    @SuppressWarnings("unchecked")
    static Appendable g(Iterable iterable, Appendable appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, kotlin.h.a.a_2 transform, int mask, Object obj) {
        if ((mask & 2) != 0) separator = ", ";
        if ((mask & 4) != 0) prefix = "";
        if ((mask & 8) != 0) postfix = "";
        if ((mask & 16) != 0) limit = -1;
        if ((mask & 32) != 0) truncated = "...";
        if ((mask & 64) != 0) transform = null;
        return CollectionsKt.joinTo(iterable, appendable, separator, prefix, postfix, limit, truncated, transform);
    }

    static <T> T h(Iterable<? extends T> iterable) {
        // Throws NoSuchElementException when the iterable is empty.
        return CollectionsKt.first(iterable);
    }
}
