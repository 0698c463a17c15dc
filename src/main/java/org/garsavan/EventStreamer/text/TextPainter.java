package org.garsavan.EventStreamer.text;

import b.b.t.w;
import b.b.t.z;

public class TextPainter {

        /**
        * Draws a string centered on the given point.
        * 
        * @param g The graphics object used to draw text.
        * @param s The string to draw.
        * @param x An x coord where we want the string to be centered.
        * @param y A y coord where we want the string to be centered
        */
         public static void drawCentered(z g, String s, int x, int y) {
            w fm = g.K();
            // dx and dy are half-offsets. dy halves the sum of fm.J() and fm.F(), and fm.F() is
            // added back at draw time.
            int dx = -fm.W(s) / 2;
            int dy = -(fm.J() + fm.F()) / 2;
            g.t(s, x + dx, y + fm.F() + dy);
        }
}
