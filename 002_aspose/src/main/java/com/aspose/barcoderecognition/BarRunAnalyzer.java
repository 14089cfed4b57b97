/*
 * Estimates how many bars lie in an image rectangle, and maps a value onto a Pdf417Util cluster
 * table. scanRegion turns the rectangle into a 0/1 matrix and passes it to countBars. countBars
 * scores how much each matrix row differs from the row before it, splits those scores with a
 * histogram threshold, and counts the groups of large changes, with corrections for wide spacings
 * and a trailing group.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.ms.System.Math;

class BarRunAnalyzer
{

	/**
	 * Calculates the number of bars contained in a rectangle.
	 *
	 * @return number of bars
	 */
	public static int scanRegion(Rectangle2 rect, int globalThreshold, PixelGrid bitmap)
	{
		Point2 p1 = new Point2(rect.getX(), rect.getY());
		Point2 p2 = new Point2(rect.getX() + rect.getWidth(), rect.getY() + rect.getHeight());
		// A zero or negative height returns -1 at once; a zero width reaches countBars, which also
		// returns -1.
		if (p2.getY() - p1.getY() <= 0)
		{
			return -1;
		}
		BitMatrix2 matrix = new BitMatrix2(p2.getX() - p1.getX(), p2.getY() - p1.getY());
		for (int x = 0; x < matrix.getWidth(); x++)
		{
			for (int y = 0; y < matrix.getHeight(); y++)
			{
				// Samples below globalThreshold become 1 and all others 0; & 0xFF reads the sample
				// as unsigned 0–255.
				matrix.set(x, y, (byte)(((bitmap.get2(p1.getX() + x, p1.getY() + y) & 0xFF) < globalThreshold) ? 1 : 0));
			}
		}
		return countBars(matrix);
	}

	private static int countBars(BitMatrix2 matrix)
	{
		if (matrix != null && matrix.getWidth() != 0 && matrix.getHeight() != 0)
		{
			IntListList lst = new IntListList();
			for (int y = 0; y < matrix.getHeight(); y++)
			{
				IntList r = new IntList();
				lst.addItem(r);
				for (int x = 0; x < matrix.getWidth(); x++)
				{
					r.maxAtMost(matrix.get(x, y) & 0xFF);
				}
			}
			IntList tmp = new IntList();
			for (int i = 1; i < lst.size(); i++)
			{
				IntList row1 = lst.get(i - 1);
				IntList row2 = lst.get(i);
				int len = Math.min(row2.size(), row1.size());
				int sum = Math.abs(row2.size() - row1.size());
				for (int k = 0; k < len; k++)
				{
					sum += Math.abs(row2.get(k) - row1.get(k));
				}
				tmp.maxAtMost(sum);
			}
			if (tmp.size() == 0)
			{
				return -1;
			}
			int count = 0;
			for (int i = 0; i < tmp.size(); i++)
			{
				// Zero scores become 1 before the histogram is built, so no score lands in bin 0.
				if (tmp.get(i) == 0)
				{
					tmp.set(i, 1);
				}
			}
			
			// Determine threshold
			Integer[] tmpArray = tmp.toArray(new Integer[0]);
			int maxVal = Integer.MIN_VALUE;
			for (int q = 0; q < tmpArray.length; q++)
			{
				if (tmpArray[q] > maxVal)
				{
					maxVal = tmpArray[q];
				}
			}
			int[] histogram = new int[maxVal + 1];
			for (int q = 0; q < tmpArray.length; q++)
			{
				histogram[(int)tmpArray[q]]++;
			}
			int threshold = HistogramUtil.findThreshold(histogram) & 0xFF;
			
			for (int i = 0; i < tmp.size(); i++)
			{
				tmp.set(i, (tmp.get(i) > threshold) ? 1 : 0);
			}
			for (int i = 0; i < tmp.size() - 1; i++)
			{
				if (tmp.get(i) == 1)
				{
					tmp.set(i, 0);
				}
				else
				{
					break;
				}
			}
			// Adjacent nonzero entries are summed into one and the second is removed, and i--
			// rechecks the merged entry; for example 0,1,1,0,1 becomes 0,2,0,1, which gives two
			// groups and a count of 3 after the +1.
			for (int i = 0; i < tmp.size() - 1; i++)
			{
				if (tmp.get(i) == 0 || tmp.get(i + 1) == 0)
				{
					continue;
				}
				tmp.set(i, tmp.get(i) + tmp.get(i + 1));
				tmp.remove(i + 1);
				i--;
			}
			for (int i = 0; i < tmp.size(); i++)
			{
				if (tmp.get(i) != 0)
				{
					count++;
				}
			}
			count += 1;
			IntList list1 = new IntList();
			for (int i = 0; i < tmp.size(); i++)
			{
				if (tmp.get(i) != 0)
				{
					list1.maxAtMost(i);
				}
			}
			for (int i = list1.size() - 1; i >= 1; i--)
			{
				list1.set(i, list1.get(i) - list1.get(i - 1));
			}
			if (list1.size() > 0 && list1.get(0) == 0)
			{
				list1.remove(0);
			}
			float med2 = (float)list1.sum() / list1.size();
			// From the second entry on, each spacing above 1.5 times the mean adds one bar; the
			// mean includes the first group's offset. With entries 2, 2, 5 the mean is 3, and only
			// 5 exceeds 4.5.
			for (int i = 1; i < list1.size(); i++)
			{
				if (list1.get(i) > 1.5 * med2)
				{
					count++;
				}
			}
			int n = -1;
			if (tmp.get(tmp.size() - 1) > 0)
			{
				for (int i = tmp.size() - 2; i >= 0; i--)
				{
					if (tmp.get(i) != 0)
					{
						if (tmp.get(i + 1) == 0)
						{
							n = i;
							break;
						}
					}
				}
				// When the scores end on a group, one bar is taken off if more than two entries
				// follow the end of the previous group.
				if (n >= 0 && tmp.size() - 1 > n + 2)
				{
					count--;
				}
				return count;
			}
			else
			{
				return count;
			}
		}
		else
		{
			return -1;
		}
	}

	public static int findClosestValue(int val, int clusterOffs)
	{
		int[] arr = Pdf417Util.getClusterValues(clusterOffs);
		for (int i = 0; i < arr.length; i++)
		{
			if (arr[i] == val)
			{
				return val;
			}
		}
		// An exact match in the cluster table returns val itself; otherwise the first larger entry
		// in table order is returned, or -1 if there is none.
		for (int i = 0; i < arr.length; i++)
		{
			if (arr[i] > val)
			{
				return arr[i];
			}
		}
		return -1;
	}

}
