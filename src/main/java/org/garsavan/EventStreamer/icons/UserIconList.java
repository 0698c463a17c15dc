package org.garsavan.EventStreamer.icons;

import b.b.h.d_2;
import b.b.t.r1.e_2;

/**
 * A list of icons for user selection dialogs.
 * This class extends the d_2 class to provide a pre-configured
 * icon list specifically for user selection.
 */
public class UserIconList extends d_2 {

   /**
    * Constructs a new UserIconList with the specified indexes and icon.
    * 
    * @param indexes the list items
    * @param res the resources
    */
   public UserIconList(String[] indexes, e_2 res) {
      super(indexes);

      // The image is looked up in res under this exact name each time a list is built.
      w(res.o("User128.png"));
   }
}
