// Stand-in for the framework's push callback (b.b.r.e_2).
package b.b.r;

public interface e_2 {
    void a(String push);

    void b(String deviceKey);

    void c(String error, int code);
}
