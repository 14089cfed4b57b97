package com.aspose.barcode.internal.symbology3;

/**
 * Holds the shared detection constants and the nested pattern loader; every member shown here is
 * static or a nested type, so no instance state lives in this class.
 */
public class SymbolDetector {
    /**
     * Exposed as public static final int, so Java inlines the value into callers at compile time;
     * changing it means recompiling every class that reads it, not just this one.
     */
    public static final int MAX_COLUMNS = 21;
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_LARGE = 10;
    /**
     * Built once when SymbolDetector is initialised and shared by every caller through this single
     * static reference; the reference cannot be reassigned, but anything mutable inside the table
     * is seen by all users.
     */
    public static final com.aspose.barcode.internal.symbology3.SymbolDetector.BlockSpecTable ELEMENT_TABLE = new com.aspose.barcode.internal.symbology3.SymbolDetector.BlockSpecTable();
    /**
     * Fills pattern lists in bulk. Both list fields start as null and nothing here creates them,
     * so the caller must assign clusterZero before calling populatePatterns2, or the first add
     * throws NullPointerException.
     */
    public static class PatternLoader {
        /**
         * Target list for populatePatterns2; it must be assigned before that method runs. Because
         * the method only appends, the caller decides whether the list starts empty or already
         * holds other patterns.
         */
        public com.aspose.barcode.internal.symbology3.RowPatternList clusterZero = null;
        /**
         * Starts as null like clusterZero; populatePatterns2 neither reads nor writes it.
         */
        public com.aspose.barcode.internal.symbology3.RowPatternList sink = null;
        // Adds the eight-element width patterns numbered 500 to 599.
        public final void populatePatterns2() {
            // Each entry takes an id, a second argument that is 0 for every row in this method,
            // and exactly eight widths. The widths of every row add up to 17, for example
            // 5+1+3+2+1+1+3+1 = 17, so a hand-edited row whose sum differs from 17 breaks the
            // pattern shared by this block. Ids run from 500 to 599 with no gaps and are added in
            // ascending order, so after this method the list holds these 100 entries in id order
            // after whatever it already contained. Calling the method twice appends every id a
            // second time, because nothing here checks for duplicates.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(500, 0, new int[] { 5, 1, 3, 2, 1, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(501, 0, new int[] { 3, 1, 3, 2, 1, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(502, 0, new int[] { 4, 1, 3, 2, 1, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(503, 0, new int[] { 3, 1, 3, 2, 1, 3, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(504, 0, new int[] { 4, 1, 3, 2, 1, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(505, 0, new int[] { 3, 1, 3, 2, 1, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(506, 0, new int[] { 3, 1, 3, 2, 1, 5, 1, 1 }));
            // The rows are not sorted by width; entries like this one, which start with a smaller
            // first width than the previous row, follow the id order. Any lookup that depends on
            // the order of widths should not assume the list is sorted by them.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(507, 0, new int[] { 2, 2, 2, 3, 1, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(508, 0, new int[] { 3, 2, 2, 3, 1, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(509, 0, new int[] { 4, 2, 2, 3, 1, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(510, 0, new int[] { 2, 1, 3, 2, 2, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(511, 0, new int[] { 2, 2, 2, 3, 1, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(512, 0, new int[] { 4, 1, 3, 2, 2, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(513, 0, new int[] { 2, 1, 3, 2, 2, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(514, 0, new int[] { 3, 1, 3, 2, 2, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(515, 0, new int[] { 3, 2, 2, 3, 1, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(516, 0, new int[] { 2, 1, 3, 2, 2, 3, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(517, 0, new int[] { 2, 2, 2, 3, 1, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(518, 0, new int[] { 2, 1, 3, 2, 2, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(519, 0, new int[] { 2, 2, 2, 3, 1, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(520, 0, new int[] { 2, 1, 3, 2, 2, 5, 1, 1 }));
            // From id 521 onward, rows whose first width is 1 appear among those with larger first
            // widths. This confirms that position in the list tracks only the id, never the first
            // width.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(521, 0, new int[] { 1, 3, 1, 4, 1, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(522, 0, new int[] { 2, 3, 1, 4, 1, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(523, 0, new int[] { 3, 3, 1, 4, 1, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(524, 0, new int[] { 1, 2, 2, 3, 2, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(525, 0, new int[] { 1, 3, 1, 4, 1, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(526, 0, new int[] { 2, 3, 1, 4, 1, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(527, 0, new int[] { 1, 1, 3, 2, 3, 1, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(528, 0, new int[] { 1, 2, 2, 3, 2, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(529, 0, new int[] { 2, 2, 2, 3, 2, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(530, 0, new int[] { 2, 3, 1, 4, 1, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(531, 0, new int[] { 1, 1, 3, 2, 3, 2, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(532, 0, new int[] { 2, 1, 3, 2, 3, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(533, 0, new int[] { 1, 3, 1, 4, 1, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(534, 0, new int[] { 1, 1, 3, 2, 3, 3, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(535, 0, new int[] { 1, 2, 2, 3, 2, 4, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(536, 0, new int[] { 1, 3, 1, 4, 1, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(537, 0, new int[] { 1, 2, 2, 3, 2, 5, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(538, 0, new int[] { 1, 3, 1, 4, 2, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(539, 0, new int[] { 2, 3, 1, 4, 2, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(540, 0, new int[] { 1, 2, 2, 3, 3, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(541, 0, new int[] { 1, 3, 1, 4, 2, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(542, 0, new int[] { 1, 1, 3, 2, 4, 1, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(543, 0, new int[] { 1, 2, 2, 3, 3, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(544, 0, new int[] { 1, 3, 1, 4, 2, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(545, 0, new int[] { 1, 1, 3, 2, 4, 2, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(546, 0, new int[] { 1, 2, 2, 3, 3, 3, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(547, 0, new int[] { 1, 3, 1, 4, 3, 1, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(548, 0, new int[] { 1, 1, 3, 2, 5, 1, 3, 1 }));
            // Id 549 starts a run whose fourth width is 3 or more. The running total still holds,
            // for example 3+1+3+3+1+1+1+4 = 17.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(549, 0, new int[] { 3, 1, 3, 3, 1, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(550, 0, new int[] { 4, 1, 3, 3, 1, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(551, 0, new int[] { 3, 1, 3, 3, 1, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(552, 0, new int[] { 4, 1, 3, 3, 1, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(553, 0, new int[] { 3, 1, 3, 3, 1, 3, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(554, 0, new int[] { 3, 1, 3, 3, 1, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(555, 0, new int[] { 2, 2, 2, 4, 1, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(556, 0, new int[] { 3, 2, 2, 4, 1, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(557, 0, new int[] { 2, 1, 3, 3, 2, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(558, 0, new int[] { 2, 2, 2, 4, 1, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(559, 0, new int[] { 3, 2, 2, 4, 1, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(560, 0, new int[] { 2, 1, 3, 3, 2, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(561, 0, new int[] { 3, 1, 3, 3, 2, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(562, 0, new int[] { 2, 1, 3, 3, 2, 3, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(563, 0, new int[] { 2, 2, 2, 4, 1, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(564, 0, new int[] { 2, 1, 3, 3, 2, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(565, 0, new int[] { 1, 3, 1, 5, 1, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(566, 0, new int[] { 2, 3, 1, 5, 1, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(567, 0, new int[] { 1, 2, 2, 4, 2, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(568, 0, new int[] { 1, 3, 1, 5, 1, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(569, 0, new int[] { 2, 3, 1, 5, 1, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(570, 0, new int[] { 1, 1, 3, 3, 3, 1, 1, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(571, 0, new int[] { 1, 2, 2, 4, 2, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(572, 0, new int[] { 2, 2, 2, 4, 2, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(573, 0, new int[] { 1, 1, 3, 3, 3, 2, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(574, 0, new int[] { 2, 1, 3, 3, 3, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(575, 0, new int[] { 1, 3, 1, 5, 1, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(576, 0, new int[] { 1, 1, 3, 3, 3, 3, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(577, 0, new int[] { 1, 2, 2, 4, 2, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(578, 0, new int[] { 1, 1, 3, 3, 3, 4, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(579, 0, new int[] { 1, 2, 2, 4, 3, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(580, 0, new int[] { 1, 1, 3, 3, 4, 1, 2, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(581, 0, new int[] { 1, 1, 3, 3, 4, 2, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(582, 0, new int[] { 4, 1, 3, 4, 1, 1, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(583, 0, new int[] { 3, 1, 3, 4, 1, 3, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(584, 0, new int[] { 3, 2, 2, 5, 1, 1, 2, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(585, 0, new int[] { 2, 2, 2, 5, 1, 2, 1, 2 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(586, 0, new int[] { 2, 2, 2, 5, 1, 3, 1, 1 }));
            // A single width can reach 6, as the fourth element does here, while the other seven
            // shrink so the sum stays 17 (1+3+1+6+1+1+1+3). No shown code caps an individual
            // width.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(587, 0, new int[] { 1, 3, 1, 6, 1, 1, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(588, 0, new int[] { 1, 2, 2, 5, 2, 1, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(589, 0, new int[] { 1, 1, 3, 4, 3, 1, 1, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(590, 0, new int[] { 1, 3, 1, 6, 1, 3, 1, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(591, 0, new int[] { 1, 2, 2, 5, 2, 3, 1, 1 }));
            // The last rows, ids 592 to 599, put a 4 in the second position and allow a final
            // width of up to 6 (1+4+1+1+1+2+1+6 = 17 at id 593).
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(592, 0, new int[] { 2, 4, 1, 1, 1, 1, 2, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(593, 0, new int[] { 1, 4, 1, 1, 1, 2, 1, 6 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(594, 0, new int[] { 2, 4, 1, 1, 1, 2, 2, 4 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(595, 0, new int[] { 1, 4, 1, 1, 1, 3, 1, 5 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(596, 0, new int[] { 2, 4, 1, 1, 1, 3, 2, 3 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(597, 0, new int[] { 3, 4, 1, 1, 1, 3, 3, 1 }));
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(598, 0, new int[] { 1, 4, 1, 1, 1, 4, 1, 4 }));
            // Id 599 is the last entry this method adds. Appending anything past it would continue
            // past the 500–599 range, so new ids belong in a separate population step.
            clusterZero.add(new com.aspose.barcode.internal.symbology3.RowPattern(599, 0, new int[] { 2, 4, 1, 1, 1, 4, 2, 2 }));
        }
    }
}
