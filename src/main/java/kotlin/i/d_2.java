package kotlin.i;

public final class d_2 extends f {
    /**
     * All members forward their int arguments unchanged to f.
     */
    public static int a(int i, int i2) {
        return f.a(i, i2);
    }

    public static int b(int i, int i2) {
        return f.b(i, i2);
    }

    public static int c(int i, int i2, int i3) {
        return f.c(i, i2, i3);
    }

    public static a_2 d(int i, int i2) {
        return f.d(i, i2);
    }

    public static c_2 e(int i, int i2) {
        return f.e(i, i2);
    }
}
