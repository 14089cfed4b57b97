/*
 * Turns candidate regions into merged regions in the four steps processRegions runs in order.
 * First each candidate's feature bounds are scaled and clipped into the image. Then incomplete
 * candidates are widened according to their angle. Next, candidates of the same kind and similar
 * orientation are merged greedily from largest to smallest. Finally, on images of at most 1.5
 * million pixels, shapes covering most of the frame are stretched to the full image. Each
 * candidate's processed flag is the shared state that keeps it in one shape, so it must be false
 * on entry for the candidate to be considered.
 */
package com.aspose.barcoderecognition;
import com.aspose.barcode.internal.render.RectangleInt;

import java.util.Comparator;

class RegionMerger
{
	/**
	 * Smallest rectangle covering both inputs; the constructor takes left, top, width and height,
	 * so (0,0,10,10) and (5,5,10,10) give (0,0,15,15).
	 */
	public static com.aspose.barcode.internal.render.RectangleInt unionBounds(com.aspose.barcode.internal.render.RectangleInt a, com.aspose.barcode.internal.render.RectangleInt b)
	{

		int minY = com.aspose.barcode.internal.ms.System.MathUtil.min (a.getTop(), b.getTop());
		int minX = com.aspose.barcode.internal.ms.System.MathUtil.min (a.getLeft(), b.getLeft());
		int maxX = com.aspose.barcode.internal.ms.System.MathUtil.max (a.getRight(), b.getRight());
		int maxY = com.aspose.barcode.internal.ms.System.MathUtil.max (a.getBottom(), b.getBottom());

		return new com.aspose.barcode.internal.render.RectangleInt(minX, minY, maxX - minX, maxY - minY);
	}

	public static void buildShapes(com.aspose.barcode.internal.collections.ObjectList<RegionCandidate> regions, com.aspose.barcode.internal.collections.ObjectList<MergedRegion> shapes)
	{
		com.aspose.barcode.internal.collections.ObjectList<RegionCandidate> queue;

		queue = new com.aspose.barcode.internal.collections.ObjectList<RegionCandidate>();

		// Sorting ascending by area and then reversing makes the largest remaining candidate seed
		// each new shape; the caller's list keeps its own order.
		queue.addRange(regions);
		queue.sort(new AreaComparator());
		queue.reverse();

		for (int index = 0; index < queue.size(); index++)
		{
			RegionCandidate region = queue.getItem(index);
			if (region.processed)
			{
				continue;
			}

			MergedRegion shape = new MergedRegion();
			shape.angle = region.feature.angle;
			shape.kind = region.kind;
			region.bounds.copyTo(shape.bounds);
			shape.complete = region.complete;
			region.processed = true;

			// A complete candidate becomes a shape on its own and absorbs nothing.
			if (shape.complete)
			{
				shapes.addItem(shape);
				continue;
			}

			// Absorb unprocessed regions of the same kind and similar angle when the union stays compact.
			for (int other = 0; other < queue.size(); other++)
			{
				RegionCandidate region2 = queue.getItem(other);
				// Angles must differ by less than π/8 (22.5°). The scan compares each candidate
				// against the shape's bounds as they grow, and a candidate rejected early is not
				// retested after later growth.
				if (!region2.processed && (shape.kind == region2.kind) && (!((float)GeometryUtil.angleDistance(shape.angle, region2.feature.angle) >= 0.39269908169872414)))
				{
					com.aspose.barcode.internal.render.RectangleInt union = unionBounds(shape.bounds.copy(), region2.bounds.copy()).copy();
					double originalSum = shape.bounds.getWidth() * shape.bounds.getHeight() + region2.bounds.getWidth() * region2.bounds.getHeight();
					float originalArea = (float)originalSum;
					float unionArea = (float)(union.getWidth() * union.getHeight());

					// Merging happens only while the union is at most 1.2 times the summed areas.
					// Two 10x10 boxes side by side give 200 ≤ 240 and merge; two meeting only at a
					// corner give 400 > 240 and stay apart.
					if (!(originalArea * 1.2 < unionArea))
					{
						union.copyTo(shape.bounds);
						region2.processed = true;
					}
				}
			}

			shapes.addItem(shape);
		}


	}

	/**
	 * Scales the feature bounds into image coordinates and clips them to 0..maxX-1 and 0..maxY-1.
	 * Example: scale 4, left 2, right 30 and maxX 100 give left 8, right 99 and width 91.
	 */
	public static void clampRegion(RegionCandidate region, int maxX, int maxY)
	{
		int scale = region.scale;
		com.aspose.barcode.internal.render.RectangleInt bounds = region.feature.bounds.copy();

		int top = com.aspose.barcode.internal.ms.System.MathUtil.max (bounds.getTop() * scale, 0);
		int left = com.aspose.barcode.internal.ms.System.MathUtil.max (bounds.getLeft() * scale, 0);
		int right = com.aspose.barcode.internal.ms.System.MathUtil.min (bounds.getRight() * scale, maxX - 1);
		int bottom = com.aspose.barcode.internal.ms.System.MathUtil.min (bounds.getBottom() * scale, maxY - 1);

		region.bounds = new com.aspose.barcode.internal.render.RectangleInt(left, top, right - left, bottom - top);
	}

