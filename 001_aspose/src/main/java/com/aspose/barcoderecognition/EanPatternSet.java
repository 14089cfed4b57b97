package com.aspose.barcoderecognition;

import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class EanPatternSet extends Ean13Settings {
   private static EanPatternSet instance;

   static EanPatternSet getInstance() {
      EanPatternSet result = instance;
      if (result == null) {
         result = instance = new EanPatternSet();
      }

      return result;
   }

   long getMaxLength() {
      return 8192L;
   }

   int getDigitLength() {
      return 3;
   }

   int getPatternWidth() {
      return 5;
   }

   int getMinRun() {
      return 3;
   }

   int getMaxRun() {
      return 4;
   }

   int getMaxErrors() {
      return 4;
   }

   protected EanPatternSet() {
      this.getPatternSetA().clear();
      this.getPatternSetA().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 1, 1}), '\u0100'));
      this.getTable2().clear();
      this.getTable2().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 1, 1, 1, 1}), '\u0101'));
      this.getPatternSetB().clear();
      this.getPatternSetB().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 1, 1}), '\u0102'));
      this.getTable3().clear();
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{3, 2, 1, 1}), '\u0000'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{2, 2, 2, 1}), '\u0001'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{2, 1, 2, 2}), '\u0002'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 4, 1, 1}), '\u0003'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 1, 3, 2}), '\u0004'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 2, 3, 1}), '\u0005'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 1, 1, 4}), '\u0006'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 3, 1, 2}), '\u0007'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 2, 1, 3}), '\b'));
      this.getTable3().addItem(new PatternTable.PatternEntry(new IntList(new int[]{3, 1, 1, 2}), '\t'));
      this.getTable4().clear();
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{3, 2, 1, 1}), '\u0014'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{2, 2, 2, 1}), '\u0015'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{2, 1, 2, 2}), '\u0016'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 4, 1, 1}), '\u0017'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 1, 3, 2}), '\u0018'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 2, 3, 1}), '\u0019'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 1, 1, 4}), '\u001a'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 3, 1, 2}), '\u001b'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{1, 2, 1, 3}), '\u001c'));
      this.getTable4().addItem(new PatternTable.PatternEntry(new IntList(new int[]{3, 1, 1, 2}), '\u001d'));
      Iterator iterator = _Iterable.iterator(this.getTable3());

      PatternTable.PatternEntry entry;
      while(iterator.hasNext()) {
         entry = (PatternTable.PatternEntry)iterator.next();
         this.getPatternSetC().addItem(entry);
      }

      iterator = _Iterable.iterator(this.getTable4());

      while(iterator.hasNext()) {
         entry = (PatternTable.PatternEntry)iterator.next();
         this.getPatternSetC().addItem(entry);
      }

   }
}
