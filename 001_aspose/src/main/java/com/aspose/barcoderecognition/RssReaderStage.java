package com.aspose.barcoderecognition;

/**
 * Pipeline stage that runs RssReader on each event's scan context.
 */
class RssReaderStage implements DecodeListener,Registrable {
   public void process(Object sender, EventArgs args) {
      RssReader.readAll(args.getContext());
   }

   public void register(EventRouter router) {
      router.register(new RssReaderStage());
   }
}
