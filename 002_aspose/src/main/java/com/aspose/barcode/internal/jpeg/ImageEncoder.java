/*
 * Turns an RGB pixel buffer into JPEG entropy-coded scans, either YCbCr (three components) or a
 * four-component CMYK variant, each in baseline or progressive form. initialize picks the color
 * converter, quantization and Huffman tables, frame header and scan list from the options, then
 * derives the image's block geometry. encode walks the scan list through the shared JpegFrame,
 * whose componentIndex selects the current scan for prepareScan, advanceScan and extractBlock.
 * Each scan's blocks are cut from the pixels, converted, subsampled, quantized and passed to the
 * entropy coder; progressive setups first run the same walk to gather statistics and build Huffman
 * tables. initialize must be called before encode, because it creates the context.
 */
package com.aspose.barcode.internal.jpeg;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;
import com.aspose.barcode.internal.raster.PixelRectangle;

/**
 * Encodes a pixel buffer as baseline or progressive JPEG scans.
 */
class ImageEncoder
{
    /**
     * Private copy of the caller's rectangle; its width and height become the frame dimensions in
     * initialize.
     */
    private final PixelRectangle buffer = new PixelRectangle();
    /**
     * Holds the caller's array itself, read row-major with the image width as stride, so changes
     * the caller makes before encode are encoded.
     */
    private final int[] pixels;
    /**
     * Color converter chosen in initialize; its decodeRows turns a block of packed pixels into
     * per-component sample arrays indexed by component id.
     */
    private ScanDecoder scanWriter;
    /**
     * Current block row, shared by encodeRows and computeTables and read by advanceScan to spot
     * the last row.
     */
    private int row;
    private JpegBlockEncoder blockTransform;
    /**
     * Rebuilt by prepareScan for every scan, after that scan's component geometry has been written
     * to the context.
     */
    private ChromaSubsampler quantizer;
    private EntropyEncoder entropyCoder;
    /**
     * When true, prepareScan runs a statistics pass and replaces Huffman tables before each scan.
     */
    private boolean progressive;
    private JpegQuality options;
    private JpegFrame context;
    /**
     * Number of block rows per scan, set at the end of initialize.
     */
    private int totalRows;

    /**
     * Gets the context of the encoded image.
     *
     * @return The context of the encoded image.
     */
    public JpegFrame getContext()
    {
        return context;
    }

    /**
     * Sets the context of the encoded image.
     *
     * @param value The context of the encoded image.
     */
    public void setContext(JpegFrame value)
    {
        context = value;
    }

    /**
     * Initializes a new instance of the ImageEncoder class for the given image.
     *
     * @param pixels The pixels of the image to encode.
     * @param rect   The rectangle descriptor of the image to encode.
     */
    public ImageEncoder(int[] pixels, PixelRectangle rect)
    {
        this.pixels = pixels;
        rect.copyTo(buffer);
    }

    /**
     * Encodes all scans of the image to the given stream (ScanEncoder's name for encode).
     */
    public void writeScans(JpegStream writer)
    {
        // Same work as encode; nothing else happens here.
        encode(writer);
    }

    /**
     * Encodes all scans of the image to the given writer.
     *
     * @param writer The writer that receives the scan headers.
     */
    public void encode(JpegStream writer)
    {
        // componentIndex is the shared cursor into the scan list; prepareScan, advanceScan and
        // extractBlock all read the scan at this index, so it must be set before each step below.
        context.componentIndex = 0;

        while (context.componentIndex < context.getComponents().size())
        {
            // prepareScan comes first: it sets the geometry that the table preparation, header and
            // row loop depend on, and in progressive mode it consumes the encoder's statistics to
            // build tables.
            prepareScan();
            blockTransform.prepareTables();
            entropyCoder.resetStatistics();
            // The scan header is written before any of the scan's entropy-coded blocks.
            ScanHeader.write(writer, getContext().getFrameHeader(),
                getContext().getComponents().get(context.componentIndex));
            encodeRows();
            entropyCoder.finishScan();
            context.componentIndex++;
        }

        flush();
    }

