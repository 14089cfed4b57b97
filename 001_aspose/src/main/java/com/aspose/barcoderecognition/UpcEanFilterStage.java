/*
 * Event listener that runs UpcEanFilter on the event's context; register adds a new instance to
 * the router.
 */
package com.aspose.barcoderecognition;

class UpcEanFilterStage implements IDecodeEventListener,IRegisterable {
   public void handle(Object sender, EventArgs args) {
      UpcEanFilter.applyFilter(args.getContext());
   }

   public void register(EventRouter router) {
      router.register(new UpcEanFilterStage());
   }
}
