/*
 * Parses a JPEG stream marker by marker, stores frame, Huffman, quantization and restart data in a
 * shared DecoderState, and collects entropy-decoded coefficient blocks per component.
 * decodeSegments drives the work. A SOF marker calls initialize, which picks the entropy decoder,
 * the resampler and the color converter. A SOS marker reads the scan header and calls
 * computeLayout, and the next loop pass runs decodeBlocks to fill the coefficient store.
 * decodePixels then turns one band of stored coefficients into int pixel values inside a clip,
 * using DctDecoder, ChromaResampler and the chosen converter. The static readers scan a stream for
 * DHT or DQT segments only.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.raster.PixelRectangle;
import com.aspose.barcode.internal.raster.SubStream;

/**
 * Implementation of JPEG decompression
 */
public class JpegDecoder2 {

    /**
     * Color converter chosen in initialize from the component count; decodePixels passes it
     * regions of resampled samples and gets int tiles back.
     */
    private ColorConverter scanDecoder;
    private DecoderState context;
    /**
     * Coefficient store indexed by component id, then block row, then block column; the outer
     * array is sized in allocateCoefficients and each component's matrix is created lazily in
     * decodeBlocks.
     */
    private ShortTable[][][] coefficients;
    /**
     * Entropy decoder picked in initialize, reset at the end of computeLayout and fed one
     * EntryHolder per MCU by decodeBlocks.
     */
    private EntropyDecoder sink;
    private DctDecoder blockDecoder;
    /**
     * Absolute position that rewind seeks back to.
     */
    private long streamOffset;
    private ChromaResampler resampler;

    public DecoderState getContext() {
        return context;
    }

    public void setContext(DecoderState value) {
        context = value;
    }

    public EntropyDecoder getSink() {
        return sink;
    }

    public void setSink(EntropyDecoder value) {
        sink = value;
    }

    public void setStreamOffset(long value) {
        streamOffset = value;
    }

    /**
     * Stores per component ceil(scanCount * samplingH / (frameWidth * blockSize)) as scaled width,
     * and the same with quantSelector, samplingV and componentCount as scaled height; the masks
     * read the 16-bit and 8-bit fields as unsigned. For example, if blockSize is 8 with scanCount
     * 100, samplingH 1 and frameWidth 2, the width is ceil(100 / 16) = 7.
     */
    public void scaleBlocks() {
        for (ComponentInfo component : getContext().getFrameHeader().getComponentTables().values()) {
            component.setScaledWidth(IntMath.ceilDiv((getContext().getFrameHeader().getScanCount() & 65535)
                                                 * (component.getSamplingH() & 255),
                                             getContext().getFrameHeader().getFrameWidth() * BlockConstants.blockSize));
            component.setScaledHeight(IntMath.ceilDiv((getContext().getFrameHeader().getQuantSelector() & 65535)
                                                 * (component.getSamplingV() & 255),
                                             getContext().getFrameHeader().getComponentCount() * BlockConstants.blockSize));
        }
    }

    /**
     * Reads the segments from the given position of the decoder's own stream.
     */
    public void decodeSegments(long position, PixelRectangle clip) {
        // Origin 0 makes the seek absolute, so position is measured from the start of the reader's
        // stream.
        context.getReader().getStream().seek(position, 0);
        decodeSegments(context.getReader().getStream(), clip);
    }

