// Stand-in for the UI framework's ListModel (b.b.t.m1.g).
package b.b.t.m1;

import b.b.t.i1.e_2;
import b.b.t.i1.h;

public interface g<T> {
    int f();

    int h();

    void i(int index);

    T e(int index);

    void a(h l);

    void d(h l);

    void b(T item);

    void c(e_2 l);

    void g(e_2 l);
}
