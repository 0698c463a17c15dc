package org.garsavan.EventStreamer.plot2;

import org.garsavan.EventStreamer.plot.PlaceholderImage;

import b.b.t.b0;
import b.b.t.i1.e_2;
import b.b.t.q;

import java.util.List;

/**
 * A panel that displays plot images using an image viewer component.
 * This class provides a UI for viewing and navigating through multiple plot images.
 */
public class PlotViewerPanel extends q implements e_2 {

   private b.b.g.a_2 plotViewer = null;

   /**
    * Constructs a new PlotViewerPanel with the specified image names and URLs.
    * 
    * @param names the list of image names
    * @param urls the list of image URLs to display
    * @param width the width of the placeholder image
    * @param height the height of the placeholder image
    * @param res the theme resources
    */
   public PlotViewerPanel(List<String> names, List<String> urls, int width, int height, b.b.t.r1.e_2 res) {
      super(new b.b.t.l1.a_2());

      j6("ViewerContainer");

      // Create placeholder image for when actual images are loading
      b0 placeholderImage = PlaceholderImage.INSTANCE.createPlaceholder(res, width, height);
      
      // Initialize the image model with the URLs and placeholder
      ImageListModel imgModel = new ImageListModel(names, urls, placeholderImage);

      // Set up data change listener
      imgModel.c(this);

      // Create the plot viewer component
      plotViewer = new b.b.g.a_2();
      plotViewer.j6("PlotImageViewer");

      plotViewer.m6(true);
      // The model got this panel's placeholder as fallback, so its own loading placeholder is used
      // only when createPlaceholder returns null; the panel was registered through c before the
      // viewer receives the model.
      plotViewer.c7(imgModel);

      this.O6("Center", plotViewer);
   }

   @Override
   public void c(final int type, final int index) {
      System.err.println("Data changed: "+type+" "+index);

      refresh();
   }

   /**
    * Called after a data change; currently does nothing.
    */
   private void refresh() {
   }

}
