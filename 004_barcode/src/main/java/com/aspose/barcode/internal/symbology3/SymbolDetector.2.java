package com.aspose.barcode.internal.symbology3;

/**
 * Holds the size limits and the pattern loader used by the detector. The three constants are
 * public, so any change to them reaches every caller that reads them.
 */
public class SymbolDetector {
    public static final int MAX_COLUMNS = 21;
    public static final int SIZE_SMALL = 6;
    public static final int SIZE_LARGE = 10;

    /**
     * Fills the two pattern lists with fixed width tables. The lists start out null and are never
     * created here, so the caller has to assign them before any add method runs.
     */
    public static class PatternLoader {
        /**
         * Must be assigned before addPatterns200To299 is called. Otherwise the first add throws a
         * NullPointerException and no patterns get registered.
         */
        public RowPatternList clusterZero = null;
        /**
         * This method never touches it, so it may still be null while the first list is filled.
         */
        public RowPatternList clusterOne = null;

        // Registers the width patterns of codes 200 to 299 in the first list
        public final void addPatterns200To299() {
            // Worked total for code 200: 1+1+2+1+2+3+1+6 = 17.
            this.clusterZero.add(new RowPattern(200, 0, new int[] {1, 1, 2, 1, 2, 3, 1, 6}));
            this.clusterZero.add(new RowPattern(201, 0, new int[] {1, 2, 1, 2, 1, 4, 1, 5}));
            this.clusterZero.add(new RowPattern(202, 0, new int[] {2, 2, 1, 2, 1, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(203, 0, new int[] {3, 2, 1, 2, 1, 4, 3, 1}));
            this.clusterZero.add(new RowPattern(204, 0, new int[] {1, 1, 2, 1, 2, 4, 1, 5}));
            this.clusterZero.add(new RowPattern(205, 0, new int[] {2, 1, 2, 1, 2, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(206, 0, new int[] {1, 1, 2, 1, 2, 5, 1, 4}));
            this.clusterZero.add(new RowPattern(207, 0, new int[] {1, 2, 1, 2, 2, 1, 2, 6}));
            this.clusterZero.add(new RowPattern(208, 0, new int[] {2, 2, 1, 2, 2, 1, 3, 4}));
            this.clusterZero.add(new RowPattern(209, 0, new int[] {3, 2, 1, 2, 2, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(210, 0, new int[] {1, 1, 2, 1, 3, 1, 2, 6}));
            this.clusterZero.add(new RowPattern(211, 0, new int[] {1, 2, 1, 2, 2, 2, 2, 5}));
            this.clusterZero.add(new RowPattern(212, 0, new int[] {2, 2, 1, 2, 2, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(213, 0, new int[] {3, 2, 1, 2, 2, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(214, 0, new int[] {1, 1, 2, 1, 3, 2, 2, 5}));
            this.clusterZero.add(new RowPattern(215, 0, new int[] {2, 1, 2, 1, 3, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(216, 0, new int[] {3, 1, 2, 1, 3, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(217, 0, new int[] {1, 1, 2, 1, 3, 3, 2, 4}));
            this.clusterZero.add(new RowPattern(218, 0, new int[] {1, 2, 1, 2, 2, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(219, 0, new int[] {1, 1, 2, 1, 3, 4, 2, 3}));
            this.clusterZero.add(new RowPattern(220, 0, new int[] {1, 2, 1, 2, 3, 1, 3, 4}));
            this.clusterZero.add(new RowPattern(221, 0, new int[] {2, 2, 1, 2, 3, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(222, 0, new int[] {1, 1, 2, 1, 4, 1, 3, 4}));
            this.clusterZero.add(new RowPattern(223, 0, new int[] {1, 2, 1, 2, 3, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(224, 0, new int[] {2, 2, 1, 2, 3, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(225, 0, new int[] {1, 1, 2, 1, 4, 2, 3, 3}));
            this.clusterZero.add(new RowPattern(226, 0, new int[] {2, 1, 2, 1, 4, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(227, 0, new int[] {1, 1, 2, 1, 4, 3, 3, 2}));
            this.clusterZero.add(new RowPattern(228, 0, new int[] {1, 2, 1, 2, 4, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(229, 0, new int[] {1, 1, 2, 1, 5, 1, 4, 2}));
            this.clusterZero.add(new RowPattern(230, 0, new int[] {1, 2, 1, 2, 4, 2, 4, 1}));
            this.clusterZero.add(new RowPattern(231, 0, new int[] {1, 1, 2, 1, 5, 2, 4, 1}));
            // Starting here, some rows begin with a width larger than 2, up to 5 for code 234.
            // Each row still adds up to 17, for example 3+1+2+2+1+1+2+5 for code 232.
            this.clusterZero.add(new RowPattern(232, 0, new int[] {3, 1, 2, 2, 1, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(233, 0, new int[] {4, 1, 2, 2, 1, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(234, 0, new int[] {5, 1, 2, 2, 1, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(235, 0, new int[] {2, 1, 2, 2, 1, 2, 1, 6}));
            this.clusterZero.add(new RowPattern(236, 0, new int[] {3, 1, 2, 2, 1, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(237, 0, new int[] {4, 1, 2, 2, 1, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(238, 0, new int[] {2, 1, 2, 2, 1, 3, 1, 5}));
            this.clusterZero.add(new RowPattern(239, 0, new int[] {3, 1, 2, 2, 1, 3, 2, 3}));
            this.clusterZero.add(new RowPattern(240, 0, new int[] {4, 1, 2, 2, 1, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(241, 0, new int[] {2, 1, 2, 2, 1, 4, 1, 4}));
            this.clusterZero.add(new RowPattern(242, 0, new int[] {3, 1, 2, 2, 1, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(243, 0, new int[] {2, 1, 2, 2, 1, 5, 1, 3}));
            // Code 244 has the widest element in its row at position six. Even so, 2+1+2+2+1+6+1+2
            // still comes to 17.
            this.clusterZero.add(new RowPattern(244, 0, new int[] {2, 1, 2, 2, 1, 6, 1, 2}));
            this.clusterZero.add(new RowPattern(245, 0, new int[] {2, 2, 1, 3, 1, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(246, 0, new int[] {3, 2, 1, 3, 1, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(247, 0, new int[] {4, 2, 1, 3, 1, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(248, 0, new int[] {2, 1, 2, 2, 2, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(249, 0, new int[] {2, 2, 1, 3, 1, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(250, 0, new int[] {3, 2, 1, 3, 1, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(251, 0, new int[] {1, 1, 2, 2, 2, 2, 1, 6}));
            this.clusterZero.add(new RowPattern(252, 0, new int[] {1, 2, 1, 3, 1, 3, 1, 5}));
            this.clusterZero.add(new RowPattern(253, 0, new int[] {3, 1, 2, 2, 2, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(254, 0, new int[] {3, 2, 1, 3, 1, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(255, 0, new int[] {1, 1, 2, 2, 2, 3, 1, 5}));
            this.clusterZero.add(new RowPattern(256, 0, new int[] {1, 2, 1, 3, 1, 4, 1, 4}));
            this.clusterZero.add(new RowPattern(257, 0, new int[] {2, 2, 1, 3, 1, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(258, 0, new int[] {1, 1, 2, 2, 2, 4, 1, 4}));
            this.clusterZero.add(new RowPattern(259, 0, new int[] {2, 1, 2, 2, 2, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(260, 0, new int[] {2, 2, 1, 3, 1, 5, 2, 1}));
            this.clusterZero.add(new RowPattern(261, 0, new int[] {1, 2, 1, 3, 1, 6, 1, 2}));
            this.clusterZero.add(new RowPattern(262, 0, new int[] {1, 2, 1, 3, 2, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(263, 0, new int[] {2, 2, 1, 3, 2, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(264, 0, new int[] {3, 2, 1, 3, 2, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(265, 0, new int[] {1, 1, 2, 2, 3, 1, 2, 5}));
            this.clusterZero.add(new RowPattern(266, 0, new int[] {1, 2, 1, 3, 2, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(267, 0, new int[] {2, 2, 1, 3, 2, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(268, 0, new int[] {1, 1, 2, 2, 3, 2, 2, 4}));
            this.clusterZero.add(new RowPattern(269, 0, new int[] {2, 1, 2, 2, 3, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(270, 0, new int[] {2, 2, 1, 3, 2, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(271, 0, new int[] {1, 1, 2, 2, 3, 3, 2, 3}));
            this.clusterZero.add(new RowPattern(272, 0, new int[] {1, 2, 1, 3, 2, 4, 2, 2}));
            this.clusterZero.add(new RowPattern(273, 0, new int[] {1, 2, 1, 3, 2, 5, 2, 1}));
            this.clusterZero.add(new RowPattern(274, 0, new int[] {1, 2, 1, 3, 3, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(275, 0, new int[] {2, 2, 1, 3, 3, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(276, 0, new int[] {1, 1, 2, 2, 4, 1, 3, 3}));
            this.clusterZero.add(new RowPattern(277, 0, new int[] {1, 2, 1, 3, 3, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(278, 0, new int[] {1, 1, 2, 2, 4, 2, 3, 2}));
            this.clusterZero.add(new RowPattern(279, 0, new int[] {1, 2, 1, 3, 3, 3, 3, 1}));
            this.clusterZero.add(new RowPattern(280, 0, new int[] {1, 1, 2, 2, 4, 3, 3, 1}));
            // Code 281 is the last one whose fourth width is 2. From code 282 onward the fourth
            // width rises to 3, and then to 4 at code 294.
            this.clusterZero.add(new RowPattern(281, 0, new int[] {1, 1, 2, 2, 5, 1, 4, 1}));
            this.clusterZero.add(new RowPattern(282, 0, new int[] {2, 1, 2, 3, 1, 1, 1, 6}));
            this.clusterZero.add(new RowPattern(283, 0, new int[] {3, 1, 2, 3, 1, 1, 2, 4}));
            this.clusterZero.add(new RowPattern(284, 0, new int[] {4, 1, 2, 3, 1, 1, 3, 2}));
            this.clusterZero.add(new RowPattern(285, 0, new int[] {2, 1, 2, 3, 1, 2, 1, 5}));
            this.clusterZero.add(new RowPattern(286, 0, new int[] {3, 1, 2, 3, 1, 2, 2, 3}));
            this.clusterZero.add(new RowPattern(287, 0, new int[] {4, 1, 2, 3, 1, 2, 3, 1}));
            this.clusterZero.add(new RowPattern(288, 0, new int[] {2, 1, 2, 3, 1, 3, 1, 4}));
            this.clusterZero.add(new RowPattern(289, 0, new int[] {3, 1, 2, 3, 1, 3, 2, 2}));
            this.clusterZero.add(new RowPattern(290, 0, new int[] {2, 1, 2, 3, 1, 4, 1, 3}));
            this.clusterZero.add(new RowPattern(291, 0, new int[] {3, 1, 2, 3, 1, 4, 2, 1}));
            this.clusterZero.add(new RowPattern(292, 0, new int[] {2, 1, 2, 3, 1, 5, 1, 2}));
            this.clusterZero.add(new RowPattern(293, 0, new int[] {2, 1, 2, 3, 1, 6, 1, 1}));
            this.clusterZero.add(new RowPattern(294, 0, new int[] {1, 2, 1, 4, 1, 1, 1, 6}));
            this.clusterZero.add(new RowPattern(295, 0, new int[] {2, 2, 1, 4, 1, 1, 2, 4}));
            this.clusterZero.add(new RowPattern(296, 0, new int[] {3, 2, 1, 4, 1, 1, 3, 2}));
            this.clusterZero.add(new RowPattern(297, 0, new int[] {1, 1, 2, 3, 2, 1, 1, 6}));
            this.clusterZero.add(new RowPattern(298, 0, new int[] {1, 2, 1, 4, 1, 2, 1, 5}));
            // This is the last code this method registers. The following range would start at 300.
            this.clusterZero.add(new RowPattern(299, 0, new int[] {2, 2, 1, 4, 1, 2, 2, 3}));
        }
    }

}