    /**
     * Initializes the ImageEncoder class passed in options.
     *
     * @param options The encoding options.
     */
    public void initialize(JpegQuality options)
    {
        // A fresh JpegFrame is made on every call, so calling initialize again discards all tables
        // and scans from the previous setup.
        this.options = options;
        setContext(new JpegFrame());
        context.setScanHeader(this.options);
        blockTransform = new JpegBlockEncoder(getContext());

        // Select color space
        switch (options.getSuccessiveLow())
        {
            // Value 0 selects the YCbCr path with three components; value 1 selects four
            // components; anything else throws.
            case 0:
            {
                setupDefaultTables();
                progressive = false;

                // Select entropy coder
                switch (this.options.getSpectralStart())
                {
                    case 0:
                        // Baseline YCbCr is the only setup that leaves progressive false and uses
                        // the fixed standard Huffman tables instead of computed ones.
                        entropyCoder = new JpegHuffmanEncoder(getContext());
                        context.setFrameHeader(new FrameHeader((byte) 0xC0));
                        progressive = false;
                        setupBaselineScans();
                        setupHuffmanTables();
                        break;
                    case 1:
                        entropyCoder = new HuffmanScanEncoder(getContext());
                        context.setFrameHeader(new FrameHeader((byte) 0xC2));
                        setupScanSequence();
                        progressive = true;
                        break;
                    default:
                        throw new ArgumentOutOfRangeException();
                }

                // Every YCbCr setup converts through this converter whatever the entropy mode.
                scanWriter = new RgbToYcbcrLookupConverter(context);
            }
            break;
            case 1:
                // Both tables must be present; if either is null, control falls out of these ifs
                // to the ArgumentException below.
                if (this.options.getLumaTable() != null)
                {
                    if (this.options.getChromaTable() != null)
                    {
                        setupCmykTables();
                        // Set for both four-component entropy modes, so for this path prepareScan
                        // always builds Huffman tables from statistics, filling the empty map that
                        // setupCmykTables creates.
                        progressive = true;

                        // Select entropy coder
                        switch (this.options.getSpectralStart())
                        {
                            case 0:
                                entropyCoder = new JpegHuffmanEncoder(getContext());
                                context.setFrameHeader(new FrameHeader((byte) 0xC0));
                                setupComponents();
                                break;
                            case 1:
                                entropyCoder = new HuffmanScanEncoder(context);
                                context.setFrameHeader(new FrameHeader((byte) 0xC2));
                                setupProgressiveScans();
                                break;
                            default:
                                throw new ArgumentOutOfRangeException();
                        }

                        scanWriter = new RgbToYcckConverter(context);
                        break;
                    }
                }

                throw new ArgumentException("Icc profiles needed to perform saving in CMYK format.");
            default:
                throw new ArgumentOutOfRangeException();
        }

        // Setup frame based on input
        context.getFrameHeader().setScanCount(buffer.getWidth());
        // scanCount now holds the image width and quantSelector the height; all later reads mask
        // them with 0xFFFF and treat them as unsigned 16-bit values.
        context.getFrameHeader().setQuantSelector(buffer.getHeight());

        // frameWidth ends up as the largest getSamplingV and componentCount as the largest
        // getSamplingH over all components, each starting from whatever the new FrameHeader holds.
        for (ComponentInfo c : context.getFrameHeader().getComponentTables().getValues())
        {
            context.getFrameHeader().setFrameWidth(
                Math.max(context.getFrameHeader().getFrameWidth(), c.getSamplingV() & 0xFF));
            context.getFrameHeader().setComponentCount(
                Math.max(context.getFrameHeader().getComponentCount(), c.getSamplingH() & 0xFF));
        }

        // Block rows are counted from the height in units of componentCount * blockSize. Example:
        // a height of 50 with componentCount * blockSize of 16 gives ceil(50 / 16) = 4 rows.
        totalRows = IntMath.ceilDiv(context.getFrameHeader().getQuantSelector() & 0xFFFF,
            context.getFrameHeader().getComponentCount() * BlockConstants.blockSize);
    }

