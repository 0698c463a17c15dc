/*
 * Five view orientations, each with a display label and a numeric index that fromIndex maps back
 * to the constant.
 */
package org.garsavan.EventStreamer.view;

public enum ViewDirection {

    PLAN  ("Plan View",    0),
    EAST  ("Looking East", 1),
    NORTH ("Looking North",2),
    SOUTH ("Looking South",3),
    WEST  ("Looking West", 4);

    private final String label;
    private final int    index;

    private ViewDirection (String label, int index) {
        this.label = label;
        this.index = index;
    }

    /**
     * Linear search over all constants; an index with no match, such as 5 or -1, returns null.
     */
    public static ViewDirection fromIndex (int index) {
        for (ViewDirection vd: ViewDirection.values()) {
            if (index == vd.getIndex()) {
                return vd;
            }
        }
        return null;
    }

    public String getLabel() {
        return this.label;
    }

    public int getIndex() {
        return this.index;
    }

}
