/*
 * Accumulates a Code 128 symbol value string, one character per symbol value. Append translates
 * text under the current code set, and Switch changes the set, inserting a marker character when
 * text already exists. The first Append also writes a start character for the current set, so
 * Switch must be called before the first Append to choose the starting set. The no-argument
 * constructor leaves codeSet at 0, which is Code128Set.A. toString returns everything accumulated.
 */
package com.aspose.barcode.aztec;

/*
 * A bar-code text builder for Code128 A, B or C.
 */
public final class Code128CodeBuilder {
    private int codeSet; // A, B, or C system
    private StringBuffer buffer = new StringBuffer();

    public Code128CodeBuilder(int code128Set) {
        super();
        codeSet = code128Set;
    }

    public Code128CodeBuilder() {
    }

    public final Code128CodeBuilder Append(String s) {
        // Null or empty text throws before any start character is written.
        if (s == null || s.length() == 0)
            throw new RuntimeException("v should not be null or empty.");
        // start character of the current code set
        if (buffer.length() == 0) {
            switch (codeSet) {
                case Code128Set.A:
                    buffer.append('g');
                    break;
                case Code128Set.B:
                    buffer.append('h');
                    break;
                case Code128Set.C:
                    buffer.append('i');
                    break;
                default:
                    break;
            }
        }
        int letter = 0;
        switch (codeSet) {
            case Code128Set.A: {
                for (int i = 0; i < s.length(); i++) {
                    letter = Code128Writer.toCodeAIndex(s.charAt(i));
                    buffer.append((char) letter);
                }
            }
            break;
            case Code128Set.B: {
                for (int i = 0; i < s.length(); i++) {
                    letter = Code128Writer.toCodeBIndex(s.charAt(i));
                    buffer.append((char) letter);
                }
            }
            break;
            case Code128Set.C: {
                int intValue = 0;
                int i = 0;
                // Set C packs each digit pair into one value, and a trailing odd digit becomes a
                // value of its own: "12345" gives 12, 34 and 5.
                for (; i < s.length() - 1; i += 2) {
                    intValue = 10 * (s.charAt(i) - 48) + (s.charAt(i + 1) - 48);
                    buffer.append((char) intValue);
                }
                if (i < s.length()) {
                    intValue = (s.charAt(i) - 48);
                    buffer.append((char) intValue);
                }
            }
            break;
            default:
                break;
        }
        return this;
    }

    @Override
    public final String toString() {
        return buffer.toString();
    }

    public final Code128CodeBuilder Switch(int code128Set) {
        // With an empty buffer or an unchanged set, no marker is written and the set is not
        // validated. An unknown set stored this way makes later Append calls write nothing.
        if (buffer.length() > 0) {
            if (codeSet != code128Set) {
                switch (code128Set) {
                    case Code128Set.A:
                        buffer.append('e');
                    break;
                    case Code128Set.B:
                        buffer.append('d');
                        break;
                    case Code128Set.C:
                        buffer.append('c');
                        break;
                    default:
                        throw new BarCodeException("codeset should be A, B, or C");
                }
            }
        }
        codeSet = code128Set;
        return this;
    }
}