    public void decodeSegments(SubStream data, PixelRectangle clip) {
        // Set when a SOS has been read, so that the next loop pass decodes that scan's entropy
        // data before reading any further marker.
        boolean decompressed = false;

        // Tables carried by the scan header are merged first; a DHT or DQT segment met later with
        // the same low-byte key overwrites them.
        if (context.getScanHeader() != null) {
            if (context.getScanHeader().getHuffmanTables() != null) {
                for (HuffmanTable decodingTable : context.getScanHeader().getHuffmanTables()) {
                    context.getHuffmanTables().put(decodingTable.tableInfo & 255, decodingTable);
                }

            }
            if (context.getScanHeader().getScanHeaders() != null) {
                for (QuantTable quantizationTable : context.getScanHeader().getScanHeaders()) {
                    context.getQuantTables().put(quantizationTable.info & 255, quantizationTable);
                }

            }
        }
        // The loop ends only when the reader reports end of image; an EOI marker itself does
        // nothing in the switch.
        while (!context.getReader().checkEndOfImage()) {
            if (decompressed) {
                decodeBlocks();
                decompressed = false;
                // Block decoding can consume the stream up to the end, so the end is checked again
                // before trying to read another marker.
                if (context.getReader().checkEndOfImage()) {
                    break;
                }
            } else {
                switch (context.getReader().readMarker()) {
                    // SOF0, SOF1
                    case -64:
                    case -63:
                        // Origin 1 seeks relative to the current position, stepping back two bytes
                        // so the segment parser starts two bytes earlier.
                        context.getReader().getStream().seek(-2, 1);
                        context.setFrameHeader(FrameHeader.read(context.getReader().getStream()));
                        // SOF0/SOF1 clear the adobe flag; at SOS that flag, or a scan with fewer
                        // components than the frame, marks the image as progressive.
                        context.setAdobe(false);
                        // Re-initializing per frame replaces the sink, resampler, converter and
                        // the whole coefficient store.
                        initialize(getContext());
                        break;
                    // SOF2
                    case -62:
                        context.getReader().getStream().seek(-2, 1);
                        context.setFrameHeader(FrameHeader.read(context.getReader().getStream()));
                        context.setAdobe(true);
                        initialize(getContext());
                        break;
                    // DHT
                    case -60:
                        context.getReader().getStream().seek(-2, 1);
                        HuffmanTable[] loaded = HuffmanTable.readTables(context.getReader().getStream());
                        for (HuffmanTable table : loaded) {
                            context.getHuffmanTables().put(table.tableInfo & 255, table);
                        }
                        break;
                    // EOI
                    case -39:
                        break;
                    // SOS
                    case -38:
                        context.getReader().getStream().seek(-2, 1);
                        context.setScanDecoder(ScanHeader.readScanHeader(context.getReader().getStream(),
                                                                       context.getFrameHeader()));
                        // Progressive when the scan covers only some of the frame's components or
                        // the adobe flag is set (SOF2).
                        getContext().setProgressive(
                                getContext().getScanDecoder().componentIds.length < getContext().getFrameHeader().getComponentTables().size()
                                        || getContext().isAdobe());
                        // Layout must be computed before decompressed is set, because decodeBlocks
                        // relies on the block buffer, mcu sizes and sink reset done there.
                        computeLayout();
                        decompressed = true;
                        break;
                    // DQT
                    case -37:
                        context.getReader().getStream().seek(-2, 1);
                        QuantTable[] loadedQt = QuantTable.read(context.getReader().getStream());
                        for (QuantTable table : loadedQt) {
                            context.getQuantTables().put(table.info & 255, table);
                        }
                        break;
                    // DNL
                    case -36:
                        throw new NotSupportedException("This feature is not supported yet.");
                    // DRI
                    case -35:
                        context.getReader().getStream().seek(-2, 1);
                        RestartIntervalSegment restartMarker = RestartIntervalSegment.parse(context.getReader().getStream());
                        // Writes into the frame header read before this segment, so a DRI is
                        // applied to the current frame.
                        context.getFrameHeader().setRestartInterval(restartMarker.getInterval());
                        break;
                    default:
                        // Unhandled segments are skipped by their big-endian 16-bit length, which
                        // includes its own two bytes; a length of 16 skips 14 more bytes.
                        int segmentLength = (context.getReader().getStream().readByte()) << 8
                                                    | context.getReader().getStream().readByte();
                        context.getReader().getStream().seek((segmentLength & 65535) - 2, 1);
                        break;
                }
            }
        }
    }

