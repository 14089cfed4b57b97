/*
 * Event listener that runs RssReader.readAll on the event's context; register adds a new instance
 * to the router.
 */
package com.aspose.barcoderecognition;

class RssReaderStage implements IDecodeEventListener,IRegisterable {
   public void handle(Object sender, EventArgs args) {
      RssReader.readAll(args.getContext());
   }

   public void register(EventRouter router) {
      router.register(new RssReaderStage());
   }
}
