package com.aspose.barcode.internal.globalization;

import com.aspose.barcode.internal.core.ArgumentNullException;

/**
 * Casing rules for one culture. Equality and hashing use only the culture id and CultureInfo,
 * never the casing entry.
 */
public class TextInfo {
    private int lcid;
    private int count;
    private boolean isInvariant;
    private String charText, name;
    private CultureInfo cultureInfo;
    private TextInfo.CasingEntry casingTable;
    private boolean turkish;


    /**
     * Both arguments are required; a null one throws before any field is set. The Turkish flag
     * comes from the CultureInfo's own id, not from cultureId.
     */
    TextInfo(CultureInfo cultureInfo, int cultureId, TextInfo.CasingEntry data) {
        if (data == null)
            throw new ArgumentNullException("data");
        if (cultureInfo == null)
            throw new ArgumentNullException("CultureInfo");

        this.lcid = cultureId;
        this.cultureInfo = cultureInfo;
        this.casingTable = data;
        // Only culture ids 31 and 44 turn on the special Turkish mapping of 'i' in toUpper.
        switch (cultureInfo.getCultureId()){
            case 31:
            case 44:
                this.turkish = true;
                break;
        }
    }

    /**
     * Creates a copy of the TextInfo.
     */
    private TextInfo(TextInfo source) {
        // The copy shares the CultureInfo and casing table references, and fills the lazy charText
        // and name on the source first.
        this.lcid = source.lcid;
        this.count = source.count;
        this.isInvariant = source.isInvariant;
        this.charText = source.getCharText();
        this.name = source.getName();

        this.cultureInfo = source.cultureInfo;
        this.turkish = source.turkish;
        this.casingTable = source.casingTable;
    }

    /**
     * Returns the character of the casing entry as a string.
     */
    public String getCharText() {
        // Built on first use and cached; later calls return the same string.
        if (this.charText == null) {
            this.charText = Character.toString(this.casingTable.caseChar);
        }

        return this.charText;
    }

    public int getLcid() {
        return this.lcid;
    }

