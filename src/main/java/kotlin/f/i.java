package kotlin.f;

import java.util.List;

import kotlin.collections.CollectionsKt;

class i extends h {
    static <T> int c(List<? extends T> list) {
        // size - 1, so an empty list gives -1.
        return CollectionsKt.getLastIndex(list);
    }

    /**
     * An empty list becomes the shared empty list and a one-element list a singleton; longer lists
     * are returned as they are.
     */
    @SuppressWarnings("unchecked")
    static <T> List<T> d(List<? extends T> list) {
        switch (list.size()) {
            case 0:
                return CollectionsKt.emptyList();
            case 1:
                return CollectionsKt.listOf(list.get(0));
            default:
                return (List<T>) list;
        }
    }

    static void e() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
