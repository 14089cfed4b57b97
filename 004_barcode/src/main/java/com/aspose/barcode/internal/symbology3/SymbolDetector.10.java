package com.aspose.barcode.internal.symbology3;

import java.util.Comparator;

public class SymbolDetector {
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int SIZE_LARGE = 10;

    /**
     * Orders Dimensions ascending by row count, then by data count when the row counts are equal.
     * It implements the raw Comparator, so sorting a list that holds anything but Dimensions fails
     * at the cast in compare.
     */
    public static class EntryComparator implements Comparator {
        public int compareEntries(Dimensions dim1, Dimensions dim2) {
            // This is an explicit three-way comparison rather than a subtraction, so it cannot
            // overflow for any int values. For example, 3 rows against 5 rows gives -1.
            int cmp = (dim1.getRows() > dim2.getRows()) ? 1 : ((dim1.getRows() == dim2.getRows()) ? 0 : -1);

            // Data count only breaks ties. Two entries with equal rows and equal data counts
            // compare as 0, so a stable sort keeps their insertion order.
            if (cmp == 0) {
                return (dim1.getDataCount() > dim2.getDataCount()) ? 1 : ((dim1.getDataCount() == dim2.getDataCount()) ? 0 : -1);
            } else {
                return cmp;
            }
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            // A null argument or a non-Dimensions argument throws here instead of being ordered.
            // The casts add no null handling.
            return compareEntries(((Dimensions) obj1), ((Dimensions) obj2));
        }
    }

    /**
     * Holds two pattern lists that callers assign directly. Neither is created here, so both start
     * as null.
     */
    public static class PatternLoader {
        public RowPatternList secondaryTable = null;
        public RowPatternList table = null;

