/*
 * Floods labels across a bitmap from seed points, where a cell value of 0 means free and any other
 * value blocks the cell or marks it visited. clearValue prepares such a map by zeroing the cells
 * that equal a chosen value. The three spread methods run the same wave-by-wave growth over an int
 * map, a byte map with PointInt lists and a byte map with ShortPoint lists. Each wave writes its
 * label into the free neighbours of the current front, and the label grows by one per wave, so it
 * records the number of waves from the seeds.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.barcode.internal.bitmap.IntBitmap;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.geometry4.ShortPoint;

import java.util.ArrayList;
import java.util.List;

public class RegionGrower
{
	/**
	 * Cells equal to value become 0, the free cells for spreadBytes and spreadPoints; every other
	 * cell keeps the 0xFF the result was created with.
	 */
	public static ByteBitmap2 clearValue(ByteBitmap source, byte value)
	{
		ByteBitmap2 result = new ByteBitmap2(source.width, source.height, (byte)0xFF);
		byte[] oldValues = source.pixels;
		byte[] newValues = result.getData();
		for (int i = 0; i < oldValues.length; i++)
		{
			if (oldValues[i] == value)
			{
				newValues[i] = 0; 
			}
		}
		return result;
	}

	// Grows outward from the seeds ring by ring, writing an increasing label into unvisited cells.
	// Returns the number of points visited.
	public static int spreadInts(IntBitmap map, List<PointInt> seeds, int label, boolean fourConnected, List<PointInt> collected, int maxCollected)
	{
		// Seeds must lie inside the map; they are counted and collected, but the 4-connected loop
		// never writes their own cells. With a non-zero label, a written cell is never taken
		// again, so the loop ends when a wave finds no free neighbour.
		int totalCount = 0;
		List<PointInt> front = new ArrayList<PointInt>(seeds);
		while(front.size() > 0)
		{
			totalCount += front.size();
			// The size check runs before each whole wave is added, so collected can end up larger
			// than maxCollected by up to one wave.
			if (collected != null && collected.size() <= maxCollected)
			{
				collected.addAll(front);
			}
			List<PointInt> next = new ArrayList<PointInt>();
			int[] values = map.getValues();
			 
			for (int i = 0; i < front.size(); i++)
			{
				PointInt pi = front.get(i);
				int j = pi.getX();
				int k = pi.getY();
				// The clamps keep neighbours of border cells inside the map.
				int minX = -1;
				int maxX = 1;
				int minY = -1;
				int maxY = 1;

				if (j == 0)
				{
					minX = 0;
				}
				if (map.getWidth() - 1 == j)
				{
					maxX = 0;
				}

				if (k == 0)
				{
					minY = 0;
				}
				if (map.getHeight() - 1 == k)
				{
					maxY = 0;
				}

				if (fourConnected)
				{
					for (int y = minY; y <= maxY; y++)
					{
						int ky = y + k;
						int kw = ky * map.getWidth();
						for (int x = minX; x <= maxX; x++)
						{
							final int jx = j + x;

							// skip the centre and the diagonal neighbours
							if (MathUtil.abs(y) == MathUtil.abs(x))
							{
								continue;
							}

							final int kwx = kw + jx;

							if (values[kwx] == 0)
							{
								values[kwx] = label;

								next.add(new PointInt(jx, ky));
							}
						}
					}
				}
				else
				{
					// The 8-connected loop includes the centre offset, so a seed whose own cell is
					// still 0 is labeled in the first wave and comes back in the next front.
					for (int y = minY; y <= maxY; y++)
					{
						final int ky = y + k;
						final int kw = ky * map.getWidth();
						for (int x = minX; x <= maxX; x++)
						{
							final int jx = j + x;
							final int kwx = kw + jx;

							if (values[kwx] == 0)
							{
								values[kwx] = label;

								next.add(new PointInt(jx, ky));
							}
						}
					}
				}
			}

			front = next;
			// Labels rise by one per wave: with label 5, the seeds' neighbours get 5, their
			// neighbours 6, and so on. If the int wraps past its maximum or reaches 0, it restarts
			// at 1, because writing 0 would leave cells looking free.
			label = label + 1;
			if (label < 1)
			{
				label = 1;
			}
		}

		return totalCount;
	}

	/**
	 * The byte-map version of spreadInts, with the same seeds, waves, collection limit and
	 * neighbour rules.
	 */
	public static int spreadBytes(ByteBitmap2 map, List<PointInt> seeds, byte label, boolean fourConnected, List<PointInt> collected, int maxCollected)
	{
		int totalCount = 0;
		List<PointInt> front = new ArrayList<PointInt>(seeds);
		while(front.size() > 0)
		{
			totalCount += front.size();
			if (collected != null && collected.size() <= maxCollected)
			{
				collected.addAll(front);
			}
			List<PointInt> next = new ArrayList<PointInt>();
			byte[] values = map.getData();
			 
			System.currentTimeMillis();
			for (int i = 0; i < front.size(); i++)
			{
				PointInt pi = front.get(i);
				int j = pi.getX();
				int k = pi.getY();
				int minX = -1;
				int maxX = 1;
				int minY = -1;
				int maxY = 1;

				if (j == 0)
				{
					minX = 0;
				}
				if (map.getWidth() - 1 == j)
				{
					maxX = 0;
				}

				if (k == 0)
				{
					minY = 0;
				}
				if (map.getHeight() - 1 == k)
				{
					maxY = 0;
				}

				if (fourConnected)
				{
					System.currentTimeMillis();
					for (int y = minY; y <= maxY; y++)
					{
						int ky = y + k;
						int kw = ky * map.getWidth();
						for (int x = minX; x <= maxX; x++)
						{
							final int jx = j + x;

							// skip the centre and the diagonal neighbours
							if (Math.abs(y) == Math.abs(x))
							{
								continue;
							}

							final int kwx = kw + jx;

							if (values[kwx] == 0)
							{
								values[kwx] = label;

								next.add(new PointInt(jx, ky));
							}
						}
					}
				}
				else
				{
					System.currentTimeMillis();
					for (int y = minY; y <= maxY; y++)
					{
						final int ky = y + k;
						final int kw = ky * map.getWidth();
						for (int x = minX; x <= maxX; x++)
						{
							final int jx = j + x;
							final int kwx = kw + jx;

							if (values[kwx] == 0)
							{
								values[kwx] = label;

								next.add(new PointInt(jx, ky));
							}
						}
					}
				}
			}

			front = next;
			// The byte label is signed, so 127 + 1 wraps to -128 and is reset to 1. After the
			// first wrap, labels cycle through 1..127 and no longer give the exact wave count.
			label = (byte)(label + 1);
			if (label < 1)
			{
				label = 1;
			}
		}

		return totalCount;
	}
   /**
    * Runs the same growth as spreadBytes with ShortPoint coordinates held in ObjectList, cloning
    * each point before use.
    */
   public static int spreadPoints(ByteBitmap2 map, ObjectList<ShortPoint> collection, byte label, boolean fourConnected, ObjectList<ShortPoint> collected, int maxCollected)
   {
      int totalCount = 0;
      ObjectList<ShortPoint> current = new ObjectList<ShortPoint>(collection);
      while (current.size() > 0)
      {
         totalCount += current.size();

         if (collected != null && collected.size() <= maxCollected)
         {
            // Copies the current wave into collected through an array, under the same size check
            // as the other spread methods.
            collected.addRange(ArrayBase.asIterable(current.toArray(new ShortPoint[0])));
         }

         ObjectList<ShortPoint> next = new ObjectList<ShortPoint>();

         byte[] values = map.getData();
         for (int k = 0; k < current.size(); k++)
         {
            ShortPoint pt = current.getItem(k).Clone();

            short swp1 = pt.x;
            short swp2 = pt.y;

            int minX = -1;
            int maxX = 1;
            short minY = -1;
            int maxY = 1;

            if (swp1 == 0)
            {
               minX = 0;
            }
            if (map.getWidth() - 1 == swp1)
            {
               maxX = 0;
            }

            if (swp2 == 0)
            {
               minY = 0;
            }
            if (map.getHeight() - 1 == swp2)
            {
               maxY = 0;
            }

            if (fourConnected)
            {
               // Here x walks row offsets and y walks column offsets: sx is the neighbour's row
               // and sy its column, so new ShortPoint(sy, sx) is stored as (column, row), like the
               // incoming points.
               for (short x = minY; x <= maxY; x++)
               {
                  short sx = (short)(x + swp2);
                  int kw = sx * map.getWidth();
                  for (short y = (short)minX; y <= maxX; y++)
                  {
                     short sy = (short)(y + swp1);
                     int kwx = kw + sy;

                     // skip the centre and the diagonal neighbours
                     if (MathUtil.abs(x) == MathUtil.abs(y))
                     {
                        continue;
                     }

                     if (values[kwx] == 0)
                     {
                        values[kwx] = label;

                        next.addItem(new ShortPoint(sy, sx));
                     }
                  }
               }
            }
            else
            {
               for (short x = minY; x <= maxY; x++)
               {
                  short sx = (short)(x + swp2);
                  int kw = sx * map.getWidth();
                  for (short y = (short)minX; y <= maxX; y++)
                  {
                     short sy = (short)(y + swp1);
                     int kwx = kw + sy;

                     if (values[kwx] == 0)
                     {
                        values[kwx] = label;

                        next.addItem(new ShortPoint(sy, sx));
                     }
                  }
               }
            }
         }

         current = next;

         label = (byte)(label + 1);
         if (label < 1)
         {
            label = 1;
         }
      }

      return totalCount;
   }
}
