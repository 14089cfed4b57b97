package com.aspose.barcode.internal.symbology3;

public class SymbolDetector {
   public static final int SIZE_SMALL = 6;
   public static final int SIZE_LARGE = 10;

   public static class PatternLoader {
      public RowPatternList sink = null;

      // Registers the element width patterns for codes 300 to 399.
      public final void fillPatterns3() {
         // Each entry gets a freshly allocated array rather than one shared buffer that is
         // refilled. If the array were reused and overwritten in place, every RowPattern that
         // keeps a reference to it would end up seeing the widths of the last entry, code 399.
         int[] widths = new int[]{3, 2, 1, 2, 2, 4, 1, 2};
         // The first argument is the code, and it rises by exactly one per entry with no gaps.
         // Anything that looks up a pattern by code can rely on all 100 values from 300 to 399
         // being present.
         this.sink.add(new RowPattern(300, 3, widths));
         widths = new int[]{3, 1, 2, 1, 3, 4, 1, 2};
         this.sink.add(new RowPattern(301, 3, widths));
         widths = new int[]{3, 2, 1, 2, 2, 5, 1, 1};
         this.sink.add(new RowPattern(302, 3, widths));
         widths = new int[]{3, 1, 2, 1, 3, 5, 1, 1};
         this.sink.add(new RowPattern(303, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 1, 1, 5};
         this.sink.add(new RowPattern(304, 3, widths));
         widths = new int[]{3, 2, 1, 2, 3, 1, 2, 3};
         this.sink.add(new RowPattern(305, 3, widths));
         widths = new int[]{4, 2, 1, 2, 3, 1, 3, 1};
         this.sink.add(new RowPattern(306, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 1, 1, 5};
         this.sink.add(new RowPattern(307, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 2, 1, 4};
         this.sink.add(new RowPattern(308, 3, widths));
         widths = new int[]{3, 2, 1, 2, 3, 2, 2, 2};
         this.sink.add(new RowPattern(309, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 2, 1, 4};
         this.sink.add(new RowPattern(310, 3, widths));
         widths = new int[]{3, 1, 2, 1, 4, 2, 2, 2};
         this.sink.add(new RowPattern(311, 3, widths));
         widths = new int[]{3, 2, 1, 2, 3, 3, 2, 1};
         this.sink.add(new RowPattern(312, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 3, 1, 3};
         this.sink.add(new RowPattern(313, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 4, 1, 2};
         this.sink.add(new RowPattern(314, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 4, 1, 2};
         this.sink.add(new RowPattern(315, 3, widths));
         widths = new int[]{2, 2, 1, 2, 3, 5, 1, 1};
         this.sink.add(new RowPattern(316, 3, widths));
         widths = new int[]{2, 1, 2, 1, 4, 5, 1, 1};
         this.sink.add(new RowPattern(317, 3, widths));
         // This entry is the first in the table to start with a width of 1. The order of entries
         // follows the code values, not the shape of the widths, so width patterns with similar
         // shapes are not grouped together.
         widths = new int[]{1, 2, 1, 2, 4, 1, 1, 5};
         this.sink.add(new RowPattern(318, 3, widths));
         widths = new int[]{2, 2, 1, 2, 4, 1, 2, 3};
         this.sink.add(new RowPattern(319, 3, widths));
         widths = new int[]{3, 2, 1, 2, 4, 1, 3, 1};
         this.sink.add(new RowPattern(320, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 1, 1, 5};
         this.sink.add(new RowPattern(321, 3, widths));
         widths = new int[]{1, 2, 1, 2, 4, 2, 1, 4};
         this.sink.add(new RowPattern(322, 3, widths));
         widths = new int[]{2, 2, 1, 2, 4, 2, 2, 2};
         this.sink.add(new RowPattern(323, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 2, 1, 4};
         this.sink.add(new RowPattern(324, 3, widths));
         widths = new int[]{2, 1, 2, 1, 5, 2, 2, 2};
         this.sink.add(new RowPattern(325, 3, widths));
         widths = new int[]{2, 2, 1, 2, 4, 3, 2, 1};
         this.sink.add(new RowPattern(326, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 3, 1, 3};
         this.sink.add(new RowPattern(327, 3, widths));
         widths = new int[]{1, 2, 1, 2, 4, 4, 1, 2};
         this.sink.add(new RowPattern(328, 3, widths));
         widths = new int[]{1, 1, 2, 1, 5, 4, 1, 2};
         this.sink.add(new RowPattern(329, 3, widths));
         widths = new int[]{1, 2, 1, 2, 4, 5, 1, 1};
         this.sink.add(new RowPattern(330, 3, widths));
         widths = new int[]{1, 2, 1, 2, 5, 1, 2, 3};
         this.sink.add(new RowPattern(331, 3, widths));
         widths = new int[]{2, 2, 1, 2, 5, 1, 3, 1};
         this.sink.add(new RowPattern(332, 3, widths));
         widths = new int[]{1, 1, 2, 1, 6, 1, 2, 3};
         this.sink.add(new RowPattern(333, 3, widths));
         widths = new int[]{1, 2, 1, 2, 5, 2, 2, 2};
         this.sink.add(new RowPattern(334, 3, widths));
         widths = new int[]{1, 1, 2, 1, 6, 2, 2, 2};
         this.sink.add(new RowPattern(335, 3, widths));
         widths = new int[]{1, 2, 1, 2, 5, 3, 2, 1};
         this.sink.add(new RowPattern(336, 3, widths));
         widths = new int[]{1, 1, 2, 1, 6, 3, 2, 1};
         this.sink.add(new RowPattern(337, 3, widths));
         widths = new int[]{1, 2, 1, 2, 6, 1, 3, 1};
         this.sink.add(new RowPattern(338, 3, widths));
         // From here on, most patterns start with a wide element of 4 to 6. Several later entries
         // still start with 1 and carry a 6 in the seventh position, as in code 341. The total of
         // 17 still holds, for example 5+1+2+2+1+1+1+4 = 17.
         widths = new int[]{5, 1, 2, 2, 1, 1, 1, 4};
         this.sink.add(new RowPattern(339, 3, widths));
         widths = new int[]{6, 1, 2, 2, 1, 1, 2, 2};
         this.sink.add(new RowPattern(340, 3, widths));
         widths = new int[]{1, 1, 2, 2, 1, 1, 6, 3};
         this.sink.add(new RowPattern(341, 3, widths));
         widths = new int[]{5, 1, 2, 2, 1, 2, 1, 3};
         this.sink.add(new RowPattern(342, 3, widths));
         widths = new int[]{6, 1, 2, 2, 1, 2, 2, 1};
         this.sink.add(new RowPattern(343, 3, widths));
         widths = new int[]{1, 1, 2, 2, 1, 2, 6, 2};
         this.sink.add(new RowPattern(344, 3, widths));
         widths = new int[]{5, 1, 2, 2, 1, 3, 1, 2};
         this.sink.add(new RowPattern(345, 3, widths));
         widths = new int[]{1, 1, 2, 2, 1, 3, 6, 1};
         this.sink.add(new RowPattern(346, 3, widths));
         widths = new int[]{5, 1, 2, 2, 1, 4, 1, 1};
         this.sink.add(new RowPattern(347, 3, widths));
         // In this section the fourth element rises to 3, and it reaches 4 near the end. The first
         // element drops back from 5 toward 1 as the codes climb, and within each section the
         // total width stays fixed at 17.
         widths = new int[]{4, 2, 1, 3, 1, 1, 1, 4};
         this.sink.add(new RowPattern(348, 3, widths));
         widths = new int[]{5, 2, 1, 3, 1, 1, 2, 2};
         this.sink.add(new RowPattern(349, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 1, 1, 4};
         this.sink.add(new RowPattern(350, 3, widths));
         widths = new int[]{4, 2, 1, 3, 1, 2, 1, 3};
         this.sink.add(new RowPattern(351, 3, widths));
         widths = new int[]{5, 2, 1, 3, 1, 2, 2, 1};
         this.sink.add(new RowPattern(352, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 2, 1, 3};
         this.sink.add(new RowPattern(353, 3, widths));
         widths = new int[]{5, 1, 2, 2, 2, 2, 2, 1};
         this.sink.add(new RowPattern(354, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 3, 1, 2};
         this.sink.add(new RowPattern(355, 3, widths));
         widths = new int[]{4, 2, 1, 3, 1, 4, 1, 1};
         this.sink.add(new RowPattern(356, 3, widths));
         widths = new int[]{4, 1, 2, 2, 2, 4, 1, 1};
         this.sink.add(new RowPattern(357, 3, widths));
         widths = new int[]{3, 2, 1, 3, 2, 1, 1, 4};
         this.sink.add(new RowPattern(358, 3, widths));
         widths = new int[]{4, 2, 1, 3, 2, 1, 2, 2};
         this.sink.add(new RowPattern(359, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 1, 1, 4};
         this.sink.add(new RowPattern(360, 3, widths));
         widths = new int[]{3, 2, 1, 3, 2, 2, 1, 3};
         this.sink.add(new RowPattern(361, 3, widths));
         widths = new int[]{4, 2, 1, 3, 2, 2, 2, 1};
         this.sink.add(new RowPattern(362, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 2, 1, 3};
         this.sink.add(new RowPattern(363, 3, widths));
         widths = new int[]{4, 1, 2, 2, 3, 2, 2, 1};
         this.sink.add(new RowPattern(364, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 3, 1, 2};
         this.sink.add(new RowPattern(365, 3, widths));
         widths = new int[]{3, 2, 1, 3, 2, 4, 1, 1};
         this.sink.add(new RowPattern(366, 3, widths));
         widths = new int[]{3, 1, 2, 2, 3, 4, 1, 1};
         this.sink.add(new RowPattern(367, 3, widths));
         widths = new int[]{2, 2, 1, 3, 3, 1, 1, 4};
         this.sink.add(new RowPattern(368, 3, widths));
         widths = new int[]{3, 2, 1, 3, 3, 1, 2, 2};
         this.sink.add(new RowPattern(369, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 1, 1, 4};
         this.sink.add(new RowPattern(370, 3, widths));
         widths = new int[]{2, 2, 1, 3, 3, 2, 1, 3};
         this.sink.add(new RowPattern(371, 3, widths));
         widths = new int[]{3, 2, 1, 3, 3, 2, 2, 1};
         this.sink.add(new RowPattern(372, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 2, 1, 3};
         this.sink.add(new RowPattern(373, 3, widths));
         widths = new int[]{3, 1, 2, 2, 4, 2, 2, 1};
         this.sink.add(new RowPattern(374, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 3, 1, 2};
         this.sink.add(new RowPattern(375, 3, widths));
         widths = new int[]{2, 2, 1, 3, 3, 4, 1, 1};
         this.sink.add(new RowPattern(376, 3, widths));
         widths = new int[]{2, 1, 2, 2, 4, 4, 1, 1};
         this.sink.add(new RowPattern(377, 3, widths));
         widths = new int[]{1, 2, 1, 3, 4, 1, 1, 4};
         this.sink.add(new RowPattern(378, 3, widths));
         widths = new int[]{2, 2, 1, 3, 4, 1, 2, 2};
         this.sink.add(new RowPattern(379, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 1, 1, 4};
         this.sink.add(new RowPattern(380, 3, widths));
         widths = new int[]{1, 2, 1, 3, 4, 2, 1, 3};
         this.sink.add(new RowPattern(381, 3, widths));
         widths = new int[]{2, 2, 1, 3, 4, 2, 2, 1};
         this.sink.add(new RowPattern(382, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 2, 1, 3};
         this.sink.add(new RowPattern(383, 3, widths));
         widths = new int[]{2, 1, 2, 2, 5, 2, 2, 1};
         this.sink.add(new RowPattern(384, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 3, 1, 2};
         this.sink.add(new RowPattern(385, 3, widths));
         widths = new int[]{1, 2, 1, 3, 4, 4, 1, 1};
         this.sink.add(new RowPattern(386, 3, widths));
         widths = new int[]{1, 1, 2, 2, 5, 4, 1, 1};
         this.sink.add(new RowPattern(387, 3, widths));
         widths = new int[]{1, 2, 1, 3, 5, 1, 2, 2};
         this.sink.add(new RowPattern(388, 3, widths));
         widths = new int[]{1, 1, 2, 2, 6, 1, 2, 2};
         this.sink.add(new RowPattern(389, 3, widths));
         widths = new int[]{1, 2, 1, 3, 5, 2, 2, 1};
         this.sink.add(new RowPattern(390, 3, widths));
         widths = new int[]{1, 1, 2, 2, 6, 2, 2, 1};
         this.sink.add(new RowPattern(391, 3, widths));
         // The last group repeats the earlier layouts with a fourth element of 3 or 4. For
         // example, code 399 is 5+2+1+4+1+1+2+1 = 17, the same total as code 300.
         widths = new int[]{5, 1, 2, 3, 1, 1, 1, 3};
         this.sink.add(new RowPattern(392, 3, widths));
         widths = new int[]{6, 1, 2, 3, 1, 1, 2, 1};
         this.sink.add(new RowPattern(393, 3, widths));
         widths = new int[]{1, 1, 2, 3, 1, 1, 6, 2};
         this.sink.add(new RowPattern(394, 3, widths));
         widths = new int[]{5, 1, 2, 3, 1, 2, 1, 2};
         this.sink.add(new RowPattern(395, 3, widths));
         widths = new int[]{1, 1, 2, 3, 1, 2, 6, 1};
         this.sink.add(new RowPattern(396, 3, widths));
         widths = new int[]{5, 1, 2, 3, 1, 3, 1, 1};
         this.sink.add(new RowPattern(397, 3, widths));
         widths = new int[]{4, 2, 1, 4, 1, 1, 1, 3};
         this.sink.add(new RowPattern(398, 3, widths));
         widths = new int[]{5, 2, 1, 4, 1, 1, 2, 1};
         this.sink.add(new RowPattern(399, 3, widths));
      }
   }
}
