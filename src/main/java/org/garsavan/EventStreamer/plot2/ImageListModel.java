package org.garsavan.EventStreamer.plot2;

import b.b.k.w;
import b.b.t.b0;
import b.b.t.g0;
import b.b.t.i1.a_2;
import b.b.t.i1.b_2;
import b.b.t.i1.e_2;
import b.b.t.i1.h;
import b.b.t.m1.g;
import b.b.t.r1.c_2;
import b.b.t.t;
import b.b.t.v;
import b.b.t.x;

import java.util.List;

import org.garsavan.EventStreamer.event.EventsFacade;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.util2.ImageLoader;

/**
 * Model class that manages a list of images for display in a plot viewer.
 * This class handles loading and managing images from URLs and local storage,
 * implementing the g interface to provide images on demand.
 */
public class ImageListModel implements g<b0> {

   /**
    * names and urls are read at the same index, so names needs at least as many entries as urls;
    * the size comes from urls alone.
    */
   private final List<String> names, urls;
   private final b0[] images;
   private final b0 fallbackImage;

   // Placeholder image is displayed while the actual image is loaded
   final int thumbnailPadding = t.b0().q(3.0f); //adds a small padding inside placeholder image
   final g0 loadingText = new g0("Loading...");
   final v placeholderImage = v.p0(x.h0('\ue627', loadingText.i2()).V(thumbnailPadding, thumbnailPadding), false); //same as above adds a small padding inside placeholder image

   private int position;

   private final c_2 listeners = new c_2();

   /**
    * Constructs a new ImageListModel with the specified names, URLs, and fallback image.
    * 
    * @param names the list of image names
    * @param urls the list of image URLs
    * @param fallbackImage the image to display when an actual image cannot be loaded
    */
   public ImageListModel(List<String> names, List<String> urls, b0 fallbackImage) {
      this.names = names;
      this.urls = urls;

      // The array's runtime type is v[], so storing a fallbackImage that is not a v throws
      // ArrayStoreException.
      images = new v[urls.size()];
      this.fallbackImage = fallbackImage;
   }

   @Override
   public int f() {
      return position;
   }

   @Override
   public int h() {
      return urls.size();
   }

   @Override
   public void i(final int position) {
      this.position = position;
   }

   @Override
   public b0 e(final int index) {
      // The slot is filled before a load starts, so later calls for this index return it without
      // starting another load.
      if(images[index] == null) {
         if(fallbackImage != null) {
            images[index] = fallbackImage;
         } else {
            images[index] = placeholderImage;
         }

         final String name = names.get(index);
         final String url = urls.get(index);
         if(!w.h().f(name)) {
            Logger.INSTANCE.print("Retrieving: "+url);

            b.b.k.x.m(url, name, new b_2(){
               @Override
               public void l(a_2 e) {
                  try {
                     Logger.INSTANCE.print("Downloaded image: "+url);

                     // Only a URL still listed for the current event replaces the slot; otherwise
                     // the fallback stays.
                     if(EventsFacade.getEvent().getImagePaths().contains(url)){
                        images[index] = ImageLoader.loadImage(name);
                     } else {
                        Logger.INSTANCE.info("Image url's do not match");
                     }

                     // Runs on both branches, even when the slot was not replaced; an exception
                     // before it skips this call and is only logged.
                     listeners.m(index, 2);
                  } catch (Exception ex) {
                     Logger.INSTANCE.error("Unable to download and display image", ex);
                  }
               }
            });
         } else {
            Logger.INSTANCE.print("Got image from storage: "+name);

            v stored = ImageLoader.loadImage(name);

            // A null load leaves the fallback in place and skips the helper call, and the filled
            // slot means later calls do not retry.
            if(stored != null){
               images[index] = stored;

               listeners.m(index, 2);
            }else {
               Logger.INSTANCE.info("Loaded storage image is null: "+name);
            }
         }
      }

      return images[index];
   }

   /** {@inheritDoc} */
   @Override
   public void a(h l) {
      
   }

   /** {@inheritDoc} */
   @Override
   public void d(h l) {
      
   }

   /** {@inheritDoc} */
   @Override
   public void b(b0 o) {
      
   }

   /** {@inheritDoc} */
   @Override
   public void c(e_2 s) {
      listeners.h(s);
   }

   /** {@inheritDoc} */
   @Override
   public void g(e_2 s) {
      listeners.y(s);
   }
}
