package kotlin.h.b;

public class g {
    /**
     * The lambda's function type as text, e.g. "kotlin.h.a.a_2<java.lang.String, java.lang.Integer>".
     */
    public String b(e_2 lambda) {
        return lambda.getClass().getGenericInterfaces()[0].toString();
    }
}
