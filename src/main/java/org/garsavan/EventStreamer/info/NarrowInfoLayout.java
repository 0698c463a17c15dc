package org.garsavan.EventStreamer.info;

import b.b.t.q1.e_2;

/**
 * Layout constraints for compact information display.
 * This class provides constraints that take 40 percent
 * for displaying information in a narrow format.
 */
public class NarrowInfoLayout {

    /**
     * The layout constraints for the compact layout
     */
    private final e_2.a_2 constraints;
    
    /**
     * Constructs a new NarrowInfoLayout from the specified layout.
     * 
     * @param layout the layout to create the constraints from
     */
    public NarrowInfoLayout(e_2 layout){
        constraints = layout.p();
        constraints.w(1);
        constraints.u(1);
        // 40 here and 60 in WideInfoLayout sum to 100. The object from p() is kept and returned as
        // is, so caller edits persist.
        constraints.x(40);
    }

    /**
     * Gets the layout constraints.
     * 
     * @return the layout constraints
     */
    public e_2.a_2 getConstraints() { return constraints; }

}
