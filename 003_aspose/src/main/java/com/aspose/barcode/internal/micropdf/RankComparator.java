/*
 * Orders scan items by the row their segment value holds in one layout, so sorting with it puts a
 * candidate's items in row order.
 */
package com.aspose.barcode.internal.micropdf;

import com.aspose.barcode.internal.utils.Comparisons;

import java.util.Comparator;

/**
 * Compares ScanItem's by their row in the layout
 */
class RankComparator implements Comparator
{
  private LayoutSpec layout;

  public RankComparator(LayoutSpec l)
  {
    layout = l;
  }

  public int compareItems(ScanItem a, ScanItem b)
  {
    int result;

    // Nulls go first
    if (null == a && null == b)
    {
      result = 0;
    } else if (null != a && null != b)
    {
      // Items with equal row index compare as 0, so List.sort, being stable, leaves them in their
      // prior order.
      result = Comparisons.compareInts(
          layout.rowIndexOf(a.segment.value, -1),
          layout.rowIndexOf(b.segment.value, -1)
      );
    } else
    {
      if (null == a)
      {
        result = -1;
      } else
      {
        result = 1;
      }
    }


    return result;
  }

    @Override
    public int compare(Object o1, Object o2) {
        return compareItems((ScanItem)o1, (ScanItem)o2);
    }
}
