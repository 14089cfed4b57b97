/*
 * Turns a list of PDF417 codewords into output values with a mode machine: each mode number maps
 * through ModeTable to a SegmentDecoder, which consumes codewords and returns the next mode, until
 * a handler returns -1 or the remaining count goes below 0. Decoding starts in mode 0, whose
 * handler reads the length from the first codeword. Values found by PairDecoder and EciDecoder are
 * copied out after their segments. Mode and result stay on the instance, so a second decode
 * continues from where the first stopped.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.KeyValuePair;
import com.aspose.barcode.internal.core.ArrayBase.ArrayWrapper;

class Pdf417TextDecoder
{
    private IntList result;
    private int currentMode;
    private final ModeTable modeTable;
    static char[][] tables = new char[][] { { 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', ' ', '\uFFF3', '\uFFF1', '\uFFF2' }, 
                                                   { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '&', '\r', '\t',  ',', ':', '#', '-', '.', '$', '/', '+', '%', '*', '=', '^', '\uFFF5', ' ', '\uFFF0', '\uFFF4', '\uFFF2' }, 
                                                   { ';', '<', '>', '@', '[', '\\', ']', '_', '`', '~', '!', '\r', '\t', ',', ':', '\n', '-', '.', '$', '/', '"', '|', '*', '(', ')', '?', '{', '}', '\'', '\uFFF4' }, 
												   { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', ' ', '\uFFF0', '\uFFF1', '\uFFF2' } };
    /**
     * These stay -1 until the matching decoder reports them; eciValue keeps the last non-negative
     * value seen.
     */
    private int firstValue = -1;
    private int eciValue = -1;
    private int secondValue = -1;

    int getFirstValue()
    {
        return firstValue;
    }

    int getEciValue()
    {
        return eciValue;
    }

    int getSecondValue()
    {
        return secondValue;
    }

    Pdf417TextDecoder()
    {
        this.result = new IntList();
        this.currentMode = 0;
        this.modeTable = new ModeTable();
    }

    IntList decode(IntList raw)
    {
		// raw must hold at least one value, since codewords[0] is read as the remaining count; the
		// Integer array is unboxed into int values first.
		Integer[] cwObjList = raw.toArray(new Integer[0]);
		int[] codewords = new int[cwObjList.length];
		ArrayWrapper.copy(ArrayWrapper.wrap((Object)cwObjList), ArrayWrapper.wrap(codewords), cwObjList.length);
        processCodewords(codewords, 0, codewords[0]);
        return this.result;
    }

    void processCodewords(int[] codewords, int codeIndex, int codesLeft)
    {
        while ((codesLeft >= 0) && (this.currentMode != -1))
        {
            SegmentDecoder decoder = this.modeTable.findHandler(this.currentMode);
            if (decoder != null)
            {
                // One-element arrays let the handler move the index, the count and the result
                // list; each is read back so the next handler starts where this one stopped.
                int[] index = new int[] { codeIndex };
                int[] left = new int[] { codesLeft };
                IntList[] resultHolder = new IntList[] { this.result };
                this.currentMode = decoder.decodeSegment(codewords, index, left, resultHolder, this.currentMode);
                codeIndex = index[0];
                codesLeft = left[0];
                this.result = resultHolder[0];

                // Handlers are the ModeTable's shared instances, so their fields still hold this
                // segment's values when read here.
                if (decoder instanceof PairDecoder)
                {
                    PairDecoder pairDecoder = (PairDecoder)decoder;
                    this.firstValue = pairDecoder.first;
                    this.secondValue = pairDecoder.second;
                }
                if (decoder instanceof EciDecoder)
                {
                    EciDecoder eciDecoder = (EciDecoder)decoder;
                    if (eciDecoder.value > -1)
                    {
                        this.eciValue = eciDecoder.value;
                    }
                }
            }
        }
    }

    /**
     * Examines the codeword at codeIndex: a latch code is consumed, its mode written to newMode
     * and true returned; a value of 899 or less is left unconsumed and false returned with the
     * mode unchanged. Other codes of 900 or more are consumed without a mode change. Example: 902
     * at index 5 with 3 left sets mode 4, index 6 and 2 left.
     */
    static boolean applyLatch(int[] codewords, int[] codeIndex, int[] codesLeft, int currentMode, int[] newMode)
    {
        if ((codeIndex[0] < codewords.length) && (codesLeft[0] >= 1))
        {
            switch (codewords[codeIndex[0]])
            {
                case 900:
                    currentMode = 1;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;

                case 901:
                    currentMode = 2;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;

                case 902:
                    currentMode = 4;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;

                case 913:
                    codeIndex[0]++;
                    codesLeft[0]--;
                    // In mode 1, 913 is consumed but reported as false with the mode kept at 1.
                    if (currentMode == 1)
                    {
                        newMode[0] = currentMode;
                        return false;
                    }
                    currentMode = 3;
                    break;
                case 921:
                    currentMode = 8;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;
                case 922:
                    currentMode = 7;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;

                case 923:
                    currentMode = 6;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;

                case 924:
                    currentMode = 2;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;

                case 928:
                    currentMode = 5;
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;
                default:
                    if (codewords[codeIndex[0]] <= 899)
                    {
                        newMode[0] = currentMode;
                        return false;
                    }
                    codeIndex[0]++;
                    codesLeft[0]--;
                    break;
            }
            newMode[0] = currentMode;
            return true;
        }
        // With no codewords left, mode -1 ends processCodewords; index and count still move, so
        // the count can drop below 0.
        newMode[0] = -1;
        codeIndex[0]++;
        codesLeft[0]--;
        return true;
    }

	/**
	 * Maps each mode number to its handler; mode -1 maps to null, and findHandler scans the
	 * entries in turn, returning null for a number with no entry.
	 */
	static private class ModeTable
	{
		@SuppressWarnings("unchecked")
		private Dictionary<Integer, SegmentDecoder> handlers;

		@SuppressWarnings("unchecked")
		public ModeTable()
		{
			handlers = new Dictionary<Integer, SegmentDecoder>();
			handlers.add(-1, null);
			handlers.add(0, new AlphaModeHandler2());
			handlers.add(1, new CompactionDecoder());
			handlers.add(2, new NumericCompactionDecoder());
			handlers.add(3, new SingleCodewordDecoder());
			handlers.add(4, new Base900Decoder());
			handlers.add(6, new EciDecoder());
			handlers.add(5, new PairDecoder());
			handlers.add(7, new ByteModeDecoder());
			handlers.add(8, new ConstantOneCounter());
		}

		@SuppressWarnings("unchecked")
		public SegmentDecoder findHandler(int compaction)
		{
			SegmentDecoder handler = null;
			for (KeyValuePair<Integer, SegmentDecoder> pair : handlers)
			{
				if (pair.getKey().intValue() == compaction)
				{
					handler = pair.getValue();
					break;
				}
			}
			return handler;
		}
	}
}