    /**
     * Must run after a frame header is set, because it reads the component tables to fix the
     * sampling maxima and choose the converter.
     */
    public void initialize(DecoderState state) {
            setContext(state);
            resampler = new ChromaResampler(getContext());

            // Baseline frames get ProgressiveScanDecoder and all others JpegBlockDecoder, as the
            // branches stand.
            if (getContext().getFrameHeader().isBaseline()) {
                setSink(new ProgressiveScanDecoder(getContext()));
            } else {
                setSink(new JpegBlockDecoder(getContext()));
            }

            // Raises frameWidth to the largest horizontal and componentCount to the largest
            // vertical sampling factor; components sampled 2x2, 1x1 and 1x1 give 2 and 2 unless
            // the header already held larger values.
            for (ComponentInfo component : getContext().getFrameHeader().getComponentTables().values()) {
                getContext().getFrameHeader().setFrameWidth(Math.max(component.getSamplingH() & 255,
                                                                   getContext().getFrameHeader().
                                                                           getFrameWidth()));
                getContext().getFrameHeader().setComponentCount(Math.max(component.getSamplingV() & 255,
                                                                       getContext().getFrameHeader().
                                                                               getComponentCount()));
            }

            initLookupTables();
            allocateCoefficients();

            // One and three components share the lookup converter; four components take the CMYK
            // path only when an image and scan-header quantization tables both exist; any other
            // count throws.
            switch (context.getFrameHeader().getComponentTables().size()) {
                case 1:
                case 3:
                    scanDecoder = new YcbcrToRgbLookupConverter(context);
                    break;
                case 4:
                    if (getContext().getImage() != null && context.getScanHeader() != null
                                && context.getScanHeader().getQuantTables() != null) {
                        scanDecoder = new YcckCmykToRgbConverter(context);
                    } else {
                        scanDecoder = new YccKToRgbConverter(context);
                    }

                    break;
                default:
                    throw new NotSupportedException("Format is not supported.");
            }

            // Runs after the switch, so a three-component frame whose ids include 0 always ends
            // with YcbcrToRgbConverter in place of the lookup converter.
            if (context.getFrameHeader().getComponentTables().containsKey(0)
                        && context.getFrameHeader().getComponentTables().size() == 3) {
                scanDecoder = new YcbcrToRgbConverter(context);
            }

    }

    /**
     * Resets source stream
     */
    public void rewind() {
        context.getReader().getStream().seek(streamOffset, 0);
        // Clearing the end-of-image flag is needed, otherwise the decodeSegments loop would stop
        // at once after the seek.
        context.getReader().setEndOfImage(false);
    }