    /**
     * Gathers the pixels for one block (single-component scan) or one block group (interleaved
     * scan) at the given column, block row and sub-row, and splits the converted samples into the
     * tables that go to the quantizer.
     */
    private EntryHolder extractBlock(int column, int blockRow, int sub)
    {
        ScanHeader scan = context.getComponents().get(context.componentIndex);
        EntryHolder holder = new EntryHolder(context.getWidth());
        // For a single-component scan prepareScan sets both factors to 1, so the buffer holds
        // exactly blockArea pixels.
        int[] block = new int[scan.getEobRun() * scan.getDcPredictor() * BlockConstants.blockArea];
        int last = 0;
        int pos = 0;

        // The row range starts at the sub-row's position in the block row. Example: blockRow 2,
        // precision 2, sub 1 and dcPredictor 1 start at row 5 * blockSize.
        for (int y = (blockRow * context.getPrecision() + sub) * BlockConstants.blockSize * scan.getDcPredictor(); y <
            (blockRow * context.getPrecision() + sub + 1) * BlockConstants.blockSize * scan.getEobRun(); y++)
        {
            for (int x = column * BlockConstants.blockSize * scan.getDcPredictor();
                 x < (column + 1) * BlockConstants.blockSize * scan.getDcPredictor(); x++)
            {
                // Pixels beyond the right or bottom edge repeat the last in-image value read. If
                // no in-image pixel has been read yet, the padding value is 0.
                if (x < (context.getFrameHeader().getScanCount() & 0xFFFF) &&
                    y < (context.getFrameHeader().getQuantSelector() & 0xFFFF))
                {
                    int v = pixels[y * (context.getFrameHeader().getScanCount() & 0xFFFF) + x];
                    block[pos++] = v;
                    last = v;
                }
                else
                    block[pos++] = last;
            }
        }

        // The result is indexed by component id, which is why samples[scan.componentIds[0]] and
        // samples[componentId] below pick the right plane.
        short[][] samples = scanWriter.decodeRows(block);

        // A single component is stored as one table
        if (scan.componentIds.length == 1)
        {
            // Single-component scans skip subsampling: the whole plane becomes the one entry.
            holder.getEntries()[0] = new ShortTable();
            holder.getEntries()[0].setValues(samples[scan.componentIds[0]]);
            return holder;
        }

        int idx = 0;

        // Entries are filled in scan component order and, within a component, row by row over its
        // getRatio() by getInterval() blocks. This matches the order of ids that prepareScan
        // writes into the block buffer.
        for (int comp = 0; comp < scan.componentIds.length; comp++)
        {
            ComponentInfo component = context.getFrameHeader().getComponentTables().get(
                scan.componentIds[comp]
            );

            // Copy component rows
            short[][] rows = new short[scan.getEobRun() * BlockConstants.blockSize][];

            // Each copied row starts at y * eobRun * blockSize in the plane and takes dcPredictor
            // * blockSize samples.
            for (int y = 0; y < scan.getEobRun() * BlockConstants.blockSize; y++)
            {
                rows[y] = new short[scan.getDcPredictor() * BlockConstants.blockSize];

                MemoryStream.copy(
                    MemoryStream.fromArray(samples[component.getComponentId() & 0xFF]),
                    y * scan.getEobRun() * BlockConstants.blockSize,
                    MemoryStream.fromArray(rows[y]),
                    0,
                    scan.getDcPredictor() * BlockConstants.blockSize
                );
            }

            // Subsample chroma
            short[][] subsampled = quantizer.subsample(rows, component.getComponentId() & 0xFF);

            // Flatten into blocks
            for (int y = 0; y < component.getRatio(); y++)
            {
                for (int x = 0; x < component.getInterval(); x++)
                {
                    holder.getEntries()[idx] = new ShortTable();
                    int n = 0;

                    for (int dy = 0; dy < BlockConstants.blockSize; dy++)
                    {
                        for (int dx = 0; dx < BlockConstants.blockSize; dx++)
                            holder.getEntries()[idx].getValues()[n++] = subsampled[y * BlockConstants.blockSize + dy][x *
                                BlockConstants.blockSize + dx];
                    }

                    idx++;
                }
            }
        }

        return holder;
    }

