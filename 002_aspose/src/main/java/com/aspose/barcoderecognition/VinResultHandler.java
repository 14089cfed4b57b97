/*
 * Runs VIN filtering on every notified result and registers a fresh handler instance with a decode
 * event source.
 */
package com.aspose.barcoderecognition;

class VinResultHandler implements Registrable, ResultHandler2 {
   @Override
   public void handle(Object sender, NotifyArgs args) {
      VinResultFilter.filterVins(args.getResult());
   }

   @Override
   public void register(DecodeEventSource source) {
      source.addHandler(new VinResultHandler());
   }
}
