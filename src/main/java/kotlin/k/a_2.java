package kotlin.k;

/**
 * A lazily evaluated sequence of T.
 */
public interface a_2<T> extends kotlin.sequences.Sequence<T> {
}