    /**
     * Sets how many sub-rows processRow walks: 1 for interleaved scans, the component's horizontal
     * factor for a single-component row, and its last-row block count Y on the last row.
     */
    private void advanceScan()
    {
        // Scans with more than one component use precision 1; other scans use the component's
        // horizontal sampling factor, or on the last row the remainder Y set by prepareScan.
        if ((context.getComponents().get(context.componentIndex)).componentIds.length > 1)
        {
            // Interleaved scans use a precision of 1
            context.setPrecision(1);
        }
        else if (row < totalRows - 1)
        {
            context.setPrecision(
                (context.getFrameHeader().getComponentTables().get(
                    (context.getComponents().get(
                        context.componentIndex)).componentIds[0])).getSamplingH());
        }
        else
        {
            // The last row uses the component's last-row block count Y
            context.setPrecision(
                (context.getFrameHeader().getComponentTables().get(
                    (context.getComponents().get(
                        context.componentIndex)).componentIds[0])).getY());
        }
    }

    private void encodeRows()
    {
        // Must restart at 0 because computeTables, run from prepareScan, leaves row equal to
        // totalRows.
        row = 0;

        while (row < totalRows)
        {
            // advanceScan sets precision before processRow uses it as the sub-row count.
            advanceScan();
            processRow(row);
            row++;
        }

        // Runs once more after the row loop; encode then calls finishScan again on the same coder.
        entropyCoder.finishScan();
    }

    private void processRow(int blockRow)
    {
        // Read #rows needed to create all block
        for (int col = 0; col < context.getPrecision(); col++)
        {
            // frameHeight, set by prepareScan, is the number of block columns. Each one is passed
            // to extractBlock as its column argument.
            for (int line = 0; line < context.getFrameHeader().getFrameHeight(); line++)
            {
                // Create image set
                EntryHolder holder = extractBlock(line, blockRow, col);

                // Transform pixels
                ShortTable[] blocks = blockTransform.quantize(holder);

                // Compress
                entropyCoder.encodeBlocks(blocks);
            }
        }
    }

    private void flush()
    {
    }

    /**
     * Repeats the encodeRows traversal but feeds accumulateBlocks instead of encodeBlocks, so the
     * tables returned reflect this scan's exact blocks. It leaves row at totalRows.
     */
    private HuffmanTable[] computeTables()
    {
        row = 0;

        blockTransform.prepareTables();
        // Clears the coder so that only this scan's blocks count toward the returned tables.
        entropyCoder.resetEncoder();

        while (row < totalRows)
        {
            advanceScan();

            // Read #rows needed to create all block
            for (int col = 0; col < context.getPrecision(); col++)
            {
                for (int line = 0; line < context.getFrameHeader().getFrameHeight(); line++)
                {
                    // Create image set
                    EntryHolder holder = extractBlock(line, row, col);

                    // Transform pixels
                    ShortTable[] blocks = blockTransform.quantize(holder);

                    // Gather statistics
                    entropyCoder.accumulateBlocks(blocks);
                }
            }

            row++;
        }

        return entropyCoder.getTables();
    }

