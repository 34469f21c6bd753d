package kotlin.h.b;

public class f {
    private static final g a;
    private static final kotlin.j.a_2[] b = new kotlin.j.a_2[0];

    static {
        g instance = null;
        try {
            // Falls back to a plain g when the reflection implementation is absent or cannot be
            // created; any of the caught failures leaves instance null.
            instance = (g) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        a = instance == null ? new g() : instance;
    }

    public static String a(e_2 type) {
        return a.b(type);
    }
}