        // Adds the patterns for codes 700 to 799 to the table.
        public final void populatePatterns() {
            // Each row is exactly one code value with its eight widths. When a row is edited, its
            // code must stay unique and in sequence, so that 700 to 799 stays complete with no
            // gaps.
            table.add(new RowPattern(700, 6, new int[]{2, 2, 4, 2, 1, 3, 2, 1}));
            table.add(new RowPattern(701, 6, new int[]{1, 1, 5, 1, 2, 3, 1, 3}));
            table.add(new RowPattern(702, 6, new int[]{1, 2, 4, 2, 1, 4, 1, 2}));
            table.add(new RowPattern(703, 6, new int[]{1, 1, 5, 1, 2, 4, 1, 2}));
            table.add(new RowPattern(704, 6, new int[]{1, 2, 4, 2, 1, 5, 1, 1}));
            table.add(new RowPattern(705, 6, new int[]{1, 1, 5, 1, 2, 5, 1, 1}));
            table.add(new RowPattern(706, 6, new int[]{1, 3, 3, 3, 1, 1, 2, 3}));
            table.add(new RowPattern(707, 6, new int[]{2, 3, 3, 3, 1, 1, 3, 1}));
            table.add(new RowPattern(708, 6, new int[]{1, 2, 4, 2, 2, 1, 2, 3}));
            table.add(new RowPattern(709, 6, new int[]{1, 3, 3, 3, 1, 2, 2, 2}));
            table.add(new RowPattern(710, 6, new int[]{1, 1, 5, 1, 3, 1, 2, 3}));
            table.add(new RowPattern(711, 6, new int[]{1, 2, 4, 2, 2, 2, 2, 2}));
            table.add(new RowPattern(712, 6, new int[]{1, 3, 3, 3, 1, 3, 2, 1}));
            table.add(new RowPattern(713, 6, new int[]{1, 1, 5, 1, 3, 2, 2, 2}));
            table.add(new RowPattern(714, 6, new int[]{1, 2, 4, 2, 2, 3, 2, 1}));
            table.add(new RowPattern(715, 6, new int[]{1, 1, 5, 1, 3, 3, 2, 1}));
            table.add(new RowPattern(716, 6, new int[]{1, 4, 2, 4, 1, 1, 3, 1}));
            table.add(new RowPattern(717, 6, new int[]{1, 3, 3, 3, 2, 1, 3, 1}));
            table.add(new RowPattern(718, 6, new int[]{1, 2, 4, 2, 3, 1, 3, 1}));
            table.add(new RowPattern(719, 6, new int[]{1, 1, 5, 1, 4, 1, 3, 1}));
            table.add(new RowPattern(720, 6, new int[]{2, 1, 5, 2, 1, 1, 1, 4}));
            table.add(new RowPattern(721, 6, new int[]{3, 1, 5, 2, 1, 1, 2, 2}));
            table.add(new RowPattern(722, 6, new int[]{2, 1, 5, 2, 1, 2, 1, 3}));
            table.add(new RowPattern(723, 6, new int[]{3, 1, 5, 2, 1, 2, 2, 1}));
            table.add(new RowPattern(724, 6, new int[]{2, 1, 5, 2, 1, 3, 1, 2}));
            table.add(new RowPattern(725, 6, new int[]{2, 1, 5, 2, 1, 4, 1, 1}));
            table.add(new RowPattern(726, 6, new int[]{1, 2, 4, 3, 1, 1, 1, 4}));
            table.add(new RowPattern(727, 6, new int[]{2, 2, 4, 3, 1, 1, 2, 2}));
            table.add(new RowPattern(728, 6, new int[]{1, 1, 5, 2, 2, 1, 1, 4}));
            table.add(new RowPattern(729, 6, new int[]{1, 2, 4, 3, 1, 2, 1, 3}));
            table.add(new RowPattern(730, 6, new int[]{2, 2, 4, 3, 1, 2, 2, 1}));
            table.add(new RowPattern(731, 6, new int[]{1, 1, 5, 2, 2, 2, 1, 3}));
            table.add(new RowPattern(732, 6, new int[]{2, 1, 5, 2, 2, 2, 2, 1}));
            table.add(new RowPattern(733, 6, new int[]{1, 1, 5, 2, 2, 3, 1, 2}));
            table.add(new RowPattern(734, 6, new int[]{1, 2, 4, 3, 1, 4, 1, 1}));
            table.add(new RowPattern(735, 6, new int[]{1, 1, 5, 2, 2, 4, 1, 1}));
            table.add(new RowPattern(736, 6, new int[]{1, 3, 3, 4, 1, 1, 2, 2}));
            table.add(new RowPattern(737, 6, new int[]{1, 2, 4, 3, 2, 1, 2, 2}));
            table.add(new RowPattern(738, 6, new int[]{1, 3, 3, 4, 1, 2, 2, 1}));
            table.add(new RowPattern(739, 6, new int[]{1, 1, 5, 2, 3, 1, 2, 2}));
            table.add(new RowPattern(740, 6, new int[]{1, 2, 4, 3, 2, 2, 2, 1}));
            table.add(new RowPattern(741, 6, new int[]{1, 1, 5, 2, 3, 2, 2, 1}));
            table.add(new RowPattern(742, 6, new int[]{2, 1, 5, 3, 1, 1, 1, 3}));
            table.add(new RowPattern(743, 6, new int[]{3, 1, 5, 3, 1, 1, 2, 1}));
            table.add(new RowPattern(744, 6, new int[]{2, 1, 5, 3, 1, 2, 1, 2}));
            table.add(new RowPattern(745, 6, new int[]{2, 1, 5, 3, 1, 3, 1, 1}));
            table.add(new RowPattern(746, 6, new int[]{1, 2, 4, 4, 1, 1, 1, 3}));
            table.add(new RowPattern(747, 6, new int[]{2, 2, 4, 4, 1, 1, 2, 1}));
            table.add(new RowPattern(748, 6, new int[]{1, 1, 5, 3, 2, 1, 1, 3}));
            table.add(new RowPattern(749, 6, new int[]{1, 2, 4, 4, 1, 2, 1, 2}));
            table.add(new RowPattern(750, 6, new int[]{1, 1, 5, 3, 2, 2, 1, 2}));
            table.add(new RowPattern(751, 6, new int[]{1, 2, 4, 4, 1, 3, 1, 1}));
            table.add(new RowPattern(752, 6, new int[]{1, 1, 5, 3, 2, 3, 1, 1}));
            table.add(new RowPattern(753, 6, new int[]{1, 3, 3, 5, 1, 1, 2, 1}));
            table.add(new RowPattern(754, 6, new int[]{1, 2, 4, 4, 2, 1, 2, 1}));
            table.add(new RowPattern(755, 6, new int[]{1, 1, 5, 3, 3, 1, 2, 1}));
            table.add(new RowPattern(756, 6, new int[]{2, 1, 5, 4, 1, 1, 1, 2}));
            table.add(new RowPattern(757, 6, new int[]{2, 1, 5, 4, 1, 2, 1, 1}));
            table.add(new RowPattern(758, 6, new int[]{1, 2, 4, 5, 1, 1, 1, 2}));
            table.add(new RowPattern(759, 6, new int[]{1, 1, 5, 4, 2, 1, 1, 2}));
            table.add(new RowPattern(760, 6, new int[]{1, 2, 4, 5, 1, 2, 1, 1}));
            table.add(new RowPattern(761, 6, new int[]{1, 1, 5, 4, 2, 2, 1, 1}));
            table.add(new RowPattern(762, 6, new int[]{1, 6, 1, 1, 1, 1, 4, 2}));
            table.add(new RowPattern(763, 6, new int[]{1, 6, 1, 1, 1, 2, 4, 1}));
            table.add(new RowPattern(764, 6, new int[]{1, 5, 2, 1, 1, 1, 3, 3}));
            table.add(new RowPattern(765, 6, new int[]{2, 5, 2, 1, 1, 1, 4, 1}));
            table.add(new RowPattern(766, 6, new int[]{1, 5, 2, 1, 1, 2, 3, 2}));
            table.add(new RowPattern(767, 6, new int[]{1, 5, 2, 1, 1, 3, 3, 1}));
            table.add(new RowPattern(768, 6, new int[]{1, 6, 1, 2, 1, 1, 4, 1}));
            table.add(new RowPattern(769, 6, new int[]{1, 5, 2, 1, 2, 1, 4, 1}));
            table.add(new RowPattern(770, 6, new int[]{1, 4, 3, 1, 1, 1, 2, 4}));
            table.add(new RowPattern(771, 6, new int[]{2, 4, 3, 1, 1, 1, 3, 2}));
            table.add(new RowPattern(772, 6, new int[]{1, 4, 3, 1, 1, 2, 2, 3}));
            table.add(new RowPattern(773, 6, new int[]{2, 4, 3, 1, 1, 2, 3, 1}));
            table.add(new RowPattern(774, 6, new int[]{1, 4, 3, 1, 1, 3, 2, 2}));
            table.add(new RowPattern(775, 6, new int[]{1, 4, 3, 1, 1, 4, 2, 1}));
            table.add(new RowPattern(776, 6, new int[]{1, 5, 2, 2, 1, 1, 3, 2}));
            table.add(new RowPattern(777, 6, new int[]{1, 4, 3, 1, 2, 1, 3, 2}));
            table.add(new RowPattern(778, 6, new int[]{1, 5, 2, 2, 1, 2, 3, 1}));
            table.add(new RowPattern(779, 6, new int[]{1, 4, 3, 1, 2, 2, 3, 1}));
            table.add(new RowPattern(780, 6, new int[]{1, 3, 4, 1, 1, 1, 1, 5}));
            table.add(new RowPattern(781, 6, new int[]{2, 3, 4, 1, 1, 1, 2, 3}));
            table.add(new RowPattern(782, 6, new int[]{3, 3, 4, 1, 1, 1, 3, 1}));
            table.add(new RowPattern(783, 6, new int[]{1, 3, 4, 1, 1, 2, 1, 4}));
            table.add(new RowPattern(784, 6, new int[]{2, 3, 4, 1, 1, 2, 2, 2}));
            table.add(new RowPattern(785, 6, new int[]{1, 3, 4, 1, 1, 3, 1, 3}));
            table.add(new RowPattern(786, 6, new int[]{2, 3, 4, 1, 1, 3, 2, 1}));
            table.add(new RowPattern(787, 6, new int[]{1, 3, 4, 1, 1, 4, 1, 2}));
            table.add(new RowPattern(788, 6, new int[]{1, 3, 4, 1, 1, 5, 1, 1}));
            table.add(new RowPattern(789, 6, new int[]{1, 4, 3, 2, 1, 1, 2, 3}));
            table.add(new RowPattern(790, 6, new int[]{2, 4, 3, 2, 1, 1, 3, 1}));
            table.add(new RowPattern(791, 6, new int[]{1, 3, 4, 1, 2, 1, 2, 3}));
            table.add(new RowPattern(792, 6, new int[]{2, 3, 4, 1, 2, 1, 3, 1}));
            table.add(new RowPattern(793, 6, new int[]{1, 3, 4, 1, 2, 2, 2, 2}));
            table.add(new RowPattern(794, 6, new int[]{1, 4, 3, 2, 1, 3, 2, 1}));
            table.add(new RowPattern(795, 6, new int[]{1, 3, 4, 1, 2, 3, 2, 1}));
            table.add(new RowPattern(796, 6, new int[]{1, 5, 2, 3, 1, 1, 3, 1}));
            table.add(new RowPattern(797, 6, new int[]{1, 4, 3, 2, 2, 1, 3, 1}));
            table.add(new RowPattern(798, 6, new int[]{1, 3, 4, 1, 3, 1, 3, 1}));
            // Last entry of this range. Code 799 also follows the eight-width, sum-17 shape:
            // 2+2+5+1+1+1+1+4 = 17.
            table.add(new RowPattern(799, 6, new int[]{2, 2, 5, 1, 1, 1, 1, 4}));
        }
    }
}
