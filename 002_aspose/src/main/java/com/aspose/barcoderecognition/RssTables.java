package com.aspose.barcoderecognition;

// Pattern tables: the pattern list, the pattern and entry records, and the loader that fills
// the pattern index.
class RssTables {
    /**
     * Record of a code with two width arrays. Both arrays are stored by reference as passed to the
     * constructor, and the getters return those same arrays.
     */
    static class Entry {

        private int a;

        /**
         * Gets a public int property indicating the entry code.
         */
        public int getCode() {
            return a;
        }

        /**
         * Sets a public int property indicating the entry code.
         */
        private void setCode(int value) {
            a = value;
        }

        private int[] b;

        /**
         * Gets a public int[] property holding the width list.
         */
        public int[] getWidths() {
            return b;
        }

        /**
         * Sets a public int[] property holding the width list.
         */
        private void setWidths(int[] value) {
            b = value;
        }

        private int[] c;

        /**
         * Gets a public int[] property holding the widthsSpaces list.
         */
        public int[] getSpaces() {
            return c;
        }

        /**
         * Sets a public int[] property holding the widthsSpaces list.
         */
        private void setSpaces(int[] value) {
            c = value;
        }

        /**
         * Initializes the entry.
         */
        public Entry(int code, int[] spacesWidths, int[] letterWidths) {
            setCode(code);
            setWidths(spacesWidths);
            setSpaces(letterWidths);
        }
    }

    /**
     * Immutable from outside: a code, an offset and the element widths that findPatternIndex
     * compares against. The widths array is kept by reference, so changing it later changes what
     * lookups match.
     */
    static class Pattern {

        private int a;

        /**
         * Gets a public int property indicating the pattern code.
         */
        public int getCode() {
            return a;
        }

        /**
         * Sets a public int property indicating the pattern code.
         */
        private void setCode(int value) {
            a = value;
        }

        private int b;

        /**
         * Gets a public int property indicating the pattern offset.
         */
        public int getOffset() {
            return b;
        }

        /**
         * Sets a public int property indicating the pattern offset.
         */
        private void setOffset(int value) {
            b = value;
        }

        private int[] c;

        /**
         * Gets a public int[] property holding the element widths of the pattern.
         */
        public int[] getWidths() {
            return c;
        }

        /**
         * Sets a public int[] property holding the element widths of the pattern.
         */
        private void setWidths(int[] value) {
            c = value;
        }

        /**
         * Initializes the pattern.
         */
        public Pattern(int code, int offset, int[] widths) {
            setCode(code);
            setOffset(offset);
            setWidths(widths);
        }
    }

    /**
     * List of patterns searched by exact width match. Lookups walk it in insertion order, so if
     * two patterns had identical widths, the one loaded first would win.
     */
    static class PatternList extends com.aspose.barcode.internal.collections.TypedList<Pattern> {
        /// <summary>
        /// Tries to find a pattern by set of elements' widths.
        /// </summary>
        /// <param name="pattern">
        /// A <see cref="Integer[]"/> holding widths of elements of barcode.
        /// </param>
        /// <returns>
        /// A <see cref="Integer"/>. Returns the code of the pattern or -1 if pattern not found.
        /// </returns>
        public int findPatternIndex(Integer[] pattern) {

            // This is a linear scan over every loaded pattern. The loader adds 864 rows, so a miss
            // compares against all of them before returning -1.
            for (Pattern roundedComposite : this) {

                // Checking the length first keeps the element loop inside both arrays. Every row
                // the loader adds has 8 widths, so a pattern of any other length always returns
                // -1.
                if (roundedComposite.getWidths().length != pattern.length) {
                    continue;
                }

                boolean isPatternFound = true;

                for (int i = 0; i < pattern.length; i++) {
                    // Each element is unboxed here, so a null element in the argument throws
                    // NullPointerException. A null argument already fails at the length check
                    // above.
                    if ((int) pattern[i] != roundedComposite.getWidths()[i]) {
                        isPatternFound = false;
                        break;
                    }
                }

                if (isPatternFound) {
                    // Returns the pattern's code, not its position in the list. The offset of the
                    // matched row is not reported, so rows that share a code cannot be told apart
                    // by the result.
                    return roundedComposite.getCode();
                }
            }

            // Also the result for an empty argument, since no loaded row has zero widths.
            return -1;
        }
    }

    /**
     * Entries, pattern index and extended patterns are shared static state. patternIndex must be
     * assigned a list before PatternLoader.loadPatterns runs, because the loader only calls add on
     * it.
     */
    static com.aspose.barcode.internal.collections.TypedList<Entry> entries;
    static PatternList patternIndex;
    static ExtendedPatterns extraPatterns;

