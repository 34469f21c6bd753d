package kotlin.k;

import java.util.List;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

class g {
    static <T, R> a_2<R> a(a_2<? extends T> sequence, kotlin.h.a.a_2<? super T, ? extends R> function) {
        // Lazy: function runs only as the result is iterated.
        final Sequence<R> mapped = SequencesKt.map(sequence, function);
        return mapped::iterator;
    }

    static <T> List<T> c(a_2<? extends T> sequence) {
        return SequencesKt.toList(sequence);
    }
}