    /**
     * Computes layout of JPEG blocks
     */
    public void computeLayout() {
        // A single-component scan is one block per MCU: ratio, density, block count and height are
        // forced to 1, and the block buffer holds only that id.
        if (getContext().getScanDecoder().componentIds.length == 1) {
            int singleComponentIdentifier = getContext().getScanDecoder().componentIds[0];
            ComponentInfo singleComponent = getContext().getFrameHeader().getComponentTables().get(
                    singleComponentIdentifier);
            getContext().getFrameHeader().setFrameHeight(singleComponent.tableIndex);
            singleComponent.setHeight(1);
            singleComponent.setRatio(1);
            singleComponent.setDensity(1);
            singleComponent.setBlockCount(1);
            context.setMcuHeight(singleComponent.tableIndex);
            // Height was set to 1 just above, so the mcu count here is 1.
            context.setMcuCount(singleComponent.getHeight());
            getContext().getScanDecoder().setBlockBuffer(new int[] {singleComponentIdentifier});
            getContext().setComponentCount(1);
        } else {
            // Interleaved scans: mcuHeight and mcuCount are the frame dimensions divided by the
            // MCU size (max sampling factor times blockSize), rounded up.
            context.setMcuHeight(IntMath.ceilDiv(getContext().getFrameHeader().getScanCount() & 65535,
                                     getContext().getFrameHeader().getFrameWidth() * BlockConstants.blockSize));
            context.setMcuCount(IntMath.ceilDiv(getContext().getFrameHeader().getQuantSelector() & 65535,
                                     getContext().getFrameHeader().getComponentCount() * BlockConstants.blockSize));
            context.setComponentCount(0);

            for (ComponentInfo componentElement : getContext().getFrameHeader().getComponentTables().values()) {
                // Per-component block counts across and down, scaled by that component's sampling
                // relative to the maximum.
                componentElement.tableIndex = IntMath.ceilDiv(
                        (getContext().getFrameHeader().getScanCount() & 65535)
                                * (componentElement.getSamplingH() & 255),
                        getContext().getFrameHeader().getFrameWidth() * BlockConstants.blockSize);
                componentElement.setHeight(IntMath.ceilDiv(
                        (getContext().getFrameHeader().getQuantSelector() & 65535)
                                * (componentElement.getSamplingV() & 255),
                        getContext().getFrameHeader().getComponentCount() * BlockConstants.blockSize));
                componentElement.setBlockCount((componentElement.getSamplingH() & 255)
                                                   * (componentElement.getSamplingV() & 255));
                componentElement.setRatio(componentElement.getSamplingH());
                componentElement.setDensity(componentElement.getSamplingV());
                // Column and row hold the remainder of the block counts, using the full divisor
                // when the remainder is 0; a tableIndex of 13 with interval 2 gives 1, and 14
                // gives 2.
                int count = componentElement.tableIndex % componentElement.getInterval();

                if (count == 0) {
                    count = componentElement.getInterval();
                }

                componentElement.setColumn(count);
                count = componentElement.getHeight() % componentElement.getRatio();

                if (count == 0) {
                    count = componentElement.getRatio();
                }

                componentElement.setRow(count);
                count = componentElement.getBlockCount();

                // Appends the component id blockCount (H*V) times to the block buffer, so a 2x2
                // luma component followed by two 1x1 chroma components yields six entries in scan
                // order.
                while (count-- > 0) {
                    int index = getContext().getComponentCount();
                    getContext().setComponentCount(index + 1);
                    getContext().getScanDecoder().getBlockBuffer()[index] = componentElement.getComponentId() & 255;
                }
            }
        }

        // Overwrites any frame height set in the single-component branch with the interleaved MCU
        // column count.
        getContext().getFrameHeader().setFrameHeight(
                IntMath.ceilDiv(getContext().getFrameHeader().getScanCount() & 65535,
                         getContext().getFrameHeader().getFrameWidth() * BlockConstants.blockSize));
        scaleBlocks();
        assignBlockModes();
        // The sink is reset after the layout is known so each scan starts from fresh decoder
        // state.
        getSink().reset();
    }

    /**
     * Classifies each component by its sampling against the maxima: 3 when equal in both
     * directions, 2 when half across only, 1 when half in both, 0 when the maxima divide evenly, 4
     * otherwise. For a 2x2 luma with 1x1 chroma, luma gets 3 and chroma 1.
     */
    private void assignBlockModes() {

        for (ComponentInfo element : getContext().getFrameHeader().getComponentTables().values()) {
            if ((element.getSamplingH() & 255) == getContext().getFrameHeader().getFrameWidth()
                        && (element.getSamplingV() & 255) == getContext().getFrameHeader().getComponentCount()) {
                element.setLength(3);
            } else if ((element.getSamplingH() & 255) * 2 ==
                               getContext().getFrameHeader().getFrameWidth()
                               && (element.getSamplingV() & 255) == getContext().getFrameHeader().getComponentCount()) {
                element.setLength(2);
            } else if ((element.getSamplingH() & 255) * 2 ==
                            getContext().getFrameHeader().getFrameWidth()
                            && (element.getSamplingV() & 255) * 2 ==
                                    getContext().getFrameHeader().getComponentCount()) {
                element.setLength(1);
            } else if (getContext().getFrameHeader().getFrameWidth() % (element.getSamplingH() & 255) == 0
                               && getContext().getFrameHeader().getComponentCount() % (element.getSamplingV() & 255)
                                          == 0) {
                element.setLength(0);
            } else {
                element.setLength(4);
            }
        }
    }

