package com.aspose.barcode.internal.symbology3;

import java.util.Comparator;

public class SymbolDetector
{
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_MEDIUM = 8;
    public static final int SIZE_LARGE = 10;

    /**
     * Orders Dimensions ascending by row count, then by data count when the row counts are equal.
     * Two entries that tie on both compare as 0, so a sorted list may keep either one first.
     */
    public static class EntryComparator implements Comparator
    {
        /**
         * Returns only -1, 0 or 1. Explicit comparisons are used rather than subtraction, so large
         * or negative counts cannot overflow the result.
         */
        public int compareEntries(Dimensions e1, Dimensions e2)
        {
            int comp;
            // Rows form the primary key. The data count is looked at only when the rows are equal.
            if (e1.getRows() > e2.getRows())
            {
                comp = 1;
            }
            else if (e1.getRows() == e2.getRows())
            {
                comp = 0;
            }
            else
                comp = -1;
            // Falls through to the secondary key only on a tie. A difference in rows already
            // decides the order.
            if (comp == 0)
            {
                if (e1.getDataCount() > e2.getDataCount())
                {
                    comp = 1;
                }
                else if (e1.getDataCount() == e2.getDataCount())
                {
                    comp = 0;
                }
                else
                    comp = -1;
            }
            return comp;
        }

        /**
         Compares entries of two different Objects.
         @param o1 java.lang.Object
         @param o2 java.lang.Object
         @return int
         */
        @Override
        public int compare(Object o1, Object o2)
        {
            // The raw Comparator accepts any Object. Passing anything that is not a Dimensions
            // throws ClassCastException, and a null argument fails inside compareEntries when it
            // reads the row count.
            return compareEntries((Dimensions) o1, (Dimensions) o2);
        }
    }

    public static class PatternLoader
    {
        /**
         * Starts null and is not read or written by populate.
         */
        public RowPatternList sink = null;
        /**
         * Starts null. The caller must assign a list here before calling populate.
         */
        public RowPatternList table = null;

