package com.aspose.barcode.internal.jpeg;

/**
 * Turns the sample blocks of a scan into quantized DCT coefficients: each block is level shifted
 * by 128, transformed with the forward 8x8 DCT and divided by its component's quantization table.
 * Coefficients are in natural (row-major) order, as the entropy encoders read them.
 */
class JpegBlockEncoder {
    /**
     * cosines[x * 8 + u] is cos((2x + 1) u pi / 16), scaled by 1/sqrt(2) when u is 0.
     */
    private static final double[] cosines = new double[BlockConstants.blockArea];

    static {
        for (int x = 0; x < BlockConstants.blockSize; x++) {
            for (int u = 0; u < BlockConstants.blockSize; u++) {
                double c = Math.cos((2 * x + 1) * u * Math.PI / 16.0);
                cosines[x * BlockConstants.blockSize + u] = u == 0 ? c / Math.sqrt(2.0) : c;
            }
        }
    }

    private final JpegFrame context;
    /**
     * The quantization values of each component, indexed by component id.
     */
    private final int[][] divisors = new int[BlockConstants.limit][];

    public JpegBlockEncoder(JpegFrame context) {
        this.context = context;
    }

    /**
     * Looks up the quantization table of every frame component by its table selector.
     */
    public void prepareTables() {
        for (ComponentInfo component : context.getFrameHeader().getComponentTables().getValues()) {
            QuantTable table = context.getQuantTables().get(component.getTableSelector());

            if (table != null) {
                divisors[component.getComponentId() & 0xFF] = table.values;
            }
        }
    }

    /**
     * Block slot i belongs to the component getBlockBuffer()[i] of the current scan; a single
     * component scan codes its one component.
     */
    public ShortTable[] quantize(EntryHolder holder) {
        ScanHeader scan = context.getCurrentComponent();
        ShortTable[] entries = holder.getEntries();
        ShortTable[] result = new ShortTable[entries.length];

        for (int i = 0; i < entries.length; i++) {
            if (entries[i] == null) {
                continue;
            }

            int componentId = scan.componentIds.length == 1 ? scan.componentIds[0] : scan.getBlockBuffer()[i];
            result[i] = transform(entries[i].getValues(), divisors[componentId]);
        }

        return result;
    }

    private static ShortTable transform(short[] samples, int[] quant) {
        int n = BlockConstants.blockSize;
        double[] rows = new double[BlockConstants.blockArea];

        // Rows first: rows[y * 8 + u] holds the horizontal frequency u of row y.
        for (int y = 0; y < n; y++) {
            for (int u = 0; u < n; u++) {
                double sum = 0;

                for (int x = 0; x < n; x++) {
                    sum += (samples[y * n + x] - 128) * cosines[x * n + u];
                }

                rows[y * n + u] = sum;
            }
        }

        ShortTable block = new ShortTable();

        for (int v = 0; v < n; v++) {
            for (int u = 0; u < n; u++) {
                double sum = 0;

                for (int y = 0; y < n; y++) {
                    sum += rows[y * n + u] * cosines[y * n + v];
                }

                int index = v * n + u;
                double coefficient = sum / 4.0;
                int divisor = quant == null ? 1 : quant[index];
                block.getValues()[index] = (short) Math.round(coefficient / divisor);
            }
        }

        return block;
    }
}
