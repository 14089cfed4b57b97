/*
 * Decodes CCITT-compressed TIFF strip data (the RLE, Group 3 one- and two-dimensional, and Group 4
 * variants) into an int pixel array for a requested rectangle. decode wraps a StripDecoder visitor
 * around the request and hands it to AreaProcessor.processWhole. The StripDecoder constructor
 * positions a BitReader at the rectangle's top row, builds a RowState and picks one row decoder
 * from the compression tag. Each visit decodes into a fresh array and passes it to the
 * RowProcessor. All row decoders share that BitReader and RowState, which holds the current
 * colour, row progress, EOL position and the previous row's change runs. Decoding errors go
 * through reportError, which either records the error in the state or throws.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.EnumHelper;
import com.aspose.barcode.internal.raster.ColorOptions;
import com.aspose.barcode.internal.raster.RowProcessor;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.raster.RegionVisitor;
import com.aspose.barcode.internal.raster.AreaProcessor;
import com.aspose.barcode.internal.ms.System.ArrayHelper;
import com.aspose.barcode.internal.ms.System.IntHelper;
import com.aspose.barcode.internal.core.StringHelper;

/// <summary>
/// Decodes CcittFax3/CcittFax4 compressed data
/// </summary>
class CcittDecoder extends BaseImageDecoder
{
    /**
     * Shared by every decoder instance; visit reads it, and a value of zero or below turns the
     * area check off.
     */
    private static int maxImageSize;
    /**
     * Passed to every row decoder, where its mode and offset decide whether a bad row is recorded
     * or throws.
     */
    private final ColorOptions parameters;

    public static int getMaxImageSize() {
        return maxImageSize;
    }

    /**
     * The TIFF options of the image (the tags the strips are read by).
     */
    private TiffImageOptions getSymbolData() {
        return getOptions();
    }

    private int getCompression() {
        return getOptions().getCompression();
    }

    /**
     * The offset and size are handed to the base decoder; the colour options are kept only for the
     * row decoders built later.
     */
    public CcittDecoder(TiffImageOptions image, int dataOffset, int size, ColorOptions parameters) {
        super(image, dataOffset, size);
        this.parameters = parameters;
    }

    @Override
    public void decode(DecodeContext source, PixelRectangle request, RowProcessor destination) {
        // One visitor is built per request and bound to the request bounds; pixels are decoded and
        // emitted in its visit method.
        StripDecoder decoder = new StripDecoder(this, source, destination, request.getBounds());
        AreaProcessor.processWhole(request.getBounds(), decoder);
    }

    /**
     * Chooses and owns the row decoder for one request, then runs it on each visited rectangle.
     */
    private static class StripDecoder implements RegionVisitor
    {
        private final RowProcessor output;
        /**
         * Fixed at construction by the compression tag, so every visit on this visitor uses the
         * same decoding scheme and the same shared BitReader and RowState.
         */
        private final RowDecoderBase rowDecoder;

        public StripDecoder(CcittDecoder imageDecoder, DecodeContext context, RowProcessor destination, PixelRectangle rectangle) {
            this.output = destination;
            // Only the length of this array is used below, as the strip count.
            long[] stripOffsets = imageDecoder.getSymbolData().getStripOffsets();
            int rowsPerStrip = imageDecoder.getRowsPerStrip();
            // The reader is built with the image height, the strip count and the rows per strip so
            // that it can map the region's start row to a strip (the bit order comes from the options).
            BitReader bitReader = new BitReader(context.getStream(), imageDecoder.getSymbolData(), imageDecoder.getHeight(), ArrayHelper.wrap(stripOffsets).getLength(), rowsPerStrip);
            // The returned bit position becomes the RowState's starting point, so decoding begins
            // at the rectangle's top row rather than at the strip start.
            int bitPosition = bitReader.seek(rectangle.getTop());
            // RowState receives the bounds, the full image width, the start bit and a flag that is
            // true only when the photometric tag is zero.
            RowState state = new RowState(rectangle.getBounds(), imageDecoder.getWidth(), bitPosition, imageDecoder.getSymbolData().getPhotometric() == 0);
            ColorOptions stripInfo = imageDecoder.parameters;

            switch (imageDecoder.getCompression())
            {
                case 2: // CCITT RLE
                    rowDecoder = new RleDecoder(imageDecoder.getWidth(), bitReader, state, stripInfo, rectangle.getBounds());
                    break;
                case 3: // CCITT Fax3
                    // Bit value 2 of the T4 options is rejected outright; bit value 1 picks the
                    // decoder that can switch per row. For example, options 5 gives 5 & 2 = 0 and
                    // 5 & 1 = 1, so Group3TwoDDecoder is chosen.
                    long options = imageDecoder.getSymbolData().getT4Options();
                    if ((options & 2) == 2)
                        throw new IllegalArgumentException("Uncompressed mode is not supported for CcittFax3.");
                    rowDecoder = (((options & 1) == 1) ?
                                  (RowDecoderBase) new Group3TwoDDecoder(imageDecoder.getWidth(), bitReader, state, stripInfo, rectangle.getBounds()) :
                                  (RowDecoderBase) new Group3OneDDecoder(imageDecoder.getWidth(), bitReader, state, stripInfo, rectangle.getBounds()));
                    break;
                case 4: // CCITT Fax4
                    rowDecoder = new Group4Decoder(imageDecoder.getWidth(), bitReader, state, stripInfo, rectangle.getBounds());
                    break;
                default:
                    // Any other tag value throws, naming the enum constant that EnumHelper finds
                    // for it.
                    throw new IllegalArgumentException(StringHelper.concat(new String[]{"The compression ", EnumHelper.getName(CompressionType.class, imageDecoder.getCompression()), " is not supported"}));
            }
        }

        @Override
        public void visit(PixelRectangle request) {
            // Example: a 300 by 200 request has area 60000, which throws when the limit is 50000
            // and passes when the limit is 0.
            int area = request.getWidth() * request.getHeight();
            if ((getMaxImageSize() > 0) && (area > getMaxImageSize()))
                throw new OutOfMemoryError();

            // decodeImage allocates width times height ints for these bounds and fills them
            // through the shared RowState.
            int[] pixels = rowDecoder.decodeImage(request.getBounds());
            // The processor gets the bounds, the pixels, the top-left location and a point built
            // from the right and bottom edges.
            output.process(request.getBounds(), pixels, request.getLocation(), new Point2(request.getRight(), request.getBottom()));
        }

        /**
         * Holds the BitReader and RowState shared by all row decoders and the error policy taken
         * from the colour options.
         */
        private static abstract class DecoderBase {
            protected final BitReader bitReader;
            protected final RowState state;
            /**
             * Both stay zero when no colour options are given, which makes reportError throw.
             */
            private int mode;
            private int offset = 0;

            protected DecoderBase(BitReader bitReader, RowState state, ColorOptions stripData) {
                this.bitReader = bitReader;
                this.state = state;
                if (stripData != null) {
                    this.mode = stripData.getMode();
                    this.offset = stripData.getOffset();
                }
            }

            /**
             * Mode 2 records the error just past the state's EOL position; mode 1 asks the reader
             * for the end of the row from that position. Any other mode throws with the strip
             * number and message. In the non-throwing modes callers set codingPosition to the
             * width themselves so the current row stops.
             */
            protected void reportError(String message) {
                if (mode == 2)
                    state.setError(state.getEolPosition() + 1, offset);
                else if (mode == 1) {
                    int end = bitReader.findRowEnd(state.getEolPosition());
                    state.setError(end, offset);
                } else
                    throw new IllegalArgumentException(StringHelper.concat(new String[]{"Cannot decode strip ", IntHelper.toString(bitReader.getStripNumber()), ". Details: ", message}));
            }
        }

        /**
         * The changes array holds run lengths of the reference row, so summing entries from the
         * start gives a column. For example, {width, 0} describes one run covering the whole row.
         * refPosition is that running sum up to changeIndex, and codingPosition is the column
         * reached in the current row.
         */
        private static class TwoDimensionalCodeDecoder extends DecoderBase {
            private final int width;
            private int[] changes;
            private int changeIndex;
            private int refPosition;
            private int codingPosition;

            public TwoDimensionalCodeDecoder(RowState state, int width, BitReader bitReader, ColorOptions stripData) {
                super(bitReader, state, stripData);
                this.width = width;
            }

            /**
             * Resets all three cursors, so it must run before each row that decodeRow is to decode
             * against these changes.
             */
            public void setChanges(int[] changes) {
                this.changes = changes;
                this.changeIndex = 0;
                this.refPosition = 0;
                codingPosition = 0;
            }

            /**
             * Reads one mode code per iteration and writes runs through the state until
             * codingPosition reaches the width. Every error path sets codingPosition to the width
             * so the loop ends.
             */
            public void decodeRow() {
                HuffmanCode huffmanCode;
                HuffmanCode[] codes = new HuffmanCode[width * 2];
                int i = 0;

                // With no reference runs no mode can be applied, so the row is marked finished
                // after reporting.
                if (changes == null) {
                    reportError("Cannot perform 2d decoding. Missing changes from previous row.");
                    codingPosition = width;
                    return;
                }

                while (codingPosition < width) {
                    CodeResult nextCodeResult = bitReader.lookup(7, true).get();

                    if (nextCodeResult.code != 0) {
                        reportError(nextCodeResult.text);
                        codingPosition = width;
                        return;
                    }

                    int code = nextCodeResult.value;
                    huffmanCode = HuffmanCode.find(CodeTables.getModeCodes(), code);
                    // Only the matched code's length is consumed, because the lookup only peeked
                    // ahead.
                    bitReader.skipBits(huffmanCode.getLength() & 0xff);
                    codes[i++] = huffmanCode;

                    switch (huffmanCode.getType()) {
                        case 1: // pass mode
                            // A pass needs two more reference entries, one for each edge.
                            if (changeIndex + 1 >= ArrayHelper.wrap(changes).getLength()) {
                                reportError("Cannot do pass. There is no more changes exist.");
                                codingPosition = width;
                                continue;
                            }
                            // Moves refPosition across two reference runs and writes the gap in
                            // the current colour without toggling. For example, with refPosition
                            // and codingPosition at 0 and changes {5, 3, ...}, refPosition becomes
                            // 8, a run of 8 is written and codingPosition becomes 8.
                            refPosition += changes[changeIndex++];
                            refPosition += changes[changeIndex++];
                            int passRuns = refPosition - codingPosition;
                            state.writeRun(passRuns);
                            codingPosition += passRuns;
                            break;
                        case 2: // horizontal mode
                            int white = 13;
                            int black = 12;

                            // The lookup width for each of the two runs depends on the colour at
                            // entry; readNextRun toggles the colour after the first run, so the
                            // second uses the other table.
                            if (state.getColor() == 0) {
                                white = 12;
                                black = 13;
                            }
                            // If the first run fails the second is not read, and codingPosition is
                            // already the width, so continue ends the row.
                            if (!readNextRun(white) || !readNextRun(black))
                                continue;

                            // Skips pairs of reference runs that end at or before the new coding
                            // position, so the next vertical code measures from a reference edge
                            // beyond it.
                            while (changeIndex < ArrayHelper.wrap(changes).getLength() - 1 && refPosition + changes[changeIndex] <= codingPosition) {
                                refPosition += changes[changeIndex++];
                                refPosition += changes[changeIndex++];
                            }
                            continue;
                        case 3: // vertical, no offset
                            applyVertical(0);
                            continue;
                        case 4: // vertical, offset to the right
                            applyVertical(huffmanCode.getValue());
                            continue;
                        case 5: // vertical, offset to the left
                            applyVertical(-huffmanCode.getValue());
                            continue;
                        case 12: // end of block: fill the rest of the row
                            // Writes the rest of the row as one run; if nothing is left, no run is
                            // written.
                            int len = width - codingPosition;
                            if (len <= 0)
                                continue;
                            state.writeRun(len);
                            codingPosition += len;
                            continue;
                        // Other code types write nothing, and the loop reads the next code.
                        default:
                            continue;
                    }
                }
            }

            /**
             * Adds make-up values until a terminating code arrives, then writes the total as one
             * run and toggles the colour. For example, make-up 64 plus terminating 5 gives a run
             * of 69. The table is chosen from the colour at entry. It returns false on a read
             * failure or an EOL-type code, after setting codingPosition to the width.
             */
            private boolean readNextRun(int prefixSize) {
                int readBits, itemValue, length;
                boolean finished = true;
                boolean success = true;
                int[] altTable = CodeTables.getWhiteCodes();

                if (state.getColor() == 1)
                    altTable = CodeTables.getBlackCodes();
                length = 0;

                while (finished) {
                    CodeResult nextCodeResult = bitReader.lookup(prefixSize, true).get();
                    readBits = nextCodeResult.value;

                    // A non-positive lookup value is treated as a failure even when the lookup
                    // reports no error.
                    if (readBits <= 0 || nextCodeResult.code != 0) {
                        reportError(nextCodeResult.text);
                        codingPosition = width;
                        success = false;
                        break;
                    }

                    HuffmanCode item = HuffmanCode.find(altTable, readBits);
                    bitReader.skipBits(item.getLength() & 0xff);
                    itemValue = item.getValue();

                    switch (item.getType()) {
                        case 9:
                        case 10:
                        case 11: // make-up codes
                            length += itemValue;
                            break;
                        case 7:
                        case 8: // terminating codes
                            length += itemValue;
                            state.writeRun(length);
                            state.toggleColor();
                            codingPosition += length;
                            finished = false;
                            break;
                        // Types 0 and 12 mean the run ended without a terminating code; unlisted
                        // types just read another code.
                        case 0:
                        case 12:
                            reportError("EOL has been found");
                            codingPosition = width;
                            finished = false;
                            success = false;
                            break;
                    }
                }
                return success;
            }

            private void applyVertical(int dx) {
                int b1 = refPosition;
                // When the changes are used up, b1 stays at refPosition.
                if (changeIndex < ArrayHelper.wrap(changes).getLength())
                    b1 += changes[changeIndex];

                // As a0 can move during horisontal mode coding, we can't always be sure that
                // local b1 has more then a0.
                // Here we check if current b1 is less then (or equal to) a0 (or a0+dx?), it's location in
                // changelist is moved.
                if ((codingPosition > 0) || (b1 + dx < 0))
                    for (int changeId = 1; changeIndex + changeId + 1 < ArrayHelper.wrap(changes).getLength() && (b1 <= codingPosition || b1 + dx <= codingPosition); changeId += 2)
                        b1 += changes[changeIndex + changeId] + changes[changeIndex + changeId + 1];

                // For example, with refPosition 0, changes {10, 4, ...}, codingPosition 0 and dx
                // -1, b1 is 10, a1 is 9 and a run of 9 is written.
                int a1 = b1 + dx;
                int run = a1 - codingPosition;

                // A non-positive run is an error only after the first reference entry is used, so
                // a zero run at the very start of a row is still written.
                if (run <= 0 && changeIndex > 0) {
                    reportError("Vertical code is incorrect.");
                    codingPosition = width;
                    return;
                }

                state.writeRun(run);
                state.toggleColor();
                codingPosition = a1;

                // If it's not first pass and refPositions is more then coding position,
                // then take previous change positions.
                if (refPosition > codingPosition) {
                    // Stepping back needs an entry already consumed; at index zero there is
                    // nothing to undo.
                    if (changeIndex == 0) {
                        reportError("Cannot adjust reference position backwards. No more changes exist.");
                        codingPosition = width;
                    } else
                        refPosition -= changes[--changeIndex];
                } else if (changeIndex < ArrayHelper.wrap(changes).getLength()) {
                    // Continuing the example above, refPosition becomes 10 and changeIndex 1, and
                    // since 10 + 4 is greater than 9 no further pairs are skipped.
                    refPosition += changes[changeIndex++];

                    while (refPosition < width && (changeIndex < ArrayHelper.wrap(changes).getLength() - 1) && (refPosition + changes[changeIndex] <= codingPosition)) {
                        refPosition += changes[changeIndex++];
                        refPosition += changes[changeIndex++];
                    }
                }
            }
        }

        /**
         * Remembers the top row of the rectangle it was built for, so later requests can tell
         * whether they start there.
         */
        private static abstract class RowDecoderBase extends DecoderBase {
            private final int rowIndex;
            private boolean hasRefLine;

            protected RowDecoderBase(BitReader bitReader, RowState state, ColorOptions stripData, PixelRectangle rectangle) {
                super(bitReader, state, stripData);
                rowIndex = rectangle.getTop();
            }

            /**
             * hasRefLine is true only when the request starts at the construction row. The pixel
             * buffer is handed to the state before decodeRows runs, so every run written
             * afterwards lands in it.
             */
            public int[] decodeImage(PixelRectangle request) {
                int[] pixels = new int[request.getWidth() * request.getHeight()];
                // In case the decoding is done by sub-rectangle ignore previous line
                hasRefLine = rowIndex == request.getTop();
                state.writeRow(pixels, request.getBounds());
                decodeRows();
                return pixels;
            }

            protected abstract void decodeRows();

            /**
             * Works in three phases. It first moves one bit at a time until eleven zero bits lie
             * ahead, then skips whole zero bytes, then skips the remaining zero bits and the
             * single set bit after them. The flag turns false only for a lookup code of 2,
             * carrying its text. Any other non-zero lookup code stops the scan early with the flag
             * still true.
             */
            protected static ScanResult readEol(BitReader bitReader) {
                boolean exitLoop = true;
                ScanResult result = new ScanResult();
                result.flag = true;

                while (true) {
                    CodeResult lookupResult = bitReader.lookup(11, false).get();

                    if (lookupResult.code == 2) {
                        exitLoop = false;
                        result.text = lookupResult.text;
                        result.flag = false;
                        break;
                    }
                    if (lookupResult.code != 0) {
                        exitLoop = false;
                        break;
                    }
                    // Stops at the first position where the next eleven bits are all zero.
                    if (bitReader.peekBits(11) == 0)
                        break;
                    bitReader.skipBits(1);
                }

                if (exitLoop) {
                    while (true) {
                        CodeResult lookupResult = bitReader.lookup(8, false).get();

                        if (lookupResult.code == 2) {
                            exitLoop = false;
                            result.text = lookupResult.text;
                            result.flag = false;
                            break;
                        }
                        if (lookupResult.code != 0) {
                            exitLoop = false;
                            break;
                        }
                        if (bitReader.peekBits(8) != 0)
                            break;
                        bitReader.skipBits(8);
                    }

                    if (exitLoop) {
                        // Leaves the reader just after the first set bit that ends the zero run.
                        while (bitReader.peekBits(1) == 0)
                            bitReader.skipBits(1);
                        bitReader.skipBits(1);
                    }
                }
                return result;
            }

            /**
             * True only when a reference line is allowed and the reader sits exactly at the
             * state's EOL position. The reader is then re-seeked there, and callers drop or reset
             * their reference runs.
             */
            protected boolean consumeEol() {
                boolean res = false;
                if (hasRefLine) {
                    int len = bitReader.getBitPosition();
                    if (len == state.getEolPosition()) {
                        int codePos = state.getEolPosition();
                        bitReader.seek(codePos);
                        res = true;
                    }
                }
                return res;
            }
        }

        /**
         * pendingRun keeps make-up totals between decodeLine calls, and codingPosition survives
         * between calls unless the state expects an EOL.
         */
        private static abstract class OneDRowDecoder extends RowDecoderBase {
            private final int columns;
            private int pendingRun;
            private int codingPosition;

            protected OneDRowDecoder(int columns, BitReader bitReader, RowState state, ColorOptions stripData, PixelRectangle rectangle) {
                super(bitReader, state, stripData, rectangle.getBounds());
                this.columns = columns;
            }

            /**
             * Decodes alternating colour runs with the make-up and terminating tables until the
             * row is full or an EOL-type code appears.
             */
            protected void decodeLine() {
                CodeResult nextCodeResult;
                HuffmanCode code;
                boolean hasMoreRuns = true;
                boolean success = true;
                int pixelRun;
                int color;

                // Without an expected EOL the line continues from the column where the previous
                // call stopped.
                if (state.isEolExpected())
                    codingPosition = 0;

                color = state.getColor();

                while (codingPosition < columns && hasMoreRuns) {
                    int prefixSize = 13;
                    int[] altTable = CodeTables.getBlackCodes();

                    if (color == 0) {
                        altTable = CodeTables.getWhiteCodes();
                        prefixSize = 12;
                    }

                    nextCodeResult = bitReader.lookup(prefixSize, true).get();

                    // Only lookup code 2 is fatal. Other non-zero results are mapped to the EOL
                    // code, and its length is still skipped.
                    if (nextCodeResult.code == 2) {
                        reportError(nextCodeResult.text);
                        codingPosition = columns;
                        success = false;
                        break;
                    }

                    if (nextCodeResult.code == 0)
                        code = HuffmanCode.find(altTable, nextCodeResult.value);
                    else
                        code = HuffmanCode.findEol();

                    bitReader.skipBits(code.getLength() & 0xff);

                    switch (code.getType()) {
                        case 9:
                        case 10:
                        case 11: // make-up codes
                            pendingRun += code.getValue();
                            break;
                        case 7:
                        case 8: // terminating codes
                            // For example, a pending 128 plus a terminating 3 writes a run of 131
                            // and clears the pending total.
                            pixelRun = pendingRun + code.getValue();
                            codingPosition += pixelRun;
                            pendingRun = 0;
                            state.writeRun(pixelRun);
                            state.toggleColor();
                            color = state.getColor();
                            break;
                        case 12:
                            hasMoreRuns = false;
                            break;
                    }
                }

                // Pads the rest of the row in the current colour. For example, 100 columns with
                // codingPosition at 90 writes a run of 10. Nothing is padded after a lookup
                // failure.
                if (success)
                    if ((columns - codingPosition) > 0)
                        state.writeRun(columns - codingPosition);
            }
        }

        /**
         * Reads an EOL and one selector bit before rows where the state expects an EOL. The bit
         * picks between the one-dimensional line decoder and the two-dimensional change decoder,
         * and that choice holds until the next EOL is read.
         */
        private static class Group3TwoDDecoder extends OneDRowDecoder {
            private final TwoDimensionalCodeDecoder twoDDecoder;
            private boolean useTwoD;
            private int[] refChanges;

            public Group3TwoDDecoder(int width, BitReader bitReader, RowState state, ColorOptions rowState, PixelRectangle rectangle) {
                super(width, bitReader, state, rowState, rectangle.getBounds());
                twoDDecoder = new TwoDimensionalCodeDecoder(state, width, bitReader, rowState);
            }

            @Override
            protected final void decodeRows() {
                while (state.hasMoreRows()) {
                    if (state.isRowStart()) {
                        // The reference runs are taken before advanceRow, so they describe the row
                        // just finished.
                        refChanges = state.getRefChanges();
                        state.advanceRow();

                        // Dropping the reference makes a later two-dimensional row report missing
                        // changes instead of decoding against stale runs.
                        if (consumeEol())
                            refChanges = null;
                    }

                    if (state.isEolExpected()) {
                        ScanResult eolScanResult = RowDecoderBase.readEol(bitReader).get();

                        // After a non-throwing report the loop retries; in the throwing mode the
                        // exception leaves decodeRows.
                        if (!eolScanResult.flag) {
                            reportError(eolScanResult.text);
                            continue;
                        }

                        // When the bit is set decodeLine runs; otherwise the reference runs are
                        // loaded into the change decoder first.
                        useTwoD = bitReader.peekBits(1) != 0;
                        bitReader.skipBits(1);

                        if (!useTwoD)
                            twoDDecoder.setChanges(refChanges);
                    }

                    if (useTwoD)
                        decodeLine();
                    else
                        twoDDecoder.decodeRow();
                }
            }
        }

        /**
         * Reads an EOL before each row the state expects one for, then decodes the row with
         * one-dimensional run codes only.
         */
        private static class Group3OneDDecoder extends OneDRowDecoder {
            public Group3OneDDecoder(int width, BitReader bitReader, RowState state, ColorOptions rowState, PixelRectangle rectangle) {
                super(width, bitReader, state, rowState, rectangle.getBounds());
            }

            @Override
            protected void decodeRows() {
                while (state.hasMoreRows()) {
                    if (state.isRowStart()) {
                        state.advanceRow();
                        consumeEol();
                    }
                    if (state.isEolExpected()) {
                        ScanResult res = RowDecoderBase.readEol(bitReader).get();
                        if (!res.flag) {
                            reportError(res.text);
                            continue;
                        }
                    }
                    decodeLine();
                }
            }
        }

        /**
         * Decodes every row against the previous row's change runs, with no EOL codes between
         * rows.
         */
        private static class Group4Decoder extends RowDecoderBase {
            private final TwoDimensionalCodeDecoder changeDecoder;
            private final int width;

            public Group4Decoder(int width, BitReader bitReader, RowState state, ColorOptions rowState, PixelRectangle rectangle) {
                super(bitReader, state, rowState, rectangle.getBounds());
                changeDecoder = new TwoDimensionalCodeDecoder(state, width, bitReader, rowState);
                // The first row is decoded against a single run spanning the full width.
                changeDecoder.setChanges((new int[]{width, 0}));
                this.width = width;
            }

            @Override
            protected void decodeRows() {
                while (state.hasMoreRows()) {
                    if (state.isRowStart()) {
                        int[] changes = state.getRefChanges();
                        state.advanceRow();

                        // After a matched EOL the reference resets to a single full-width run
                        // instead of the previous row's runs.
                        if (consumeEol())
                            changes = new int[]{width, 0};

                        changeDecoder.setChanges(changes);
                    }
                    changeDecoder.decodeRow();
                }
            }
        }

        /**
         * Decodes rows with one-dimensional run codes and no EOL codes, aligning the reader to a
         * byte boundary at each row start.
         */
        private static class RleDecoder extends OneDRowDecoder {
            public RleDecoder(int width, BitReader bitReader, RowState state, ColorOptions rowState, PixelRectangle rectangle) {
                super(width, bitReader, state, rowState, rectangle.getBounds());
            }

            @Override
            protected void decodeRows() {
                while (state.hasMoreRows()) {
                    if (state.isRowStart()) {
                        state.advanceRow();
                        consumeEol();
                        bitReader.alignToByte();
                    }
                    decodeLine();
                }
            }
        }
    }
}
