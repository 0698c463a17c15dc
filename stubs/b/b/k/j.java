// Stand-in for the framework's Externalizable (b.b.k.j): an object that x.a0/x.G and storage write and read back.
package b.b.k;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface j {
    int a();

    String b();

    void c(int version, DataInputStream in) throws IOException;

    void d(DataOutputStream out) throws IOException;
}
