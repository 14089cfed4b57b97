package com.aspose.barcode.internal.symbology3;

/**
 * Holds the two size constants and the loader that fills a row pattern list in fixed blocks of
 * ids; this block covers ids 600 to 699.
 */
public class SymbolDetector {
    /**
     * Only the value is shown here, with nothing that fixes its meaning; keep it unchanged unless
     * every reader of it is checked.
     */
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_LARGE = 10;

    /**
     * Fills the list assigned to patterns. It keeps no entries of its own, so the caller owns the
     * list and decides what else it holds.
     */
    public static class PatternLoader {
        /**
         * Starts as null and is never set in this class. Calling addPatterns600To699 before a list
         * is assigned throws a NullPointerException on the first add.
         */
        public RowPatternList patterns = null;

        // Registers the row patterns with ids 600 to 699.
        public final void addPatterns600To699() {
            // Ids run one per line. A reader that relies on position in the list, rather than on
            // the id, depends on this order and on no lines being skipped.
            this.patterns.add(new RowPattern(600, 3, new int[]{1, 2, 2, 2, 5, 1, 1, 3}));
            this.patterns.add(new RowPattern(601, 3, new int[]{1, 3, 1, 3, 4, 2, 1, 2}));
            this.patterns.add(new RowPattern(602, 3, new int[]{1, 1, 3, 1, 6, 1, 1, 3}));
            this.patterns.add(new RowPattern(603, 3, new int[]{1, 2, 2, 2, 5, 2, 1, 2}));
            this.patterns.add(new RowPattern(604, 3, new int[]{1, 3, 1, 3, 4, 3, 1, 1}));
            this.patterns.add(new RowPattern(605, 3, new int[]{1, 1, 3, 1, 6, 2, 1, 2}));
            this.patterns.add(new RowPattern(606, 3, new int[]{1, 2, 2, 2, 5, 3, 1, 1}));
            this.patterns.add(new RowPattern(607, 3, new int[]{1, 1, 3, 1, 6, 3, 1, 1}));
            this.patterns.add(new RowPattern(608, 3, new int[]{1, 3, 1, 3, 5, 1, 2, 1}));
            this.patterns.add(new RowPattern(609, 3, new int[]{1, 2, 2, 2, 6, 1, 2, 1}));
            // Widths in a row are not sorted, and a large first width is allowed. For example, id
            // 610 starts with 6 and still totals 6+1+3+2+1+1+1+2 = 17.
            this.patterns.add(new RowPattern(610, 3, new int[]{6, 1, 3, 2, 1, 1, 1, 2}));
            this.patterns.add(new RowPattern(611, 3, new int[]{1, 1, 3, 2, 1, 1, 5, 3}));
            this.patterns.add(new RowPattern(612, 3, new int[]{2, 1, 3, 2, 1, 1, 6, 1}));
            this.patterns.add(new RowPattern(613, 3, new int[]{6, 1, 3, 2, 1, 2, 1, 1}));
            this.patterns.add(new RowPattern(614, 3, new int[]{1, 1, 3, 2, 1, 2, 5, 2}));
            this.patterns.add(new RowPattern(615, 3, new int[]{1, 1, 3, 2, 1, 3, 5, 1}));
            this.patterns.add(new RowPattern(616, 3, new int[]{5, 2, 2, 3, 1, 1, 1, 2}));
            this.patterns.add(new RowPattern(617, 3, new int[]{1, 2, 2, 3, 1, 1, 6, 1}));
            this.patterns.add(new RowPattern(618, 3, new int[]{5, 1, 3, 2, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(619, 3, new int[]{5, 2, 2, 3, 1, 2, 1, 1}));
            this.patterns.add(new RowPattern(620, 3, new int[]{1, 1, 3, 2, 2, 1, 6, 1}));
            this.patterns.add(new RowPattern(621, 3, new int[]{5, 1, 3, 2, 2, 2, 1, 1}));
            this.patterns.add(new RowPattern(622, 3, new int[]{4, 3, 1, 4, 1, 1, 1, 2}));
            this.patterns.add(new RowPattern(623, 3, new int[]{4, 2, 2, 3, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(624, 3, new int[]{4, 3, 1, 4, 1, 2, 1, 1}));
            this.patterns.add(new RowPattern(625, 3, new int[]{4, 1, 3, 2, 3, 1, 1, 2}));
            this.patterns.add(new RowPattern(626, 3, new int[]{4, 2, 2, 3, 2, 2, 1, 1}));
            this.patterns.add(new RowPattern(627, 3, new int[]{4, 1, 3, 2, 3, 2, 1, 1}));
            this.patterns.add(new RowPattern(628, 3, new int[]{3, 3, 1, 4, 2, 1, 1, 2}));
            this.patterns.add(new RowPattern(629, 3, new int[]{3, 2, 2, 3, 3, 1, 1, 2}));
            this.patterns.add(new RowPattern(630, 3, new int[]{3, 3, 1, 4, 2, 2, 1, 1}));
            this.patterns.add(new RowPattern(631, 3, new int[]{3, 1, 3, 2, 4, 1, 1, 2}));
            this.patterns.add(new RowPattern(632, 3, new int[]{3, 2, 2, 3, 3, 2, 1, 1}));
            this.patterns.add(new RowPattern(633, 3, new int[]{3, 1, 3, 2, 4, 2, 1, 1}));
            this.patterns.add(new RowPattern(634, 3, new int[]{2, 3, 1, 4, 3, 1, 1, 2}));
            this.patterns.add(new RowPattern(635, 3, new int[]{2, 2, 2, 3, 4, 1, 1, 2}));
            this.patterns.add(new RowPattern(636, 3, new int[]{2, 3, 1, 4, 3, 2, 1, 1}));
            this.patterns.add(new RowPattern(637, 3, new int[]{2, 1, 3, 2, 5, 1, 1, 2}));
            this.patterns.add(new RowPattern(638, 3, new int[]{2, 2, 2, 3, 4, 2, 1, 1}));
            this.patterns.add(new RowPattern(639, 3, new int[]{2, 1, 3, 2, 5, 2, 1, 1}));
            this.patterns.add(new RowPattern(640, 3, new int[]{1, 3, 1, 4, 4, 1, 1, 2}));
            this.patterns.add(new RowPattern(641, 3, new int[]{1, 2, 2, 3, 5, 1, 1, 2}));
            this.patterns.add(new RowPattern(642, 3, new int[]{1, 3, 1, 4, 4, 2, 1, 1}));
            this.patterns.add(new RowPattern(643, 3, new int[]{1, 1, 3, 2, 6, 1, 1, 2}));
            this.patterns.add(new RowPattern(644, 3, new int[]{1, 2, 2, 3, 5, 2, 1, 1}));
            this.patterns.add(new RowPattern(645, 3, new int[]{1, 1, 3, 2, 6, 2, 1, 1}));
            this.patterns.add(new RowPattern(646, 3, new int[]{6, 1, 3, 3, 1, 1, 1, 1}));
            this.patterns.add(new RowPattern(647, 3, new int[]{1, 1, 3, 3, 1, 1, 5, 2}));
            this.patterns.add(new RowPattern(648, 3, new int[]{1, 1, 3, 3, 1, 2, 5, 1}));
            this.patterns.add(new RowPattern(649, 3, new int[]{5, 2, 2, 4, 1, 1, 1, 1}));
            this.patterns.add(new RowPattern(650, 3, new int[]{5, 1, 3, 3, 2, 1, 1, 1}));
            this.patterns.add(new RowPattern(651, 3, new int[]{4, 3, 1, 5, 1, 1, 1, 1}));
            this.patterns.add(new RowPattern(652, 3, new int[]{4, 2, 2, 4, 2, 1, 1, 1}));
            this.patterns.add(new RowPattern(653, 3, new int[]{4, 1, 3, 3, 3, 1, 1, 1}));
            this.patterns.add(new RowPattern(654, 3, new int[]{3, 3, 1, 5, 2, 1, 1, 1}));
            this.patterns.add(new RowPattern(655, 3, new int[]{3, 2, 2, 4, 3, 1, 1, 1}));
            this.patterns.add(new RowPattern(656, 3, new int[]{3, 1, 3, 3, 4, 1, 1, 1}));
            this.patterns.add(new RowPattern(657, 3, new int[]{2, 3, 1, 5, 3, 1, 1, 1}));
            this.patterns.add(new RowPattern(658, 3, new int[]{2, 2, 2, 4, 4, 1, 1, 1}));
            this.patterns.add(new RowPattern(659, 3, new int[]{2, 1, 3, 3, 5, 1, 1, 1}));
            this.patterns.add(new RowPattern(660, 3, new int[]{1, 3, 1, 5, 4, 1, 1, 1}));
            this.patterns.add(new RowPattern(661, 3, new int[]{1, 2, 2, 4, 5, 1, 1, 1}));
            this.patterns.add(new RowPattern(662, 3, new int[]{1, 1, 3, 3, 6, 1, 1, 1}));
            this.patterns.add(new RowPattern(663, 3, new int[]{1, 1, 3, 4, 1, 1, 5, 1}));
            // From id 664 to id 689, the second and third widths are always 4 and 1. The leading
            // widths change together with the trailing ones, so the total stays at 17.
            this.patterns.add(new RowPattern(664, 3, new int[]{4, 4, 1, 1, 1, 1, 1, 4}));
            this.patterns.add(new RowPattern(665, 3, new int[]{5, 4, 1, 1, 1, 1, 2, 2}));
            this.patterns.add(new RowPattern(666, 3, new int[]{4, 4, 1, 1, 1, 2, 1, 3}));
            this.patterns.add(new RowPattern(667, 3, new int[]{5, 4, 1, 1, 1, 2, 2, 1}));
            this.patterns.add(new RowPattern(668, 3, new int[]{4, 4, 1, 1, 1, 3, 1, 2}));
            this.patterns.add(new RowPattern(669, 3, new int[]{4, 4, 1, 1, 1, 4, 1, 1}));
            this.patterns.add(new RowPattern(670, 3, new int[]{3, 4, 1, 1, 2, 1, 1, 4}));
            this.patterns.add(new RowPattern(671, 3, new int[]{4, 4, 1, 1, 2, 1, 2, 2}));
            this.patterns.add(new RowPattern(672, 3, new int[]{3, 4, 1, 1, 2, 2, 1, 3}));
            this.patterns.add(new RowPattern(673, 3, new int[]{4, 4, 1, 1, 2, 2, 2, 1}));
            this.patterns.add(new RowPattern(674, 3, new int[]{3, 4, 1, 1, 2, 3, 1, 2}));
            this.patterns.add(new RowPattern(675, 3, new int[]{3, 4, 1, 1, 2, 4, 1, 1}));
            this.patterns.add(new RowPattern(676, 3, new int[]{2, 4, 1, 1, 3, 1, 1, 4}));
            this.patterns.add(new RowPattern(677, 3, new int[]{3, 4, 1, 1, 3, 1, 2, 2}));
            this.patterns.add(new RowPattern(678, 3, new int[]{2, 4, 1, 1, 3, 2, 1, 3}));
            this.patterns.add(new RowPattern(679, 3, new int[]{3, 4, 1, 1, 3, 2, 2, 1}));
            this.patterns.add(new RowPattern(680, 3, new int[]{2, 4, 1, 1, 3, 3, 1, 2}));
            this.patterns.add(new RowPattern(681, 3, new int[]{2, 4, 1, 1, 3, 4, 1, 1}));
            this.patterns.add(new RowPattern(682, 3, new int[]{1, 4, 1, 1, 4, 1, 1, 4}));
            this.patterns.add(new RowPattern(683, 3, new int[]{2, 4, 1, 1, 4, 1, 2, 2}));
            this.patterns.add(new RowPattern(684, 3, new int[]{1, 4, 1, 1, 4, 2, 1, 3}));
            this.patterns.add(new RowPattern(685, 3, new int[]{2, 4, 1, 1, 4, 2, 2, 1}));
            this.patterns.add(new RowPattern(686, 3, new int[]{1, 4, 1, 1, 4, 3, 1, 2}));
            this.patterns.add(new RowPattern(687, 3, new int[]{1, 4, 1, 1, 4, 4, 1, 1}));
            this.patterns.add(new RowPattern(688, 3, new int[]{1, 4, 1, 1, 5, 1, 2, 2}));
            this.patterns.add(new RowPattern(689, 3, new int[]{1, 4, 1, 1, 5, 2, 2, 1}));
            // From id 690 onward, the leading widths switch to a 3-2 or 4-1 pair after the first
            // value. The eight-width, sum-17 rule still holds, for example 5+3+2+1+1+1+1+3 = 17
            // for id 690.
            this.patterns.add(new RowPattern(690, 3, new int[]{5, 3, 2, 1, 1, 1, 1, 3}));
            this.patterns.add(new RowPattern(691, 3, new int[]{6, 3, 2, 1, 1, 1, 2, 1}));
            this.patterns.add(new RowPattern(692, 3, new int[]{1, 3, 2, 1, 1, 1, 6, 2}));
            this.patterns.add(new RowPattern(693, 3, new int[]{5, 3, 2, 1, 1, 2, 1, 2}));
            this.patterns.add(new RowPattern(694, 3, new int[]{1, 3, 2, 1, 1, 2, 6, 1}));
            this.patterns.add(new RowPattern(695, 3, new int[]{5, 3, 2, 1, 1, 3, 1, 1}));
            this.patterns.add(new RowPattern(696, 3, new int[]{4, 4, 1, 2, 1, 1, 1, 3}));
            this.patterns.add(new RowPattern(697, 3, new int[]{5, 4, 1, 2, 1, 1, 2, 1}));
            this.patterns.add(new RowPattern(698, 3, new int[]{4, 3, 2, 1, 2, 1, 1, 3}));
            this.patterns.add(new RowPattern(699, 3, new int[]{4, 4, 1, 2, 1, 2, 1, 2}));
        }
    }
}
