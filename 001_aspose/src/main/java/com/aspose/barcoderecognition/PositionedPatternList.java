/*
 * A list of PositionedPattern entries with queries over their position field: the smallest
 * position, the greatest position, and the entries at one position.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.GenericList;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class PositionedPatternList extends GenericList<PositionedPattern> {
   /**
    * Returns Integer.MAX_VALUE for an empty list, so callers must check the size before using the
    * result as a position.
    */
   public int minPosition() {
      int min = Integer.MAX_VALUE;
      Iterator iterator = _Iterable.iterator(this);

      while(iterator.hasNext()) {
         PositionedPattern entry = (PositionedPattern)iterator.next();
         if (entry.position < min) {
            min = entry.position;
         }
      }

      return min;
   }

   /**
    * Returns Integer.MIN_VALUE for an empty list.
    */
   public int maxPosition() {
      int max = Integer.MIN_VALUE;
      Iterator iterator = _Iterable.iterator(this);

      while(iterator.hasNext()) {
         PositionedPattern entry = (PositionedPattern)iterator.next();
         if (entry.position > max) {
            max = entry.position;
         }
      }

      return max;
   }

   /**
    * Builds a new list in the original order and leaves this one unchanged; no match gives an
    * empty list.
    */
   public PositionedPatternList filterByPosition(int value) {
      PositionedPatternList matches = new PositionedPatternList();
      Iterator iterator = _Iterable.iterator(this);

      while(iterator.hasNext()) {
         PositionedPattern entry = (PositionedPattern)iterator.next();
         if (entry.position == value) {
            matches.addItem(entry);
         }
      }

      return matches;
   }

   /**
    * The entries at the given position, as filterByPosition gives them.
    */
   public PositionedPatternList forPosition(int value) {
      return filterByPosition(value);
   }
}