    /**
     * The string lower-cased with this culture's rules, one character at a time.
     */
    public String normalize(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] = toLower(chars[i]);
        }
        return new String(chars);
    }

    public String getName() {
        if (this.name == null) {
            this.name = this.cultureInfo.getName();
        }
        return this.name;
    }

    @Override
    public boolean equals(Object value) {
        if (this == value) return true;
        if (value == null || getClass() != value.getClass()) return false;

        TextInfo textInfo = (TextInfo) value;
        if (lcid != textInfo.lcid) return false;
        if (cultureInfo != null
                ? !cultureInfo.equals(textInfo.cultureInfo)
                : textInfo.cultureInfo != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the culture id alone, which stays consistent with equals because equal instances
        // always share it.
        return this.lcid;
    }

    @Override
    public String toString() {
        return "TextInfo" + " - " + this.lcid;
    }

    /**
     * Converts the specified character to uppercase
     */
    public char toUpper(char c) {
        char result = c;
        // We must treat some characters specially in Turkish, that is
        //    U+0131 LATIN SMALL LETTER DOTLESS I
        //    U+0130 LATIN CAPITAL LETTER I WITH DOT ABOVE
        if (c < 0x60) {
            // no lowercase letters below U+0060
            return result;
        }

        // ASCII a-z is shifted by 0x20, e.g. 'a' (0x61) becomes 'A' (0x41). In a Turkish culture
        // 'i' skips this and reaches the switch, which gives U+0130.
        if ((('a' <= c) && (c <= 'z'))) {
            if (!this.turkish || c != 'i') {
                result = (char) (c - (char) 0x20);
                return result;
            }
        }

        // Characters with a special uppercase mapping; skipped for culture id 127.
        if (this.cultureInfo != null && cultureInfo.getCultureId() != 127) {
            // With culture id 127 this switch is skipped and these characters go to Character.toUpperCase.
            switch (c) {
                case '\u0131': // LATIN SMALL LETTER DOTLESS I
                    return 'I';
                case '\u03d0': // GREEK BETA SYMBOL
                    return '\u0392'; // GREEK CAPITAL LETTER BETA
                case '\u01f2': /* LATIN CAPITAL LETTER D WITH SMALL LETTER Z */
                    return '\u01f1'; /* LATIN CAPITAL LETTER DZ */
                case '\u0390': // GREEK SMALL LETTER IOTA WITH DIALYTIKA AND TONOS
                    return '\u03aa'; // GREEK CAPITAL LETTER IOTA WITH DIALYTIKA
                case '\u01c8': // LATIN CAPITAL LETTER L WITH SMALL LETTER J
                    return '\u01c7'; // LATIN CAPITAL LETTER LJ
                case '\u03b0': // GREEK SMALL LETTER UPSILON WITH DIALYTIKA AND TONOS
                    return '\u03ab'; // GREEK CAPITAL LETTER UPSILON WITH DIALYTIKA
                case '\u01cb': // LATIN CAPITAL LETTER N WITH SMALL LETTER J
                    return '\u01ca'; // LATIN CAPITAL LETTER NJ
                case 'i': // Turkish
                    return this.turkish ? '\u0130' : 'I'; // Turkish i maps to U+0130 LATIN CAPITAL LETTER I WITH DOT ABOVE
                case '\u03d1': // GREEK THETA SYMBOL
                    return '\u0398'; // GREEK CAPITAL LETTER THETA
                case '\u03f0': // GREEK KAPPA SYMBOL
                    return '\u039a'; // GREEK CAPITAL LETTER KAPPA
                case '\u01c5': // LATIN CAPITAL LETTER D WITH SMALL LETTER Z WITH CARON
                    return '\u01c4'; // LATIN CAPITAL LETTER DZ WITH CARON
                case '\u03d5': // GREEK PHI SYMBOL
                    return '\u03a6'; // GREEK CAPITAL LETTER PHI
                case '\u03d6': // GREEK PI SYMBOL
                    return '\u03a0'; // GREEK CAPITAL LETTER PI
                case '\u03f1': // GREEK RHO SYMBOL
                    return '\u03a1'; // GREEK CAPITAL LETTER RHO
            }
        }

        // Every character not handled above, including all of them for culture id 127, falls back
        // to the general mapping.
        return Character.toUpperCase(c);
    }

    /**
     * Converts the specified character to lowercase
     */
    public char toLower(char c) {
        // In a Turkish culture 'I' maps to U+0131 LATIN SMALL LETTER DOTLESS I.
        if (c == 'I' && this.turkish) {
            return '\u0131';
        }
        return Character.toLowerCase(c);
    }

    @Override
    public Object clone() {
        // Returns a new TextInfo that shares the culture and casing table with this one.
        return new TextInfo(this);
    }


    /**
     * The code pages, list separator and writing direction of a culture, as the culture data
     * gives them.
     */
    public static class Data {
        public final int ansiCodePage;
        public final int ebcdicCodePage;
        public final int macCodePage;
        public final int oemCodePage;
        public final char listSeparator;
        public final boolean isRightToLeft;

        public Data(int ansiCodePage, int ebcdicCodePage, int macCodePage, int oemCodePage, char listSeparator, boolean isRightToLeft) {
            this.ansiCodePage = ansiCodePage;
            this.ebcdicCodePage = ebcdicCodePage;
            this.macCodePage = macCodePage;
            this.oemCodePage = oemCodePage;
            this.listSeparator = listSeparator;
            this.isRightToLeft = isRightToLeft;
        }
    }

    /**
     * Plain value holder; within this file only caseChar is read, by getCharText.
     */
    public static class CasingEntry {
        private int lowerBase;
        private int upperBase;
        private int caseDelta;
        private int caseStep;
        private char caseChar;

        public CasingEntry(int lowerBase, int upperBase, int caseDelta, int caseStep, char caseChar) {
            this.lowerBase = lowerBase;
            this.upperBase = upperBase;
            this.caseDelta = caseDelta;
            this.caseStep = caseStep;
            this.caseChar = caseChar;
        }
    }
}
