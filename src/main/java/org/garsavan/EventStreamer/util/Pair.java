/*
 * Immutable-by-interface holder of two values of possibly different types, with null-tolerant
 * value equality and hashing.
 */
package org.garsavan.EventStreamer.util;

public class Pair<A,B> {
    private A first;
    private B second;

    public Pair() { first = null; second = null; }

    public Pair (A a, B b) {
        this.first = a;
        this.second = b;
    }

    public A getFirst()  { return first; }
    public B getSecond() { return second; }

    public boolean equals (Object o) {
        if (o == null) { return false; }
        // Exact class match means a subclass instance is never equal to a plain Pair.
        if (Pair.class != o.getClass()) { return false; }
        Pair p = (Pair) o;
        // Two null fields count as equal; otherwise the field's own equals decides.
        if (! (this.first == p.first  || (this.first  != null && this.first.equals(p.first)))) { return false; }
        if (! (this.second == p.second || (this.second != null && this.second.equals(p.second)))) { return false; }
        return true;
    }

    /**
     * A null field contributes 0, so the empty Pair hashes to 79 * 553.
     */
    public int hashCode() {
        return 79 * (553 + (this.first != null ? this.first.hashCode() : 0)) + (this.second != null ? this.second.hashCode() : 0);
    }

    public String toString() {
        return "[" + this.first + "," + this.second + "]";
    }
}
