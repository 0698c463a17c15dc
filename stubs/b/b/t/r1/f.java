// Stand-in for the UI framework's UIBuilder (b.b.t.r1.f): builds the resource's forms by type name, calls the hooks, routes actions to J/c0, goes back.
package b.b.t.r1;

import b.b.t.i1.a_2;
import b.b.t.m;
import b.b.t.n;
import b.b.t.q;
import b.b.t.s;
import b.b.t.t;
import b.b.t.x0;
import b.b.t.y;
import b.b.t.y0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class f {
    private static final Map<String, Class<?>> TYPES = new HashMap<>();
    private final List<Object[]> backStack = new ArrayList<>();
    private e_2 resources;
    private String resourcePath;

    public static void j0(String type, Class cls) {
        TYPES.put(type, cls);
    }

    // host: the registered type name of a component class ("Button"), else its own name, for printing
    public static String typeName(Class<?> cls) {
        for (Map.Entry<String, Class<?>> type : TYPES.entrySet()) {
            if (type.getValue() == cls) {
                return type.getKey();
            }
        }
        return cls.getSimpleName();
    }

    protected void t0(String path) {
        resourcePath = path;
    }

    protected void s0(e_2 res) {
        resources = res;
    }

    protected e_2 v() {
        return resources;
    }

    public e_2 getResources() {
        return resources;
    }

    /**
     * The resource path is ignored and forms always come from the resources set through s0,
     * whereas the framework's UIBuilder loads them from that path.
     */
    protected n t(String resPath, String name) {
        n root = build(resources.element(null, name));
        if (!(root instanceof y)) {
            k((q) root);
            Z((q) root);
        }
        return root;
    }

    protected y y0(String name, m cmd) {
        return showForm(name, cmd);
    }

    /**
     * The command is ignored here; the framework's UIBuilder can use it for the back command and
     * transition.
     */
    public y showForm(String name, m cmd) {
        return show(name, null);
    }

    public void back() {
        if (!backStack.isEmpty()) {
            Object[] last = backStack.remove(backStack.size() - 1);
            show((String) last[0], (Hashtable) last[1]);
        }
    }

    // state is the saved state of a form we go back to, null when going forward
    private y show(String name, Hashtable state) {
        t d = t.b0();
        if (!d.isEdt()) {
            return d.callAndWait(() -> show(name, state));
        }
        U(name);
        y form = (y) t(resourcePath, name);
        if (state != null) {
            o0(form, state);
        }
        i(form);
        if (form instanceof s) {
            Y(form);
            ((s) form).sc(null, true);
            return form;
        }
        y previous = d.M();
        boolean leaving = previous != null && !(previous instanceof s);
        if (leaving && state == null && isNavigable(previous.C1())) {
            backStack.add(new Object[] {previous.C1(), F(previous)});
        }
        if (!backStack.isEmpty()) {
            form.Ra(new m("Back") {
                @Override
                public void l(a_2 evt) {
                    back();
                }
            });
        }
        form.mb();
        if (leaving) {
            u(previous);
        }
        Y(form);
        return form;
    }

    private n build(Element e) {
        n c;
        try {
            c = (n) TYPES.get(e.getTagName()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        if (e.hasAttribute("name")) {
            c.C5(e.getAttribute("name"));
        }
        if (e.hasAttribute("uiid")) {
            c.j6(e.getAttribute("uiid"));
        }
        if (e.hasAttribute("text")) {
            c.r(e.getAttribute("text"));
        }
        if (e.hasAttribute("hint")) {
            ((y0) c).Q7(e.getAttribute("hint"));
        }
        c.setSize(number(e, "width"), number(e, "height"));
        if (e.hasAttribute("layout")) {
            ((q) c).D8(e.getAttribute("layout").equals("border") ? new b.b.t.l1.a_2() : new b.b.t.l1.b_2(2));
        }
        for (Element child : e_2.children(e)) {
            n part = build(child);
            if (c instanceof x0) {
                ((x0) c).addTab(child.getAttribute("tab"), part);
            } else {
                ((q) c).R6(child.hasAttribute("constraint") ? child.getAttribute("constraint") : null, part);
            }
        }
        if (c instanceof y) {
            c.onBuilderAction(evt -> c0(evt, evt.b()));
        } else if (c.C1() != null) {
            n cmp = c;
            c.onBuilderAction(evt -> J(cmp, evt));
        }
        return c;
    }

    private static int number(Element e, String attribute) {
        return e.hasAttribute(attribute) ? Integer.parseInt(e.getAttribute(attribute)) : 0;
    }

    /**
     * Always an empty state, and o0 restores nothing, so going back rebuilds the form fresh; the
     * framework's UIBuilder saves and restores state such as focus and selection.
     */
    protected Hashtable F(y form) {
        return new Hashtable();
    }

    protected void o0(y form, Hashtable state) {
    }

    protected void J(n cmp, a_2 evt) {
    }

    protected void c0(a_2 evt, m cmd) {
    }

    protected void U(String name) {
    }

    protected void i(y form) {
    }

    protected void k(q cnt) {
    }

    protected void Y(y form) {
    }

    protected void Z(q cnt) {
    }

    protected void u(y form) {
    }

    protected boolean isNavigable(String formName) {
        return true;
    }

    protected n w(String name, n root) {
        return root == null ? null : I(root).find(name);
    }

    protected n x(String name, q root) {
        return root == null ? null : root.find(name);
    }

    protected n I(n cmp) {
        while (cmp.L1() != null) {
            cmp = cmp.L1();
        }
        return cmp;
    }
}