    /**
     * Builds four components, with ids 1 and 4 sharing one ComponentInfo parameter set and ids 2
     * and 3 another, plus one single-component scan per id in order 1 to 4.
     */
    private void setupComponents()
    {
        context.getFrameHeader().getComponentTables().put(1,
            new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        context.getFrameHeader().getComponentTables().put(2,
            new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponentTables().put(3,
            new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponentTables().put(4,
            new ComponentInfo((byte) 4, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        context.setComponents(new ArrayList2<ScanHeader>());

        for (int i = 1; i <= 4; i++)
        {
            ScanHeader scan = new ScanHeader();
            scan.componentIds = new int[] { i };
            context.getComponents().add(scan);
        }
    }

    /**
     * Uses the same four components as setupComponents, followed by six groups of four
     * single-component scans (24 scans). Each group applies one ScanHeader parameter set to ids 1
     * through 4 in order.
     */
    private void setupProgressiveScans()
    {
        context.getFrameHeader().getComponentTables().put(1,
            new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        context.getFrameHeader().getComponentTables().put(2,
            new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponentTables().put(3,
            new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponentTables().put(4,
            new ComponentInfo((byte) 4, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        context.setComponents(new ArrayList2<ScanHeader>());

        for (int i = 1; i <= 4; i++)
        {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 0, 1);
            scan.componentIds = new int[] { i };
            context.getComponents().add(scan);
        }

        for (int i = 1; i <= 4; i++)
        {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 5, 0, 0, 2);
            scan.componentIds = new int[] { i };
            context.getComponents().add(scan);
        }

        for (int i = 1; i <= 4; i++)
        {
            ScanHeader scan = new ScanHeader((byte) 6, (byte) 63, 0, 0, 2);
            scan.componentIds = new int[] { i };
            context.getComponents().add(scan);
        }

        for (int i = 1; i <= 4; i++)
        {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 0, 2, 1);
            scan.componentIds = new int[] { i };
            context.getComponents().add(scan);
        }

        for (int i = 1; i <= 4; i++)
        {
            ScanHeader scan = new ScanHeader((byte) 0, (byte) 0, 1, 1, 0);
            scan.componentIds = new int[] { i };
            context.getComponents().add(scan);
        }

        for (int i = 1; i <= 4; i++)
        {
            ScanHeader scan = new ScanHeader((byte) 1, (byte) 63, 0, 1, 0);
            scan.componentIds = new int[] { i };
            context.getComponents().add(scan);
        }
    }

    /**
     * Keys follow the table info, first argument (class) * 16 + second argument (id): (1, 0) is
     * 16, (0, 1) is 1, (1, 1) is 17; the entropy coders look AC tables up under 16 + id.
     */
    private void setupHuffmanTables()
    {
        // Y DC and AC
        getContext().getHuffmanTables().put((byte) 0, new HuffmanTable((byte) 0, (byte) 0, StandardTables.dcLumaCounts,
            StandardTables.dcLumaValues));
        getContext().getHuffmanTables().put((byte) 16, new HuffmanTable((byte) 1, (byte) 0, StandardTables.acLumaCounts,
            StandardTables.acLumaValues));

        // CrCb DC
        getContext().getHuffmanTables().put((byte) 1, new HuffmanTable((byte) 0, (byte) 1, StandardTables.dcChromaCounts,
            StandardTables.dcChromaValues));

        // CrCb AC
        getContext().getHuffmanTables().put((byte) 17, new HuffmanTable((byte) 1, (byte) 1, StandardTables.acChromaCounts,
            StandardTables.acChromaValues));
    }

    /**
     * Three components with one interleaved scan covering ids 1, 2 and 3. That scan is the only
     * entry, so encode makes a single pass.
     */
    private void setupBaselineScans()
    {
        context.getFrameHeader().getComponentTables().put(1,
            new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        context.getFrameHeader().getComponentTables().put(2,
            new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponentTables().put(3,
            new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.setComponents(new ArrayList2<ScanHeader>());
        context.getComponents().add(new ScanHeader());
        (context.getComponents().get(0)).componentIds = new int[] { 1, 2, 3 };
    }

    /**
     * Creates an empty Huffman map, which is filled later by computeTables. Quantization tables 0
     * and 1 come from the CMYK base tables scaled by options.getScale().
     */
    private void setupCmykTables()
    {
        getContext().setQuantTables(new Map2<Byte, QuantTable>());
        getContext().setHuffmanTables(new Map2<Byte, HuffmanTable>());
        getContext().getQuantTables().put((byte) 0, QuantTable.create((byte) 0, SamplingMode.cmykLuma, options.getScale(), true));
        getContext().getQuantTables().put((byte) 1, QuantTable.create((byte) 1, SamplingMode.cmykChroma, options.getScale(), true));
    }

    /**
     * Replaces both table maps. Baseline then adds the standard Huffman tables through
     * setupHuffmanTables, while progressive fills the map with computed tables.
     */
    private void setupDefaultTables()
    {
        getContext().setQuantTables(new Map2<Byte, QuantTable>());
        getContext().setHuffmanTables(new Map2<Byte, HuffmanTable>());
        getContext().getQuantTables().put((byte) 0, QuantTable.create((byte) 0, StandardTables.lumaQuant, options.getScale(), true));
        getContext().getQuantTables().put((byte) 1, QuantTable.create((byte) 1, StandardTables.chromaQuant, options.getScale(), true));
    }

    /**
     * Ten scans: scans with three interleaved components at positions 0 and 6, single-component
     * scans everywhere else. The list capacity of 10 matches this count.
     */
    private void setupScanSequence()
    {
        context.getFrameHeader().getComponentTables().put(1,
            new ComponentInfo((byte) 1, (byte) 2, (byte) 2, (byte) 0, (byte) 0, (byte) 0));
        context.getFrameHeader().getComponentTables().put(2,
            new ComponentInfo((byte) 2, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.getFrameHeader().getComponentTables().put(3,
            new ComponentInfo((byte) 3, (byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1));
        context.setComponents(new ArrayList2<ScanHeader>(10));

        context.getComponents().add(new ScanHeader((byte) 0, (byte) 0, 0, 1, 3));
        (context.getComponents().get(0)).componentIds = new int[] { 1, 2, 3 };

        context.getComponents().add(new ScanHeader((byte) 1, (byte) 5, 0, 2, 1));
        (context.getComponents().get(1)).componentIds = new int[] { 1 };

        context.getComponents().add(new ScanHeader((byte) 1, (byte) 63, 0, 1, 1));
        (context.getComponents().get(2)).componentIds = new int[] { 3 };

        context.getComponents().add(new ScanHeader((byte) 1, (byte) 63, 0, 1, 1));
        (context.getComponents().get(3)).componentIds = new int[] { 2 };

        context.getComponents().add(new ScanHeader((byte) 6, (byte) 63, 0, 2, 1));
        (context.getComponents().get(4)).componentIds = new int[] { 1 };

        context.getComponents().add(new ScanHeader((byte) 1, (byte) 63, 2, 1, 1));
        (context.getComponents().get(5)).componentIds = new int[] { 1 };

        context.getComponents().add(new ScanHeader((byte) 0, (byte) 0, 1, 0, 3));
        (context.getComponents().get(6)).componentIds = new int[] { 1, 2, 3 };

        context.getComponents().add(new ScanHeader((byte) 1, (byte) 63, 1, 0, 1));
        (context.getComponents().get(7)).componentIds = new int[] { 3 };

        context.getComponents().add(new ScanHeader((byte) 1, (byte) 63, 1, 0, 1));
        (context.getComponents().get(8)).componentIds = new int[] { 2 };

        context.getComponents().add(new ScanHeader((byte) 1, (byte) 63, 1, 0, 1));
        (context.getComponents().get(9)).componentIds = new int[] { 1 };
    }

    /**
     * Works out the current scan's block layout on the context and its components, rebuilds the
     * subsampler, optionally recomputes Huffman tables, and writes any tables not yet written.
     */
    private void prepareScan()
    {
        ScanHeader scan = context.getComponents().get(context.componentIndex);

        // In a single-component scan each block is coded alone: one block per group, a width of 1,
        // and both block factors set to 1.
        if (scan.componentIds.length == 1)
        {
            context.getFrameHeader().setFrameHeight(
                (context.getFrameHeader().getComponentTables().get(
                    scan.componentIds[0])).getSamplingV());
            context.setRestartInterval(
                (context.getFrameHeader().getComponentTables().get(
                    scan.componentIds[0])).getSamplingH());
            (context.getFrameHeader().getComponentTables().get(scan.componentIds[0])).setRatio(1);
            (context.getFrameHeader().getComponentTables().get(scan.componentIds[0])).setDensity(1);
            (context.getFrameHeader().getComponentTables().get(scan.componentIds[0])).setX(1);

            // Y is the block count of the last row. Example: a height of 5 with samplingH 2 gives
            // 5 % 2 = 1; a height of 4 gives 0, which becomes 2.
            int remainder = (context.getFrameHeader().getComponentTables().get(scan.componentIds[0])).getHeight()
                % ((context.getFrameHeader().getComponentTables().get(scan.componentIds[0])).getSamplingH() & 0xFF);

            if (remainder == 0)
                remainder = (context.getFrameHeader().getComponentTables().get(scan.componentIds[0])).getSamplingH() & 0xFF;

            (context.getFrameHeader().getComponentTables().get(scan.componentIds[0])).setY(remainder);

            // A new 10-slot buffer whose first entry is 1, with width 1 marking it as the only
            // used entry.
            scan.setBlockBuffer(new int[10]);
            scan.getBlockBuffer()[0] = 1;
            context.setWidth(1);
            scan.setDcPredictor(1);
            scan.setEobRun(1);
        }
        else
        {
            // The number of group columns is the width divided by frameWidth * blockSize, rounded
            // up. Example: a width of 100 with frameWidth * blockSize of 16 gives 7.
            context.getFrameHeader().setFrameHeight(IntMath.ceilDiv(context.getFrameHeader().getScanCount() & 0xFFFF,
                context.getFrameHeader().getFrameWidth() * BlockConstants.blockSize));
            context.setRestartInterval(IntMath.ceilDiv(context.getFrameHeader().getQuantSelector() & 0xFFFF,
                context.getFrameHeader().getComponentCount() * BlockConstants.blockSize));
            // Width and both factors restart at 0 so that the loop below can rebuild them from
            // this scan's components alone.
            context.setWidth(0);
            scan.setDcPredictor(0);
            scan.setEobRun(0);

            for (int i = 0; i < MemoryStream.fromArray(scan.componentIds).getLength(); i++)
            {
                ComponentInfo component = context.getFrameHeader().getComponentTables().get(
                    scan.componentIds[i]);
                component.setRatio(component.getSamplingV());
                component.setDensity(component.getSamplingH());
                scan.setDcPredictor(Math.max(scan.getDcPredictor(), component.getSamplingV() & 0xFF));
                scan.setEobRun(Math.max(scan.getEobRun(), component.getSamplingH() & 0xFF));
                // getInterval is read here and in the remainder below, but no line in this method
                // sets it.
                component.setBlockCount(component.getRatio() * component.getInterval());
                // The component's extent in blocks across, scaled by its own samplingV against the
                // largest. Example: a width of 100, samplingV 1, frameWidth * blockSize 16 gives
                // ceil(100 / 16) = 7.
                component.tableIndex = IntMath.ceilDiv((context.getFrameHeader().getScanCount() & 0xFFFF) *
                    (component.getSamplingV() & 0xFF), context.getFrameHeader().getFrameWidth() * BlockConstants.blockSize);
                component.setHeight(
                    IntMath.ceilDiv((context.getFrameHeader().getQuantSelector() & 0xFFFF) *
                        (component.getSamplingH() & 0xFF),
                        context.getFrameHeader().getComponentCount() * BlockConstants.blockSize));

                // X counts the blocks the component uses in the last group column. Example:
                // tableIndex 7 with interval 2 gives 1; tableIndex 8 gives 0, which becomes 2.
                int xRemainder = component.tableIndex % component.getInterval();

                if (xRemainder == 0)
                    xRemainder = component.getInterval();

                component.setX(xRemainder);

                // Same rule for the last group row: height 4 with ratio 2 gives 0, which becomes
                // 2.
                int yRemainder = component.getHeight() % component.getRatio();

                if (yRemainder == 0)
                    yRemainder = component.getRatio();

                component.setY(yRemainder);
                // Each component adds its id once per block of the MCU. Example: id 1 with 2 x 2
                // blocks, followed by ids 2 and 3 with one block, gives 1, 1, 1, 1, 2, 3 and width 6.
                int count = component.getBlockCount();

                while (count-- > 0)
                {
                    int index = context.getWidth();
                    context.setWidth(index + 1);
                    scan.getBlockBuffer()[index] = component.getComponentId() & 0xFF;
                }
            }
        }

        // Created only after the geometry above is set, because it is given the shared context.
        quantizer = new ChromaSubsampler(context);

        // The statistics pass runs before encode calls prepareTables and resetStatistics, so the
        // tables stored here survive those resets. Each put replaces any entry under the same
        // tableInfo key.
        if (progressive)
        {
            // Tune Huffman tables
            for (HuffmanTable table : computeTables())
                context.getHuffmanTables().put(table.tableInfo, table);
        }

        // Write only missing tables
        for (HuffmanTable table : context.getHuffmanTables().getValues())
        {
            // Only tables reporting isDefined() false are written, to the context's sample-data
            // output; tables already defined are skipped.
            if (!table.isDefined())
                HuffmanTable.writeTables(context.getSampleData().getOutput(), table);
        }
    }
}
