/*
 * Forwarders to Kotlin's SequencesKt for lazy mapping and list collection.
 */
package kotlin.k;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class b_2 {
    /**
     * Forwards to SequencesKt.map with the same sequence and function.
     */
    public static <T, R> Sequence<R> a(Sequence<? extends T> sequence, Function1<? super T, ? extends R> function) {
        return SequencesKt.map(sequence, function);
    }

    public static <T> List<T> c(Sequence<? extends T> sequence) {
        // Walks the whole sequence eagerly, so it never returns on an infinite sequence; a mapped
        // sequence runs its function here.
        return SequencesKt.toList(sequence);
    }
}
