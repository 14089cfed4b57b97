package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.math.ItemList;

import java.util.ArrayList;

/**
 * Handler list for RunWorkerCompleted; building it makes its dispatcher the worker's completion
 * handler.
 */
public class CompletedEventList extends ItemList<AsyncResultHandler> {
   public final BackgroundWorker worker;

   public CompletedEventList(BackgroundWorker worker) {
      this.worker = worker;
      // the worker raises its event through a dispatcher that calls every handler in this list
      BackgroundWorker.setCompleted(worker, new CompletedEventDispatcher(this));
   }

   /**
    * Returns the backing list itself, not a copy.
    */
   public static ArrayList getListeners(CompletedEventList list) {
      return list.items;
   }

}
