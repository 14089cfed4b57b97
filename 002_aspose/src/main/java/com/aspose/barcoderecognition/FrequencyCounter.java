/*
 * Tallies string keys and reports the key with the highest tally. The winner is cached and
 * recomputed only after increment or add marks the counts dirty.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Map2;

import java.util.Iterator;

class FrequencyCounter {
   private final Map2<String, Integer> counts = new Map2<>();
   private boolean dirty;
   private Object best;
   private int bestCount = -1;

   void increment(String key) {
      int count = -1;
      if (this.counts.containsKey(key)) {
         count = this.counts.get(key);
      }

      if (count == -1) {
         this.counts.add(key, 1);
      } else {
         this.counts.set(key, count + 1);
      }

      this.dirty = true;
   }

   /**
    * A count of zero or less is treated as 1, so add(k, 0) still raises k by one.
    */
   void add(String key, int _count) {
      int count_int = _count > 0 ? _count : 1;
      int count = this.counts.containsKey(key) ? this.counts.get(key) : 0;
      if (count == 0) {
         this.counts.add(key, count_int);
      } else {
         this.counts.set(key, count + count_int);
      }

      this.dirty = true;
   }

   /**
    * Only a strictly larger count replaces the best, so on a tie the first key in enumeration
    * order wins. Before any increment or add, dirty is false, so this returns null without
    * scanning.
    */
   Object getBest() {
      if (this.dirty) {
         if (this.counts.count() == 0) {
            throw new RecognitionEngineException();
         }

         Iterator<String> it = this.counts.getKeys().getEnumerator();
         this.bestCount = -1;

         while (it.hasNext()) {
            String key = it.next();
            if (key == null) {
               return this.best;
            }

            int value = this.counts.get(key);
            if (value > this.bestCount) {
               this.bestCount = value;
               this.best = key;
            }
         }

         this.dirty = false;
      }

      return this.best;
   }

   /**
    * Refreshes the cache first so the count always matches the key getBest returns; it is -1
    * before any key is added.
    */
   int getBestCount() {
      if (this.dirty) {
         this.getBest();
      }

      return this.bestCount;
   }

   /**
    * getBest, getBestCount and add under the names 001's BarcodeCandidate uses.
    */
   Object getMostFrequent() {
      return this.getBest();
   }

   int getMaxCount() {
      return this.getBestCount();
   }

   void addCount(String key, int count) {
      this.add(key, count);
   }
}
