/*
 * Abstract base for binary elements that implement BinaryEntry. Subclasses decode from a byte
 * array, report their length and count, and parse at an offset. This class supplies tag constants,
 * a total size made of a 6-byte header plus getCount(), and a helper that remaps indices through a
 * lookup table. setMapping and applyContext do nothing here, so elements that need a mapping or
 * container context must override them.
 */
package com.aspose.barcode.internal.tlv;

import com.aspose.barcode.internal.binary.BinaryContext;
import com.aspose.barcode.internal.binary.BinaryEntry;
import com.aspose.barcode.internal.container.RecordContainer;
import com.aspose.barcode.internal.errors.RecordException;

import java.io.IOException;

public abstract class TlvElement implements BinaryEntry {
   /**
    * Each tag is a short constant named after its own decimal value; this class reads none of
    * them.
    */
   public static final short TAG_0000 = 0;
   public static final short TAG_0247 = 247;
   public static final short TAG_0261 = 261;
   public static final short TAG_0513 = 513;
   public static final short TAG_0522 = 522;
   public static final short TAG_0523 = 523;
   public static final short TAG_0524 = 524;
   public static final short TAG_0525 = 525;
   public static final short TAG_0526 = 526;
   public static final short TAG_0527 = 527;
   public static final short TAG_1042 = 1042;
   public static final short TAG_1045 = 1045;
   public static final short TAG_1046 = 1046;
   public static final short TAG_1048 = 1048;
   public static final short TAG_1049 = 1049;
   public static final short TAG_1078 = 1078;
   public static final short TAG_1336 = 1336;
   public static final short TAG_2368 = 2368;
   public static final short TAG_2610 = 2610;
   public static final short TAG_2851 = 2851;
   public static final short TAG_2881 = 2881;
   public static final short TAG_0258 = 258;
   public static final short TAG_0259 = 259;
   public static final short TAG_0260 = 260;
   public static final short TAG_0262 = 262;
   public static final short TAG_0299 = 299;
   public static final short TAG_0521 = 521;
   public static final short TAG_0544 = 544;
   public static final short TAG_0552 = 552;
   public static final short TAG_1574 = 1574;
   public static final short TAG_1565 = 1565;
   public static final short TAG_1791 = 1791;
   public static final short TAG_2096 = 2096;
   public static final short TAG_3379 = 3379;
   public static final short TAG_3907 = 3907;
   public static final short TAG_0298 = 298;
   public static final short TAG_0300 = 300;
   public static final short TAG_0496 = 496;
   public static final short TAG_0505 = 505;
   public static final short TAG_0529 = 529;
   public static final short TAG_0564 = 564;
   public static final short TAG_1313 = 1313;
   public static final short TAG_1564 = 1564;
   public static final short TAG_2074 = 2074;
   public static final short TAG_0531 = 531;
   public static final short TAG_0532 = 532;
   public static final short TAG_0804 = 804;
   public static final short TAG_0805 = 805;
   public static final short TAG_0764 = 764;
   public static final short TAG_2071 = 2071;
   public static final short TAG_0055 = 55;
   public static final short TAG_1055 = 1055;
   public static final short TAG_0030 = 30;
   public static final short TAG_0053 = 53;
   public static final short TAG_0561 = 561;
   public static final short TAG_0295 = 295;
   public static final short TAG_0301 = 301;
   public static final short TAG_0302 = 302;
   public static final short TAG_0322 = 322;
   public static final short TAG_0313 = 313;
   public static final short TAG_1065 = 1065;
   public static final short TAG_0329 = 329;
   public static final short TAG_0263 = 263;
   public static final short TAG_0264 = 264;
   public static final short TAG_0763 = 763;
   public static final short TAG_0762 = 762;
   public static final short TAG_2338 = 2338;
   public static final short TAG_1040 = 1040;
   public static final short TAG_1352 = 1352;
   public static final short TAG_1051 = 1051;
   public static final int HEADER_SIZE = 6;

   /**
    * Does nothing by default and does not keep the table.
    */
   public void setMapping(int[] mapping) {
   }

   protected TlvElement() {
   }

   /**
    * With getCount() at 10 this returns 16.
    */
   public int getTotalSize() {
      return 6 + this.getCount();
   }

   /**
    * Does nothing here; the RecordException in the signature lets overriding methods fail.
    */
   public void applyContext(RecordContainer container, BinaryContext context, int index) throws RecordException {
   }

   /**
    * A subclass decodes length bytes starting at offset and may throw RecordException or
    * IOException.
    */
   public abstract void decodeBytes(byte[] data, int offset, int length) throws RecordException, IOException;

   public abstract int getLength();

   public abstract int getCount();

   public abstract int parseAt(byte[] data, int offset);

   // Maps an index through a 1-based lookup table; indices outside the table are returned unchanged.
   protected short remapIndex(int[] hfTable, short index) {
      // Table entries are stored one higher than the result: with hfTable {5, 3}, index 1 gives 2,
      // while index 2 or -1 comes back unchanged. An entry of 0 gives -1.
      return index >= 0 && index < hfTable.length ? (short)(hfTable[index] - 1) : index;
   }
}
