package kotlin.h.b;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.ReflectionFactory;
import kotlin.reflect.KClass;

public class f {
    private static final ReflectionFactory a;
    private static final KClass[] b = new KClass[0];

    static {
        ReflectionFactory instance = null;
        try {
            // Falls back to a plain ReflectionFactory when the reflection implementation is absent
            // or cannot be created; any of the caught failures leaves instance null.
            instance = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
        }
        a = instance == null ? new ReflectionFactory() : instance;
    }

    public static String a(Lambda type) {
        return a.renderLambdaToString(type);
    }
}
