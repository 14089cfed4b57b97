package com.aspose.barcode.internal.pdf417;

/**
 * Holds the PDF417 row-pattern data used by the detector. SIZE_SMALL and SIZE_LARGE are plain
 * constants, and no code here reads them.
 */
public class SymbolDetector {

    public static final int SIZE_SMALL = 6;

    public static final int SIZE_LARGE = 10;

    /**
     * Fills a RowPatternList with fixed width patterns. Each populate method adds one run of
     * codewords, so the list only holds the full table once every part has run.
     */
    public static class PatternLoader {

        /**
         * This must be set to a non-null list before populate7 is called. Otherwise the first add
         * throws a NullPointerException. The loader appends to the list and never clears it, so
         * running it twice against the same list adds each codeword twice.
         */
        public RowPatternList sink = null;

        // Registers the eight-element width patterns for codewords 100 to 199.
        public final void populate7() {
            // Each pattern holds eight module widths: bar, space, bar, space and so on, as in a
            // PDF417 codeword. The widths always add up to 17 modules. For example,
            // 2+1+1+2+3+5+1+2 = 17 here. Any edited row that does not total 17 is no longer a
            // valid codeword shape. Every row in this method passes 3 as its second argument.
            this.sink.add(new RowPattern(100, 3, new int[] {2, 1, 1, 2, 3, 5, 1, 2}));
            this.sink.add(new RowPattern(101, 3, new int[] {2, 1, 1, 2, 3, 6, 1, 1}));
            this.sink.add(new RowPattern(102, 3, new int[] {1, 1, 1, 2, 4, 1, 1, 6}));
            this.sink.add(new RowPattern(103, 3, new int[] {2, 1, 1, 2, 4, 1, 2, 4}));
            this.sink.add(new RowPattern(104, 3, new int[] {3, 1, 1, 2, 4, 1, 3, 2}));
            this.sink.add(new RowPattern(105, 3, new int[] {1, 1, 1, 2, 4, 2, 1, 5}));
            this.sink.add(new RowPattern(106, 3, new int[] {2, 1, 1, 2, 4, 2, 2, 3}));
            this.sink.add(new RowPattern(107, 3, new int[] {3, 1, 1, 2, 4, 2, 3, 1}));
            this.sink.add(new RowPattern(108, 3, new int[] {1, 1, 1, 2, 4, 3, 1, 4}));
            this.sink.add(new RowPattern(109, 3, new int[] {2, 1, 1, 2, 4, 3, 2, 2}));
            this.sink.add(new RowPattern(110, 3, new int[] {1, 1, 1, 2, 4, 4, 1, 3}));
            this.sink.add(new RowPattern(111, 3, new int[] {2, 1, 1, 2, 4, 4, 2, 1}));
            this.sink.add(new RowPattern(112, 3, new int[] {1, 1, 1, 2, 4, 5, 1, 2}));
            this.sink.add(new RowPattern(113, 3, new int[] {1, 1, 1, 2, 5, 1, 2, 4}));
            this.sink.add(new RowPattern(114, 3, new int[] {2, 1, 1, 2, 5, 1, 3, 2}));
            this.sink.add(new RowPattern(115, 3, new int[] {1, 1, 1, 2, 5, 2, 2, 3}));
            this.sink.add(new RowPattern(116, 3, new int[] {2, 1, 1, 2, 5, 2, 3, 1}));
            this.sink.add(new RowPattern(117, 3, new int[] {1, 1, 1, 2, 5, 3, 2, 2}));
            this.sink.add(new RowPattern(118, 3, new int[] {1, 1, 1, 2, 5, 4, 2, 1}));
            this.sink.add(new RowPattern(119, 3, new int[] {1, 1, 1, 2, 6, 1, 3, 2}));
            this.sink.add(new RowPattern(120, 3, new int[] {1, 1, 1, 2, 6, 2, 3, 1}));
            // The fourth width rises to 3 at this point and stays 3 through codeword 161. The
            // first width grows to make up the 17 modules, for example 4+1+1+3+1+1+1+5 = 17.
            this.sink.add(new RowPattern(121, 3, new int[] {4, 1, 1, 3, 1, 1, 1, 5}));
            this.sink.add(new RowPattern(122, 3, new int[] {5, 1, 1, 3, 1, 1, 2, 3}));
            this.sink.add(new RowPattern(123, 3, new int[] {6, 1, 1, 3, 1, 1, 3, 1}));
            this.sink.add(new RowPattern(124, 3, new int[] {4, 1, 1, 3, 1, 2, 1, 4}));
            this.sink.add(new RowPattern(125, 3, new int[] {5, 1, 1, 3, 1, 2, 2, 2}));
            this.sink.add(new RowPattern(126, 3, new int[] {4, 1, 1, 3, 1, 3, 1, 3}));
            this.sink.add(new RowPattern(127, 3, new int[] {5, 1, 1, 3, 1, 3, 2, 1}));
            this.sink.add(new RowPattern(128, 3, new int[] {4, 1, 1, 3, 1, 4, 1, 2}));
            this.sink.add(new RowPattern(129, 3, new int[] {4, 1, 1, 3, 1, 5, 1, 1}));
            this.sink.add(new RowPattern(130, 3, new int[] {3, 1, 1, 3, 2, 1, 1, 5}));
            this.sink.add(new RowPattern(131, 3, new int[] {4, 1, 1, 3, 2, 1, 2, 3}));
            this.sink.add(new RowPattern(132, 3, new int[] {5, 1, 1, 3, 2, 1, 3, 1}));
            this.sink.add(new RowPattern(133, 3, new int[] {3, 1, 1, 3, 2, 2, 1, 4}));
            this.sink.add(new RowPattern(134, 3, new int[] {4, 1, 1, 3, 2, 2, 2, 2}));
            this.sink.add(new RowPattern(135, 3, new int[] {3, 1, 1, 3, 2, 3, 1, 3}));
            this.sink.add(new RowPattern(136, 3, new int[] {4, 1, 1, 3, 2, 3, 2, 1}));
            this.sink.add(new RowPattern(137, 3, new int[] {3, 1, 1, 3, 2, 4, 1, 2}));
            this.sink.add(new RowPattern(138, 3, new int[] {3, 1, 1, 3, 2, 5, 1, 1}));
            this.sink.add(new RowPattern(139, 3, new int[] {2, 1, 1, 3, 3, 1, 1, 5}));
            this.sink.add(new RowPattern(140, 3, new int[] {3, 1, 1, 3, 3, 1, 2, 3}));
            this.sink.add(new RowPattern(141, 3, new int[] {4, 1, 1, 3, 3, 1, 3, 1}));
            this.sink.add(new RowPattern(142, 3, new int[] {2, 1, 1, 3, 3, 2, 1, 4}));
            this.sink.add(new RowPattern(143, 3, new int[] {3, 1, 1, 3, 3, 2, 2, 2}));
            this.sink.add(new RowPattern(144, 3, new int[] {2, 1, 1, 3, 3, 3, 1, 3}));
            this.sink.add(new RowPattern(145, 3, new int[] {3, 1, 1, 3, 3, 3, 2, 1}));
            this.sink.add(new RowPattern(146, 3, new int[] {2, 1, 1, 3, 3, 4, 1, 2}));
            this.sink.add(new RowPattern(147, 3, new int[] {2, 1, 1, 3, 3, 5, 1, 1}));
            this.sink.add(new RowPattern(148, 3, new int[] {1, 1, 1, 3, 4, 1, 1, 5}));
            this.sink.add(new RowPattern(149, 3, new int[] {2, 1, 1, 3, 4, 1, 2, 3}));
            this.sink.add(new RowPattern(150, 3, new int[] {3, 1, 1, 3, 4, 1, 3, 1}));
            this.sink.add(new RowPattern(151, 3, new int[] {1, 1, 1, 3, 4, 2, 1, 4}));
            this.sink.add(new RowPattern(152, 3, new int[] {2, 1, 1, 3, 4, 2, 2, 2}));
            this.sink.add(new RowPattern(153, 3, new int[] {1, 1, 1, 3, 4, 3, 1, 3}));
            this.sink.add(new RowPattern(154, 3, new int[] {2, 1, 1, 3, 4, 3, 2, 1}));
            this.sink.add(new RowPattern(155, 3, new int[] {1, 1, 1, 3, 4, 4, 1, 2}));
            this.sink.add(new RowPattern(156, 3, new int[] {1, 1, 1, 3, 4, 5, 1, 1}));
            this.sink.add(new RowPattern(157, 3, new int[] {1, 1, 1, 3, 5, 1, 2, 3}));
            this.sink.add(new RowPattern(158, 3, new int[] {2, 1, 1, 3, 5, 1, 3, 1}));
            this.sink.add(new RowPattern(159, 3, new int[] {1, 1, 1, 3, 5, 2, 2, 2}));
            this.sink.add(new RowPattern(160, 3, new int[] {1, 1, 1, 3, 5, 3, 2, 1}));
            this.sink.add(new RowPattern(161, 3, new int[] {1, 1, 1, 3, 6, 1, 3, 1}));
            // From codeword 162 through 187 the fourth width is 4.
            this.sink.add(new RowPattern(162, 3, new int[] {4, 1, 1, 4, 1, 1, 1, 4}));
            this.sink.add(new RowPattern(163, 3, new int[] {5, 1, 1, 4, 1, 1, 2, 2}));
            this.sink.add(new RowPattern(164, 3, new int[] {4, 1, 1, 4, 1, 2, 1, 3}));
            this.sink.add(new RowPattern(165, 3, new int[] {5, 1, 1, 4, 1, 2, 2, 1}));
            this.sink.add(new RowPattern(166, 3, new int[] {4, 1, 1, 4, 1, 3, 1, 2}));
            this.sink.add(new RowPattern(167, 3, new int[] {4, 1, 1, 4, 1, 4, 1, 1}));
            this.sink.add(new RowPattern(168, 3, new int[] {3, 1, 1, 4, 2, 1, 1, 4}));
            this.sink.add(new RowPattern(169, 3, new int[] {4, 1, 1, 4, 2, 1, 2, 2}));
            this.sink.add(new RowPattern(170, 3, new int[] {3, 1, 1, 4, 2, 2, 1, 3}));
            this.sink.add(new RowPattern(171, 3, new int[] {4, 1, 1, 4, 2, 2, 2, 1}));
            this.sink.add(new RowPattern(172, 3, new int[] {3, 1, 1, 4, 2, 3, 1, 2}));
            this.sink.add(new RowPattern(173, 3, new int[] {3, 1, 1, 4, 2, 4, 1, 1}));
            this.sink.add(new RowPattern(174, 3, new int[] {2, 1, 1, 4, 3, 1, 1, 4}));
            this.sink.add(new RowPattern(175, 3, new int[] {3, 1, 1, 4, 3, 1, 2, 2}));
            this.sink.add(new RowPattern(176, 3, new int[] {2, 1, 1, 4, 3, 2, 1, 3}));
            this.sink.add(new RowPattern(177, 3, new int[] {3, 1, 1, 4, 3, 2, 2, 1}));
            this.sink.add(new RowPattern(178, 3, new int[] {2, 1, 1, 4, 3, 3, 1, 2}));
            this.sink.add(new RowPattern(179, 3, new int[] {2, 1, 1, 4, 3, 4, 1, 1}));
            this.sink.add(new RowPattern(180, 3, new int[] {1, 1, 1, 4, 4, 1, 1, 4}));
            this.sink.add(new RowPattern(181, 3, new int[] {2, 1, 1, 4, 4, 1, 2, 2}));
            this.sink.add(new RowPattern(182, 3, new int[] {1, 1, 1, 4, 4, 2, 1, 3}));
            this.sink.add(new RowPattern(183, 3, new int[] {2, 1, 1, 4, 4, 2, 2, 1}));
            this.sink.add(new RowPattern(184, 3, new int[] {1, 1, 1, 4, 4, 3, 1, 2}));
            this.sink.add(new RowPattern(185, 3, new int[] {1, 1, 1, 4, 4, 4, 1, 1}));
            this.sink.add(new RowPattern(186, 3, new int[] {1, 1, 1, 4, 5, 1, 2, 2}));
            this.sink.add(new RowPattern(187, 3, new int[] {1, 1, 1, 4, 5, 2, 2, 1}));
            // From codeword 188 to the last entry, 199, the fourth width is 5. Because the widths
            // must total 17, the first width can be at most 5 here. This row shows it:
            // 4+1+1+5+1+1+1+3 = 17.
            this.sink.add(new RowPattern(188, 3, new int[] {4, 1, 1, 5, 1, 1, 1, 3}));
            this.sink.add(new RowPattern(189, 3, new int[] {5, 1, 1, 5, 1, 1, 2, 1}));
            this.sink.add(new RowPattern(190, 3, new int[] {4, 1, 1, 5, 1, 2, 1, 2}));
            this.sink.add(new RowPattern(191, 3, new int[] {4, 1, 1, 5, 1, 3, 1, 1}));
            this.sink.add(new RowPattern(192, 3, new int[] {3, 1, 1, 5, 2, 1, 1, 3}));
            this.sink.add(new RowPattern(193, 3, new int[] {4, 1, 1, 5, 2, 1, 2, 1}));
            this.sink.add(new RowPattern(194, 3, new int[] {3, 1, 1, 5, 2, 2, 1, 2}));
            this.sink.add(new RowPattern(195, 3, new int[] {3, 1, 1, 5, 2, 3, 1, 1}));
            this.sink.add(new RowPattern(196, 3, new int[] {2, 1, 1, 5, 3, 1, 1, 3}));
            this.sink.add(new RowPattern(197, 3, new int[] {3, 1, 1, 5, 3, 1, 2, 1}));
            this.sink.add(new RowPattern(198, 3, new int[] {2, 1, 1, 5, 3, 2, 1, 2}));
            // This is the last codeword in this part of the table. Code 200 and above must be
            // added by another populate method, so the list stays in codeword order only if the
            // methods run in ascending order.
            this.sink.add(new RowPattern(199, 3, new int[] {2, 1, 1, 5, 3, 3, 1, 1}));
        }

    }

}
