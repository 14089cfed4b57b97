/*
 * Encodes packed RGB pixels into CCITT fax bit streams, choosing by TIFF compression value between
 * plain 1D run-length rows, T4 rows behind EOL codes and T6 2D rows. For compressions 3 and 4,
 * encode walks the array one row at a time and hands each row to encodeRow1D or encodeRow.
 * Compression 2 passes the whole array to encodeRow1D, which finds row ends through its column
 * count. Both methods threshold each pixel's weighted brightness against modeTable's current
 * colour and turn colour changes into runs. encodeRow codes changes against the run lengths of the
 * row above, through codeChangeRun and writeHorizontal. Row position, run progress and reference
 * runs live in fields, so state carries from call to call.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.ms.System.Array;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.ScanSink;

class CcittEncoder extends ScanlineEncoder {
    /**
     * Tracks the colour of the current run, which is white or black. The run state is reset at
     * every row end.
     */
    private RunState modeTable;
    /**
     * Run lengths of the row above, in alternating colours, read from referenceIndex onward. A 2D
     * row is coded against these runs.
     */
    private int[] referenceLine;
    private int[] codingLine;
    /**
     * Next free slot in codingLine. The slot is reset whenever a new coding line is allocated.
     */
    private int codingLineIndex;
    private int referenceIndex;
    /**
     * Pixels consumed so far in the T4 and T6 branches. The remainders of this count modulo width
     * and modulo width times rowsPerBlock tell where a row and a block begin.
     */
    private int pixelsCoded;
    /**
     * Column within the current row. When it reaches width, the row is closed and the column is
     * reset to zero.
     */
    private int columnCount;
    /**
     * Length of the run in progress. It is saved here when a call ends mid-row.
     */
    private int runLength;
    /**
     * Position of a0 on the reference line, kept across calls to codeChangeRun within a row.
     */
    private int pendingOffset;

    public CcittEncoder(TiffImageOptions settings, int bitsPerPixel, int samplesPerPixel) {
        super(settings, bitsPerPixel, samplesPerPixel);
        // The flag passed is whether the TIFF photometric interpretation is 0.
        this.modeTable = new RunState(getWidth(), getOptions().getPhotometric() == 0);
    }

    @Override
    public void encode(int[] pixels, PixelRectangle rect, ScanSink sink) {
        // Bits go to the sink through this writer, and each row end flushes it.
        BitWriter writer = new BitWriter(sink, getWidth());
        // The compression selects the scheme: 2 gives plain 1D runs, 3 mixes 1D
        // and 2D rows behind EOL codes, and 4 codes rows 2D against a fresh reference line per
        // block.
        switch (getOptions().getCompression()) {
            case 2:
            {
                // One-dimensional run-length coding only
                encodeRow1D(pixels, 0, pixels.length, getWidth(), writer, null, 0);
                break;
            }
            case 3:
            {
                int rowsPerBlock = 1;
                boolean padWithZero = false;
                long options = getOptions().getT4Options();
                // Bit 1: 2D coding, bit 2: uncompressed mode, bit 4: fill bits before EOL
                if ((options & 1L) == 1L) {
                    rowsPerBlock = getRowsPerStrip();
                } else if ((options & 2L) == 2L) {
                    throw new NotSupportedException("The Uncompressed options are not supported by CCITT codec at the moment.");
                } else if ((options & 4L) == 4L) {
                    padWithZero = true;
                }
                for (int i = 0; i < Array.wrap(pixels).getLength(); i += getWidth()) {
                    // Compute max offset for current row
                    int maxOffset = Math.min(Array.wrap(pixels).getLength(), i + getWidth());
                    // Check if it is the beginning of a new encoding block and write EOL if needed
                    if (pixelsCoded % getWidth() == 0) {
                        if (padWithZero) {
                            CodeTableEntry eolPadding = new CodeTableEntry();
                            eolPadding.setClearCode(0);
                            eolPadding.setCodeLength(4);
                            writer.writeBits(eolPadding);
                        }
                        // The row index passed is pixelsCoded / width. With 2D coding, this index
                        // decides the tag bit after the EOL.
                        writeEolPrefix(writer, options, rowsPerBlock, pixelsCoded / getWidth());
                        referenceIndex = 0;
                    }
                    if (pixelsCoded % (getWidth() * rowsPerBlock) < getWidth()) {
                        if (pixelsCoded % getWidth() == 0) {
                            // A fresh reference line sized width + 1 holds every run a row can
                            // produce, including a leading zero-length run. encodeRow1D fills it,
                            // so the 2D rows after it in the block code against this row.
                            referenceLine = new int[getWidth() + 1];
                        }
                        pixelsCoded += encodeRow1D(pixels, i, maxOffset, getWidth(), writer, referenceLine, referenceIndex);
                    } else {
                        // Example with width 8 and rowsPerBlock 4: pixelsCoded 16 gives 16 % 32 =
                        // 16, which is below 24, so the row takes this 2D branch and records a
                        // coding line. At 24 the test fails, so the block's last row takes the
                        // else branch.
                        if (pixelsCoded % (getWidth() * rowsPerBlock) < getWidth() * (rowsPerBlock - 1)) {
                            // Encode 2D
                            if (pixelsCoded % getWidth() == 0) {
                                codingLine = new int[getWidth() + 1];
                                codingLineIndex = 0;
                            }
                            /*ref*/int[] tempRef1 = new int[]{referenceIndex};
                            /*ref*/int[] tempRef2 = new int[]{codingLineIndex};
                            pixelsCoded += encodeRow(pixels, i, maxOffset, getWidth(), writer,
                                    referenceLine, /* ref */ tempRef1, codingLine, /* ref */ tempRef2, true, false);
                            referenceIndex = tempRef1[0];
                            codingLineIndex = tempRef2[0];
                            // The runs just recorded become the reference line for the next row.
                            referenceLine = codingLine;
                        } else {
                            /*ref*/int[] tempRef2 = new int[]{referenceIndex};
                            /*ref*/int[] tempRef3 = new int[]{codingLineIndex};
                            // The last row in a block records no coding line, because the next row
                            // starts a new block coded 1D against a new reference line.
                            pixelsCoded += encodeRow(pixels, i, maxOffset, getWidth(), writer,
                                    referenceLine, /* ref */ tempRef2, null, /* ref */ tempRef3, true, true);
                            referenceIndex = tempRef2[0];
                            codingLineIndex = tempRef3[0];
                        }
                    }
                }
                break;
            }
            case 4:
            {
                int rowsPerBlock = getRowsPerStrip();

                for (int i = 0; i < Array.wrap(pixels).getLength(); i += getWidth()) {
                    if (pixelsCoded % getWidth() == 0) {
                        referenceIndex = 0;
                    }

                    // Compute max offset for current row
                    int maxOffset = Math.min(Array.wrap(pixels).getLength(), i + getWidth());

                    if (pixelsCoded % (getWidth() * rowsPerBlock) == 0) {
                        // A reference of one run of width pixels stands for a line of a single
                        // colour. Each block's first row is coded against it.
                        referenceLine = new int[1];
                        referenceLine[0] = getWidth();
                    }

                    // Rows take this branch unless they are the last image row or the last row of
                    // a block. Such rows record their runs for the next row and pass false for
                    // cdHorizontally, so the writer does not byte-align after them.
                    if (pixelsCoded < (getHeight() - 1) * getWidth() &&
                            pixelsCoded % (getWidth() * rowsPerBlock) < getWidth() * (rowsPerBlock - 1)) {
                        // Encode 2D
                        if (pixelsCoded % getWidth() == 0) {
                            codingLine = new int[getWidth() + 1];
                            codingLineIndex = 0;
                        }
                        /* ref */int[] tempRef1 = new int[]{referenceIndex};
                        /*ref*/ int[] tempRef2 = new int[]{codingLineIndex};
                        pixelsCoded += encodeRow(pixels, i, maxOffset, getWidth(), writer,
                                referenceLine, tempRef1, codingLine, tempRef2, false, false);
                        referenceIndex = tempRef1[0];
                        codingLineIndex = tempRef2[0];
                        referenceLine = codingLine;
                    } else {
                        /*ref*/int[] tempRef2 = new int[]{referenceIndex};
                        /*ref*/int[] tempRef3 = new int[]{codingLineIndex};
                        // The last image row and the last row of a block record nothing, are
                        // byte-aligned, and pass truncateFirst.
                        pixelsCoded += encodeRow(pixels, i, maxOffset, getWidth(), writer,
                                referenceLine, tempRef2, null, tempRef3, true, true);
                        referenceIndex = tempRef2[0];
                        codingLineIndex = tempRef3[0];
                    }
                }
                break;
            }
            default:
            {
                throw new ArgumentOutOfRangeException(Strings.format("Compression {0} is not supported",
                        new Object[]{Integer.valueOf(getOptions().getCompression())}));
            }
        }
    }

    private static boolean codeChangeRun(int column, /*ref*/int[] remainder, /*ref*/ int[] a0,
                                             int[] referenceLine, /*ref*/int[] referenceIndex, BitWriter bitWriter, String[] description, /*ref*/int[] spotIndex) {
        boolean codedWithoutChange = false;
        // b1 is the column where the new colour change sits: the run's start plus its length,
        // which equals columnCount.
        int b1 = column + remainder[0];
        int b2 = a0[0];
        // When reference runs remain, b2 moves from a0 to the next change on the reference line.
        if (referenceIndex[0] < referenceLine.length) {
            b2 += referenceLine[referenceIndex[0]++];
            if (column > 0) {
                // Realign on the reference line. While b2 lies at or before the run start, step
                // forward two runs so the colour parity stays the same. If the change two entries
                // back still lies past column, step back two.
                boolean inLoop;
                do {
                    inLoop = false;
                    if (b2 <= column) {
                        a0[0] = b2 + referenceLine[referenceIndex[0]++];
                        b2 = a0[0] + referenceLine[referenceIndex[0]++];
                        inLoop = true;
                    } else if (referenceIndex[0] > 1 && a0[0] - referenceLine[referenceIndex[0] - 2] > column) {
                        referenceIndex[0] -= 2;
                        b2 = a0[0] - referenceLine[referenceIndex[0]];
                        a0[0] = b2 - referenceLine[referenceIndex[0] - 1];
                        inLoop = true;
                    }
                } while (inLoop);

            }
        }
        int offset = b2 - b1;

        // When b2 trails b1 by more than 3, emit pass codes while the reference's following change
        // is still left of b1. Each pass code jumps a0 two reference runs forward.
        if (offset < -3) {
            while (referenceIndex[0] < referenceLine.length && b2 + referenceLine[referenceIndex[0]] < b1) {
                description[spotIndex[0]++] = "Pass";
                bitWriter.writeBits(CodeTableEntry.createLarge());
                a0[0] = b2 + referenceLine[referenceIndex[0]++];
                b2 = a0[0] + referenceLine[referenceIndex[0]++];
                // Shrink the remaining run by the distance a0 moved, so that column plus remainder
                // still points at b1.
                remainder[0] -= a0[0] - column;
                column = a0[0];
            }
            offset = b2 - b1;
        }
        // A gap outside -3..3 cannot be coded vertically. The step back makes the reference run be
        // read again, and the true result tells the caller to use horizontal mode.
        if (offset < -3 || offset > 3) {
            --referenceIndex[0];

            codedWithoutChange = true;
        } else {
            // Example: b2 = 12 and b1 = 10 give offset 2, labelled VL2. b2 = 8 and b1 = 10 give
            // offset -2, labelled VR2. forIndex(offset) picks the code.
            if (offset == 0) {
                description[spotIndex[0]++] = "V0";
            } else if (offset < 0) {
                description[spotIndex[0]++] = Strings.concat(new String[]{"VR", Convert.toString(offset * -1)});
            } else {
                description[spotIndex[0]++] = Strings.concat(new String[]{"VL", Convert.toString(offset)});
            }
            bitWriter.writeBits(CodeTableEntry.forIndex(offset));
            a0[0] = b2;
        }
        return codedWithoutChange;
    }

    private static void writeHorizontal(BitWriter bitWriter, RunState modeTable, int firstRunLength, int secondRunLength) {
        // The horizontal-mode code comes first, followed by two runs. The first run takes the
        // colour from nextColorIndex and the second run takes the colour from getColorIndex.
        bitWriter.writeBits(CodeTableEntry.createSmall());
        writeRunLength(bitWriter, modeTable.nextColorIndex(), firstRunLength);
        writeRunLength(bitWriter, modeTable.getColorIndex(), secondRunLength);
    }

    private void describeHorizontal(String[] description, /*ref*/int[] spotIndex, int firstRunLength, int secondRunLength) {
        description[spotIndex[0]++] = Strings.format("Horiz {0},{1}",
                new Object[]{Integer.valueOf(firstRunLength), Integer.valueOf(secondRunLength)});
    }

    private int encodeRow(int[] src, int startOffset, int offset, int width, BitWriter writer,
                          int[] referenceLine, /*ref */int[] referenceIndex, int[] codingLine, /*ref*/int[] codingLineIndex,
                          boolean cdHorizontally, boolean truncateFirst) {
        int runLength;
        int level;
        int limit;
        // Collects one text label per code emitted in this row.
        String[] description = new String[width + 1];
        int spotIndex = 0;

        int currentBit = modeTable.getColorValue();
        runLength = this.runLength;
        limit = offset;
        int runLength1 = 0; // runLength1 means the length of a0a1 component during horizontal encoding.
        boolean horizontal = false;

        offset = startOffset;
        while (offset < limit) {
            // A pixel's brightness is R*30 + G*59 + B*11, with a range of 0 to 25500. It counts as
            // a colour change when it differs from the current colour value by more than 12750.
            // Mid-grey 0x808080 gives 12800, which differs by 12700 from 25500 and by 12800 from
            // 0.
            level = src[offset];
            // Compare with current threshold
            if (Math.abs((((level >> 16) & 0xff) * 30 + ((level >> 8) & 0xff) * 59 + (level & 0xff) * 11)
                    - currentBit) > 12750) {
                // Write current run value
                if (codingLine != null) {
                    codingLine[codingLineIndex[0]++] = runLength;
                }
                // What type of encoding will we use?
                if (horizontal) {
                    // A horizontal code is pending from the previous change. It is written now
                    // with the saved a0a1 run and the run that just ended.
                    writeHorizontal(writer, modeTable, runLength1, runLength);
                    /*ref*/int[] tempRef1 = new int[]{spotIndex};
                    describeHorizontal(description, tempRef1, runLength1, runLength);
                    spotIndex = tempRef1[0];

                    horizontal = false;
                } else {
                    /*ref*/int[] tempRun = new int[]{runLength};
                    /*ref*/int[] tempIndex = new int[]{pendingOffset};
                    /*ref*/int[] tempSpot = new int[]{spotIndex};
                    // The column passed is where the just-ended run began, which is columnCount
                    // minus runLength.
                    horizontal = codeChangeRun(columnCount - tempRun[0],
                            tempRun, tempIndex, referenceLine, referenceIndex, writer, description, tempSpot);
                    int firstRun = tempRun[0];
                    pendingOffset = tempIndex[0];
                    spotIndex = tempSpot[0];
                    if (horizontal) {
                        // Keep the first run, possibly shortened by pass codes. The next change
                        // pairs it with a second run.
                        runLength1 = firstRun;
                    }

                }
                modeTable.advance();
                currentBit = modeTable.getColorValue();
                runLength = 0;
            }
            // At a row start runLength is 0. If the first pixel already differs from the starting
            // colour, a zero-length run is coded first.
            ++runLength;
            ++columnCount;
            if (columnCount == width) {
                // Add final run length to coding line
                if (codingLine != null) {
                    codingLine[codingLineIndex[0]++] = runLength;
                }
                // Write final run
                if (horizontal) {
                    writeHorizontal(writer, modeTable, runLength1, runLength);
                    /*ref*/int[] tempRef1 = new int[]{spotIndex};
                    describeHorizontal(description, tempRef1, runLength1, runLength);
                    spotIndex = tempRef1[0];
                    horizontal = false;
                } else {
                    /*ref*/int[] tempRun = new int[]{runLength};
                    /*ref*/int[] tempIndex = new int[]{pendingOffset};
                    /*ref*/int[] tempSpot = new int[]{spotIndex};
                    horizontal = codeChangeRun(columnCount - tempRun[0], tempRun, tempIndex, referenceLine,
                            referenceIndex, writer, description, tempSpot);
                    int firstRun = tempRun[0];
                    pendingOffset = tempIndex[0];
                    spotIndex = tempSpot[0];
                    // When the last change needs horizontal mode, or truncateFirst is set, the
                    // colour is advanced. The row then closes with a horizontal code holding the
                    // run and a zero second run.
                    if (horizontal || truncateFirst) {
                        modeTable.advance();
                        writeHorizontal(writer, modeTable, firstRun, 0);
                        /*ref*/int[] tempRef2 = new int[]{spotIndex};
                        describeHorizontal(description, tempRef2, firstRun, 0);
                        spotIndex = tempRef2[0];
                    }
                }
                // Reset state for start of new line
                modeTable.reset();
                currentBit = modeTable.getColorValue();
                // Byte-align only when the caller asks. T6 rows that record a coding line run on
                // without padding.
                if (cdHorizontally) {
                    writer.finishByte();
                }
                writer.flush();
                runLength = 0;
                columnCount = 0;
                pendingOffset = 0;
            }
            offset++;
        }
        // Save a partial run so the next call continues the same row.
        this.runLength = runLength;
        // Returns the number of pixels consumed. encode adds this to pixelsCoded.
        return offset - startOffset;
    }

    private int encodeRow1D(int[] src, int startOffset, int offset, int width, BitWriter writer,
                            int[] codingLine, int codingLineIndex) {
        int runLength;
        int level;
        int limit;
        // Each colour change writes the finished run as a 1D run-length code in its colour.
        int currentBit = modeTable.getColorValue();
        runLength = this.runLength;
        limit = offset;
        for (offset = startOffset; offset < limit; offset++) {
            level = src[offset];
            if (Math.abs((((level >> 16) & 0xff) * 30 + ((level >> 8) & 0xff) * 59 + (level & 0xff) * 11)
                    - currentBit) > 12750) {
                if (codingLine != null) {
                    // codingLineIndex is a local copy, so runs land in codingLine from the given
                    // index and the caller's index is not updated.
                    codingLine[codingLineIndex++] = runLength;
                }
                writeRunLength(writer, modeTable.getColorIndex(), runLength);
                modeTable.advance();
                currentBit = modeTable.getColorValue();
                runLength = 0;
            }
            ++runLength;
            ++columnCount;

            if (columnCount == width) {
                if (codingLine != null) {
                    codingLine[codingLineIndex++] = runLength;
                }
                // At row end, the final run is written, the output is padded to a byte boundary
                // and flushed, and the colour and counters are reset.
                writeRunLength(writer, modeTable.getColorIndex(), runLength);
                writer.finishByte();
                writer.flush();
                modeTable.reset();
                currentBit = modeTable.getColorValue();
                runLength = 0;
                columnCount = 0;
            }
        }
        this.runLength = runLength;
        return offset - startOffset;
    }

    /**
     * Writes EOL as code 1 in 12 bits. When options has the 2D coding bit set, a tag bit follows: 1 when the
     * row index is a multiple of rowsPerBlock, else 0. Row 0 gives 3 in 13 bits; row 1 with
     * rowsPerBlock 4 gives 2.
     */
    private void writeEolPrefix(BitWriter bitWriter, long options, int rowsPerBlock, int startOffset) {
        CodeTableEntry entry = new CodeTableEntry();
        entry.setClearCode(1);
        entry.setCodeLength(12);
        // With 2D coding the EOL is followed by a tag bit telling whether the next row is 1D-coded
        if ((options & 1L) == 1L) {
            entry.setClearCode(entry.getClearCode() * 2);
            if (startOffset % rowsPerBlock == 0) {
                entry.setClearCode(entry.getClearCode() + 1);
            }
            entry.setCodeLength(entry.getCodeLength() + 1);
        }
        bitWriter.writeBits(entry);
    }

    private static void writeRunLength(BitWriter bitWriter, int colorIndex, int runLength) {
        // Get appropriate color table array of initiating codes
        int[] colorCodeTable;
        // Colour index 0 selects the white code table, and any other index selects the black one.
        if (colorIndex == 0) {
            colorCodeTable = CodeTables.whiteCodes();
        } else {
            colorCodeTable = CodeTables.blackCodes();
        }

        CodeTableEntry table = CodeTableEntry.fromTable(CodeTables.makeupCodes(), 12);
        int[] terminatingCodeTable = colorCodeTable;
        // Runs at least as long as the end code of make-up entry 12 are written as repeats of that
        // entry until less remains.
        while (runLength >= table.getEndCode()) {
            runLength -= table.getEndCode();
            bitWriter.writeBits(table);
        }

        if (runLength >= CodeTableEntry.fromTable(CodeTables.makeupCodes(), 0).getEndCode()) {
            // The make-up index comes from the run in 64-pixel units, (runLength >> 6) - 28, and
            // its end code is subtracted.
            table = CodeTableEntry.fromTable(CodeTables.makeupCodes(), (runLength >> 6) - 28);
            bitWriter.writeBits(table);
            runLength -= table.getEndCode();
        }

        if (runLength >= CodeTableEntry.fromTable(terminatingCodeTable, 64).getEndCode()) {
            // Example: a run of 200 gives 200 >> 6 = 3, which picks index 66 in the colour table
            // if the run reaches entry 64's end code. The terminating code at the next line codes
            // what is left.
            table = CodeTableEntry.fromTable(terminatingCodeTable, (runLength >> 6) + 63);
            bitWriter.writeBits(table);
            runLength -= table.getEndCode();
        }

        bitWriter.writeBits(CodeTableEntry.fromTable(terminatingCodeTable, runLength));
    }
}
