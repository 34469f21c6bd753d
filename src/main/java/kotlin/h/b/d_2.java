/*
 * Null-check helpers: they test arguments and throw NullPointerException, using a message built
 * from a parameter name or the calling method. Before an exception is thrown, f passes it to g,
 * which strips this class's own frames from the stack trace so the trace begins at the caller.
 */
package kotlin.h.b;

import java.util.Arrays;

public class d_2 {
    private d_2() {
    }

    public static boolean a(Object first, Object second) {
        // Null-safe equality: two nulls are equal, and a null never equals a non-null.
        return first == null ? second == null : first.equals(second);
    }

    public static void b(Object obj) {
        if (obj == null) {
            i();
        }
    }

    public static void c(Object obj, String message) {
        if (obj == null) {
            // Example: message "name" gives the exception text "name must not be null".
            throw f(new NullPointerException(message + " must not be null"));
        }
    }

    public static void d(Object obj, String str) {
        if (obj == null) {
            j(str);
        }
    }

    private static String e(String str) {
        // Through the call chain d, j, e, element 4 is taken as the frame of the method that
        // passed the null to d, and its class and method name go into the message.
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        return "Parameter specified as non-null is null: method " + stackTraceElement.getClassName() + "." + stackTraceElement.getMethodName() + ", parameter " + str;
    }

    private static <T extends Throwable> T f(T t) {
        return g(t, d_2.class.getName());
    }

    /**
     * Finds the last frame whose class is str and keeps only the frames after it; with no match, i
     * stays -1 and the whole trace is kept. Example: [d_2.i, Caller.run] becomes [Caller.run].
     */
    static <T extends Throwable> T g(T t, String str) {
        StackTraceElement[] stackTrace = t.getStackTrace();
        int length = stackTrace.length;
        int i = -1;
        for (int i2 = 0; i2 < length; i2++) {
            if (str.equals(stackTrace[i2].getClassName())) {
                i = i2;
            }
        }
        t.setStackTrace(Arrays.copyOfRange(stackTrace, i + 1, length));
        return t;
    }

    public static String h(String str, Object obj) {
        // Plain concatenation; a null obj appends "null".
        return str + obj;
    }

    public static void i() {
        throw f(new NullPointerException());
    }

    private static void j(String str) {
        throw f(new NullPointerException(e(str)));
    }
}
