/*
 * Decodes text-compaction codewords by splitting each codeword below 900 into two base-30 values
 * and reading them against one of four submode tables. switchGroup handles the values that change
 * the submode, saving the group and mode being left so a shift can be undone after one character,
 * and lookup maps every other value through the shared static tables. decode drives both until a
 * codeword of 900 or more or the end of the list.
 */
package com.aspose.barcode.internal.micropdf417;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.numeric.IntList;

public class TextCompaction implements EncodingState {
    public final static int LOWER_SHIFT_FROM_ALPHA = 27;
    public final static int MIXED_LATCH_FROM_ALPHA = 28;
    public final static int PUNCT_SHIFT_FROM_ALPHA = 29;

    public final static int ALPHA_SHIFT_FROM_LOWER = 27;
    public final static int MIXED_LATCH_FROM_LOWER = 28;
    public final static int PUNCT_SHIFT_FROM_LOWER = 29;

    public final static int PUNCT_LATCH_FROM_MIXED = 25;
    public final static int LOWER_LATCH_FROM_MIXED = 27;
    public final static int ALPHA_LATCH_FROM_MIXED = 28;
    public final static int PUNCT_SHIFT_FROM_MIXED = 29;

    public final static int ALPHA_LATCH_FROM_PUNCT = 29;

    /**
     * Built once when the class loads and shared by every instance; lookup only reads them.
     */
    public static SymbolTable alphaTable = new SymbolTable();
    public static SymbolTableCopy lowerTable = new SymbolTableCopy();
    public static MixedTable mixedTable = new MixedTable();
    public static PunctTable punctTable = new PunctTable();
    public ShiftLatch mode;
    public EncodingState nextCompaction;
    /**
     * The group decode starts in; decode tracks changes in a local array, so decoding never
     * updates this field.
     */
    public TextSubmode currentGroup;

    public TextCompaction(ShiftLatch mode, EncodingState nextCompaction) {
        // Starts in the Alpha group.
        this(mode, nextCompaction, TextSubmode.Alpha);
    }

    public TextCompaction(ShiftLatch mode, EncodingState nextCompaction, TextSubmode currentGroup) {
        this.mode = mode;
        this.nextCompaction = nextCompaction;
        this.currentGroup = currentGroup;
    }

    /**
     * Returns the string the current table gives for the value, or null when it has none; any
     * other submode throws.
     */
    public static String lookup(TextSubmode group, int value) {
        switch (group) {
            case Alpha:
                return alphaTable.lookupSymbol(value);
            case Lower:
                return lowerTable.lookupSymbol(value);
            case Mixed:
                return mixedTable.lookup(value);
            case Punct:
                return punctTable.lookup(value);
            default:
                throw new BarCodeRecognitionException("MicroPDF417 - Unexpected group");
        }
    }

