// Stand-in for the UI framework's Layout base (name not visible to the project): a marker; nothing is laid out.
package b.b.t.l1;

public abstract class Layout {
}
