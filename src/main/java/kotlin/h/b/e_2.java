package kotlin.h.b;

/**
 * Base of lambda classes; its text is the function type it implements, rendered by f.
 */
public abstract class e_2 {
    @Override
    public String toString() {
        return f.a(this);
    }
}
