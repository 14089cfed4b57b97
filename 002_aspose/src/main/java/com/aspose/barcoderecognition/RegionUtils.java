package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.Math;

import java.util.Comparator;

class RegionUtils
{
	/**
	 * Returns the smallest rectangle covering both. For example, left edges 0 and 5 with right
	 * edges 10 and 15 give left 0, right 15 and width 15.
	 */
	public static Rectangle2 union(Rectangle2 first, Rectangle2 second)
	{
		int top = Math.min(first.getTop(), second.getTop());
		int left = Math.min(first.getLeft(), second.getLeft());
		
		int right = Math.max(first.getRight(), second.getRight());
		int bottom = Math.max(first.getBottom(), second.getBottom());
		
		return new Rectangle2(left, top, right - left, bottom - top);
	}
	
	/**
	 * Builds one candidate per unconsumed context, seeding from the largest area first. A context
	 * marked valid becomes a candidate alone. Otherwise the seed absorbs contexts with the same
	 * step whose angle differs by less than PI/8 and whose union stays within 1.2 times the summed
	 * areas. Sets found on every consumed input context.
	 */
	public static void groupCandidates(ArrayList2<RegionState> contexts, ArrayList2<ScanCandidate2> candidates)
	{
		ArrayList2<RegionState> groups = new ArrayList2<RegionState>();
		groups.addRange(contexts);
		// The sort is ascending by area and is then reversed, so larger regions seed groups before
		// smaller ones.
		groups.sort(new AreaComparator());
		groups.reverse();
		
		for (int i = 0; i < groups.size(); i++)
		{
			RegionState first = groups.getItem(i);
			if (first.found)
			{
				continue;
			}
			ScanCandidate2 rect = new ScanCandidate2();
			// score carries the seed's layout angle, which the inner loop compares.
			// rank carries the step.
			rect.score = first.layout.angle;
			rect.rank = first.step;
			
			first.region.copyTo(rect.bounds);
			rect.inverted = first.valid;
			
			first.found = true;
			if (rect.inverted)
			{
				candidates.addItem(rect);
				continue;
			}
			
			// The seed itself is already found and is skipped. Each later test uses the grown
			// bounds but keeps the seed's angle.
			for (int k = 0; k < groups.size(); k++)
			{
				RegionState second = groups.getItem(k);
				if (second.found || rect.rank != second.step)
				{
					continue;
				}
				//search for another shape of same class
				float theta = (float)GeometryUtil.angleDifference(rect.score, second.layout.angle);
				if (java.lang.Math.PI / 8 <= theta)
				{
					continue;
				}
				Rectangle2 profile = union(rect.bounds.copy(), second.region.copy()).copy();
				// Two 10x10 regions give 200, so unions up to 240 merge. Side by side (20x10 =
				// 200) or a 15x15 overlap (225) merges; 20x20 (400) does not.
				float expectedArea = rect.bounds.getWidth() * rect.bounds.getHeight() + second.region.getWidth() * second.region.getHeight();
				float currentArea = (float)(profile.getWidth() * profile.getHeight());
				// merge only if the union is at most 20% larger than both areas together
				if (expectedArea * 1.2 < currentArea)
				{
					continue;
				}
				
				profile.copyTo(rect.bounds);
				second.found = true;
			}
			candidates.addItem(rect);
		}
	}
	
	/**
	 * Scales layout.rect by count into pixel coordinates and clamps the result to the image. For
	 * example, count 4 with layout left 10 gives left 40. Right and bottom are clamped to the last
	 * pixel index, width - 1 and height - 1.
	 */
	public static void fitRegion(RegionState context, int width, int height)
	{
		int size = context.count;
		Rectangle2 layout = context.layout.rect.copy();
		
		int top = Math.max(layout.getTop() * size, 0);
		int left = Math.max(layout.getLeft() * size, 0);
		int right = Math.min(layout.getRight() * size, width - 1);
		int bottom = Math.min(layout.getBottom() * size, height - 1);
		
		context.region = new Rectangle2(left, top, right - left, bottom - top);
	}
	
	public static void fitRegions(ArrayList2<RegionState> contexts, int width, int height)
	{
		for (int index = 0; index < contexts.size(); index++)
		{
			fitRegion(contexts.getItem(index), width, height);
		}
	}
	
