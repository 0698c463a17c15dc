// Stand-in for the UI framework's Resources (b.b.t.r1.e_2): reads the XML resource ("/theme"): forms, theme props, image names (PNGs beside it).
package b.b.t.r1;

import b.b.t.b0;
import b.b.t.v;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class e_2 {
    private final Element root;
    private final String folder;
    private final Map<String, b0> images = new HashMap<>();

    private e_2(Element root, String folder) {
        this.root = root;
        this.folder = folder;
    }

    public static e_2 D(String path) throws IOException {
        return H(path);
    }

    public static e_2 H(String path) throws IOException {
        try (InputStream in = e_2.class.getResourceAsStream(path)) {
            if (in == null) {
                throw new FileNotFoundException(path);
            }
            // Parses XML here, whereas the framework's Resources reads its own binary resource
            // format.
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            return new e_2(root, path.substring(0, path.lastIndexOf('/') + 1));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    // null when the resource names no such image
    public synchronized b0 o(String name) {
        if (!images.containsKey(name)) {
            b0 image = null;
            if (element("image", name) != null) {
                try (InputStream in = e_2.class.getResourceAsStream(folder + name)) {
                    byte[] data = in.readAllBytes();
                    BufferedImage read = ImageIO.read(new ByteArrayInputStream(data));
                    image = v.o0(data, read.getWidth(), read.getHeight(), false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            images.put(name, image);
        }
        return images.get(name);
    }

    public String[] s() {
        // Always one name, taken from the root, whereas the framework's Resources lists every
        // theme in the file.
        return new String[] {root.getAttribute("name")};
    }

    /**
     * The theme name is ignored: every top-level prop element is returned, whereas the framework's
     * Resources returns only that theme's properties.
     */
    public Hashtable r(String theme) {
        Hashtable props = new Hashtable();
        for (Element e : children(root)) {
            if (e.getTagName().equals("prop")) {
                props.put(e.getAttribute("name"), e.getAttribute("value"));
            }
        }
        return props;
    }

    // the definition of the named form (or container), or null
    public Element element(String type, String name) {
        for (Element e : children(root)) {
            if ((type == null || e.getTagName().equals(type)) && name.equals(e.getAttribute("name"))) {
                return e;
            }
        }
        return null;
    }

    static List<Element> children(Element parent) {
        List<Element> found = new ArrayList<>();
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling()) {
            if (c instanceof Element) {
                found.add((Element) c);
            }
        }
        return found;
    }
}
