/*
 * Decodes a run of PDF417 text compaction codewords into character codes for
 * Pdf417CompactionDecoder. Each codeword splits into two base-30 values, which are looked up in
 * charTables for the current submode. Marker characters in the tables latch to another submode or
 * shift for one value. Before each codeword, applyModeSwitch may end the run with a latch, and a
 * codeword that follows 913 is output as a single raw value.
 */
package com.aspose.barcoderecognition;

import java.util.Stack;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class TextDecoder2 implements ModeHandler {
   /**
    * Pdf417CompactionDecoder's text compaction step (mode 1): decode with the handler's arguments.
    */
   @Override
   public int process(int[] codewords, int[] index, int[] count, IntList[] resultHolder, int currentMode) {
      return decode(codewords, index, count, resultHolder, currentMode);
   }

   /**
    * Appends decoded values to output[0], advancing position[0] and decrementing remaining[0] per
    * codeword. Decoding starts in submode 3. When applyModeSwitch reports a latch, it returns
    * that latch's result instead.
    */
   public int decode(int[] codewords, int[] position, int[] remaining, IntList[] output, int result) {
      int submode = 3;
      // Holds the submode to return to after a one-value shift.
      Stack shiftStack = new Stack();

      // The loop also ends when remaining[0] drops below zero.
      while(remaining[0] >= 0) {
         int[] latchHolder = new int[]{0};
         boolean latched = Pdf417CompactionDecoder.applyModeSwitch(codewords, position, remaining, result, latchHolder);
         int latchResult = latchHolder[0];
         if (latched) {
            result = latchResult;
            break;
         }

         // Each codeword holds two base-30 values
         int codeword = codewords[position[0]];
         // For codeword 61, high is 2 and low is 1, and table[2] is looked up before table[1].
         int low = codeword % 30;
         int high = codeword / 30;
         char[] table = Pdf417CompactionDecoder.charTables[submode];
         int[] values = new int[]{high, low};

         for(int index = 0; index < 2; ++index) {
            char symbol = table[values[index]];
            // After codeword 913 (shift to byte) the codeword is one byte value, output as is
            if (position[0] > 0 && codewords[position[0] - 1] == 913) {
               // Skipping the second value makes the codeword give one output value.
               ++index;
               symbol = (char)codeword;
            }

            // The current symbol was already read from the shifted table, so popping here restores
            // the previous submode for the values after it. A shift therefore covers exactly one
            // value, even across codewords.
            if (shiftStack.size() > 0) {
               submode = ((Integer)shiftStack.pop()).intValue();
               table = Pdf417CompactionDecoder.charTables[submode];
            }

            // FFF0, FFF1, FFF4 and FFF5 latch to submodes 0, 1, 3 and 2. FFF2 and FFF3 push the
            // current submode and shift to 2 or 3.
            switch(symbol) {
            case '\uFFF0':
               submode = 0;
               table = Pdf417CompactionDecoder.charTables[submode];
               break;
            case '\uFFF1':
               submode = 1;
               table = Pdf417CompactionDecoder.charTables[submode];
               break;
            case '\uFFF2':
               shiftStack.push(_Integer.valueOf(submode));
               submode = 2;
               table = Pdf417CompactionDecoder.charTables[submode];
               break;
            case '\uFFF3':
               shiftStack.push(_Integer.valueOf(submode));
               submode = 3;
               table = Pdf417CompactionDecoder.charTables[submode];
               break;
            case '\uFFF4':
               submode = 3;
               table = Pdf417CompactionDecoder.charTables[submode];
               break;
            case '\uFFF5':
               submode = 2;
               table = Pdf417CompactionDecoder.charTables[submode];
               break;
            default:
               output[0].add(_Integer.valueOf(symbol));
               break;
            }
         }

         // Position and remaining move once per codeword, after both values.
         ++position[0];
         --remaining[0];
      }

      return result;
   }
}
