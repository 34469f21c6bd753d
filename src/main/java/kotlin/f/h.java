package kotlin.f;

import java.util.List;

import kotlin.collections.CollectionsKt;

class h {
    static <T> List<T> a(T t) {
        // An immutable list holding only t.
        return CollectionsKt.listOf(t);
    }
}
