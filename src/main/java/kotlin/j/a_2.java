package kotlin.j;

/**
 * A reference to a class.
 */
public interface a_2<T> extends kotlin.reflect.KClass<T> {
}
