/*
 * Holds the table of GS1 application identifiers that the GS1 Code 128 and DataMatrix encoders
 * search in order. Each entry gives the identifier, whether it matches as a prefix, the allowed
 * data length and whether a separator must follow it. The encoders take the first entry that
 * equals the parsed identifier or, for prefix entries, that it starts with. They then check the
 * data length against minLength and maxLength and decide on a separator from needsSeparator and
 * isFixedLength. Both lists are filled by static initializers when the class loads and are shared
 * by all callers.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.collections.GenericList;

class Gs1ApplicationIdentifiers {
    private static final GenericList<Character> separatorChars = new GenericList<Character>();

    static {
        separatorChars.addItem('\u00e8');
        separatorChars.addItem('f');
        separatorChars.addItem('i');
    }

    /**
     * Order matters: the encoders stop at the first match, so an entry listed earlier wins over
     * any later entry that the same identifier would also match.
     */
    static final GenericList<ApplicationIdentifier> applicationIdentifiers = new GenericList<ApplicationIdentifier>();

    /**
     * Describes one identifier; minLength and maxLength are inclusive and count only the data
     * after the identifier, and all fields are final.
     */
    static class ApplicationIdentifier {
        public final String identifier;
        /**
         * When true, any identifier that starts with this one also matches, so "3102" matches
         * "310" and the extra digit belongs to the identifier, not to the data.
         */
        public final boolean prefixMatch;
        public final int minLength;
        public final int maxLength;
        /**
         * When true, a separator follows this element's data unless it is the last element.
         */
        public final boolean needsSeparator;

        public ApplicationIdentifier(String identifier, boolean prefixMatch, int minLength, int maxLength, boolean needsSeparator) {
            this.identifier = identifier;
            this.prefixMatch = prefixMatch;
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.needsSeparator = needsSeparator;
        }

        /**
         * Variable length, matched exactly.
         */
        public ApplicationIdentifier(String identifier, int minLength, int maxLength, boolean needsSeparator) {
            this(identifier, false, minLength, maxLength, needsSeparator);
        }

        /**
         * Prefix flag given, with a single fixed length used as both bounds.
         */
        public ApplicationIdentifier(String identifier, boolean prefixMatch, int fixedLength, boolean needsSeparator) {
            this(identifier, prefixMatch, fixedLength, fixedLength, needsSeparator);
        }

        /**
         * Matched exactly, with a single fixed length used as both bounds.
         */
        public ApplicationIdentifier(String identifier, int fixedLength, boolean needsSeparator) {
            this(identifier, false, fixedLength, fixedLength, needsSeparator);
        }

        /**
         * The encoders also add a separator after any variable-length element, even when
         * needsSeparator is false.
         */
        public boolean isFixedLength() {
            return minLength == maxLength;
        }

        @Override
        public String toString() {
            return identifier;
        }
    }

    ;

    static {
        // Fixed-length entries without a separator: "00" takes exactly 18 data characters and is
        // joined directly to the next element.
        applicationIdentifiers.addItem(new ApplicationIdentifier("00", 18, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("01", 14, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("02", 14, false));
        // Min and max entries: "10" accepts 1 to 20 characters and needs a separator when another
        // element follows.
        applicationIdentifiers.addItem(new ApplicationIdentifier("10", 1, 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("11", 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("12", 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("13", 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("15", 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("17", 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("20", 2, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("21", 1, 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("22", 1, 29, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("240", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("241", 1, 30, true));
        // A fixed length with a separator: "242" needs exactly 6 characters but is still followed
        // by a separator.
        applicationIdentifiers.addItem(new ApplicationIdentifier("242", 6, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("243", 1, 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("250", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("251", 1, 30, true));
        // A lower bound above one: "253" rejects data shorter than 13 characters.
        applicationIdentifiers.addItem(new ApplicationIdentifier("253", 13, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("254", 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("255", 13, 25, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("30", 1, 8, true));
        // Prefix entries with a fixed length of 6; "3103" with six data characters matches "310",
        // and so does "310" itself.
        applicationIdentifiers.addItem(new ApplicationIdentifier("310", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("311", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("312", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("313", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("314", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("315", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("316", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("330", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("331", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("332", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("333", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("334", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("335", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("336", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("337", true, 6, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("37", 1, 8, true));
        // Variable-length prefix entries: "3912" matches "391" and accepts 3 to 18 data
        // characters.
        applicationIdentifiers.addItem(new ApplicationIdentifier("390", true, 1, 15, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("391", true, 3, 18, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("392", true, 1, 15, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("393", true, 3, 18, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("400", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("401", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("402", 17, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("403", 1, 30, true));
        // Thirteen-character fixed fields, joined to the next element without a separator.
        applicationIdentifiers.addItem(new ApplicationIdentifier("410", 13, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("411", 13, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("412", 13, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("413", 13, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("414", 13, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("415", 13, false));
        applicationIdentifiers.addItem(new ApplicationIdentifier("420", 1, 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("421", 3, 12, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("422", 3, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("423", 3, 15, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("424", 3, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("425", 3, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("426", 3, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("427", 1, 3, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("710", 1, 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("711", 1, 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("712", 1, 20, true));
        // Four-digit identifiers are matched exactly; "7030" matches none of them and falls to the
        // prefix entry "703" below.
        applicationIdentifiers.addItem(new ApplicationIdentifier("7001", 13, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("7002", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("7003", 10, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("7004", 1, 4, true));
        // A prefix entry that accepts 3 to 30 data characters.
        applicationIdentifiers.addItem(new ApplicationIdentifier("703", true, 3, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8001", 14, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8002", 1, 20, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8003", 14, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8004", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8005", 6, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8006", 18, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8007", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8008", 8, 12, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8017", 18, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8018", 18, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8019", 1, 10, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8020", 1, 25, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8100", 6, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8101", 10, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("8102", 2, true));
        // Allows the longest data in the table, up to 70 characters.
        applicationIdentifiers.addItem(new ApplicationIdentifier("8200", 1, 70, true));
        // Identifiers 90 to 99 each take 1 to 30 characters and need a separator.
        applicationIdentifiers.addItem(new ApplicationIdentifier("90", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("91", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("92", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("93", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("94", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("95", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("96", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("97", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("98", 1, 30, true));
        applicationIdentifiers.addItem(new ApplicationIdentifier("99", 1, 30, true));
    }
}
