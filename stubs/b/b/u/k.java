// Stand-in for the framework's MathUtil (b.b.u.k): rounding.
package b.b.u;

public class k {
    public static long k(double value) {
        return Math.round(value);
    }
}
