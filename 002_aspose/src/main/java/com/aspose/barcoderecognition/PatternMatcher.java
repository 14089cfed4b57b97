/*
 * Works out the layout of a scan row from its runs. getSizePattern picks a group pattern from the
 * run count. findStartIndex and findEndIndex return pixel offsets where a 6-run group and an 8-run
 * group have widths within 10% of the 10:17 ratio. match passes a row on to ModuleRowDecoder.
 */
package com.aspose.barcoderecognition;

class PatternMatcher
{
  // picks the row pattern from the number of runs
  public int[] getSizePattern(IntList runList)
    {
        final int leftFirstLen = 6;
        final int threePartLen = 20;
        final int fourPartLen = 28;
        final int sixPartLen = 42;
        final int sevenPartLen = 50;

        // Each threshold is the run count of the pattern (6 per 0 and 8 per 1) plus 6. For
        // example, 30 runs pass 26 but not 34 and give {0, 1, 1, 0}, while 56 or more runs give
        // null.
        if (runList.size() < leftFirstLen + threePartLen)
        {
            return new int[] { 0, 1, 0 };
        }

        if (runList.size() < leftFirstLen + fourPartLen)
        {
            return new int[] { 0, 1, 1, 0 };
        }

        if (runList.size() < leftFirstLen + sixPartLen)
        {
            return new int[] { 0, 1, 0, 1, 1, 0 };
        }

        if (runList.size() < leftFirstLen + sevenPartLen)
        {
            return new int[] { 0, 1, 1, 0, 1, 1, 0 };
        }

        return null;
    }

  // try to find start index in sequense of fills
  public int findStartIndex(IntList runList, int borderY, PixelGrid img)
    {
        int startLen = 21;

        // With exactly 21 runs only the first position is tried; with fewer, the loop below never
        // runs and -1 is returned.
        if (runList.size() - startLen == 0)
        {
            return checkRunRatio(0, runList, borderY, img);
        }

        int startIndex = -1;
        for (int i = 0; i < runList.size() - startLen; i++, startIndex = -1)
        {
            startIndex = checkRunRatio(i, runList, borderY, img);
            if (startIndex != -1) return startIndex;
        }
        return startIndex;
    }

  private int checkRunRatio(int i, IntList runList, int borderY, PixelGrid img)
    {
        // ratio of 10 to 17 modules
        float origRatio = 0.5882353F;

        {
            // ri is the x of run i, the summed lengths of the runs before it. The run must start
            // on a dark pixel followed by another dark pixel or the image's right edge.
            int ri = (i == 0) ? 0 : runList.sumRange(0, i - 1);

            byte pixel = img.get2(ri, borderY);

            if ((pixel & 0xff) < 0x80 && (ri + 1 >= img.getWidth() - 1 || (img.get2(ri + 1, borderY) & 0xff) < 0x80))
            {
                IntList sl1 = runList.subList(i, i + 6 - 1);
                IntList sl2 = runList.subList(i + 6, i + 6 + 8 - 1);

                // For example, groups of 30 and 51 pixels give 0.588, a ratio of 1.0, and are
                // accepted; 30 and 40 give 1.275 and are rejected.
                float actRatio = (float)sl1.sum() / sl2.sum();

                if (((actRatio / origRatio) >= 0.9 && (actRatio / origRatio) <= 1.1))
                {
                    int start = (i == 0) ? 0 : runList.sumRange(0, i - 1);

                    return start;
                }
            }
        }
        return -1;
    }

  // try to find end index in sequense of fills
  public int findEndIndex(IntList runList, int borderY, PixelGrid img)
    {
        // ratio of 10 to 17 modules
        float origRatio = 0.5882353F;

        int index = -1;
        // Every position is tested and a later match overwrites an earlier one, so the last match
        // wins. Here the 8-run group comes first and the 6-run group follows it.
        for (int i = 0; i < runList.size() - 6 - 8; i++)
        {
            int ri = (i == 0) ? 0 : runList.sumRange(0, i - 1);
            byte pixel = img.get2(ri, borderY);

            if ((pixel & 0xff) < 0x80 && (ri + 1 >= img.getWidth() - 1 || (img.get2(ri + 1, borderY) & 0xff) < 0x80))
            {
                IntList sl = runList.subList(i, i + 8 - 1);
                float actRatio = (float)runList.subList(i + 8, i + 6 + 8 - 1).sum() / sl.sum();
                if (((actRatio / origRatio) >= 0.9 && (actRatio / origRatio) <= 1.1))
                {
                    // The returned x is the total width of all runs through the end of the 6-run
                    // group.
                    index = runList.sumRange(0, i + 6 + 8 - 1);
                }
            }
        }
        return index;
    }

  /**
   * A decoder of the runs of row from start: the module pattern is looked up in patterns, and the
   * mode picks the start (0), stop (1) or table (2) reading.
   */
  static ModuleRowDecoder match(IntList row, com.aspose.barcode.internal.collections.Map2<Integer, Integer> patterns, int start, int[] spec)
    {
        return ModuleRowDecoder.create(row, patterns, start, spec);
    }
}
