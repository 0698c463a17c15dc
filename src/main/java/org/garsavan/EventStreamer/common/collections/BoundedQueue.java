/*
 * Holds entries in a PriorityQueue ordered by the given comparator and caps how many it accepts,
 * with every method synchronized on the instance. offer refuses entries once the count reaches
 * maxSize, remove takes the least entry or throws when empty, and size reads the count under the
 * same lock.
 */
package org.garsavan.EventStreamer.common.collections;

import java.util.Comparator;
import java.util.NoSuchElementException;
import java.util.PriorityQueue;

/**
 * Thread-safe queue kept in comparator order that holds at most maxSize entries.
 */
public class BoundedQueue<E> {

    private final PriorityQueue<E> items;
    private final int maxSize;

    public BoundedQueue(Comparator<? super E> comparator, int maxSize) {
        this.items = new PriorityQueue<E>(11, comparator);
        this.maxSize = maxSize;
    }

    /**
     * Adds the entry in comparator order; refuses it and returns false when the queue is full.
     */
    public synchronized boolean offer(E entry) {
        // With maxSize 3 and three entries held, a fourth offer returns false; a maxSize of 0 or
        // less refuses every entry.
        if (items.size() >= maxSize) {
            return false;
        }
        return items.offer(entry);
    }

    /**
     * Takes the head (the least entry by the comparator).
     */
    public synchronized E remove() {
        // PriorityQueue never holds null, so a null from poll can only mean the queue is empty.
        E head = items.poll();
        if (head == null) {
            throw new NoSuchElementException();
        }
        return head;
    }

    public synchronized int size() {
        return items.size();
    }
}