    private void decodeBlocks() {
        for (int componentIndex : context.getScanDecoder().componentIds) {
            ComponentInfo component = context.getFrameHeader().getComponentTables().get(componentIndex);
            // Matrices are rounded up to whole multiples of the sampling factors so every MCU
            // fits; 13 block columns with samplingH 2 become 14.
            if (coefficients[componentIndex] == null) {
                coefficients[componentIndex]
                    = ArrayUtils.newBlockMatrix(
                        IntMath.roundUpToMultiple(component.tableIndex, component.getSamplingH() & 255),
                        IntMath.roundUpToMultiple(component.getHeight(), component.getSamplingV() & 255));
            }
        }
        configureDimensions();
        // Each band is a vertical step of MCU rows; configureComponents sets mcuWidth per band,
        // using the last-band rule only for the final one.
        for (int verticalBlock = 0; verticalBlock < context.getResetCount(); ++verticalBlock) {
            configureComponents(verticalBlock == context.getResetCount() - 1);

            for (int mcuRowIndex = 0; mcuRowIndex < context.getMcuWidth(); ++mcuRowIndex) {
                for (int mcuColumnIndex = 0; mcuColumnIndex < context.getMcuHeight(); ++mcuColumnIndex) {
                    // Holds componentCount blocks for one MCU, gathered in the same component, h,
                    // v order the sink expects.
                    EntryHolder entry = new EntryHolder(context.getComponentCount());
                    int ehIndex = 0;
                    for (int i = 0; i < context.getScanDecoder().componentIds.length; ++i) {
                        ComponentInfo component = context.getFrameHeader().getComponentTables().get(
                                context.getScanDecoder().componentIds[i]);

                        for (int h = 0; h < component.getRatio(); ++h) {
                            for (int v = 0; v < component.getInterval(); ++v) {
                                // Row is the band offset (verticalBlock * mcuWidth * ratio) plus h
                                // and mcuRowIndex; column is v plus mcuColumnIndex times the
                                // interval.
                                ShortTable value
                                        = coefficients[component.getComponentId() & 255][verticalBlock
                                                                                                       * context.getMcuWidth()
                                                                                                       * component.getRatio()
                                                                                                       + h
                                                                                                       + mcuRowIndex][v
                                                                                                                              + mcuColumnIndex
                                                                                                                                        * component.getInterval()];
                                // Positions never decoded before get an empty ShortTable so the
                                // sink always receives a full entry set.
                                if (value == null) {
                                    value = new ShortTable();
                                }
                                entry.getEntries()[ehIndex] = value;
                                ehIndex = ehIndex + 1;
                            }
                        }
                    }
                    if (!sink.decodeBlock(entry)) {
                        // A failed decode stops the whole pass, leaving later blocks of this scan
                        // unchanged in the store.
                        return;
                    }
                    // Writes back using the identical index order as the gather step, so newly
                    // created tables are stored in the same slots they were read from.
                    ehIndex = 0;
                    for (int i = 0; i < context.getScanDecoder().componentIds.length; ++i) {
                        ComponentInfo component = context.getFrameHeader().getComponentTables().get(
                                context.getScanDecoder().componentIds[i]);
                        for (int h = 0; h < component.getRatio(); ++h) {
                            for (int v = 0; v < component.getInterval(); ++v) {
                                coefficients[component.getComponentId() & 255]
                                        [verticalBlock * context.getMcuWidth() * component.getRatio() + h + mcuRowIndex]
                                                      [v + mcuColumnIndex * component.getInterval()]
                                        = entry.getEntries()[ehIndex];
                                ehIndex = ehIndex + 1;
                            }
                        }
                    }
                }
            }
        }
    }

