// Stand-in for the UI framework's SpanLabel (b.b.g.f): keeps its text (r(String)); renders nothing.
package b.b.g;

public class f extends b.b.t.n {
}
