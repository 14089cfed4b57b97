package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.math.ItemList;

import java.util.ArrayList;

/**
 * Handler list for ProgressChanged; building it makes its dispatcher the worker's progress
 * handler.
 */
public class ProgressEventList extends ItemList<EventHandler> {
   public final BackgroundWorker worker;

   public ProgressEventList(BackgroundWorker worker) {
      this.worker = worker;
      // the worker raises its event through a dispatcher that calls every handler in this list
      BackgroundWorker.setProgress(worker, new ProgressEventDispatcher(this));
   }

   /**
    * Returns the backing list itself, not a copy.
    */
   public static ArrayList getListeners(ProgressEventList list) {
      return list.items;
   }

}