        /**
         Adds the row patterns 500 to 599, each of width 6, to the table.
         */
        public final void populate()
        {
            // Every element array has eight entries that sum to 17. For example, 500 gives
            // 1+3+2+2+1+1+3+4 = 17 and 519 gives 1+1+4+1+1+2+1+6 = 17. A new or edited entry
            // should keep that length and sum, or it will not match its neighbours.
            table.add(new RowPattern (500, 6, new int[] {1, 3, 2, 2, 1, 1, 3, 4}));
            table.add(new RowPattern (501, 6, new int[] {2, 3, 2, 2, 1, 1, 4, 2}));
            table.add(new RowPattern (502, 6, new int[] {1, 2, 3, 1, 2, 1, 3, 4}));
            table.add(new RowPattern (503, 6, new int[] {1, 3, 2, 2, 1, 2, 3, 3}));
            table.add(new RowPattern (504, 6, new int[] {2, 3, 2, 2, 1, 2, 4, 1}));
            table.add(new RowPattern (505, 6, new int[] {1, 2, 3, 1, 2, 2, 3, 3}));
            table.add(new RowPattern (506, 6, new int[] {1, 3, 2, 2, 1, 3, 3, 2}));
            table.add(new RowPattern (507, 6, new int[] {1, 2, 3, 1, 2, 3, 3, 2}));
            table.add(new RowPattern (508, 6, new int[] {1, 3, 2, 2, 1, 4, 3, 1}));
            table.add(new RowPattern (509, 6, new int[] {1, 2, 3, 1, 2, 4, 3, 1}));
            table.add(new RowPattern (510, 6, new int[] {1, 4, 1, 3, 1, 1, 4, 2}));
            table.add(new RowPattern (511, 6, new int[] {1, 3, 2, 2, 2, 1, 4, 2}));
            table.add(new RowPattern (512, 6, new int[] {1, 4, 1, 3, 1, 2, 4, 1}));
            table.add(new RowPattern (513, 6, new int[] {1, 2, 3, 1, 3, 1, 4, 2}));
            table.add(new RowPattern (514, 6, new int[] {1, 3, 2, 2, 2, 2, 4, 1}));
            table.add(new RowPattern (515, 6, new int[] {1, 2, 3, 1, 3, 2, 4, 1}));
            table.add(new RowPattern (516, 6, new int[] {2, 1, 4, 1, 1, 1, 2, 5}));
            table.add(new RowPattern (517, 6, new int[] {3, 1, 4, 1, 1, 1, 3, 3}));
            table.add(new RowPattern (518, 6, new int[] {4, 1, 4, 1, 1, 1, 4, 1}));
            table.add(new RowPattern (519, 6, new int[] {1, 1, 4, 1, 1, 2, 1, 6}));
            table.add(new RowPattern (520, 6, new int[] {2, 1, 4, 1, 1, 2, 2, 4}));
            table.add(new RowPattern (521, 6, new int[] {3, 1, 4, 1, 1, 2, 3, 2}));
            table.add(new RowPattern (522, 6, new int[] {1, 1, 4, 1, 1, 3, 1, 5}));
            table.add(new RowPattern (523, 6, new int[] {2, 1, 4, 1, 1, 3, 2, 3}));
            table.add(new RowPattern (524, 6, new int[] {3, 1, 4, 1, 1, 3, 3, 1}));
            table.add(new RowPattern (525, 6, new int[] {1, 1, 4, 1, 1, 4, 1, 4}));
            table.add(new RowPattern (526, 6, new int[] {2, 1, 4, 1, 1, 4, 2, 2}));
            table.add(new RowPattern (527, 6, new int[] {1, 1, 4, 1, 1, 5, 1, 3}));
            table.add(new RowPattern (528, 6, new int[] {2, 1, 4, 1, 1, 5, 2, 1}));
            table.add(new RowPattern (529, 6, new int[] {1, 1, 4, 1, 1, 6, 1, 2}));
            table.add(new RowPattern (530, 6, new int[] {1, 2, 3, 2, 1, 1, 2, 5}));
            table.add(new RowPattern (531, 6, new int[] {2, 2, 3, 2, 1, 1, 3, 3}));
            table.add(new RowPattern (532, 6, new int[] {3, 2, 3, 2, 1, 1, 4, 1}));
            table.add(new RowPattern (533, 6, new int[] {1, 1, 4, 1, 2, 1, 2, 5}));
            table.add(new RowPattern (534, 6, new int[] {1, 2, 3, 2, 1, 2, 2, 4}));
            table.add(new RowPattern (535, 6, new int[] {2, 2, 3, 2, 1, 2, 3, 2}));
            table.add(new RowPattern (536, 6, new int[] {1, 1, 4, 1, 2, 2, 2, 4}));
            table.add(new RowPattern (537, 6, new int[] {2, 1, 4, 1, 2, 2, 3, 2}));
            table.add(new RowPattern (538, 6, new int[] {2, 2, 3, 2, 1, 3, 3, 1}));
            table.add(new RowPattern (539, 6, new int[] {1, 1, 4, 1, 2, 3, 2, 3}));
            table.add(new RowPattern (540, 6, new int[] {1, 2, 3, 2, 1, 4, 2, 2}));
            table.add(new RowPattern (541, 6, new int[] {1, 1, 4, 1, 2, 4, 2, 2}));
            table.add(new RowPattern (542, 6, new int[] {1, 2, 3, 2, 1, 5, 2, 1}));
            table.add(new RowPattern (543, 6, new int[] {1, 1, 4, 1, 2, 5, 2, 1}));
            table.add(new RowPattern (544, 6, new int[] {1, 3, 2, 3, 1, 1, 3, 3}));
            table.add(new RowPattern (545, 6, new int[] {2, 3, 2, 3, 1, 1, 4, 1}));
            table.add(new RowPattern (546, 6, new int[] {1, 2, 3, 2, 2, 1, 3, 3}));
            table.add(new RowPattern (547, 6, new int[] {1, 3, 2, 3, 1, 2, 3, 2}));
            table.add(new RowPattern (548, 6, new int[] {1, 1, 4, 1, 3, 1, 3, 3}));
            table.add(new RowPattern (549, 6, new int[] {1, 2, 3, 2, 2, 2, 3, 2}));
            table.add(new RowPattern (550, 6, new int[] {1, 3, 2, 3, 1, 3, 3, 1}));
            table.add(new RowPattern (551, 6, new int[] {1, 1, 4, 1, 3, 2, 3, 2}));
            table.add(new RowPattern (552, 6, new int[] {1, 2, 3, 2, 2, 3, 3, 1}));
            table.add(new RowPattern (553, 6, new int[] {1, 1, 4, 1, 3, 3, 3, 1}));
            table.add(new RowPattern (554, 6, new int[] {1, 4, 1, 4, 1, 1, 4, 1}));
            table.add(new RowPattern (555, 6, new int[] {1, 3, 2, 3, 2, 1, 4, 1}));
            table.add(new RowPattern (556, 6, new int[] {1, 2, 3, 2, 3, 1, 4, 1}));
            table.add(new RowPattern (557, 6, new int[] {1, 1, 4, 1, 4, 1, 4, 1}));
            table.add(new RowPattern (558, 6, new int[] {1, 1, 4, 2, 1, 1, 1, 6}));
            table.add(new RowPattern (559, 6, new int[] {2, 1, 4, 2, 1, 1, 2, 4}));
            table.add(new RowPattern (560, 6, new int[] {3, 1, 4, 2, 1, 1, 3, 2}));
            table.add(new RowPattern (561, 6, new int[] {1, 1, 4, 2, 1, 2, 1, 5}));
            table.add(new RowPattern (562, 6, new int[] {2, 1, 4, 2, 1, 2, 2, 3}));
            table.add(new RowPattern (563, 6, new int[] {3, 1, 4, 2, 1, 2, 3, 1}));
            table.add(new RowPattern (564, 6, new int[] {1, 1, 4, 2, 1, 3, 1, 4}));
            table.add(new RowPattern (565, 6, new int[] {2, 1, 4, 2, 1, 3, 2, 2}));
            table.add(new RowPattern (566, 6, new int[] {1, 1, 4, 2, 1, 4, 1, 3}));
            table.add(new RowPattern (567, 6, new int[] {2, 1, 4, 2, 1, 4, 2, 1}));
            table.add(new RowPattern (568, 6, new int[] {1, 1, 4, 2, 1, 5, 1, 2}));
            table.add(new RowPattern (569, 6, new int[] {1, 1, 4, 2, 1, 6, 1, 1}));
            table.add(new RowPattern (570, 6, new int[] {1, 2, 3, 3, 1, 1, 2, 4}));
            table.add(new RowPattern (571, 6, new int[] {2, 2, 3, 3, 1, 1, 3, 2}));
            table.add(new RowPattern (572, 6, new int[] {1, 1, 4, 2, 2, 1, 2, 4}));
            table.add(new RowPattern (573, 6, new int[] {1, 2, 3, 3, 1, 2, 2, 3}));
            table.add(new RowPattern (574, 6, new int[] {2, 2, 3, 3, 1, 2, 3, 1}));
            table.add(new RowPattern (575, 6, new int[] {1, 1, 4, 2, 2, 2, 2, 3}));
            table.add(new RowPattern (576, 6, new int[] {2, 1, 4, 2, 2, 2, 3, 1}));
            table.add(new RowPattern (577, 6, new int[] {1, 1, 4, 2, 2, 3, 2, 2}));
            table.add(new RowPattern (578, 6, new int[] {1, 2, 3, 3, 1, 4, 2, 1}));
            table.add(new RowPattern (579, 6, new int[] {1, 1, 4, 2, 2, 4, 2, 1}));
            table.add(new RowPattern (580, 6, new int[] {1, 3, 2, 4, 1, 1, 3, 2}));
            table.add(new RowPattern (581, 6, new int[] {1, 2, 3, 3, 2, 1, 3, 2}));
            table.add(new RowPattern (582, 6, new int[] {1, 3, 2, 4, 1, 2, 3, 1}));
            table.add(new RowPattern (583, 6, new int[] {1, 1, 4, 2, 3, 1, 3, 2}));
            table.add(new RowPattern (584, 6, new int[] {1, 2, 3, 3, 2, 2, 3, 1}));
            table.add(new RowPattern (585, 6, new int[] {1, 1, 4, 2, 3, 2, 3, 1}));
            table.add(new RowPattern (586, 6, new int[] {1, 1, 4, 3, 1, 1, 1, 5}));
            table.add(new RowPattern (587, 6, new int[] {2, 1, 4, 3, 1, 1, 2, 3}));
            table.add(new RowPattern (588, 6, new int[] {3, 1, 4, 3, 1, 1, 3, 1}));
            table.add(new RowPattern (589, 6, new int[] {1, 1, 4, 3, 1, 2, 1, 4}));
            table.add(new RowPattern (590, 6, new int[] {2, 1, 4, 3, 1, 2, 2, 2}));
            table.add(new RowPattern (591, 6, new int[] {1, 1, 4, 3, 1, 3, 1, 3}));
            table.add(new RowPattern (592, 6, new int[] {2, 1, 4, 3, 1, 3, 2, 1}));
            table.add(new RowPattern (593, 6, new int[] {1, 1, 4, 3, 1, 4, 1, 2}));
            table.add(new RowPattern (594, 6, new int[] {1, 1, 4, 3, 1, 5, 1, 1}));
            table.add(new RowPattern (595, 6, new int[] {1, 2, 3, 4, 1, 1, 2, 3}));
            table.add(new RowPattern (596, 6, new int[] {2, 2, 3, 4, 1, 1, 3, 1}));
            table.add(new RowPattern (597, 6, new int[] {1, 1, 4, 3, 2, 1, 2, 3}));
            table.add(new RowPattern (598, 6, new int[] {1, 2, 3, 4, 1, 2, 2, 2}));
            table.add(new RowPattern (599, 6, new int[] {1, 1, 4, 3, 2, 2, 2, 2}));
        }
    }
}
