package org.garsavan.EventStreamer.widgets;

import b.b.g.e_2;
import b.b.t.g0;

/**
 * A panel with a button at the bottom.
 * This widget places a button in the south region of its base component,
 * providing a common layout for action-oriented UI components.
 */
public class ActionPanel extends e_2 {

   private g0 button;

   /**
    * Constructs a new ActionPanel with a text and button text.
    * 
    * @param title the text handed to the base component
    * @param buttonText the text for the button
    */
   public ActionPanel(String title, String buttonText) {
      super(title);

      // The button is created only after super returns and is assigned nowhere else, so it is
      // non-null once construction finishes.
      initButton(buttonText);
   }

   /**
    * Initializes the button and adds it to the south region.
    * 
    * @param buttonText the text for the button
    */
   private void initButton(String buttonText) {
      button = new g0(buttonText);
      button.j6("Button");

      // Add the button at the bottom
      R6("South", button);
   }

   /**
    * Sets the UIID of the panel's button.
    * 
    * @param uiid the new button UIID
    */
   public void setButtonUIID(String uiid) {
      // This is the same call initButton makes with "Button", so it replaces that value.
      button.j6(uiid);
   }

}