    /** Decodes part of image specified by \'clip\' parameter.
     * @param clip - represents part of image to be decoded
     * @param index - specifies MCU matrix, which contains pixel being decoded
     * @return render result
     */
    public int[] decodePixels(PixelRectangle clip, int index) {
        // A new DctDecoder is built per call from the current context.
        blockDecoder = new DctDecoder(getContext());
        int[] result = new int[clip.getWidth() * clip.getHeight()];
        int offset = 0;
        short[][][] bufferedMcu = new short[BlockConstants.limit][][];
        // Band width and height in samples: mcuHeight * frameWidth * blockSize wide and
        // componentCount * blockSize tall.
        int pels = context.getMcuHeight() * context.getFrameHeader().getFrameWidth() * BlockConstants.blockSize;
        int lines = context.getFrameHeader().getComponentCount() * BlockConstants.blockSize;
        int[][] map = ArrayUtils.newIntMatrix(pels, lines);

        for (ComponentInfo component : context.getFrameHeader().getComponentTables().values()) {
            bufferedMcu[component.getComponentId() & 255] = ArrayUtils.newShortMatrix(pels, lines);
            // For this band, block row samplingV * index + h is inverse transformed, resampled and
            // pasted into the component's buffer.
            for (int h = 0; h < (component.getSamplingV() & 255); ++h) {
                for (int v = 0; v < component.tableIndex; ++v) {
                    short[][] samples = ArrayUtils.toSquareMatrix(
                            blockDecoder.decodeBlock(coefficients[component.getComponentId() & 255]
                                                         [(component.getSamplingV() & 255) * index + h][v]
                                                             .getValues(), component.getComponentId() & 255));
                    short[][] sampled = resampler.resample(component.getComponentId() & 255, samples);
                    // Horizontal position scales by frameWidth / samplingH, so a component at half
                    // horizontal sampling (frameWidth 2, samplingH 1) places block v at column 2 *
                    // blockSize * v.
                    int horizontal = BlockConstants.blockSize * v * context.getFrameHeader().getFrameWidth()
                                         / (component.getSamplingH() & 255);
                    // The one-element array lets paste replace the matrix, and the possibly new
                    // reference is copied back on the next line.
                    short[][][] bufferedMcus = {bufferedMcu[component.getComponentId()]}; // Passes reference to element
                    ArrayUtils.paste(bufferedMcus, sampled, h * BlockConstants.blockSize, horizontal);
                    bufferedMcu[component.getComponentId()] = bufferedMcus[0];
                }
            }
        }

        int limit = BlockConstants.blockSize * context.getFrameHeader().getComponentCount();

        // Converts the band one step at a time, each step copying a region from every component
        // buffer and pasting the converted tile at column pel * pixel.
        for (int pixel = 0; pixel < context.getMcuHeight() * context.getFrameHeader().getFrameWidth(); pixel++) {
            int pel = BlockConstants.blockSize;
            int[][] tile = scanDecoder.convert(ArrayUtils.copyRegion(bufferedMcu, pixel, pel, limit));
            int[][][] maps = {map}; // Passes reference to element
            ArrayUtils.paste(maps, tile, 0, pel * pixel);
            map = maps[0];
        }

        // Band pixels passing the clip test, with the row shifted down by the band height times
        // index, fill result in order; it returns as soon as result is full.
        for (int x = 0; x < map.length; x++) {
            for (int y = 0; y < map[x].length; y++) {
                if (clip.contains(y, x + BlockConstants.blockSize * context.getFrameHeader().getComponentCount()
                                              * index)) {
                    result[offset] = map[x][y];
                    offset++;
                    if (offset == result.length) {
                        return result;
                    }
                }
            }
        }

        return result;
    }

    /**
     * Allocates memory for components matrix
     */
    private void allocateCoefficients() {
        // One slot per possible component id, since ids are used masked to 0..255 as indexes.
        coefficients = new ShortTable
                               [BlockConstants.limit][][];

    }