    /**
     * Returns true and updates the one-element arrays in place when value is a switch code for the
     * current group, saving the group and mode being left in oldGroup and oldMode; otherwise
     * returns false and changes nothing. From Alpha, 27 moves to Lower and 28 to Mixed as latches
     * and 29 shifts to Punct; from Lower, 27 shifts to Alpha, 28 latches to Mixed and 29 shifts to
     * Punct; from Mixed, 25 latches and 29 shifts to Punct, 27 latches to Lower and 28 to Alpha;
     * from Punct only 29 switches, latching to Alpha.
     */
    public static boolean switchGroup(TextSubmode[] oldGroup, TextSubmode[] currentGroup, ShiftLatch[] oldMode, ShiftLatch[] currentMode, int value) {
        switch (currentGroup[0]) {
            case Alpha:
                switch (value) {
                    case LOWER_SHIFT_FROM_ALPHA:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Lower;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Latch;
                        return true;
                    case MIXED_LATCH_FROM_ALPHA:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Mixed;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Latch;
                        return true;
                    case PUNCT_SHIFT_FROM_ALPHA:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Punct;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Shift;
                        return true;
                }
                break;
            case Lower:
                switch (value) {
                    case ALPHA_SHIFT_FROM_LOWER:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Alpha;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Shift;
                        return true;
                    case MIXED_LATCH_FROM_LOWER:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Mixed;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Latch;
                        return true;
                    case PUNCT_SHIFT_FROM_LOWER:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Punct;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Shift;
                        return true;
                }
                break;
            case Mixed:
                switch (value) {
                    case PUNCT_LATCH_FROM_MIXED:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Punct;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Latch;
                        return true;
                    case ALPHA_LATCH_FROM_MIXED:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Alpha;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Latch;
                        return true;
                    case LOWER_LATCH_FROM_MIXED:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Lower;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Latch;
                        return true;
                    case PUNCT_SHIFT_FROM_MIXED:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Punct;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Shift;
                        return true;
                }
                break;
            case Punct:
                switch (value) {
                    case ALPHA_LATCH_FROM_PUNCT:
                        oldGroup[0] = currentGroup[0];
                        currentGroup[0] = TextSubmode.Alpha;
                        oldMode[0] = currentMode[0];
                        currentMode[0] = ShiftLatch.Latch;
                        return true;
                }
                break;
            default:
                throw new BarCodeRecognitionException("Unexpected Group value");
        }
        return false;
    }

    /**
     * Each codeword yields a high value, codeword / 30, and a low value, codeword % 30, handled in
     * that order. Starting in Alpha, 841 gives 28, which latches to Mixed, then 1, which looks up
     * "1"; 885 gives 29, a shift to Punct, then 15, which appends a line feed before the group
     * returns to Alpha.
     */
    @Override
    public EncodingState decode(IntList codewordsData, int[] startIndex, StringBuilder[] output) {
        ShiftLatch[] oldMode = new ShiftLatch[1];
        oldMode[0] = ShiftLatch.Latch;

        ShiftLatch[] currentMode = new ShiftLatch[1];
        currentMode[0] = ShiftLatch.Latch;

        TextSubmode[] oldGroup = new TextSubmode[1];
        // This reads the field, because the local array of the same name is declared only on the
        // next lines; from there on, currentGroup means the local array.
        oldGroup[0] = currentGroup;

        TextSubmode[] currentGroup = new TextSubmode[1];
        currentGroup[0] = this.currentGroup;

        while (startIndex[0] < codewordsData.size() && codewordsData.get(startIndex[0]) < 900) {
            int value = codewordsData.get(startIndex[0]++);
            int firstValue = value / 30;
            int secondValue = value % 30;

            int[] singleValues = new int[] { firstValue, secondValue };
            int singleValuesSize = singleValues.length;
            for (int i = 0; i < singleValuesSize; i++) {
                if (!switchGroup(oldGroup, currentGroup, oldMode, currentMode, singleValues[i])) {
                    String character = lookup(currentGroup[0], singleValues[i]);
                    // A value missing from the current table produces no character.
                    if (character != null) {
                        output[0].append(character);
                    }

                    // After one character in a shifted group, the group and mode saved by
                    // switchGroup are restored.
                    if (currentMode[0] == ShiftLatch.Shift) {
                        currentGroup[0] = oldGroup[0];
                        currentMode[0] = oldMode[0];
                    }

                    // A compaction created in Shift mode decodes one character and hands control
                    // back to nextCompaction; the cursor is already past the current codeword, so
                    // a low value still pending in it is not decoded.
                    if (mode == ShiftLatch.Shift) {
                        return nextCompaction;
                    }
                }
            }
        }

        // Stepping back from the control codeword leaves the cursor on the last consumed codeword,
        // as NumericCompaction does; at the end of the list it stays at the size.
        if (startIndex[0] < codewordsData.size() && codewordsData.get(startIndex[0]) >= 900) {
            startIndex[0]--;
        }

        // Latch-mode decoding returns null and the caller builds the next state itself.
        return null;
    }
}
