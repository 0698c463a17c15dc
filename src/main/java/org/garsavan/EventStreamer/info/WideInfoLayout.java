package org.garsavan.EventStreamer.info;

import b.b.t.q1.e_2;

/**
 * Layout constraints for wide information display.
 * This class provides constraints that take 60 percent
 * for displaying information in a wide format.
 */
public class WideInfoLayout {

    /**
     * The layout constraints for the wide layout
     */
    private final e_2.a_2 constraints;
    
    /**
     * Constructs a new WideInfoLayout from the specified layout.
     * 
     * @param layout the layout to create the constraints from
     */
    public WideInfoLayout(e_2 layout){
        constraints = layout.p();
        constraints.w(1);
        constraints.u(1);
        // 60 here plus NarrowInfoLayout's 40 make 100. getConstraints hands out this one object,
        // so a caller's changes affect every later use.
        constraints.x(60);
    }

    /**
     * Gets the layout constraints.
     * 
     * @return the layout constraints
     */
    public e_2.a_2 getConstraints() { return constraints; }

}
