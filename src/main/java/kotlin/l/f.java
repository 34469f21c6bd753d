package kotlin.l;

import java.io.IOException;

class f {
    /**
     * Appends transform(element) when a transform is given, else the element itself: a char as a
     * char, a CharSequence (or null, as "null") as text, anything else as String.valueOf.
     */
    static <T> void a(Appendable appendable, T element, kotlin.h.a.a_2<? super T, ? extends CharSequence> transform) throws IOException {
        if (transform != null) {
            appendable.append(transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            appendable.append((CharSequence) element);
        } else if (element instanceof Character) {
            appendable.append((Character) element);
        } else {
            appendable.append(String.valueOf(element));
        }
    }
}
