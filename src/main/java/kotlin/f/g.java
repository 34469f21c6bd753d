/*
 * Static forwarders to Kotlin's CollectionsKt, plus a joinTo entry that fills in defaulted
 * arguments from a bit mask before delegating.
 */
package kotlin.f;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class g {
    public static <T> List<T> a(T t) {
        return CollectionsKt.listOf(t);
    }

    public static <T> int c(List<? extends T> list) {
        // Returns size minus one, so an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }

    public static <T> List<T> d(List<? extends T> list) {
        return CollectionsKt.optimizeReadOnlyList(list);
    }

    public static void e() {
        CollectionsKt.throwIndexOverflow();
    }

    /**
     * joinTo with default arguments: each set bit of mask (2 separator, 4 prefix, 8 postfix, 16
     * limit, 32 truncated, 64 transform) replaces that argument with its default.
     */
    @SuppressWarnings("unchecked")
    public static Appendable g(Iterable iterable, Appendable appendable, CharSequence separator, CharSequence prefix, CharSequence postfix, int limit, CharSequence truncated, Function1 transform, int mask, Object obj) {
        // Example: mask 14 (2|4|8) gives separator ", " and empty prefix and postfix, while limit,
        // truncated and transform keep the caller's values.
        if ((mask & 2) != 0) separator = ", ";
        if ((mask & 4) != 0) prefix = "";
        if ((mask & 8) != 0) postfix = "";
        if ((mask & 16) != 0) limit = -1;
        if ((mask & 32) != 0) truncated = "...";
        if ((mask & 64) != 0) transform = null;
        return CollectionsKt.joinTo(iterable, appendable, separator, prefix, postfix, limit, truncated, transform);
    }

    /**
     * On an empty iterable, first throws NoSuchElementException rather than returning null.
     */
    public static <T> T h(Iterable<? extends T> iterable) {
        return CollectionsKt.first(iterable);
    }
}
