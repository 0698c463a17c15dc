// Stand-in for the framework's JSONException (d.a.b_2): thrown by the d.a classes for any org.json error.
package d.a;

public class b_2 extends RuntimeException {
    public b_2(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
