// Stand-in for the framework's Util (b.b.k.x): externalising of objects, URL encoding and decoding, download to storage.
package b.b.k;

import b.b.t.i1.a_2;
import b.b.t.i1.b_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public class x {
    private static final Map<String, Class<?>> registered = new ConcurrentHashMap<>();

    public static void M(String name, Class<?> type) {
        registered.put(name, type);
    }

    public static String K(DataInputStream in) throws IOException {
        return in.readBoolean() ? in.readUTF() : null;
    }

    public static void b0(String value, DataOutputStream out) throws IOException {
        out.writeBoolean(value != null);
        if (value != null) {
            out.writeUTF(value);
        }
    }

    // writes a type name, then the value; an externalizable writes its registered name and version, then itself
    public static void a0(Object o, DataOutputStream out) throws IOException {
        if (o instanceof j) {
            out.writeUTF(((j) o).b());
            out.writeInt(((j) o).a());
            ((j) o).d(out);
            return;
        }
        String type = o == null ? "null" : o instanceof Vector ? "Vector" : o instanceof List ? "List"
                : o instanceof Hashtable ? "Hashtable" : o instanceof Map ? "Map" : o.getClass().getSimpleName();
        out.writeUTF(type);
        switch (type) {
            case "null":
                break;
            case "String":
                out.writeUTF((String) o);
                break;
            case "Integer":
                out.writeInt((Integer) o);
                break;
            case "Long":
                out.writeLong((Long) o);
                break;
            case "Boolean":
                out.writeBoolean((Boolean) o);
                break;
            case "Double":
                out.writeDouble((Double) o);
                break;
            case "Vector":
            case "List":
                out.writeInt(((List<?>) o).size());
                for (Object item : (List<?>) o) {
                    a0(item, out);
                }
                break;
            case "Hashtable":
            case "Map":
                out.writeInt(((Map<?, ?>) o).size());
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) o).entrySet()) {
                    a0(entry.getKey(), out);
                    a0(entry.getValue(), out);
                }
                break;
            // Types not listed above, such as Date, Float or byte[], throw here, while the
            // framework's Util writes those too.
            default:
                throw new IOException("Cannot externalize " + o.getClass());
        }
    }

    public static Object G(DataInputStream in) throws IOException {
        String type = in.readUTF();
        switch (type) {
            case "null":
                return null;
            case "String":
                return in.readUTF();
            case "Integer":
                return in.readInt();
            case "Long":
                return in.readLong();
            case "Boolean":
                return in.readBoolean();
            case "Double":
                return in.readDouble();
            case "Vector":
            case "List": {
                List<Object> list = type.equals("Vector") ? new Vector<>() : new ArrayList<>();
                for (int i = in.readInt(); i > 0; i--) {
                    list.add(G(in));
                }
                return list;
            }
            case "Hashtable":
            case "Map": {
                Map<Object, Object> map = type.equals("Hashtable") ? new Hashtable<>() : new LinkedHashMap<>();
                for (int i = in.readInt(); i > 0; i--) {
                    map.put(G(in), G(in));
                }
                return map;
            }
            default:
                Class<?> c = registered.get(type);
                if (c == null) {
                    throw new IOException("Not registered: " + type);
                }
                try {
                    j o = (j) c.getDeclaredConstructor().newInstance();
                    o.c(in.readInt(), in);
                    return o;
                } catch (ReflectiveOperationException e) {
                    throw new IOException(e);
                }
        }
    }

    public static byte[] F(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    public static String r(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    public static String g(String s, String encoding, boolean plusToSpace) {
        return URLDecoder.decode(plusToSpace ? s : s.replace("+", "%2B"), Charset.forName(encoding));
    }

    // string-hiding call: returns its argument
    public static String c0(String s) {
        return s;
    }

    // downloads url into the storage entry file in the background, then calls onDone on the EDT
    public static void m(String url, String file, b_2 onDone) {
        g req = new g() {
            @Override
            protected void q0(InputStream in) throws IOException {
                w.h().put(file, in.readAllBytes());
            }

            @Override
            protected void m0() {
                onDone.l(new a_2(this));
            }
        };
        req.E0(url);
        s.y().r(req);
    }
}
