package com.aspose.barcode;

import java.math.BigInteger;

/**
 * Turns text into PDF417 data codewords in the compaction the mode names (Pdf417CompactionMode: 0
 * Auto, 1 Text, 2 Numeric, 3 Binary). Text compaction is where a symbol starts, so it needs no
 * latch there; numeric (902) and byte (901, or 924 for a multiple of six bytes) latch. Text or
 * numeric compaction asked for text it can't hold falls back to Auto, which takes runs of 13 or
 * more digits numerically, runs of 5 or more text characters as text and the rest as bytes.
 */
class CompactionEncoder {
    private static final int TEXT_LATCH = 900;
    private static final int BYTE_LATCH = 901;
    private static final int NUMERIC_LATCH = 902;
    private static final int BYTE_LATCH_6 = 924;

    private static final int ALPHA = 0;
    private static final int LOWER = 1;
    private static final int MIXED = 2;
    private static final int PUNCTUATION = 3;

    private static final String mixedChars = "0123456789&\r\t,:#-.$/+%*=^";
    private static final String punctuationChars = ";<>@[\\]_`~!\r\t,:\n-.$/\"|*()?{}'";

    private final String text;
    private final int mode;

    CompactionEncoder(String text, int mode) {
        this.text = text;
        this.mode = mode;
    }

    IntegerList encode() {
        IntegerList codewords = new IntegerList();
        if (mode == 3) {
            encodeBytes(0, text.length(), codewords);
        } else if (mode == 2 && digitRun(0) == text.length() && text.length() > 0) {
            codewords.addItem(NUMERIC_LATCH);
            encodeNumeric(0, text.length(), codewords);
        } else if (mode == 1 && textRun(0) == text.length()) {
            encodeText(0, text.length(), codewords);
        } else {
            encodeAuto(codewords);
        }
        return codewords;
    }

    private void encodeAuto(IntegerList codewords) {
        boolean inText = true;
        int position = 0;
        while (position < text.length()) {
            int digits = digitRun(position);
            if (digits >= 13) {
                codewords.addItem(NUMERIC_LATCH);
                encodeNumeric(position, digits, codewords);
                position += digits;
                inText = false;
                continue;
            }
            int textCount = textRun(position);
            if (textCount >= 5 || (textCount > 0 && position + textCount == text.length() && inText)) {
                if (!inText) {
                    codewords.addItem(TEXT_LATCH);
                }
                encodeText(position, textCount, codewords);
                position += textCount;
                inText = true;
                continue;
            }
            int end = position + Math.max(1, textCount);
            while (end < text.length() && digitRun(end) < 13 && textRun(end) < 5) {
                end++;
            }
            encodeBytes(position, end - position, codewords);
            position = end;
            inText = false;
        }
    }

    private int digitRun(int start) {
        int end = start;
        while (end < text.length() && text.charAt(end) >= '0' && text.charAt(end) <= '9') {
            end++;
        }
        return end - start;
    }

    // Text characters up to where a run of 13 digits, which numeric compaction takes, begins.
    private int textRun(int start) {
        int end = start;
        while (end < text.length() && isText(text.charAt(end)) && digitRun(end) < 13) {
            end++;
        }
        return end - start;
    }

    private static boolean isText(char c) {
        return c == '\t' || c == '\n' || c == '\r' || (c >= ' ' && c <= '~');
    }

    /** Each group of up to 44 digits, led by a 1, is written in base 900. */
    private void encodeNumeric(int start, int count, IntegerList codewords) {
        BigInteger base = BigInteger.valueOf(900);
        for (int groupStart = start; groupStart < start + count; groupStart += 44) {
            int groupEnd = Math.min(groupStart + 44, start + count);
            BigInteger value = new BigInteger("1" + text.substring(groupStart, groupEnd));
            IntegerList group = new IntegerList();
            do {
                group.insertItem(0, value.mod(base).intValue());
                value = value.divide(base);
            } while (value.signum() != 0);
            codewords.addRange(group);
        }
    }

    /** Groups of six bytes become five base-900 codewords; the bytes left over take one each. */
    private void encodeBytes(int start, int count, IntegerList codewords) {
        codewords.addItem(count % 6 == 0 ? BYTE_LATCH_6 : BYTE_LATCH);
        int position = start;
        for (; position + 6 <= start + count; position += 6) {
            long value = 0;
            for (int i = 0; i < 6; i++) {
                value = value * 256 + (text.charAt(position + i) & 0xFF);
            }
            int[] group = new int[5];
            for (int i = 4; i >= 0; i--) {
                group[i] = (int) (value % 900);
                value /= 900;
            }
            for (int i = 0; i < 5; i++) {
                codewords.addItem(group[i]);
            }
        }
        for (; position < start + count; position++) {
            codewords.addItem(text.charAt(position) & 0xFF);
        }
    }

    /**
     * Characters become values 0-29 of the alpha, lower, mixed and punctuation submodes, with
     * latches (27 to lower, 28 to mixed or alpha, 25 to punctuation, 29 back to alpha) and
     * one-character shifts (29 to punctuation, 27 in lower to alpha); value pairs make the
     * codewords, an odd count padded with 29.
     */
    private void encodeText(int start, int count, IntegerList codewords) {
        IntegerList values = new IntegerList();
        int submode = ALPHA;
        int i = start;
        while (i < start + count) {
            char c = text.charAt(i);
            boolean upper = (c >= 'A' && c <= 'Z') || c == ' ';
            boolean lower = (c >= 'a' && c <= 'z') || c == ' ';
            boolean mixed = mixedChars.indexOf(c) >= 0 || c == ' ';
            if (submode == ALPHA) {
                if (upper) {
                    values.addItem(c == ' ' ? 26 : c - 'A');
                } else if (lower) {
                    values.addItem(27);
                    submode = LOWER;
                    continue;
                } else if (mixed) {
                    values.addItem(28);
                    submode = MIXED;
                    continue;
                } else {
                    values.addItem(29);
                    values.addItem(punctuationChars.indexOf(c));
                }
            } else if (submode == LOWER) {
                if (lower) {
                    values.addItem(c == ' ' ? 26 : c - 'a');
                } else if (upper) {
                    values.addItem(27);
                    values.addItem(c - 'A');
                } else if (mixed) {
                    values.addItem(28);
                    submode = MIXED;
                    continue;
                } else {
                    values.addItem(29);
                    values.addItem(punctuationChars.indexOf(c));
                }
            } else if (submode == MIXED) {
                if (mixed) {
                    values.addItem(c == ' ' ? 26 : mixedChars.indexOf(c));
                } else if (upper) {
                    values.addItem(28);
                    submode = ALPHA;
                    continue;
                } else if (lower) {
                    values.addItem(27);
                    submode = LOWER;
                    continue;
                } else if (i + 1 < start + count && punctuationChars.indexOf(text.charAt(i + 1)) >= 0) {
                    values.addItem(25);
                    submode = PUNCTUATION;
                    continue;
                } else {
                    values.addItem(29);
                    values.addItem(punctuationChars.indexOf(c));
                }
            } else {
                if (punctuationChars.indexOf(c) >= 0) {
                    values.addItem(punctuationChars.indexOf(c));
                } else {
                    values.addItem(29);
                    submode = ALPHA;
                    continue;
                }
            }
            i++;
        }
        if (values.size() % 2 == 1) {
            values.addItem(29);
        }
        for (int k = 0; k < values.size(); k += 2) {
            codewords.addItem(values.getItem(k) * 30 + values.getItem(k + 1));
        }
    }
}
