package com.aspose.barcode.internal.events;

import com.aspose.barcode.internal.math.ItemList;

import java.util.ArrayList;

/**
 * Handler list for DoWork; building it makes its dispatcher the worker's DoWork handler.
 */
public class DoWorkEventList extends ItemList<DoWorkHandler> {
   public final BackgroundWorker worker;

   public DoWorkEventList(BackgroundWorker worker) {
      this.worker = worker;
      // the worker raises its event through a dispatcher that calls every handler in this list
      BackgroundWorker.setDoWork(worker, new DoWorkEventDispatcher(this));
   }

   /**
    * Returns the backing list itself, not a copy.
    */
   public static ArrayList getListeners(DoWorkEventList list) {
      return list.items;
   }

}
