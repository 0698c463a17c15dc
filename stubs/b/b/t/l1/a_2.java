// Stand-in for the UI framework's BorderLayout (b.b.t.l1.a_2): a marker; nothing is laid out.
package b.b.t.l1;

public class a_2 extends Layout {
}
