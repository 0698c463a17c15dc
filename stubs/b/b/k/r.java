// Stand-in for the framework's NetworkEvent (b.b.k.r): an action event that carries a network error.
package b.b.k;

public class r extends b.b.t.i1.a_2 {
    private final Throwable error;

    public r(Object source, Throwable error) {
        super(source);
        this.error = error;
    }

    public Throwable l() {
        return error;
    }
}
