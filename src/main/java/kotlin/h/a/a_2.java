package kotlin.h.a;

/**
 * A function of one argument, P1 to R.
 */
public interface a_2<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
