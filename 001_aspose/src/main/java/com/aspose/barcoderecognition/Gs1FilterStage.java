/*
 * Event listener that runs Gs1ExpandedFilter on the event's context; register adds a new instance
 * to the router.
 */
package com.aspose.barcoderecognition;

class Gs1FilterStage implements IDecodeEventListener,IRegisterable {
   public void handle(Object sender, EventArgs args) {
      Gs1ExpandedFilter.applyFilter(args.getContext());
   }

   public void register(EventRouter router) {
      router.register(new Gs1FilterStage());
   }
}