	/**
	 * Valid contexts are left alone. A region near a diagonal (within PI/8 of +-PI/4) grows by 2 x
	 * count on all sides. If maxValue/restSum is below 0.5 the region is kept. Otherwise it
	 * grows only vertically when the angle is nearer 0, or only horizontally when nearer PI/2.
	 */
	public static void expandRegions(ArrayList2<RegionState> contexts, int width, int height)
	{
		for (int index = 0; index < contexts.size(); index++)
		{
			RegionState scan = contexts.getItem(index);
			if (scan.valid)
			{
				continue;
			}
			
			if (Math.min((float) GeometryUtil.angleDifference(scan.layout.angle, java.lang.Math.PI / 4), 
					(float) GeometryUtil.angleDifference(scan.layout.angle, -java.lang.Math.PI / 4)) < java.lang.Math.PI / 8)
			{
				//axis-aligned
				int offset = scan.count * 2;
				// For example, count 3 gives an offset of 6 pixels on each side before clamping.
				Rectangle2 bounds = scan.region.copy();
				
				int top = Math.max(bounds.getTop() - offset, 0);
				int left = Math.max(bounds.getLeft() - offset, 0);
				int right = Math.min(bounds.getRight() + offset, width - 1);
				int bottom = Math.min(bounds.getBottom() + offset, height - 1);
				
				scan.region = new Rectangle2(left, top, right - left, bottom - top);
			}
			else if (scan.layout.maxValue / scan.layout.restSum < 0.5)
			{
				// leave the region unchanged
			}
			else if ((float)GeometryUtil.angleDifference(scan.layout.angle, 0) 
					< (float)GeometryUtil.angleDifference(scan.layout.angle, java.lang.Math.PI / 2))
			{
				int offset = scan.count * 2;
				Rectangle2 bounds = scan.region.copy();
				
				int top = Math.max(bounds.getTop() - offset, 0);
				int bottom = Math.min(bounds.getBottom() + offset, height);
				int left = bounds.getLeft();
				int right = bounds.getRight();
				
				scan.region = new Rectangle2(left, top, right - left, bottom - top);
			}
			else
			{
				int offset = scan.count * 2;
				Rectangle2 bounds = scan.region.copy();
				
				int left = Math.max(bounds.getLeft() - offset, 0);
				int right = Math.min(bounds.getRight() + offset, width);
				
				int top = bounds.getTop();
				int bottom = bounds.getBottom();
				
				scan.region = new Rectangle2(left, top, right - left, bottom - top);
			}
		}
	}
	
	/**
	 * Runs only for images up to 1,500,000 pixels; 1224x1224 = 1,498,176 still qualifies. A
	 * candidate covering at least 65% of the image is replaced by the whole image.
	 */
	public static void dropOversizedShapes(ArrayList2<ScanCandidate2> candidates, int width, int height)
	{
		float imageArea = width * height;
		if (1500000 < imageArea)
		{
			return;
		}
		for (int i = 0; i < candidates.size(); i++)
		{
			ScanCandidate2 candidate = candidates.getItem(i);
			if (imageArea * 0.65F <= candidate.bounds.getWidth() * candidate.bounds.getHeight())
			{
				candidate.bounds = new Rectangle2(0, 0, width, height);
			}
		}
	}
	
	/**
	 * Order matters. Regions are fitted before they are expanded, grouping reads the expanded
	 * regions and sets found, and the size rule applies to the final candidates.
	 */
	public static void processShapes(ArrayList2<RegionState> contexts, ArrayList2<ScanCandidate2> candidates, int width, int height)
	{
		fitRegions(contexts, width, height);
		expandRegions(contexts, width, height);
		groupCandidates(contexts, candidates);
		dropOversizedShapes(candidates, width, height);
	}
	
	/**
	 * Orders contexts by ascending region area. Arguments that are not RegionState throw
	 * ClassCastException.
	 */
	static class AreaComparator implements Comparator
    {
        public int compareArea(RegionState x, RegionState y)
        {
            return Int32.compare(x.region.getWidth() * x.region.getHeight(), y.region.getWidth() * y.region.getHeight());
        }

		@Override
		public int compare(Object o1, Object o2) {
			return compareArea((RegionState)o1, (RegionState)o2);
			
		}
    }
}
