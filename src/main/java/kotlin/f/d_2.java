package kotlin.f;

import java.util.List;

class d_2 extends f {
    static <T> List<T> a(T[] array) {
        return f.a(array);
    }
}
