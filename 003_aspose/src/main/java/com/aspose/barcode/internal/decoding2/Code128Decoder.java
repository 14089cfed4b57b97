/*
 * Turns a string of decoded symbol values into text portions, each tagged with the mode that
 * produced it. applyDecode builds the string from the scan result, and decodeCharacters walks it
 * with a Code128State that holds the current mode (1 to 3), a one-shot shift flag and an inverted
 * flag. encodeChar maps each data value using that state, and mode-switch values close one portion
 * and open the next.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.Code128DataPortion;
import com.aspose.barcode.barcoderecognition.Code128DataPortionAccessor;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.details.Code128Portions;
import com.aspose.barcode.internal.details.DecodeElement;
import com.aspose.barcode.internal.helpers.CharacterUtils;
import com.aspose.barcode.internal.helpers.IntegerFormatter;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.runtime.Iterators;

class Code128Decoder extends DecodeDispatcher {
   private static final int CODE_A = 1;
   private static final int CODE_B = 2;
   private static final int CODE_C = 3;
   private static final char FNC1_A = 207;
   private static final char FNC2_A = 202;
   private static final char FNC3_A = 201;
   private static final char FNC3_B = 102;
   private static final char FNC2_B = 97;
   private static final char FNC1_B = 96;
   private static final char SHIFT_B = 101;
   private static final char SHIFT_A = 100;

   @Override
   protected void applyDecode(DecodeElement portion, ScanResult result) {
      if (!Iterators.isInstanceOf(portion, Code128Portions.class)) {
         return;
      }
      // Built from result.elements with a count of length minus two. The emptiness check below
      // also keeps decodeCharacters from reading data[0] of an empty array.
      String data = IntegerArrayUtils.leadingToString(result.elements, result.elements.length - 2);
      if (StringUtils.isNullOrEmpty(data)) {
         return;
      }

      ElementList<Code128DataPortion> parts = decodeCharacters(StringUtils.toCharArray(data));
      Code128Portions p = (Code128Portions)portion;
      p.portions.addAll(parts);
   }

   protected ElementList<Code128DataPortion> decodeCharacters(char[] data) {
      ElementList<Code128DataPortion> portions = new ElementList<Code128DataPortion>();
      Code128State codeState = new Code128State();
      // The first value picks the start mode: 'g' gives 1, 'h' gives 2 and 'i' gives 3. Any other
      // value falls outside 1..3 and yields an empty list.
      codeState.setMode(data[0] - 'g' + 1);
      if (codeState.getMode() > 3 || codeState.getMode() < 1) {
         return portions;
      }

      Code128DataPortion portion = Code128DataPortionAccessor.create(codeState.getMode(), "");
      for(int i = 1; i < data.length; ++i) {
         char symbol = data[i];
         if (symbol < '`') {
            Code128DataPortionAccessor.setData(portion, portion.getData() + encodeChar(symbol, codeState));
         } else if (codeState.getMode() == 3 && symbol < 'd') {
            Code128DataPortionAccessor.setData(portion, portion.getData() + encodeChar(symbol, codeState));
         } else if (symbol == '`') {
            Code128DataPortionAccessor.setData(portion, portion.getData() + '\u00c9');
         } else if (symbol == 'a') {
            Code128DataPortionAccessor.setData(portion, portion.getData() + '\u00ca');
         } else if (symbol == 'f') {
            Code128DataPortionAccessor.setData(portion, portion.getData() + '\u00cf');
         } else if (codeState.getMode() == 2 && symbol == 100 || codeState.getMode() == 1 && symbol == 101) {
            if (codeState.isShifted()) {
               codeState.setInverted(!codeState.isInverted());
            }

            codeState.setShifted(!codeState.isShifted());
         } else if (symbol == 'b' && i + 1 < data.length) {
            ++i;
            symbol = data[i];
            int mode = codeState.getMode();
            codeState.setMode(mode == 1 ? 2 : 1);
            Code128DataPortionAccessor.setData(portion, portion.getData() + encodeChar(symbol, codeState));
            codeState.setMode(mode);
         } else if (symbol == 'c') {
            codeState.setMode(3);
            portions.add(portion);
            portion = Code128DataPortionAccessor.create(codeState.getMode(), "");
         } else if (symbol == 100 && codeState.getMode() != 2) {
            codeState.setMode(2);
            portions.add(portion);
            portion = Code128DataPortionAccessor.create(codeState.getMode(), "");
         } else if (symbol == 101 && codeState.getMode() != 1) {
            codeState.setMode(1);
            portions.add(portion);
            portion = Code128DataPortionAccessor.create(codeState.getMode(), "");
         }
      }

      // The last open portion is always added, so any result that passed the start-mode check ends
      // with the portion for the final mode.
      portions.add(portion);
      return portions;
   }

   private static String encodeChar(char symbol, Code128State state) {
      int mode = state.getMode();
      // Exactly one of shifted and inverted adds 128. Clearing shifted here limits a shift to a
      // single character.
      int shiftedBase = state.isShifted() ^ state.isInverted() ? 128 : 0;
      state.setShifted(false);
      if (mode == 1) {
         // Mode 1 maps values 0..63 to 32..95 (33 gives 'A') and values 64..95 to 0..31 (65 gives
         // 1).
         return symbol <= 63 ? CharacterUtils.valueOf((char)(symbol + 32 + shiftedBase)) : CharacterUtils.valueOf((char)(symbol + -64 + shiftedBase));
      } else if (mode == 2) {
         return CharacterUtils.valueOf((char)(symbol + 32 + shiftedBase));
      } else {
         char c = symbol;
         // Mode 3 writes digit pairs, zero-padded below 10 (5 gives "05"). The shift base has no
         // effect here, although the shift is still consumed.
         return c < '\n' ? "0" + (int)c : IntegerFormatter.format(c);
      }
   }
}