	public static void clampRegions(com.aspose.barcode.internal.collections.ObjectList<RegionCandidate> regions, int maxX, int maxY)
	{
		for (int index = 0; index < regions.size(); index++)
		{
			RegionCandidate region = regions.getItem(index);
			clampRegion(region, maxX, maxY);
		}
	}

	public static void expandRegions(com.aspose.barcode.internal.collections.ObjectList<RegionCandidate> regions, int maxX, int maxY)
	{
		for (int index = 0; index < regions.size(); index++)
		{
			RegionCandidate region = regions.getItem(index);

			if (region.complete)
			{
				continue;
			}

			// The smaller of these two is the distance to the nearer diagonal.
			double diff = GeometryUtil.angleDistance(region.feature.angle, Math.PI / 4);
			double dist = GeometryUtil.angleDistance(region.feature.angle, -Math.PI / 4);

			double lineDist = com.aspose.barcode.internal.ms.System.MathUtil.min ((float)diff, (float)dist);

			// Diagonal regions grow on all sides; others grow across the dominant direction only.
			if (lineDist < Math.PI / 8)
			{
				int cx = region.scale * 2;
				com.aspose.barcode.internal.render.RectangleInt bounds = region.bounds.copy();

				int top = com.aspose.barcode.internal.ms.System.MathUtil.max (bounds.getTop() - cx, 0);
				int left = com.aspose.barcode.internal.ms.System.MathUtil.max (bounds.getLeft() - cx, 0);
				int right = com.aspose.barcode.internal.ms.System.MathUtil.min (bounds.getRight() + cx, maxX - 1);
				int bottom = com.aspose.barcode.internal.ms.System.MathUtil.min (bounds.getBottom() + cx, maxY - 1);

				region.bounds = new com.aspose.barcode.internal.render.RectangleInt(left, top, right - left, bottom - top);

			}
			else if (region.feature.minorAxis / region.feature.majorAxis < 0.5)
			{
				continue;

			}
			else if ((float)GeometryUtil.angleDistance(region.feature.angle, 0) < (float)GeometryUtil.angleDistance(region.feature.angle, Math.PI / 2))
			{
				int cx = region.scale * 2;
				com.aspose.barcode.internal.render.RectangleInt bounds = region.bounds.copy();

				int top = com.aspose.barcode.internal.ms.System.MathUtil.max (bounds.getTop() - cx, 0);
				int bottom = com.aspose.barcode.internal.ms.System.MathUtil.min (bounds.getBottom() + cx, maxY);
				int left = bounds.getLeft();
				int right = bounds.getRight();

				region.bounds = new com.aspose.barcode.internal.render.RectangleInt(left, top, right - left, bottom - top);
			}
			else
			{
				int cx = region.scale * 2;
				com.aspose.barcode.internal.render.RectangleInt bounds = region.bounds.copy();

				int left = com.aspose.barcode.internal.ms.System.MathUtil.max (bounds.getLeft() - cx, 0);
				int right = com.aspose.barcode.internal.ms.System.MathUtil.min (bounds.getRight() + cx, maxX);
				int top = bounds.getTop();
				int bottom = bounds.getBottom();

				region.bounds = new com.aspose.barcode.internal.render.RectangleInt(left, top, right - left, bottom - top);
			}
		}
	}

	/**
	 * Applies only when maxX*maxY is at most 1.5 million (1000x1000 qualifies, 2000x1000 returns
	 * at once). In that case any shape covering at least 65% of the image is replaced by the full
	 * frame.
	 */
	public static void resetLargeShapes(com.aspose.barcode.internal.collections.ObjectList<MergedRegion> shapes, int maxX, int maxY)
	{
		float maxArea = (float)(maxX * maxY);
		float bounds = (float)1.5E6;
		if (bounds < maxArea)
		{
			return;
		}

		for (int index = 0; index < shapes.size(); index++)
		{
			MergedRegion shape = shapes.getItem(index);

			float area = maxArea * 0.65F;
			float test = (float)(shape.bounds.getWidth() * shape.bounds.getHeight());

			if (area <= test)
			{
				shape.bounds = new com.aspose.barcode.internal.render.RectangleInt(0,0,maxX,maxY);
			}
		}
	}


	public static void processRegions(com.aspose.barcode.internal.collections.ObjectList<RegionCandidate> regions, com.aspose.barcode.internal.collections.ObjectList<MergedRegion> shapes,
		int maxX, int maxY)
	{
		clampRegions(regions, maxX, maxY);
		expandRegions(regions, maxX, maxY);
		buildShapes(regions, shapes);
		resetLargeShapes(shapes, maxX, maxY);
	}

	/**
	 * Orders candidates by ascending bounds area.
	 */
	static class AreaComparator implements Comparator
	{

		public int compare(Object object1, Object object2)
		{
			return compareAreas((RegionCandidate)object1, (RegionCandidate)object2);
		}

		public int compareAreas(RegionCandidate a, RegionCandidate b)
		{
			return com.aspose.barcode.internal.ms.System.IntegerUtil.compare(a.bounds.getWidth() * a.bounds.getHeight(), b.bounds.getWidth() * b.bounds.getHeight());
		}
	}
}
