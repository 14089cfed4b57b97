/*
 * Decodes a PDF417 codeword list by running a mode state machine. decode converts the list to an
 * int array and hands it to processCodewords. That loop looks up the handler for currentMode in
 * HandlerRegistry and passes index, count and the result list through one-element arrays so the
 * handler can update them. It then adopts the mode the handler returns, starting from mode 0 and
 * stopping once count drops below zero or the mode becomes -1. After each macro handler step, that
 * handler's fields are copied into eciMode, segmentCount and eciExtra.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.collections.MapEntry;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class Pdf417CompactionDecoder {

    /**
     * All three start at -1. eciMode and eciExtra take the file-id handler's fields each time it
     * runs, while segmentCount only takes a fileIndex above -1.
     */
    private int eciMode = -1;

    int getEciMode() {
        return eciMode;
    }

    private int segmentCount = -1;

    int getSegmentCount() {
        return segmentCount;
    }

    private int eciExtra = -1;

    int getEciExtra() {
        return eciExtra;
    }

    static char[][] charTables;

    static {
        // Four tables of 30 entries each, labelled lower, mixed, punctuation and uppercase, so a
        // sub-value from 0 to 29 indexes one entry.
        charTables = new char[][]{
                {'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', ' ', '\ufff3', '\ufff1', '\ufff2'}, // lower
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', '\r', '\t', ',', ':', '#', '-', '.', '$', '/', '+', '%', '*', '=', '^', '\ufff5', ' ', '\ufff0', '\ufff4', '\ufff2'}, // mixed
                {';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', '\r', '\t', ',', ':', '\n', '-', '.', '$', '/', '"', '|', '*', '(', ')', '?', '{', '}', '\'', '\ufff4'}, // punctuation
                {'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', '\ufff0', '\ufff1', '\ufff2'} // uppercase
        };
    }

    Pdf417CompactionDecoder() {
        result = new IntList();
        currentMode = 0;
        handlers = new HandlerRegistry();
    }

    private IntList result;
    private int currentMode;

    /**
     * Expects a non-empty list, since element 0 is read as the codeword count. result and
     * currentMode are fields that are not reset here, so state carries over between calls on one
     * instance.
     */
    IntList decode(IntList digits) {
        Integer[] integers = digits.toArray(new Integer[0]);
        int[] decoded = new int[integers.length];
        MemoryStream.copy(MemoryStream.wrap((Object) integers),
                MemoryStream.wrap(decoded), integers.length);
        int index = 0;
        int count = decoded[0];


        processCodewords(decoded, index, count);

        return result;
    }

    void processCodewords(int[] codewords, int index, int count) {
        // Each pass runs the handler for currentMode. The handler moves index and count forward
        // through the holders and may replace the result list.
        while (count >= 0 && currentMode != -1) {
            ModeHandler handler = handlers.getHandler(currentMode);
            if (handler != null) {
                int[] indexArray = {index};
                int[] countArray = {count};
                IntList[] resultArray = {result};
                int newMode = handler.process(codewords, indexArray, countArray, resultArray, currentMode);
                index = indexArray[0];
                count = countArray[0];
                result = resultArray[0];
                currentMode = newMode;

                if (handler instanceof MacroPdf417FileIdDecoder) {
                    MacroPdf417FileIdDecoder macroFileIdHandler = (MacroPdf417FileIdDecoder) handler;
                    eciMode = macroFileIdHandler.fileIdNumber;
                    eciExtra = macroFileIdHandler.lastFileId;
                }

                if (handler instanceof MacroPdf417ControlDecoder) {
                    MacroPdf417ControlDecoder macroFileIndexHandler = (MacroPdf417ControlDecoder) handler;
                    if (macroFileIndexHandler.fileIndex > -1)
                        segmentCount = macroFileIndexHandler.fileIndex;
                }
            }
        }
    }

    /**
     * Reads the codeword at index[0] and stores the mode it selects in newModeHolder[0]: 900 gives
     * 1, 901 or 924 give 2, 913 gives 3, 902 gives 4, 928 gives 5, 923 gives 6, 922 gives 7 and
     * 921 gives 8, each consuming one codeword. A 913 seen in mode 1 is consumed but returns
     * false. Other values above 899 are consumed and the mode is kept, while values up to 899
     * return false without consuming anything.
     */
    static boolean applyModeSwitch(int[] tempArray, int[] index, int[] count, int currentMode, int[] newModeHolder) {
        boolean result = true;

        // At the end of the array, or with no count left, the mode becomes -1 and index and count
        // still move by one. A count of 0 therefore leaves at -1.
        if (index[0] < tempArray.length && count[0] >= 1) {
            switch (tempArray[index[0]]) {
                case 900: // Text compaction
                    index[0]++;
                    count[0]--;
                    currentMode = 1;
                    break;

                case 901:
                case 924: // Byte compaction
                    index[0]++;
                    count[0]--;
                    currentMode = 2;
                    break;

                case 913:
                    index[0]++;
                    count[0]--;
                    if (currentMode == 1) {
                        result = false;
                    } else {
                        currentMode = 3;
                    }
                    break;

                case 902: // Numeric compaction
                    index[0]++;
                    count[0]--;
                    currentMode = 4;
                    break;

                case 928: // Beginning of macro segment
                    index[0]++;
                    count[0]--;
                    currentMode = 5;
                    break;

                case 923:
                    index[0]++;
                    count[0]--;
                    currentMode = 6;
                    break;

                case 922: // Ending of macro segment
                    currentMode = 7;
                    index[0]++;
                    count[0]--;
                    break;

                case 921:
                    index[0]++;
                    count[0]--;
                    currentMode = 8;
                    break;

                default:
                    if (tempArray[index[0]] > 899) { // unknown
                        index[0]++;
                        count[0]--;
                    } else
                        result = false;
                    break;
            }
        } else {
            newModeHolder[0] = -1;
            index[0]++;
            count[0]--;
            return true;
        }

        newModeHolder[0] = currentMode;
        return result;
    }

    private final HandlerRegistry handlers;

    /**
     * Maps mode numbers -1 through 8 to handler instances created once per decoder; mode -1 maps
     * to null.
     */
    private static class HandlerRegistry {
        private final Map2<Integer, ModeHandler> handlerMap;

        public HandlerRegistry() {
            handlerMap = new Map2<Integer, ModeHandler>();
            handlerMap.add(-1, null); // Initialize as null
            handlerMap.add(0, new TextModeHandler());
            handlerMap.add(1, new TextDecoder2());
            handlerMap.add(2, new ByteCompactionDecoder());
            handlerMap.add(3, new PassThroughDecoder());
            handlerMap.add(4, new Base900Decoder());
            handlerMap.add(6, new MacroPdf417ControlDecoder());
            handlerMap.add(5, new MacroPdf417FileIdDecoder());
            handlerMap.add(7, new MacroPdf417PaddingDecoder());
            handlerMap.add(8, new UnitScoreCalculator());
        }

        public ModeHandler getHandler(int key) {
            // Scans the entries linearly, so insertion order (6 before 5) does not matter; an
            // unknown key returns null.
            for (MapEntry entry : handlerMap) {
                if (((Integer) entry.getKey()).intValue() == key) {
                    return (ModeHandler) entry.getValue();
                }
            }
            return null; // if key not found
        }
    }
}