    /**
     * Initializes table for built-in color conversion
     */
    @SuppressWarnings("checkstyle:magicnumber")
    private void initLookupTables() {
        // Builds a 1408-byte table: bytes 256..511 hold the identity 0..255 and bytes 512..895
        // hold 0xff. The clear call zeroes bytes 896..1279, and the other bytes keep Java's
        // default 0. The restart count is set to the start of the identity run.
        byte[] buffer = new byte[1408];
        int pos = 256;
        getContext().setIccProfile(buffer);
        getContext().setRestartCount(pos);

        for (int i = 0; i <= 255; ++i) {
            buffer[pos + i] = (byte) i;
        }

        pos += 128;

        for (int i = 128; i < 512; i++) {
            buffer[pos + i] = (byte) 0xff;
        }

        MemoryStream.clear(MemoryStream.wrap(buffer), pos + 512, 384);
        getContext().setIccProfile(buffer);
    }

    /**
     * Defines number of blocks in DU and number of resets in current scan.
     */
    public void configureDimensions() {
        // Single-component scans cover componentCount block rows per band and interleaved scans
        // cover one MCU row; resetCount is the number of bands, quantSelector divided by the MCU
        // height and rounded up.
        getContext().setMcuWidth(context.getScanDecoder().componentIds.length == 1
                                                               ? context.getFrameHeader().getComponentCount()
                                                               : 1);
        getContext().setResetCount(IntMath.ceilDiv(getContext().getFrameHeader().getQuantSelector() & 65535,
                                               getContext().getFrameHeader().getComponentCount() * BlockConstants.blockSize));
    }

    /**
     * Interleaved scans keep one MCU row per band; single-component scans use samplingV rows,
     * except blockCount rows on the last band.
     */
    private void configureComponents(boolean lastPlane) {
        if (context.getScanDecoder().componentIds.length > 1) {
            context.setMcuWidth(1);
        } else {
            ComponentInfo c
                    = context.getFrameHeader().getComponentTables().get(context.getScanDecoder().componentIds[0]);
            context.setMcuWidth(lastPlane ? c.getBlockCount() : (c.getSamplingV() & 255));
        }
    }

    /**
     * Reads all Huffman tables found in source.
     * @param stream - represents stream with one or more Huffman tables.
     * @return array of Huffman tables
     */
    public static HuffmanTable[] readHuffmanTables(JpegStream stream) {
        // Walks every segment to the end of the stream, collecting tables from each DHT and
        // skipping SOI, which has no length field, and every other segment by its length; the
        // result is empty when no DHT occurs.
        JpegBitReader reader = new JpegBitReader(stream);
        ArrayList2<HuffmanTable> result = new ArrayList2<HuffmanTable>();

        while (stream.getPosition() < stream.getLength()) {
            byte marker;
            // SOI
            if ((marker = reader.readMarker()) == -40) {
                continue;
            }
            // DHT
            if (marker == -60) {
                reader.getStream().seek(-2, 1);
                result.addRange(HuffmanTable.readTables(stream));
            } else {
                int length = ((reader.getStream().readByte()) << 8) | reader.getStream().readByte();
                reader.getStream().seek((length & 65535) - 2, 1);
            }
        }

        return result.toArray(new HuffmanTable[0]);
    }

    /**
     * Reads all Quantization tables found in source.
     * @param stream - represents stream with one or more Quantization tables.
     * @return array of Quantization tables
     */
    public static QuantTable[] readQuantTables(JpegStream stream) {
        // Same walk as readHuffmanTables but keeps only DQT segments, parsed by QuantTable.read,
        // in stream order.
        JpegBitReader reader = new JpegBitReader(stream);
        ArrayList2<QuantTable> result = new ArrayList2<QuantTable>();

        while (stream.getPosition() < stream.getLength()) {
            byte marker;
            // SOI
            if ((marker = reader.readMarker()) == -40) {
                continue;
            }
            // DQT
            if (marker == -37) {
                reader.getStream().seek(-2, 1);
                result.addRange(QuantTable.read(stream));
            } else {
                int length = ((reader.getStream().readByte()) << 8) | reader.getStream().readByte();
                reader.getStream().seek((length & 65535) - 2, 1);
            }
        }
        return result.toArray(new QuantTable[0]);
    }
}
