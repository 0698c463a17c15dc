// Stand-in for the framework's push actions provider (b.b.r.d_2): no members are used.
package b.b.r;

public interface d_2 {
}
