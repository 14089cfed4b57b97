/*
 * Maps a color to a palette index by weighted lightness, red*30 + green*59 + blue*11. The
 * constructor binary-inserts entries into an array sorted by lightness, links entries of equal
 * lightness into a ring, and keeps only the first entry with zero lightness. nearestIndex
 * binary-searches that array and settles an exact lightness match with several candidates by the
 * smallest summed channel difference. Otherwise it takes the closer neighbour.
 */
package com.aspose.barcode.internal.raster;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.collections.List;

/**
 Provides fast palette lookup by lightness.
 This class does not support adding and removing members.
*/
class PaletteMapper
{
	private final PaletteEntry[] sortedEntries;
	private final int[] palette;

	public PaletteMapper(int[] entries)
	{
		if (entries == null)
		{
			throw new ArgumentNullException("entries");
		}

		if (entries.length == 0)
		{
			throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");
		}

		List<PaletteEntry> sortedList = new List<PaletteEntry>();

		// once an entry with zero lightness is added, further non-positive entries are skipped
		boolean excludeZero = false;

		for (int index = 0; index < entries.length; index++)
		{
			// Lightness tops out at 255*100 = 25500, inside short range; pure red 0xFF0000 gives
			// 7650.
			int color = entries[index];

			// weighted lightness of the color
			short lightness = (short)(((color >> 16) & 0xFF) * 30 + ((color >> 8) & 0xFF) * 59 + (color & 0xFF) * 11);

			PaletteEntry entry = new PaletteEntry();
			entry.luma = lightness;
			entry.index = index;

			excludeZero = insertSorted(sortedList, entry, excludeZero);
		}

		sortedEntries = sortedList.toArray(new PaletteEntry[0]);
		palette = entries;
	}

	public int nearestIndex(int color)
	{
		int red = (color >> 16) & 0xff;
		int green = (color >> 8) & 0xff;
		int blue = color & 0xff;
		short grey = (short)(red * 30 + green * 59 + blue * 11);

		int index = -1;

		int right = com.aspose.barcode.internal.ms.System.Array.wrap((Object)sortedEntries).getLength();
		int left = 0;

		while (right != left)
		{
			int middle = (right + left) / 2;

			PaletteEntry found = sortedEntries[middle];

			if (grey == found.luma)
			{
				if (found.next != found)
				{
					// we have few similar colors - lets choose the closest one
					PaletteEntry start = found;

					int correctedDelta = 255 * 3;

					// Visits each ring member once, stopping when found is back at start; on equal
					// deltas the first visited member wins.
					do
					{
						color = palette[found.index];

						int delta = com.aspose.barcode.internal.ms.System.Math.abs(((color >> 16) & 0xff) - red) + com.aspose.barcode.internal.ms.System.Math.abs(((color >> 8) & 0xff) - green) + com.aspose.barcode.internal.ms.System.Math.abs((color & 0xff) - blue);

						if (delta < correctedDelta)
						{
							correctedDelta = delta;
							index = found.index;
						}

						found = found.next;

					} while (found.next != start.next);
				}
				else
				{
					index = found.index;
				}

				break;
			}

			if (grey > found.luma)
			{
				// Rounds the midpoint half up. Left 0 and right 2 give 1, the entry just checked,
				// and the next pass from left 1 moves past it to 2.
				left = (int)((right + left) / 2.0 + 0.5);
			}
			else
			{
				right = middle;
			}
		}

		// With no exact match, right is where grey would be inserted; right 0 means grey is below
		// every entry, so the first entry is used.
		if (index < 0)
		{
			// get nearest
			if (right == sortedEntries.length)
			{
				--right;
			}
			else if (right > 0)
			{
				// Ties keep the brighter entry. Neighbours 100 and 200 with grey 160 give deltas
				// 40 and 60, so 200 is chosen.
				PaletteEntry found = sortedEntries[right];

				int leftDelta = found.luma - grey;
				int rightDelta = grey - sortedEntries[right - 1].luma;

				if (rightDelta < leftDelta)
				{
					--right;
				}
			}

			index = sortedEntries[right].index;
		}

		return index;
	}

	/**
	 * Returns the updated skip flag, which stays set once an entry with zero lightness has been
	 * kept.
	 */
	private static boolean insertSorted(List<PaletteEntry> list, PaletteEntry entry, boolean excludeGrey)
	{
		if (excludeGrey && entry.luma <= 0)
		{
			return true;
		}

		int right = list.size();
		int left = 0;

		entry.next = entry;

		while (right != left)
		{
			int middle = (right + left) / 2;

			PaletteEntry found = list.getItem(middle);

			if (entry.luma > found.luma)
			{
				left = (int)((right + left) / 2.0 + 0.5);
			}
			else if (entry.luma < found.luma)
			{
				right = middle;
			}
			else
			{
				// An equal entry goes into the array just ahead of found and is spliced into the
				// ring after its last member.
				left = middle;

				// link the entry into the ring of entries with equal lightness
				PaletteEntry item = found;

				while (item.next != found)
				{
					item = item.next;
				}

				item.next = entry;
				entry.next = found;
				break;
			}
		}

		list.insertItem(left, entry);
		return excludeGrey || (entry.luma == 0);
	}

	private static class PaletteEntry
	{
		public short luma;
		public int index;
		public PaletteEntry next;
	}
}
