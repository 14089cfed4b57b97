package com.aspose.barcode;

/**
 * PDF417. The text becomes data codewords (CompactionEncoder), the macro block of a subclass
 * follows, then 900 pads and the length descriptor in front fill the rows times columns less the
 * 2^(level + 1) Reed-Solomon codewords (over GF(929), generator roots 3^1 ... 3^k) that close the
 * symbol. Each row is the start pattern, a left row indicator, the data columns, a right row
 * indicator and the stop pattern (only a closing bar when truncated), its codewords drawn in the
 * cluster (0, 3, 6) of the row number mod 3. The bar pattern has one line per row.
 */
class Pdf417EncoderBase extends BarCodeRenderer {
    private static final String START = "11111111010101000";
    private static final String STOP = "111111101000101001";

    Pdf417EncoderBase(BarCodeBuilder builder) {
        super(builder);
    }

    /** A plain symbol has no macro block to check. */
    protected boolean hasValidMacro() {
        return true;
    }

    /** The macro control block that follows the data; none for a plain symbol. */
    protected IntegerList buildCodewords() {
        return new IntegerList();
    }

    @Override
    void calculateBarHeight() {
        // The aspect ratio is the height of a row in module widths; 3 when it is not set.
        int moduleWidth = getLayout().getModuleWidth();
        getLayout().setBarHeight(getAspectRatio() > 0 ? (int) (moduleWidth * getAspectRatio()) : 3 * moduleWidth);
    }

    @Override
    String encode(String text) {
        setBaseText(text);
        if (!hasValidMacro()) {
            throw new BarCodeException("MacroPdf417 file ID and segment ID must be set within their range.");
        }
        // As in QR, text beyond one byte per character is encoded in the code text encoding first.
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) > 0xFF) {
                StringBuilder bytes = new StringBuilder();
                for (byte b : getCodeTextEncoding().getBytes(text)) {
                    bytes.append((char) (b & 0xFF));
                }
                text = bytes.toString();
                break;
            }
        }
        IntegerList data = new CompactionEncoder(text, getPdf417CompactionMode()).encode();
        // Text compaction is the starting mode, so a latch to it in front is dropped.
        if (data.size() > 0 && data.getItem(0) == 900) {
            data.removeAt(0);
        }
        data.addRange(buildCodewords());

        int level = getPdf417ErrorLevel();
        int errorCount = 1 << (level + 1);
        int needed = data.size() + 1 + errorCount;
        int columns = getColumns();
        int rows = getRows();
        if (columns <= 0 && rows <= 0) {
            // The columns that make the symbol closest to square.
            double rowRatio = getAspectRatio() > 0 ? getAspectRatio() : 3;
            double best = Double.MAX_VALUE;
            for (int c = 1; c <= 30; c++) {
                int r = Math.max(3, (needed + c - 1) / c);
                double difference = Math.abs(r * rowRatio - (17 * (c + 4) + 1));
                if (r <= 90 && difference < best) {
                    best = difference;
                    columns = c;
                }
            }
        } else if (columns <= 0) {
            columns = (needed + rows - 1) / rows;
        }
        if (rows <= 0 && columns > 0) {
            rows = Math.max(3, (needed + columns - 1) / columns);
        }
        if (columns > 30 || rows < 3 || rows > 90 || rows * columns < needed || rows * columns - errorCount > 928) {
            throw new BarCodeException("The data does not fit a PDF417 symbol of " + rows + " rows and " + columns + " columns.");
        }

        int dataCount = rows * columns - errorCount;
        int[] codewords = new int[rows * columns];
        codewords[0] = dataCount;
        for (int i = 0; i < data.size(); i++) {
            codewords[1 + i] = data.getItem(i);
        }
        for (int i = 1 + data.size(); i < dataCount; i++) {
            codewords[i] = 900;
        }
        int[] errors = errorCodewords(codewords, dataCount, errorCount);
        System.arraycopy(errors, 0, codewords, dataCount, errorCount);

        StringBuilder pattern = new StringBuilder();
        for (int row = 0; row < rows; row++) {
            int cluster = row % 3;
            int rowBase = row / 3 * 30;
            int[] indicators = new int[]{
                    rowBase + (rows - 1) / 3, rowBase + level * 3 + (rows - 1) % 3, rowBase + columns - 1};
            pattern.append(START);
            appendCodeword(pattern, cluster, indicators[cluster]);
            for (int c = 0; c < columns; c++) {
                appendCodeword(pattern, cluster, codewords[row * columns + c]);
            }
            if (isPdf417Truncate()) {
                pattern.append('1');
            } else {
                appendCodeword(pattern, cluster, indicators[(cluster + 2) % 3]);
                pattern.append(STOP);
            }
            pattern.append('\n');
        }
        return pattern.toString();
    }

    private static void appendCodeword(StringBuilder pattern, int cluster, int codeword) {
        String bits = Integer.toBinaryString(Pdf417Patterns.get(cluster, codeword));
        for (int i = bits.length(); i < 17; i++) {
            pattern.append('0');
        }
        pattern.append(bits);
    }

    /** Remainder of the data times x^k divided by the generator, negated mod 929, highest term first. */
    private static int[] errorCodewords(int[] codewords, int dataCount, int errorCount) {
        int[] generator = new int[]{1};
        int power = 1;
        for (int i = 1; i <= errorCount; i++) {
            power = power * 3 % 929;
            int[] next = new int[generator.length + 1];
            for (int j = 0; j < generator.length; j++) {
                next[j] = (next[j] + generator[j]) % 929;
                next[j + 1] = (next[j + 1] + 929 - generator[j] * power % 929) % 929;
            }
            generator = next;
        }
        int[] remainder = new int[errorCount];
        for (int i = 0; i < dataCount; i++) {
            int factor = (codewords[i] + remainder[0]) % 929;
            for (int j = 0; j < errorCount; j++) {
                int following = j + 1 < errorCount ? remainder[j + 1] : 0;
                remainder[j] = (following + 929 - factor * generator[j + 1] % 929) % 929;
            }
        }
        int[] result = new int[errorCount];
        for (int j = 0; j < errorCount; j++) {
            result[j] = (929 - remainder[j]) % 929;
        }
        return result;
    }
}