    private static class PatternLoader {
        /**
         * Every code from 641 to 928 gets exactly three rows, with offsets 0, 3 and 6 in that
         * order. That makes 288 codes and 864 rows. Each row has 8 widths that always sum to 17;
         * for example, 1+4+1+2+1+6+1+1 = 17. New rows must keep the 8-element length, or
         * findPatternIndex can never match them. A row appended twice adds a duplicate, and only
         * the first copy is ever matched. Calling this method a second time doubles the list
         * without changing any lookup result.
         */
        static void loadPatterns() {
            // First row. Because the scan returns the first match, rows placed earlier take
            // precedence over any later row with the same widths.
            patternIndex.add(new Pattern(641, 0, new int[] { 1, 4, 1, 2, 1, 6, 1, 1 }));
            patternIndex.add(new Pattern(641, 3, new int[] { 1, 2, 2, 3, 5, 1, 1, 2 }));
            patternIndex.add(new Pattern(641, 6, new int[] { 1, 3, 3, 1, 1, 3, 2, 3 }));
            patternIndex.add(new Pattern(642, 0, new int[] { 1, 4, 1, 2, 2, 1, 2, 4 }));
            patternIndex.add(new Pattern(642, 3, new int[] { 1, 3, 1, 4, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(642, 6, new int[] { 2, 3, 3, 1, 1, 3, 3, 1 }));
            patternIndex.add(new Pattern(643, 0, new int[] { 2, 4, 1, 2, 2, 1, 3, 2 }));
            patternIndex.add(new Pattern(643, 3, new int[] { 1, 1, 3, 2, 6, 1, 1, 2 }));
            patternIndex.add(new Pattern(643, 6, new int[] { 1, 3, 3, 1, 1, 4, 2, 2 }));
            patternIndex.add(new Pattern(644, 0, new int[] { 1, 3, 2, 1, 3, 1, 2, 4 }));
            patternIndex.add(new Pattern(644, 3, new int[] { 1, 2, 2, 3, 5, 2, 1, 1 }));
            patternIndex.add(new Pattern(644, 6, new int[] { 1, 3, 3, 1, 1, 5, 2, 1 }));
            patternIndex.add(new Pattern(645, 0, new int[] { 1, 4, 1, 2, 2, 2, 2, 3 }));
            patternIndex.add(new Pattern(645, 3, new int[] { 1, 1, 3, 2, 6, 2, 1, 1 }));
            patternIndex.add(new Pattern(645, 6, new int[] { 1, 4, 2, 2, 1, 1, 3, 3 }));
            patternIndex.add(new Pattern(646, 0, new int[] { 2, 4, 1, 2, 2, 2, 3, 1 }));
            patternIndex.add(new Pattern(646, 3, new int[] { 6, 1, 3, 3, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(646, 6, new int[] { 2, 4, 2, 2, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(647, 0, new int[] { 1, 3, 2, 1, 3, 2, 2, 3 }));
            patternIndex.add(new Pattern(647, 3, new int[] { 1, 1, 3, 3, 1, 1, 5, 2 }));
            patternIndex.add(new Pattern(647, 6, new int[] { 1, 3, 3, 1, 2, 1, 3, 3 }));
            patternIndex.add(new Pattern(648, 0, new int[] { 2, 3, 2, 1, 3, 2, 3, 1 }));
            patternIndex.add(new Pattern(648, 3, new int[] { 1, 1, 3, 3, 1, 2, 5, 1 }));
            patternIndex.add(new Pattern(648, 6, new int[] { 1, 4, 2, 2, 1, 2, 3, 2 }));
            patternIndex.add(new Pattern(649, 0, new int[] { 1, 3, 2, 1, 3, 3, 2, 2 }));
            patternIndex.add(new Pattern(649, 3, new int[] { 5, 2, 2, 4, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(649, 6, new int[] { 1, 3, 3, 1, 2, 2, 3, 2 }));
            patternIndex.add(new Pattern(650, 0, new int[] { 1, 4, 1, 2, 2, 4, 2, 1 }));
            patternIndex.add(new Pattern(650, 3, new int[] { 5, 1, 3, 3, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(650, 6, new int[] { 1, 4, 2, 2, 1, 3, 3, 1 }));
            patternIndex.add(new Pattern(651, 0, new int[] { 1, 4, 1, 2, 3, 1, 3, 2 }));
            patternIndex.add(new Pattern(651, 3, new int[] { 4, 3, 1, 5, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(651, 6, new int[] { 1, 3, 3, 1, 2, 3, 3, 1 }));
            patternIndex.add(new Pattern(652, 0, new int[] { 1, 3, 2, 1, 4, 1, 3, 2 }));
            patternIndex.add(new Pattern(652, 3, new int[] { 4, 2, 2, 4, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(652, 6, new int[] { 1, 5, 1, 3, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(653, 0, new int[] { 1, 4, 1, 2, 3, 2, 3, 1 }));
            patternIndex.add(new Pattern(653, 3, new int[] { 4, 1, 3, 3, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(653, 6, new int[] { 1, 4, 2, 2, 2, 1, 4, 1 }));
            patternIndex.add(new Pattern(654, 0, new int[] { 1, 3, 2, 1, 4, 2, 3, 1 }));
            patternIndex.add(new Pattern(654, 3, new int[] { 3, 3, 1, 5, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(654, 6, new int[] { 1, 3, 3, 1, 3, 1, 4, 1 }));
            patternIndex.add(new Pattern(655, 0, new int[] { 3, 2, 3, 1, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(655, 3, new int[] { 3, 2, 2, 4, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(655, 6, new int[] { 1, 2, 4, 1, 1, 1, 1, 6 }));
            patternIndex.add(new Pattern(656, 0, new int[] { 4, 2, 3, 1, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(656, 3, new int[] { 3, 1, 3, 3, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(656, 6, new int[] { 2, 2, 4, 1, 1, 1, 2, 4 }));
            patternIndex.add(new Pattern(657, 0, new int[] { 5, 2, 3, 1, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(657, 3, new int[] { 2, 3, 1, 5, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(657, 6, new int[] { 3, 2, 4, 1, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(658, 0, new int[] { 3, 2, 3, 1, 1, 2, 1, 4 }));
            patternIndex.add(new Pattern(658, 3, new int[] { 2, 2, 2, 4, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(658, 6, new int[] { 1, 2, 4, 1, 1, 2, 1, 5 }));
            patternIndex.add(new Pattern(659, 0, new int[] { 4, 2, 3, 1, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(659, 3, new int[] { 2, 1, 3, 3, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(659, 6, new int[] { 2, 2, 4, 1, 1, 2, 2, 3 }));
            patternIndex.add(new Pattern(660, 0, new int[] { 3, 2, 3, 1, 1, 3, 1, 3 }));
            patternIndex.add(new Pattern(660, 3, new int[] { 1, 3, 1, 5, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(660, 6, new int[] { 3, 2, 4, 1, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(661, 0, new int[] { 4, 2, 3, 1, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(661, 3, new int[] { 1, 2, 2, 4, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(661, 6, new int[] { 1, 2, 4, 1, 1, 3, 1, 4 }));
            patternIndex.add(new Pattern(662, 0, new int[] { 3, 2, 3, 1, 1, 4, 1, 2 }));
            patternIndex.add(new Pattern(662, 3, new int[] { 1, 1, 3, 3, 6, 1, 1, 1 }));
            patternIndex.add(new Pattern(662, 6, new int[] { 2, 2, 4, 1, 1, 3, 2, 2 }));
            patternIndex.add(new Pattern(663, 0, new int[] { 3, 2, 3, 1, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(663, 3, new int[] { 1, 1, 3, 4, 1, 1, 5, 1 }));
            patternIndex.add(new Pattern(663, 6, new int[] { 1, 2, 4, 1, 1, 4, 1, 3 }));
            patternIndex.add(new Pattern(664, 0, new int[] { 2, 3, 2, 2, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(664, 3, new int[] { 4, 4, 1, 1, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(664, 6, new int[] { 2, 2, 4, 1, 1, 4, 2, 1 }));
            patternIndex.add(new Pattern(665, 0, new int[] { 3, 3, 2, 2, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(665, 3, new int[] { 5, 4, 1, 1, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(665, 6, new int[] { 1, 2, 4, 1, 1, 5, 1, 2 }));
            patternIndex.add(new Pattern(666, 0, new int[] { 2, 2, 3, 1, 2, 1, 1, 5 }));
            patternIndex.add(new Pattern(666, 3, new int[] { 4, 4, 1, 1, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(666, 6, new int[] { 1, 2, 4, 1, 1, 6, 1, 1 }));
            patternIndex.add(new Pattern(667, 0, new int[] { 2, 3, 2, 2, 1, 2, 1, 4 }));
            patternIndex.add(new Pattern(667, 3, new int[] { 5, 4, 1, 1, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(667, 6, new int[] { 1, 3, 3, 2, 1, 1, 2, 4 }));
            patternIndex.add(new Pattern(668, 0, new int[] { 3, 3, 2, 2, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(668, 3, new int[] { 4, 4, 1, 1, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(668, 6, new int[] { 2, 3, 3, 2, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(669, 0, new int[] { 2, 2, 3, 1, 2, 2, 1, 4 }));
            patternIndex.add(new Pattern(669, 3, new int[] { 4, 4, 1, 1, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(669, 6, new int[] { 1, 2, 4, 1, 2, 1, 2, 4 }));
            patternIndex.add(new Pattern(670, 0, new int[] { 3, 2, 3, 1, 2, 2, 2, 2 }));
            patternIndex.add(new Pattern(670, 3, new int[] { 3, 4, 1, 1, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(670, 6, new int[] { 1, 3, 3, 2, 1, 2, 2, 3 }));
            patternIndex.add(new Pattern(671, 0, new int[] { 3, 3, 2, 2, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(671, 3, new int[] { 4, 4, 1, 1, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(671, 6, new int[] { 2, 3, 3, 2, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(672, 0, new int[] { 2, 2, 3, 1, 2, 3, 1, 3 }));
            patternIndex.add(new Pattern(672, 3, new int[] { 3, 4, 1, 1, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(672, 6, new int[] { 1, 2, 4, 1, 2, 2, 2, 3 }));
            patternIndex.add(new Pattern(673, 0, new int[] { 2, 3, 2, 2, 1, 4, 1, 2 }));
            patternIndex.add(new Pattern(673, 3, new int[] { 4, 4, 1, 1, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(673, 6, new int[] { 2, 2, 4, 1, 2, 2, 3, 1 }));
            patternIndex.add(new Pattern(674, 0, new int[] { 2, 2, 3, 1, 2, 4, 1, 2 }));
            patternIndex.add(new Pattern(674, 3, new int[] { 3, 4, 1, 1, 2, 3, 1, 2 }));
            patternIndex.add(new Pattern(674, 6, new int[] { 1, 2, 4, 1, 2, 3, 2, 2 }));
            patternIndex.add(new Pattern(675, 0, new int[] { 2, 3, 2, 2, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(675, 3, new int[] { 3, 4, 1, 1, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(675, 6, new int[] { 1, 3, 3, 2, 1, 4, 2, 1 }));
            patternIndex.add(new Pattern(676, 0, new int[] { 2, 2, 3, 1, 2, 5, 1, 1 }));
            patternIndex.add(new Pattern(676, 3, new int[] { 2, 4, 1, 1, 3, 1, 1, 4 }));
            patternIndex.add(new Pattern(676, 6, new int[] { 1, 2, 4, 1, 2, 4, 2, 1 }));
            patternIndex.add(new Pattern(677, 0, new int[] { 1, 4, 1, 3, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(677, 3, new int[] { 3, 4, 1, 1, 3, 1, 2, 2 }));
            patternIndex.add(new Pattern(677, 6, new int[] { 1, 4, 2, 3, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(678, 0, new int[] { 2, 4, 1, 3, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(678, 3, new int[] { 2, 4, 1, 1, 3, 2, 1, 3 }));
            patternIndex.add(new Pattern(678, 6, new int[] { 1, 3, 3, 2, 2, 1, 3, 2 }));
            patternIndex.add(new Pattern(679, 0, new int[] { 1, 3, 2, 2, 2, 1, 1, 5 }));
            patternIndex.add(new Pattern(679, 3, new int[] { 3, 4, 1, 1, 3, 2, 2, 1 }));
            patternIndex.add(new Pattern(679, 6, new int[] { 1, 4, 2, 3, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(680, 0, new int[] { 1, 4, 1, 3, 1, 2, 1, 4 }));
            patternIndex.add(new Pattern(680, 3, new int[] { 2, 4, 1, 1, 3, 3, 1, 2 }));
            patternIndex.add(new Pattern(680, 6, new int[] { 1, 2, 4, 1, 3, 1, 3, 2 }));
            patternIndex.add(new Pattern(681, 0, new int[] { 3, 3, 2, 2, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(681, 3, new int[] { 2, 4, 1, 1, 3, 4, 1, 1 }));
            patternIndex.add(new Pattern(681, 6, new int[] { 1, 3, 3, 2, 2, 2, 3, 1 }));
            patternIndex.add(new Pattern(682, 0, new int[] { 1, 2, 3, 1, 3, 1, 1, 5 }));
            patternIndex.add(new Pattern(682, 3, new int[] { 1, 4, 1, 1, 4, 1, 1, 4 }));
            patternIndex.add(new Pattern(682, 6, new int[] { 1, 2, 4, 1, 3, 2, 3, 1 }));
            patternIndex.add(new Pattern(683, 0, new int[] { 1, 3, 2, 2, 2, 2, 1, 4 }));
            patternIndex.add(new Pattern(683, 3, new int[] { 2, 4, 1, 1, 4, 1, 2, 2 }));
            patternIndex.add(new Pattern(683, 6, new int[] { 2, 1, 5, 1, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(684, 0, new int[] { 2, 3, 2, 2, 2, 2, 2, 2 }));
            patternIndex.add(new Pattern(684, 3, new int[] { 1, 4, 1, 1, 4, 2, 1, 3 }));
            patternIndex.add(new Pattern(684, 6, new int[] { 3, 1, 5, 1, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(685, 0, new int[] { 2, 4, 1, 3, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(685, 3, new int[] { 2, 4, 1, 1, 4, 2, 2, 1 }));
            patternIndex.add(new Pattern(685, 6, new int[] { 4, 1, 5, 1, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(686, 0, new int[] { 1, 2, 3, 1, 3, 2, 1, 4 }));
            patternIndex.add(new Pattern(686, 3, new int[] { 1, 4, 1, 1, 4, 3, 1, 2 }));
            patternIndex.add(new Pattern(686, 6, new int[] { 2, 1, 5, 1, 1, 2, 1, 4 }));
            patternIndex.add(new Pattern(687, 0, new int[] { 2, 2, 3, 1, 3, 2, 2, 2 }));
            patternIndex.add(new Pattern(687, 3, new int[] { 1, 4, 1, 1, 4, 4, 1, 1 }));
            patternIndex.add(new Pattern(687, 6, new int[] { 3, 1, 5, 1, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(688, 0, new int[] { 1, 4, 1, 3, 1, 4, 1, 2 }));
            patternIndex.add(new Pattern(688, 3, new int[] { 1, 4, 1, 1, 5, 1, 2, 2 }));
            patternIndex.add(new Pattern(688, 6, new int[] { 2, 1, 5, 1, 1, 3, 1, 3 }));
            patternIndex.add(new Pattern(689, 0, new int[] { 1, 2, 3, 1, 3, 3, 1, 3 }));
            patternIndex.add(new Pattern(689, 3, new int[] { 1, 4, 1, 1, 5, 2, 2, 1 }));
            patternIndex.add(new Pattern(689, 6, new int[] { 3, 1, 5, 1, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(690, 0, new int[] { 1, 3, 2, 2, 2, 4, 1, 2 }));
            patternIndex.add(new Pattern(690, 3, new int[] { 5, 3, 2, 1, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(690, 6, new int[] { 2, 1, 5, 1, 1, 4, 1, 2 }));
            patternIndex.add(new Pattern(691, 0, new int[] { 1, 4, 1, 3, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(691, 3, new int[] { 6, 3, 2, 1, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(691, 6, new int[] { 2, 1, 5, 1, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(692, 0, new int[] { 1, 3, 2, 2, 2, 5, 1, 1 }));
            patternIndex.add(new Pattern(692, 3, new int[] { 1, 3, 2, 1, 1, 1, 6, 2 }));
            patternIndex.add(new Pattern(692, 6, new int[] { 1, 2, 4, 2, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(693, 0, new int[] { 1, 4, 1, 3, 2, 1, 2, 3 }));
            patternIndex.add(new Pattern(693, 3, new int[] { 5, 3, 2, 1, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(693, 6, new int[] { 2, 2, 4, 2, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(694, 0, new int[] { 2, 4, 1, 3, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(694, 3, new int[] { 1, 3, 2, 1, 1, 2, 6, 1 }));
            patternIndex.add(new Pattern(694, 6, new int[] { 3, 2, 4, 2, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(695, 0, new int[] { 1, 3, 2, 2, 3, 1, 2, 3 }));
            patternIndex.add(new Pattern(695, 3, new int[] { 5, 3, 2, 1, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(695, 6, new int[] { 1, 1, 5, 1, 2, 1, 1, 5 }));
            patternIndex.add(new Pattern(696, 0, new int[] { 1, 4, 1, 3, 2, 2, 2, 2 }));
            patternIndex.add(new Pattern(696, 3, new int[] { 4, 4, 1, 2, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(696, 6, new int[] { 1, 2, 4, 2, 1, 2, 1, 4 }));
            patternIndex.add(new Pattern(697, 0, new int[] { 1, 2, 3, 1, 4, 1, 2, 3 }));
            patternIndex.add(new Pattern(697, 3, new int[] { 5, 4, 1, 2, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(697, 6, new int[] { 2, 2, 4, 2, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(698, 0, new int[] { 1, 3, 2, 2, 3, 2, 2, 2 }));
            patternIndex.add(new Pattern(698, 3, new int[] { 4, 3, 2, 1, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(698, 6, new int[] { 1, 1, 5, 1, 2, 2, 1, 4 }));
            patternIndex.add(new Pattern(699, 0, new int[] { 1, 4, 1, 3, 2, 3, 2, 1 }));
            patternIndex.add(new Pattern(699, 3, new int[] { 4, 4, 1, 2, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(699, 6, new int[] { 2, 1, 5, 1, 2, 2, 2, 2 }));
            patternIndex.add(new Pattern(700, 0, new int[] { 1, 2, 3, 1, 4, 2, 2, 2 }));
            patternIndex.add(new Pattern(700, 3, new int[] { 4, 3, 2, 1, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(700, 6, new int[] { 2, 2, 4, 2, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(701, 0, new int[] { 1, 3, 2, 2, 3, 3, 2, 1 }));
            patternIndex.add(new Pattern(701, 3, new int[] { 4, 4, 1, 2, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(701, 6, new int[] { 1, 1, 5, 1, 2, 3, 1, 3 }));
            patternIndex.add(new Pattern(702, 0, new int[] { 1, 4, 1, 3, 3, 1, 3, 1 }));
            patternIndex.add(new Pattern(702, 3, new int[] { 4, 3, 2, 1, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(702, 6, new int[] { 1, 2, 4, 2, 1, 4, 1, 2 }));
            patternIndex.add(new Pattern(703, 0, new int[] { 1, 3, 2, 2, 4, 1, 3, 1 }));
            patternIndex.add(new Pattern(703, 3, new int[] { 3, 4, 1, 2, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(703, 6, new int[] { 1, 1, 5, 1, 2, 4, 1, 2 }));
            patternIndex.add(new Pattern(704, 0, new int[] { 1, 2, 3, 1, 5, 1, 3, 1 }));
            patternIndex.add(new Pattern(704, 3, new int[] { 4, 4, 1, 2, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(704, 6, new int[] { 1, 2, 4, 2, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(705, 0, new int[] { 4, 1, 4, 1, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(705, 3, new int[] { 3, 3, 2, 1, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(705, 6, new int[] { 1, 1, 5, 1, 2, 5, 1, 1 }));
            patternIndex.add(new Pattern(706, 0, new int[] { 5, 1, 4, 1, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(706, 3, new int[] { 3, 4, 1, 2, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(706, 6, new int[] { 1, 3, 3, 3, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(707, 0, new int[] { 4, 1, 4, 1, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(707, 3, new int[] { 3, 3, 2, 1, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(707, 6, new int[] { 2, 3, 3, 3, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(708, 0, new int[] { 5, 1, 4, 1, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(708, 3, new int[] { 3, 4, 1, 2, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(708, 6, new int[] { 1, 2, 4, 2, 2, 1, 2, 3 }));
            patternIndex.add(new Pattern(709, 0, new int[] { 4, 1, 4, 1, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(709, 3, new int[] { 3, 3, 2, 1, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(709, 6, new int[] { 1, 3, 3, 3, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(710, 0, new int[] { 4, 1, 4, 1, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(710, 3, new int[] { 2, 4, 1, 2, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(710, 6, new int[] { 1, 1, 5, 1, 3, 1, 2, 3 }));
            patternIndex.add(new Pattern(711, 0, new int[] { 3, 2, 3, 2, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(711, 3, new int[] { 3, 4, 1, 2, 3, 1, 2, 1 }));
            patternIndex.add(new Pattern(711, 6, new int[] { 1, 2, 4, 2, 2, 2, 2, 2 }));
            patternIndex.add(new Pattern(712, 0, new int[] { 4, 2, 3, 2, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(712, 3, new int[] { 2, 3, 2, 1, 4, 1, 1, 3 }));
            patternIndex.add(new Pattern(712, 6, new int[] { 1, 3, 3, 3, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(713, 0, new int[] { 3, 1, 4, 1, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(713, 3, new int[] { 2, 4, 1, 2, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(713, 6, new int[] { 1, 1, 5, 1, 3, 2, 2, 2 }));
            patternIndex.add(new Pattern(714, 0, new int[] { 4, 1, 4, 1, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(714, 3, new int[] { 2, 3, 2, 1, 4, 2, 1, 2 }));
            patternIndex.add(new Pattern(714, 6, new int[] { 1, 2, 4, 2, 2, 3, 2, 1 }));
            patternIndex.add(new Pattern(715, 0, new int[] { 4, 2, 3, 2, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(715, 3, new int[] { 2, 4, 1, 2, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(715, 6, new int[] { 1, 1, 5, 1, 3, 3, 2, 1 }));
            patternIndex.add(new Pattern(716, 0, new int[] { 3, 1, 4, 1, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(716, 3, new int[] { 2, 3, 2, 1, 4, 3, 1, 1 }));
            patternIndex.add(new Pattern(716, 6, new int[] { 1, 4, 2, 4, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(717, 0, new int[] { 4, 1, 4, 1, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(717, 3, new int[] { 1, 4, 1, 2, 4, 1, 1, 3 }));
            patternIndex.add(new Pattern(717, 6, new int[] { 1, 3, 3, 3, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(718, 0, new int[] { 3, 1, 4, 1, 2, 3, 1, 2 }));
            patternIndex.add(new Pattern(718, 3, new int[] { 2, 4, 1, 2, 4, 1, 2, 1 }));
            patternIndex.add(new Pattern(718, 6, new int[] { 1, 2, 4, 2, 3, 1, 3, 1 }));
            patternIndex.add(new Pattern(719, 0, new int[] { 3, 2, 3, 2, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(719, 3, new int[] { 1, 3, 2, 1, 5, 1, 1, 3 }));
            patternIndex.add(new Pattern(719, 6, new int[] { 1, 1, 5, 1, 4, 1, 3, 1 }));
            patternIndex.add(new Pattern(720, 0, new int[] { 3, 1, 4, 1, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(720, 3, new int[] { 1, 4, 1, 2, 4, 2, 1, 2 }));
            patternIndex.add(new Pattern(720, 6, new int[] { 2, 1, 5, 2, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(721, 0, new int[] { 2, 3, 2, 3, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(721, 3, new int[] { 1, 3, 2, 1, 5, 2, 1, 2 }));
            patternIndex.add(new Pattern(721, 6, new int[] { 3, 1, 5, 2, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(722, 0, new int[] { 3, 3, 2, 3, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(722, 3, new int[] { 1, 4, 1, 2, 4, 3, 1, 1 }));
            patternIndex.add(new Pattern(722, 6, new int[] { 2, 1, 5, 2, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(723, 0, new int[] { 2, 2, 3, 2, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(723, 3, new int[] { 1, 3, 2, 1, 5, 3, 1, 1 }));
            patternIndex.add(new Pattern(723, 6, new int[] { 3, 1, 5, 2, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(724, 0, new int[] { 2, 3, 2, 3, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(724, 3, new int[] { 1, 4, 1, 2, 5, 1, 2, 1 }));
            patternIndex.add(new Pattern(724, 6, new int[] { 2, 1, 5, 2, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(725, 0, new int[] { 3, 3, 2, 3, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(725, 3, new int[] { 1, 3, 2, 1, 6, 1, 2, 1 }));
            patternIndex.add(new Pattern(725, 6, new int[] { 2, 1, 5, 2, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(726, 0, new int[] { 2, 1, 4, 1, 3, 1, 1, 4 }));
            patternIndex.add(new Pattern(726, 3, new int[] { 6, 2, 3, 1, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(726, 6, new int[] { 1, 2, 4, 3, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(727, 0, new int[] { 2, 2, 3, 2, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(727, 3, new int[] { 1, 2, 3, 1, 1, 1, 5, 3 }));
            patternIndex.add(new Pattern(727, 6, new int[] { 2, 2, 4, 3, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(728, 0, new int[] { 3, 2, 3, 2, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(728, 3, new int[] { 2, 2, 3, 1, 1, 1, 6, 1 }));
            patternIndex.add(new Pattern(728, 6, new int[] { 1, 1, 5, 2, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(729, 0, new int[] { 2, 1, 4, 1, 3, 2, 1, 3 }));
            patternIndex.add(new Pattern(729, 3, new int[] { 6, 2, 3, 1, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(729, 6, new int[] { 1, 2, 4, 3, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(730, 0, new int[] { 3, 1, 4, 1, 3, 2, 2, 1 }));
            patternIndex.add(new Pattern(730, 3, new int[] { 1, 2, 3, 1, 1, 2, 5, 2 }));
            patternIndex.add(new Pattern(730, 6, new int[] { 2, 2, 4, 3, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(731, 0, new int[] { 2, 3, 2, 3, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(731, 3, new int[] { 1, 2, 3, 1, 1, 3, 5, 1 }));
            patternIndex.add(new Pattern(731, 6, new int[] { 1, 1, 5, 2, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(732, 0, new int[] { 2, 1, 4, 1, 3, 3, 1, 2 }));
            patternIndex.add(new Pattern(732, 3, new int[] { 5, 3, 2, 2, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(732, 6, new int[] { 2, 1, 5, 2, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(733, 0, new int[] { 2, 2, 3, 2, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(733, 3, new int[] { 1, 3, 2, 2, 1, 1, 6, 1 }));
            patternIndex.add(new Pattern(733, 6, new int[] { 1, 1, 5, 2, 2, 3, 1, 2 }));
            patternIndex.add(new Pattern(734, 0, new int[] { 2, 1, 4, 1, 3, 4, 1, 1 }));
            patternIndex.add(new Pattern(734, 3, new int[] { 5, 2, 3, 1, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(734, 6, new int[] { 1, 2, 4, 3, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(735, 0, new int[] { 1, 4, 1, 4, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(735, 3, new int[] { 5, 3, 2, 2, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(735, 6, new int[] { 1, 1, 5, 2, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(736, 0, new int[] { 2, 4, 1, 4, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(736, 3, new int[] { 1, 2, 3, 1, 2, 1, 6, 1 }));
            patternIndex.add(new Pattern(736, 6, new int[] { 1, 3, 3, 4, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(737, 0, new int[] { 1, 3, 2, 3, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(737, 3, new int[] { 5, 2, 3, 1, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(737, 6, new int[] { 1, 2, 4, 3, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(738, 0, new int[] { 1, 4, 1, 4, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(738, 3, new int[] { 4, 4, 1, 3, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(738, 6, new int[] { 1, 3, 3, 4, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(739, 0, new int[] { 2, 4, 1, 4, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(739, 3, new int[] { 4, 3, 2, 2, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(739, 6, new int[] { 1, 1, 5, 2, 3, 1, 2, 2 }));
            patternIndex.add(new Pattern(740, 0, new int[] { 1, 2, 3, 2, 3, 1, 1, 4 }));
            patternIndex.add(new Pattern(740, 3, new int[] { 4, 4, 1, 3, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(740, 6, new int[] { 1, 2, 4, 3, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(741, 0, new int[] { 1, 3, 2, 3, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(741, 3, new int[] { 4, 2, 3, 1, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(741, 6, new int[] { 1, 1, 5, 2, 3, 2, 2, 1 }));
            patternIndex.add(new Pattern(742, 0, new int[] { 2, 3, 2, 3, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(742, 3, new int[] { 4, 3, 2, 2, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(742, 6, new int[] { 2, 1, 5, 3, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(743, 0, new int[] { 1, 1, 4, 1, 4, 1, 1, 4 }));
            patternIndex.add(new Pattern(743, 3, new int[] { 4, 2, 3, 1, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(743, 6, new int[] { 3, 1, 5, 3, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(744, 0, new int[] { 1, 2, 3, 2, 3, 2, 1, 3 }));
            patternIndex.add(new Pattern(744, 3, new int[] { 3, 4, 1, 3, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(744, 6, new int[] { 2, 1, 5, 3, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(745, 0, new int[] { 2, 2, 3, 2, 3, 2, 2, 1 }));
            patternIndex.add(new Pattern(745, 3, new int[] { 3, 3, 2, 2, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(745, 6, new int[] { 2, 1, 5, 3, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(746, 0, new int[] { 1, 4, 1, 4, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(746, 3, new int[] { 3, 4, 1, 3, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(746, 6, new int[] { 1, 2, 4, 4, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(747, 0, new int[] { 1, 1, 4, 1, 4, 2, 1, 3 }));
            patternIndex.add(new Pattern(747, 3, new int[] { 3, 2, 3, 1, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(747, 6, new int[] { 2, 2, 4, 4, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(748, 0, new int[] { 2, 1, 4, 1, 4, 2, 2, 1 }));
            patternIndex.add(new Pattern(748, 3, new int[] { 3, 3, 2, 2, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(748, 6, new int[] { 1, 1, 5, 3, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(749, 0, new int[] { 1, 3, 2, 3, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(749, 3, new int[] { 3, 2, 3, 1, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(749, 6, new int[] { 1, 2, 4, 4, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(750, 0, new int[] { 1, 1, 4, 1, 4, 3, 1, 2 }));
            patternIndex.add(new Pattern(750, 3, new int[] { 2, 4, 1, 3, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(750, 6, new int[] { 1, 1, 5, 3, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(751, 0, new int[] { 1, 4, 1, 4, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(751, 3, new int[] { 2, 3, 2, 2, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(751, 6, new int[] { 1, 2, 4, 4, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(752, 0, new int[] { 1, 3, 2, 3, 3, 1, 2, 2 }));
            patternIndex.add(new Pattern(752, 3, new int[] { 2, 4, 1, 3, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(752, 6, new int[] { 1, 1, 5, 3, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(753, 0, new int[] { 1, 4, 1, 4, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(753, 3, new int[] { 2, 2, 3, 1, 5, 1, 1, 2 }));
            patternIndex.add(new Pattern(753, 6, new int[] { 1, 3, 3, 5, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(754, 0, new int[] { 1, 2, 3, 2, 4, 1, 2, 2 }));
            patternIndex.add(new Pattern(754, 3, new int[] { 2, 3, 2, 2, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(754, 6, new int[] { 1, 2, 4, 4, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(755, 0, new int[] { 1, 3, 2, 3, 3, 2, 2, 1 }));
            patternIndex.add(new Pattern(755, 3, new int[] { 2, 2, 3, 1, 5, 2, 1, 1 }));
            patternIndex.add(new Pattern(755, 6, new int[] { 1, 1, 5, 3, 3, 1, 2, 1 }));
            patternIndex.add(new Pattern(756, 0, new int[] { 1, 1, 4, 1, 5, 1, 2, 2 }));
            patternIndex.add(new Pattern(756, 3, new int[] { 1, 4, 1, 3, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(756, 6, new int[] { 2, 1, 5, 4, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(757, 0, new int[] { 1, 2, 3, 2, 4, 2, 2, 1 }));
            patternIndex.add(new Pattern(757, 3, new int[] { 1, 3, 2, 2, 5, 1, 1, 2 }));
            patternIndex.add(new Pattern(757, 6, new int[] { 2, 1, 5, 4, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(758, 0, new int[] { 1, 1, 4, 1, 5, 2, 2, 1 }));
            patternIndex.add(new Pattern(758, 3, new int[] { 1, 4, 1, 3, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(758, 6, new int[] { 1, 2, 4, 5, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(759, 0, new int[] { 4, 1, 4, 2, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(759, 3, new int[] { 1, 2, 3, 1, 6, 1, 1, 2 }));
            patternIndex.add(new Pattern(759, 6, new int[] { 1, 1, 5, 4, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(760, 0, new int[] { 5, 1, 4, 2, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(760, 3, new int[] { 1, 3, 2, 2, 5, 2, 1, 1 }));
            patternIndex.add(new Pattern(760, 6, new int[] { 1, 2, 4, 5, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(761, 0, new int[] { 4, 1, 4, 2, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(761, 3, new int[] { 1, 2, 3, 1, 6, 2, 1, 1 }));
            patternIndex.add(new Pattern(761, 6, new int[] { 1, 1, 5, 4, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(762, 0, new int[] { 4, 1, 4, 2, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(762, 3, new int[] { 1, 1, 4, 1, 1, 1, 4, 4 }));
            patternIndex.add(new Pattern(762, 6, new int[] { 1, 6, 1, 1, 1, 1, 4, 2 }));
            patternIndex.add(new Pattern(763, 0, new int[] { 3, 2, 3, 3, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(763, 3, new int[] { 2, 1, 4, 1, 1, 1, 5, 2 }));
            patternIndex.add(new Pattern(763, 6, new int[] { 1, 6, 1, 1, 1, 2, 4, 1 }));
            patternIndex.add(new Pattern(764, 0, new int[] { 4, 2, 3, 3, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(764, 3, new int[] { 1, 1, 4, 1, 1, 2, 4, 3 }));
            patternIndex.add(new Pattern(764, 6, new int[] { 1, 5, 2, 1, 1, 1, 3, 3 }));
            patternIndex.add(new Pattern(765, 0, new int[] { 3, 1, 4, 2, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(765, 3, new int[] { 2, 1, 4, 1, 1, 2, 5, 1 }));
            patternIndex.add(new Pattern(765, 6, new int[] { 2, 5, 2, 1, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(766, 0, new int[] { 4, 1, 4, 2, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(766, 3, new int[] { 1, 1, 4, 1, 1, 3, 4, 2 }));
            patternIndex.add(new Pattern(766, 6, new int[] { 1, 5, 2, 1, 1, 2, 3, 2 }));
            patternIndex.add(new Pattern(767, 0, new int[] { 3, 1, 4, 2, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(767, 3, new int[] { 1, 1, 4, 1, 1, 4, 4, 1 }));
            patternIndex.add(new Pattern(767, 6, new int[] { 1, 5, 2, 1, 1, 3, 3, 1 }));
            patternIndex.add(new Pattern(768, 0, new int[] { 3, 2, 3, 3, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(768, 3, new int[] { 6, 2, 3, 2, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(768, 6, new int[] { 1, 6, 1, 2, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(769, 0, new int[] { 3, 1, 4, 2, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(769, 3, new int[] { 1, 2, 3, 2, 1, 1, 5, 2 }));
            patternIndex.add(new Pattern(769, 6, new int[] { 1, 5, 2, 1, 2, 1, 4, 1 }));
            patternIndex.add(new Pattern(770, 0, new int[] { 2, 3, 2, 4, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(770, 3, new int[] { 6, 1, 4, 1, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(770, 6, new int[] { 1, 4, 3, 1, 1, 1, 2, 4 }));
            patternIndex.add(new Pattern(771, 0, new int[] { 3, 3, 2, 4, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(771, 3, new int[] { 1, 1, 4, 1, 2, 1, 5, 2 }));
            patternIndex.add(new Pattern(771, 6, new int[] { 2, 4, 3, 1, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(772, 0, new int[] { 2, 2, 3, 3, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(772, 3, new int[] { 1, 2, 3, 2, 1, 2, 5, 1 }));
            patternIndex.add(new Pattern(772, 6, new int[] { 1, 4, 3, 1, 1, 2, 2, 3 }));
            patternIndex.add(new Pattern(773, 0, new int[] { 2, 3, 2, 4, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(773, 3, new int[] { 1, 1, 4, 1, 2, 2, 5, 1 }));
            patternIndex.add(new Pattern(773, 6, new int[] { 2, 4, 3, 1, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(774, 0, new int[] { 2, 1, 4, 2, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(774, 3, new int[] { 5, 3, 2, 3, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(774, 6, new int[] { 1, 4, 3, 1, 1, 3, 2, 2 }));
            patternIndex.add(new Pattern(775, 0, new int[] { 2, 2, 3, 3, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(775, 3, new int[] { 5, 2, 3, 2, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(775, 6, new int[] { 1, 4, 3, 1, 1, 4, 2, 1 }));
            patternIndex.add(new Pattern(776, 0, new int[] { 2, 3, 2, 4, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(776, 3, new int[] { 5, 1, 4, 1, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(776, 6, new int[] { 1, 5, 2, 2, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(777, 0, new int[] { 2, 1, 4, 2, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(777, 3, new int[] { 4, 4, 1, 4, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(777, 6, new int[] { 1, 4, 3, 1, 2, 1, 3, 2 }));
            patternIndex.add(new Pattern(778, 0, new int[] { 2, 2, 3, 3, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(778, 3, new int[] { 4, 3, 2, 3, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(778, 6, new int[] { 1, 5, 2, 2, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(779, 0, new int[] { 2, 1, 4, 2, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(779, 3, new int[] { 4, 2, 3, 2, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(779, 6, new int[] { 1, 4, 3, 1, 2, 2, 3, 1 }));
            patternIndex.add(new Pattern(780, 0, new int[] { 1, 4, 1, 5, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(780, 3, new int[] { 4, 1, 4, 1, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(780, 6, new int[] { 1, 3, 4, 1, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(781, 0, new int[] { 2, 4, 1, 5, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(781, 3, new int[] { 3, 4, 1, 4, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(781, 6, new int[] { 2, 3, 4, 1, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(782, 0, new int[] { 1, 3, 2, 4, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(782, 3, new int[] { 3, 3, 2, 3, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(782, 6, new int[] { 3, 3, 4, 1, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(783, 0, new int[] { 2, 3, 2, 4, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(783, 3, new int[] { 3, 2, 3, 2, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(783, 6, new int[] { 1, 3, 4, 1, 1, 2, 1, 4 }));
            patternIndex.add(new Pattern(784, 0, new int[] { 1, 2, 3, 3, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(784, 3, new int[] { 3, 1, 4, 1, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(784, 6, new int[] { 2, 3, 4, 1, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(785, 0, new int[] { 1, 3, 2, 4, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(785, 3, new int[] { 2, 4, 1, 4, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(785, 6, new int[] { 1, 3, 4, 1, 1, 3, 1, 3 }));
            patternIndex.add(new Pattern(786, 0, new int[] { 1, 4, 1, 5, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(786, 3, new int[] { 2, 3, 2, 3, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(786, 6, new int[] { 2, 3, 4, 1, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(787, 0, new int[] { 1, 1, 4, 2, 4, 1, 1, 3 }));
            patternIndex.add(new Pattern(787, 3, new int[] { 2, 2, 3, 2, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(787, 6, new int[] { 1, 3, 4, 1, 1, 4, 1, 2 }));
            patternIndex.add(new Pattern(788, 0, new int[] { 1, 2, 3, 3, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(788, 3, new int[] { 2, 1, 4, 1, 6, 1, 1, 1 }));
            patternIndex.add(new Pattern(788, 6, new int[] { 1, 3, 4, 1, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(789, 0, new int[] { 1, 3, 2, 4, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(789, 3, new int[] { 1, 4, 1, 4, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(789, 6, new int[] { 1, 4, 3, 2, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(790, 0, new int[] { 1, 1, 4, 2, 4, 2, 1, 2 }));
            patternIndex.add(new Pattern(790, 3, new int[] { 1, 3, 2, 3, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(790, 6, new int[] { 2, 4, 3, 2, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(791, 0, new int[] { 1, 2, 3, 3, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(791, 3, new int[] { 1, 2, 3, 2, 6, 1, 1, 1 }));
            patternIndex.add(new Pattern(791, 6, new int[] { 1, 3, 4, 1, 2, 1, 2, 3 }));
            patternIndex.add(new Pattern(792, 0, new int[] { 1, 1, 4, 2, 4, 3, 1, 1 }));
            patternIndex.add(new Pattern(792, 3, new int[] { 1, 1, 4, 2, 1, 1, 4, 3 }));
            patternIndex.add(new Pattern(792, 6, new int[] { 2, 3, 4, 1, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(793, 0, new int[] { 1, 3, 2, 4, 3, 1, 2, 1 }));
            patternIndex.add(new Pattern(793, 3, new int[] { 2, 1, 4, 2, 1, 1, 5, 1 }));
            patternIndex.add(new Pattern(793, 6, new int[] { 1, 3, 4, 1, 2, 2, 2, 2 }));
            patternIndex.add(new Pattern(794, 0, new int[] { 1, 1, 4, 2, 5, 1, 2, 1 }));
            patternIndex.add(new Pattern(794, 3, new int[] { 1, 1, 4, 2, 1, 2, 4, 2 }));
            patternIndex.add(new Pattern(794, 6, new int[] { 1, 4, 3, 2, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(795, 0, new int[] { 4, 1, 4, 3, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(795, 3, new int[] { 1, 1, 4, 2, 1, 3, 4, 1 }));
            patternIndex.add(new Pattern(795, 6, new int[] { 1, 3, 4, 1, 2, 3, 2, 1 }));
            patternIndex.add(new Pattern(796, 0, new int[] { 3, 1, 4, 3, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(796, 3, new int[] { 1, 2, 3, 3, 1, 1, 5, 1 }));
            patternIndex.add(new Pattern(796, 6, new int[] { 1, 5, 2, 3, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(797, 0, new int[] { 3, 1, 4, 3, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(797, 3, new int[] { 1, 1, 4, 2, 2, 1, 5, 1 }));
            patternIndex.add(new Pattern(797, 6, new int[] { 1, 4, 3, 2, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(798, 0, new int[] { 2, 2, 3, 4, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(798, 3, new int[] { 1, 1, 4, 3, 1, 1, 4, 2 }));
            patternIndex.add(new Pattern(798, 6, new int[] { 1, 3, 4, 1, 3, 1, 3, 1 }));
            patternIndex.add(new Pattern(799, 0, new int[] { 2, 1, 4, 3, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(799, 3, new int[] { 1, 1, 4, 3, 1, 2, 4, 1 }));
            patternIndex.add(new Pattern(799, 6, new int[] { 2, 2, 5, 1, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(800, 0, new int[] { 2, 1, 4, 3, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(800, 3, new int[] { 1, 1, 4, 4, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(800, 6, new int[] { 3, 2, 5, 1, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(801, 0, new int[] { 1, 3, 2, 5, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(801, 3, new int[] { 4, 5, 1, 1, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(801, 6, new int[] { 2, 2, 5, 1, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(802, 0, new int[] { 1, 2, 3, 4, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(802, 3, new int[] { 4, 5, 1, 1, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(802, 6, new int[] { 3, 2, 5, 1, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(803, 0, new int[] { 1, 1, 4, 3, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(803, 3, new int[] { 4, 5, 1, 1, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(803, 6, new int[] { 2, 2, 5, 1, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(804, 0, new int[] { 1, 1, 4, 3, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(804, 3, new int[] { 3, 5, 1, 1, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(804, 6, new int[] { 2, 2, 5, 1, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(805, 0, new int[] { 1, 5, 1, 1, 1, 1, 1, 6 }));
            patternIndex.add(new Pattern(805, 3, new int[] { 4, 5, 1, 1, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(805, 6, new int[] { 1, 3, 4, 2, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(806, 0, new int[] { 1, 5, 1, 1, 1, 2, 1, 5 }));
            patternIndex.add(new Pattern(806, 3, new int[] { 3, 5, 1, 1, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(806, 6, new int[] { 2, 3, 4, 2, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(807, 0, new int[] { 2, 5, 1, 1, 1, 2, 2, 3 }));
            patternIndex.add(new Pattern(807, 3, new int[] { 3, 5, 1, 1, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(807, 6, new int[] { 1, 2, 5, 1, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(808, 0, new int[] { 1, 5, 1, 1, 1, 3, 1, 4 }));
            patternIndex.add(new Pattern(808, 3, new int[] { 2, 5, 1, 1, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(808, 6, new int[] { 2, 2, 5, 1, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(809, 0, new int[] { 1, 5, 1, 1, 1, 4, 1, 3 }));
            patternIndex.add(new Pattern(809, 3, new int[] { 3, 5, 1, 1, 3, 1, 2, 1 }));
            patternIndex.add(new Pattern(809, 6, new int[] { 2, 3, 4, 2, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(810, 0, new int[] { 1, 5, 1, 1, 1, 5, 1, 2 }));
            patternIndex.add(new Pattern(810, 3, new int[] { 2, 5, 1, 1, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(810, 6, new int[] { 1, 2, 5, 1, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(811, 0, new int[] { 1, 5, 1, 1, 2, 1, 2, 4 }));
            patternIndex.add(new Pattern(811, 3, new int[] { 2, 5, 1, 1, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(811, 6, new int[] { 1, 3, 4, 2, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(812, 0, new int[] { 1, 5, 1, 1, 2, 2, 2, 3 }));
            patternIndex.add(new Pattern(812, 3, new int[] { 1, 5, 1, 1, 4, 1, 1, 3 }));
            patternIndex.add(new Pattern(812, 6, new int[] { 1, 2, 5, 1, 2, 3, 1, 2 }));
            patternIndex.add(new Pattern(813, 0, new int[] { 1, 5, 1, 1, 2, 3, 2, 2 }));
            patternIndex.add(new Pattern(813, 3, new int[] { 2, 5, 1, 1, 4, 1, 2, 1 }));
            patternIndex.add(new Pattern(813, 6, new int[] { 1, 3, 4, 2, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(814, 0, new int[] { 1, 5, 1, 1, 2, 4, 2, 1 }));
            patternIndex.add(new Pattern(814, 3, new int[] { 1, 5, 1, 1, 4, 2, 1, 2 }));
            patternIndex.add(new Pattern(814, 6, new int[] { 1, 2, 5, 1, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(815, 0, new int[] { 1, 5, 1, 1, 3, 1, 3, 2 }));
            patternIndex.add(new Pattern(815, 3, new int[] { 1, 5, 1, 1, 4, 3, 1, 1 }));
            patternIndex.add(new Pattern(815, 6, new int[] { 1, 4, 3, 3, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(816, 0, new int[] { 1, 5, 1, 1, 3, 2, 3, 1 }));
            patternIndex.add(new Pattern(816, 3, new int[] { 1, 5, 1, 1, 5, 1, 2, 1 }));
            patternIndex.add(new Pattern(816, 6, new int[] { 1, 3, 4, 2, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(817, 0, new int[] { 2, 4, 2, 1, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(817, 3, new int[] { 5, 4, 2, 1, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(817, 6, new int[] { 1, 4, 3, 3, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(818, 0, new int[] { 2, 4, 2, 1, 1, 2, 1, 4 }));
            patternIndex.add(new Pattern(818, 3, new int[] { 1, 4, 2, 1, 1, 1, 6, 1 }));
            patternIndex.add(new Pattern(818, 6, new int[] { 1, 2, 5, 1, 3, 1, 2, 2 }));
            patternIndex.add(new Pattern(819, 0, new int[] { 3, 4, 2, 1, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(819, 3, new int[] { 5, 4, 2, 1, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(819, 6, new int[] { 1, 3, 4, 2, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(820, 0, new int[] { 2, 4, 2, 1, 1, 3, 1, 3 }));
            patternIndex.add(new Pattern(820, 3, new int[] { 4, 5, 1, 2, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(820, 6, new int[] { 1, 2, 5, 1, 3, 2, 2, 1 }));
            patternIndex.add(new Pattern(821, 0, new int[] { 3, 4, 2, 1, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(821, 3, new int[] { 4, 4, 2, 1, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(821, 6, new int[] { 3, 1, 6, 1, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(822, 0, new int[] { 2, 4, 2, 1, 1, 4, 1, 2 }));
            patternIndex.add(new Pattern(822, 3, new int[] { 4, 5, 1, 2, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(822, 6, new int[] { 4, 1, 6, 1, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(823, 0, new int[] { 2, 4, 2, 1, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(823, 3, new int[] { 4, 4, 2, 1, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(823, 6, new int[] { 3, 1, 6, 1, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(824, 0, new int[] { 1, 5, 1, 2, 1, 1, 1, 5 }));
            patternIndex.add(new Pattern(824, 3, new int[] { 3, 5, 1, 2, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(824, 6, new int[] { 3, 1, 6, 1, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(825, 0, new int[] { 2, 5, 1, 2, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(825, 3, new int[] { 3, 4, 2, 1, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(825, 6, new int[] { 2, 2, 5, 2, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(826, 0, new int[] { 1, 4, 2, 1, 2, 1, 1, 5 }));
            patternIndex.add(new Pattern(826, 3, new int[] { 3, 5, 1, 2, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(826, 6, new int[] { 3, 2, 5, 2, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(827, 0, new int[] { 2, 4, 2, 1, 2, 1, 2, 3 }));
            patternIndex.add(new Pattern(827, 3, new int[] { 3, 4, 2, 1, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(827, 6, new int[] { 2, 1, 6, 1, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(828, 0, new int[] { 2, 5, 1, 2, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(828, 3, new int[] { 2, 5, 1, 2, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(828, 6, new int[] { 2, 2, 5, 2, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(829, 0, new int[] { 1, 4, 2, 1, 2, 2, 1, 4 }));
            patternIndex.add(new Pattern(829, 3, new int[] { 2, 4, 2, 1, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(829, 6, new int[] { 2, 1, 6, 1, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(830, 0, new int[] { 2, 4, 2, 1, 2, 2, 2, 2 }));
            patternIndex.add(new Pattern(830, 3, new int[] { 2, 5, 1, 2, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(830, 6, new int[] { 2, 2, 5, 2, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(831, 0, new int[] { 1, 4, 2, 1, 2, 3, 1, 3 }));
            patternIndex.add(new Pattern(831, 3, new int[] { 2, 4, 2, 1, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(831, 6, new int[] { 2, 1, 6, 1, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(832, 0, new int[] { 2, 4, 2, 1, 2, 3, 2, 1 }));
            patternIndex.add(new Pattern(832, 3, new int[] { 1, 5, 1, 2, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(832, 6, new int[] { 1, 3, 4, 3, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(833, 0, new int[] { 1, 4, 2, 1, 2, 4, 1, 2 }));
            patternIndex.add(new Pattern(833, 3, new int[] { 1, 4, 2, 1, 5, 1, 1, 2 }));
            patternIndex.add(new Pattern(833, 6, new int[] { 2, 3, 4, 3, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(834, 0, new int[] { 1, 5, 1, 2, 1, 5, 1, 1 }));
            patternIndex.add(new Pattern(834, 3, new int[] { 1, 5, 1, 2, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(834, 6, new int[] { 1, 2, 5, 2, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(835, 0, new int[] { 1, 4, 2, 1, 2, 5, 1, 1 }));
            patternIndex.add(new Pattern(835, 3, new int[] { 1, 4, 2, 1, 5, 2, 1, 1 }));
            patternIndex.add(new Pattern(835, 6, new int[] { 1, 3, 4, 3, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(836, 0, new int[] { 1, 5, 1, 2, 2, 1, 2, 3 }));
            patternIndex.add(new Pattern(836, 3, new int[] { 6, 3, 3, 1, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(836, 6, new int[] { 1, 1, 6, 1, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(837, 0, new int[] { 2, 5, 1, 2, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(837, 3, new int[] { 1, 3, 3, 1, 1, 1, 5, 2 }));
            patternIndex.add(new Pattern(837, 6, new int[] { 1, 2, 5, 2, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(838, 0, new int[] { 1, 4, 2, 1, 3, 1, 2, 3 }));
            patternIndex.add(new Pattern(838, 3, new int[] { 1, 3, 3, 1, 1, 2, 5, 1 }));
            patternIndex.add(new Pattern(838, 6, new int[] { 1, 3, 4, 3, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(839, 0, new int[] { 2, 4, 2, 1, 3, 1, 3, 1 }));
            patternIndex.add(new Pattern(839, 3, new int[] { 5, 4, 2, 2, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(839, 6, new int[] { 1, 1, 6, 1, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(840, 0, new int[] { 1, 4, 2, 1, 3, 2, 2, 2 }));
            patternIndex.add(new Pattern(840, 3, new int[] { 5, 3, 3, 1, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(840, 6, new int[] { 1, 2, 5, 2, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(841, 0, new int[] { 1, 5, 1, 2, 2, 3, 2, 1 }));
            patternIndex.add(new Pattern(841, 3, new int[] { 4, 5, 1, 3, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(841, 6, new int[] { 1, 1, 6, 1, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(842, 0, new int[] { 1, 4, 2, 1, 3, 3, 2, 1 }));
            patternIndex.add(new Pattern(842, 3, new int[] { 4, 4, 2, 2, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(842, 6, new int[] { 1, 4, 3, 4, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(843, 0, new int[] { 1, 5, 1, 2, 3, 1, 3, 1 }));
            patternIndex.add(new Pattern(843, 3, new int[] { 4, 3, 3, 1, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(843, 6, new int[] { 1, 3, 4, 3, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(844, 0, new int[] { 1, 4, 2, 1, 4, 1, 3, 1 }));
            patternIndex.add(new Pattern(844, 3, new int[] { 3, 5, 1, 3, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(844, 6, new int[] { 1, 2, 5, 2, 3, 1, 2, 1 }));
            patternIndex.add(new Pattern(845, 0, new int[] { 3, 3, 3, 1, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(845, 3, new int[] { 3, 4, 2, 2, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(845, 6, new int[] { 1, 1, 6, 1, 4, 1, 2, 1 }));
            patternIndex.add(new Pattern(846, 0, new int[] { 3, 3, 3, 1, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(846, 3, new int[] { 3, 3, 3, 1, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(846, 6, new int[] { 3, 1, 6, 2, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(847, 0, new int[] { 3, 3, 3, 1, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(847, 3, new int[] { 2, 5, 1, 3, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(847, 6, new int[] { 3, 1, 6, 2, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(848, 0, new int[] { 3, 3, 3, 1, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(848, 3, new int[] { 2, 4, 2, 2, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(848, 6, new int[] { 2, 2, 5, 3, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(849, 0, new int[] { 2, 4, 2, 2, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(849, 3, new int[] { 2, 3, 3, 1, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(849, 6, new int[] { 2, 1, 6, 2, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(850, 0, new int[] { 2, 3, 3, 1, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(850, 3, new int[] { 1, 5, 1, 3, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(850, 6, new int[] { 2, 2, 5, 3, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(851, 0, new int[] { 3, 3, 3, 1, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(851, 3, new int[] { 1, 4, 2, 2, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(851, 6, new int[] { 2, 1, 6, 2, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(852, 0, new int[] { 3, 4, 2, 2, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(852, 3, new int[] { 1, 3, 3, 1, 6, 1, 1, 1 }));
            patternIndex.add(new Pattern(852, 6, new int[] { 1, 3, 4, 4, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(853, 0, new int[] { 2, 3, 3, 1, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(853, 3, new int[] { 1, 2, 4, 1, 1, 1, 4, 3 }));
            patternIndex.add(new Pattern(853, 6, new int[] { 1, 2, 5, 3, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(854, 0, new int[] { 3, 3, 3, 1, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(854, 3, new int[] { 2, 2, 4, 1, 1, 1, 5, 1 }));
            patternIndex.add(new Pattern(854, 6, new int[] { 1, 3, 4, 4, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(855, 0, new int[] { 2, 3, 3, 1, 2, 3, 1, 2 }));
            patternIndex.add(new Pattern(855, 3, new int[] { 1, 2, 4, 1, 1, 2, 4, 2 }));
            patternIndex.add(new Pattern(855, 6, new int[] { 1, 1, 6, 2, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(856, 0, new int[] { 2, 4, 2, 2, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(856, 3, new int[] { 1, 2, 4, 1, 1, 3, 4, 1 }));
            patternIndex.add(new Pattern(856, 6, new int[] { 1, 2, 5, 3, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(857, 0, new int[] { 2, 3, 3, 1, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(857, 3, new int[] { 1, 3, 3, 2, 1, 1, 5, 1 }));
            patternIndex.add(new Pattern(857, 6, new int[] { 1, 1, 6, 2, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(858, 0, new int[] { 1, 5, 1, 3, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(858, 3, new int[] { 1, 2, 4, 1, 2, 1, 5, 1 }));
            patternIndex.add(new Pattern(858, 6, new int[] { 3, 1, 6, 3, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(859, 0, new int[] { 1, 4, 2, 2, 2, 1, 1, 4 }));
            patternIndex.add(new Pattern(859, 3, new int[] { 1, 1, 5, 1, 1, 1, 3, 4 }));
            patternIndex.add(new Pattern(859, 6, new int[] { 2, 2, 5, 4, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(860, 0, new int[] { 1, 5, 1, 3, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(860, 3, new int[] { 2, 1, 5, 1, 1, 1, 4, 2 }));
            patternIndex.add(new Pattern(860, 6, new int[] { 2, 1, 6, 3, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(861, 0, new int[] { 2, 5, 1, 3, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(861, 3, new int[] { 1, 1, 5, 1, 1, 2, 3, 3 }));
            patternIndex.add(new Pattern(861, 6, new int[] { 1, 3, 4, 5, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(862, 0, new int[] { 1, 3, 3, 1, 3, 1, 1, 4 }));
            patternIndex.add(new Pattern(862, 3, new int[] { 2, 1, 5, 1, 1, 2, 4, 1 }));
            patternIndex.add(new Pattern(862, 6, new int[] { 1, 2, 5, 4, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(863, 0, new int[] { 1, 4, 2, 2, 2, 2, 1, 3 }));
            patternIndex.add(new Pattern(863, 3, new int[] { 1, 1, 5, 1, 1, 3, 3, 2 }));
            patternIndex.add(new Pattern(863, 6, new int[] { 1, 1, 6, 3, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(864, 0, new int[] { 1, 5, 1, 3, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(864, 3, new int[] { 1, 1, 5, 1, 1, 4, 3, 1 }));
            patternIndex.add(new Pattern(864, 6, new int[] { 1, 6, 2, 1, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(865, 0, new int[] { 1, 3, 3, 1, 3, 2, 1, 3 }));
            patternIndex.add(new Pattern(865, 3, new int[] { 1, 2, 4, 2, 1, 1, 4, 2 }));
            patternIndex.add(new Pattern(865, 6, new int[] { 1, 6, 2, 1, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(866, 0, new int[] { 1, 4, 2, 2, 2, 3, 1, 2 }));
            patternIndex.add(new Pattern(866, 3, new int[] { 1, 1, 5, 1, 2, 1, 4, 2 }));
            patternIndex.add(new Pattern(866, 6, new int[] { 1, 5, 3, 1, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(867, 0, new int[] { 1, 5, 1, 3, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(867, 3, new int[] { 1, 2, 4, 2, 1, 2, 4, 1 }));
            patternIndex.add(new Pattern(867, 6, new int[] { 2, 5, 3, 1, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(868, 0, new int[] { 1, 3, 3, 1, 3, 3, 1, 2 }));
            patternIndex.add(new Pattern(868, 3, new int[] { 1, 1, 5, 1, 2, 2, 4, 1 }));
            patternIndex.add(new Pattern(868, 6, new int[] { 1, 5, 3, 1, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(869, 0, new int[] { 1, 4, 2, 2, 2, 4, 1, 1 }));
            patternIndex.add(new Pattern(869, 3, new int[] { 1, 1, 5, 2, 1, 1, 3, 3 }));
            patternIndex.add(new Pattern(869, 6, new int[] { 1, 5, 3, 1, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(870, 0, new int[] { 1, 5, 1, 3, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(870, 3, new int[] { 2, 1, 5, 2, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(870, 6, new int[] { 1, 6, 2, 2, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(871, 0, new int[] { 1, 4, 2, 2, 3, 1, 2, 2 }));
            patternIndex.add(new Pattern(871, 3, new int[] { 1, 1, 5, 2, 1, 2, 3, 2 }));
            patternIndex.add(new Pattern(871, 6, new int[] { 1, 5, 3, 1, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(872, 0, new int[] { 1, 5, 1, 3, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(872, 3, new int[] { 1, 1, 5, 2, 1, 3, 3, 1 }));
            patternIndex.add(new Pattern(872, 6, new int[] { 1, 4, 4, 1, 1, 1, 1, 4 }));
            patternIndex.add(new Pattern(873, 0, new int[] { 1, 3, 3, 1, 4, 1, 2, 2 }));
            patternIndex.add(new Pattern(873, 3, new int[] { 1, 2, 4, 3, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(873, 6, new int[] { 2, 4, 4, 1, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(874, 0, new int[] { 1, 4, 2, 2, 3, 2, 2, 1 }));
            patternIndex.add(new Pattern(874, 3, new int[] { 1, 1, 5, 2, 2, 1, 4, 1 }));
            patternIndex.add(new Pattern(874, 6, new int[] { 1, 4, 4, 1, 1, 2, 1, 3 }));
            patternIndex.add(new Pattern(875, 0, new int[] { 1, 3, 3, 1, 4, 2, 2, 1 }));
            patternIndex.add(new Pattern(875, 3, new int[] { 1, 1, 5, 3, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(875, 6, new int[] { 2, 4, 4, 1, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(876, 0, new int[] { 4, 2, 4, 1, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(876, 3, new int[] { 1, 1, 5, 3, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(876, 6, new int[] { 1, 4, 4, 1, 1, 3, 1, 2 }));
            patternIndex.add(new Pattern(877, 0, new int[] { 4, 2, 4, 1, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(877, 3, new int[] { 1, 1, 5, 4, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(877, 6, new int[] { 1, 4, 4, 1, 1, 4, 1, 1 }));
            patternIndex.add(new Pattern(878, 0, new int[] { 4, 2, 4, 1, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(878, 3, new int[] { 3, 6, 1, 1, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(878, 6, new int[] { 1, 5, 3, 2, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(879, 0, new int[] { 3, 3, 3, 2, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(879, 3, new int[] { 3, 6, 1, 1, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(879, 6, new int[] { 1, 4, 4, 1, 2, 1, 2, 2 }));
            patternIndex.add(new Pattern(880, 0, new int[] { 3, 2, 4, 1, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(880, 3, new int[] { 2, 6, 1, 1, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(880, 6, new int[] { 1, 5, 3, 2, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(881, 0, new int[] { 4, 2, 4, 1, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(881, 3, new int[] { 2, 6, 1, 1, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(881, 6, new int[] { 1, 4, 4, 1, 2, 2, 2, 1 }));
            patternIndex.add(new Pattern(882, 0, new int[] { 3, 2, 4, 1, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(882, 3, new int[] { 1, 6, 1, 1, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(882, 6, new int[] { 2, 3, 5, 1, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(883, 0, new int[] { 3, 3, 3, 2, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(883, 3, new int[] { 1, 6, 1, 1, 4, 2, 1, 1 }));
            patternIndex.add(new Pattern(883, 6, new int[] { 3, 3, 5, 1, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(884, 0, new int[] { 3, 2, 4, 1, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(884, 3, new int[] { 4, 5, 2, 1, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(884, 6, new int[] { 2, 3, 5, 1, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(885, 0, new int[] { 2, 4, 2, 3, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(885, 3, new int[] { 3, 6, 1, 2, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(885, 6, new int[] { 2, 3, 5, 1, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(886, 0, new int[] { 3, 4, 2, 3, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(886, 3, new int[] { 3, 5, 2, 1, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(886, 6, new int[] { 1, 4, 4, 2, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(887, 0, new int[] { 2, 3, 3, 2, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(887, 3, new int[] { 2, 6, 1, 2, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(887, 6, new int[] { 2, 4, 4, 2, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(888, 0, new int[] { 3, 3, 3, 2, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(888, 3, new int[] { 2, 5, 2, 1, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(888, 6, new int[] { 1, 3, 5, 1, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(889, 0, new int[] { 2, 2, 4, 1, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(889, 3, new int[] { 1, 6, 1, 2, 4, 1, 1, 1 }));
            patternIndex.add(new Pattern(889, 6, new int[] { 2, 3, 5, 1, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(890, 0, new int[] { 2, 3, 3, 2, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(890, 3, new int[] { 1, 5, 2, 1, 5, 1, 1, 1 }));
            patternIndex.add(new Pattern(890, 6, new int[] { 1, 3, 5, 1, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(891, 0, new int[] { 2, 4, 2, 3, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(891, 3, new int[] { 1, 4, 3, 1, 1, 1, 5, 1 }));
            patternIndex.add(new Pattern(891, 6, new int[] { 1, 4, 4, 2, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(892, 0, new int[] { 2, 2, 4, 1, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(892, 3, new int[] { 1, 3, 4, 1, 1, 1, 4, 2 }));
            patternIndex.add(new Pattern(892, 6, new int[] { 1, 3, 5, 1, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(893, 0, new int[] { 2, 3, 3, 2, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(893, 3, new int[] { 1, 3, 4, 1, 1, 2, 4, 1 }));
            patternIndex.add(new Pattern(893, 6, new int[] { 1, 5, 3, 3, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(894, 0, new int[] { 2, 2, 4, 1, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(894, 3, new int[] { 1, 2, 5, 1, 1, 1, 3, 3 }));
            patternIndex.add(new Pattern(894, 6, new int[] { 1, 4, 4, 2, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(895, 0, new int[] { 1, 5, 1, 4, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(895, 3, new int[] { 2, 2, 5, 1, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(895, 6, new int[] { 1, 3, 5, 1, 3, 1, 2, 1 }));
            patternIndex.add(new Pattern(896, 0, new int[] { 2, 5, 1, 4, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(896, 3, new int[] { 1, 2, 5, 1, 1, 2, 3, 2 }));
            patternIndex.add(new Pattern(896, 6, new int[] { 3, 2, 6, 1, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(897, 0, new int[] { 1, 4, 2, 3, 2, 1, 1, 3 }));
            patternIndex.add(new Pattern(897, 3, new int[] { 1, 2, 5, 1, 1, 3, 3, 1 }));
            patternIndex.add(new Pattern(897, 6, new int[] { 3, 2, 6, 1, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(898, 0, new int[] { 2, 4, 2, 3, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(898, 3, new int[] { 1, 3, 4, 2, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(898, 6, new int[] { 2, 3, 5, 2, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(899, 0, new int[] { 1, 3, 3, 2, 3, 1, 1, 3 }));
            patternIndex.add(new Pattern(899, 3, new int[] { 1, 2, 5, 1, 2, 1, 4, 1 }));
            patternIndex.add(new Pattern(899, 6, new int[] { 2, 2, 6, 1, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(900, 0, new int[] { 1, 4, 2, 3, 2, 2, 1, 2 }));
            patternIndex.add(new Pattern(900, 3, new int[] { 1, 1, 6, 1, 1, 1, 2, 4 }));
            patternIndex.add(new Pattern(900, 6, new int[] { 2, 3, 5, 2, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(901, 0, new int[] { 1, 5, 1, 4, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(901, 3, new int[] { 2, 1, 6, 1, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(901, 6, new int[] { 2, 2, 6, 1, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(902, 0, new int[] { 1, 2, 4, 1, 4, 1, 1, 3 }));
            patternIndex.add(new Pattern(902, 3, new int[] { 1, 1, 6, 1, 1, 2, 2, 3 }));
            patternIndex.add(new Pattern(902, 6, new int[] { 1, 4, 4, 3, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(903, 0, new int[] { 1, 3, 3, 2, 3, 2, 1, 2 }));
            patternIndex.add(new Pattern(903, 3, new int[] { 2, 1, 6, 1, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(903, 6, new int[] { 1, 3, 5, 2, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(904, 0, new int[] { 1, 4, 2, 3, 2, 3, 1, 1 }));
            patternIndex.add(new Pattern(904, 3, new int[] { 1, 1, 6, 1, 1, 3, 2, 2 }));
            patternIndex.add(new Pattern(904, 6, new int[] { 1, 4, 4, 3, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(905, 0, new int[] { 1, 2, 4, 1, 4, 2, 1, 2 }));
            patternIndex.add(new Pattern(905, 3, new int[] { 1, 1, 6, 1, 1, 4, 2, 1 }));
            patternIndex.add(new Pattern(905, 6, new int[] { 1, 2, 6, 1, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(906, 0, new int[] { 1, 3, 3, 2, 3, 3, 1, 1 }));
            patternIndex.add(new Pattern(906, 3, new int[] { 1, 2, 5, 2, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(906, 6, new int[] { 1, 3, 5, 2, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(907, 0, new int[] { 1, 5, 1, 4, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(907, 3, new int[] { 1, 1, 6, 1, 2, 1, 3, 2 }));
            patternIndex.add(new Pattern(907, 6, new int[] { 1, 2, 6, 1, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(908, 0, new int[] { 1, 4, 2, 3, 3, 1, 2, 1 }));
            patternIndex.add(new Pattern(908, 3, new int[] { 1, 2, 5, 2, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(908, 6, new int[] { 3, 2, 6, 2, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(909, 0, new int[] { 1, 3, 3, 2, 4, 1, 2, 1 }));
            patternIndex.add(new Pattern(909, 3, new int[] { 1, 1, 6, 1, 2, 2, 3, 1 }));
            patternIndex.add(new Pattern(909, 6, new int[] { 2, 3, 5, 3, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(910, 0, new int[] { 1, 2, 4, 1, 5, 1, 2, 1 }));
            patternIndex.add(new Pattern(910, 3, new int[] { 1, 1, 6, 2, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(910, 6, new int[] { 2, 2, 6, 2, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(911, 0, new int[] { 5, 1, 5, 1, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(911, 3, new int[] { 2, 1, 6, 2, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(911, 6, new int[] { 1, 4, 4, 4, 1, 1, 1, 1 }));
            patternIndex.add(new Pattern(912, 0, new int[] { 5, 1, 5, 1, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(912, 3, new int[] { 1, 1, 6, 2, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(912, 6, new int[] { 1, 3, 5, 3, 2, 1, 1, 1 }));
            patternIndex.add(new Pattern(913, 0, new int[] { 4, 2, 4, 2, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(913, 3, new int[] { 1, 1, 6, 2, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(913, 6, new int[] { 1, 2, 6, 2, 3, 1, 1, 1 }));
            patternIndex.add(new Pattern(914, 0, new int[] { 4, 1, 5, 1, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(914, 3, new int[] { 1, 2, 5, 3, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(914, 6, new int[] { 1, 6, 3, 1, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(915, 0, new int[] { 4, 2, 4, 2, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(915, 3, new int[] { 1, 1, 6, 2, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(915, 6, new int[] { 1, 6, 3, 1, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(916, 0, new int[] { 4, 1, 5, 1, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(916, 3, new int[] { 1, 1, 6, 3, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(916, 6, new int[] { 1, 5, 4, 1, 1, 1, 1, 3 }));
            patternIndex.add(new Pattern(917, 0, new int[] { 3, 3, 3, 3, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(917, 3, new int[] { 1, 1, 6, 3, 1, 2, 2, 1 }));
            patternIndex.add(new Pattern(917, 6, new int[] { 2, 5, 4, 1, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(918, 0, new int[] { 3, 2, 4, 2, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(918, 3, new int[] { 1, 4, 4, 1, 1, 1, 4, 1 }));
            patternIndex.add(new Pattern(918, 6, new int[] { 1, 5, 4, 1, 1, 2, 1, 2 }));
            patternIndex.add(new Pattern(919, 0, new int[] { 3, 3, 3, 3, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(919, 3, new int[] { 1, 3, 5, 1, 1, 1, 3, 2 }));
            patternIndex.add(new Pattern(919, 6, new int[] { 1, 5, 4, 1, 1, 3, 1, 1 }));
            patternIndex.add(new Pattern(920, 0, new int[] { 3, 1, 5, 1, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(920, 3, new int[] { 1, 3, 5, 1, 1, 2, 3, 1 }));
            patternIndex.add(new Pattern(920, 6, new int[] { 1, 6, 3, 2, 1, 1, 2, 1 }));
            patternIndex.add(new Pattern(921, 0, new int[] { 3, 2, 4, 2, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(921, 3, new int[] { 1, 2, 6, 1, 1, 1, 2, 3 }));
            patternIndex.add(new Pattern(921, 6, new int[] { 1, 5, 4, 1, 2, 1, 2, 1 }));
            patternIndex.add(new Pattern(922, 0, new int[] { 3, 1, 5, 1, 3, 2, 1, 1 }));
            patternIndex.add(new Pattern(922, 3, new int[] { 2, 2, 6, 1, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(922, 6, new int[] { 2, 4, 5, 1, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(923, 0, new int[] { 2, 4, 2, 4, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(923, 3, new int[] { 1, 2, 6, 1, 1, 2, 2, 2 }));
            patternIndex.add(new Pattern(923, 6, new int[] { 2, 4, 5, 1, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(924, 0, new int[] { 2, 3, 3, 3, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(924, 3, new int[] { 1, 2, 6, 1, 1, 3, 2, 1 }));
            patternIndex.add(new Pattern(924, 6, new int[] { 1, 5, 4, 2, 1, 1, 1, 2 }));
            patternIndex.add(new Pattern(925, 0, new int[] { 2, 4, 2, 4, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(925, 3, new int[] { 1, 3, 5, 2, 1, 1, 3, 1 }));
            patternIndex.add(new Pattern(925, 6, new int[] { 1, 4, 5, 1, 2, 1, 1, 2 }));
            patternIndex.add(new Pattern(926, 0, new int[] { 2, 2, 4, 2, 3, 1, 1, 2 }));
            patternIndex.add(new Pattern(926, 3, new int[] { 1, 2, 6, 1, 2, 1, 3, 1 }));
            patternIndex.add(new Pattern(926, 6, new int[] { 1, 5, 4, 2, 1, 2, 1, 1 }));
            patternIndex.add(new Pattern(927, 0, new int[] { 2, 3, 3, 3, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(927, 3, new int[] { 1, 2, 6, 2, 1, 1, 2, 2 }));
            patternIndex.add(new Pattern(927, 6, new int[] { 1, 4, 5, 1, 2, 2, 1, 1 }));
            patternIndex.add(new Pattern(928, 0, new int[] { 2, 1, 5, 1, 4, 1, 1, 2 }));
            patternIndex.add(new Pattern(928, 3, new int[] { 1, 2, 6, 2, 1, 2, 2, 1 }));
            // Last row, code 928 at offset 6. Codes above 928 are never produced by lookups in
            // this index.
            patternIndex.add(new Pattern(928, 6, new int[] { 3, 3, 6, 1, 1, 1, 1, 1 }));
        }
    }
}
