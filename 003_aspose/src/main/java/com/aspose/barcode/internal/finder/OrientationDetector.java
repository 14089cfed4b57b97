/*
 * Finds the rotation angles at which an 18-point ring pattern appears around a scan region's
 * center. It returns a rotated search quad plus the center point for each angle. detect first
 * derives a brightness threshold from a box around the center with probeCenter, then sizes a
 * search quad from region.width. sweepAngles turns that quad through 60 degrees and warps the
 * pattern into it at eleven ring radii. At each step it binarises the samples with samplePattern
 * and tests all six sector shifts in matchRotations. clusterAngles merges nearby hits, across the
 * 0/360 seam too, into averaged angles, and detect rotates the quad by each.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.collections.Queue;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.QuadWarp;
import com.aspose.barcode.internal.geometry3.Sampler;
import com.aspose.barcode.internal.geometry3.VectorQuad;
import com.aspose.barcode.internal.imaging.ImageUtils;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

public class OrientationDetector
{
	/**
	 * Detects orientation candidates of the pattern around the region center.
	 */
	public static List<Pair<VectorQuad, Point>> detect(GrayImage image, ScanRegion region,
			GroupingLimit lim)
	{
		lim.check(true);

		List<Pair<VectorQuad, Point>> found = new ArrayList<Pair<VectorQuad, Point>>();

		// Computed once and reused as the binarisation threshold for every sample taken during the
		// sweep.
		byte centerValue = probeCenter(image, region);

		// These constants are in pattern units and are scaled to pixels by region.width / 6.4; for
		// region.width = 100 the factor is 15.625, giving dR = 15.625 * 12.18 = 190.3125 and cR =
		// 15.625 * 12.75 ≈ 199.22.
		final float decoratorOuterDiameter = 24.36f;
		final float decoratorInnerDiameter = 25.5f;
		final float decoratorInnerRectSize = 6.4f;
		final float decoratorOuterRectSize = 0.88f;
		
		// half height of the search quad
		final float dR = region.width / decoratorInnerRectSize
				* decoratorOuterDiameter / 2;
		// half width of the search quad
		final float cR = region.width / decoratorInnerRectSize
				* decoratorInnerDiameter / 2;

		// The 0.88 units become 13.75 pixels for region.width = 100; half of this shifts the quad
		// right, which matches OrientationPatterns.bounds, whose horizontal center lies at x =
		// 0.44.
		final float barnacle = region.width / decoratorInnerRectSize
				* decoratorOuterRectSize;
		final float barnacleSize = barnacle;

		// Corners run top-left, top-right, bottom-right, bottom-left and span 2*cR by 2*dR around
		// the shifted center; this is the same corner order as bounds, so the warp maps pattern
		// space straight onto it.
		VectorQuad borderedQuad = new VectorQuad(new Vector2(region.center.getX() - cR
				+ barnacleSize / 2, region.center.getY() - dR), new Vector2(
				region.center.getX() + cR + barnacleSize / 2, region.center.getY() - dR),
				new Vector2(region.center.getX() + cR + barnacleSize / 2, region.center.getY()
						+ dR), new Vector2(region.center.getX() - cR + barnacleSize / 2,
						region.center.getY() + dR));

		lim.check(true);

		List<AngleResult> results = sweepAngles(image, region, borderedQuad,
				centerValue, lim);
		lim.check(true);

		for (int i = 0; i < results.size(); i++)
		{
			// Cluster angles are degrees in 0 to under 360 and are converted to radians; the
			// unrotated borderedQuad is rotated each time, so results do not build on one another.
			VectorQuad trapQuad = Geometry.rotate(Vector2.fromPoint(region.center),
					borderedQuad, results.get(i).angle * Math.PI / 180, true);

			found.add(new Pair<VectorQuad, Point>(trapQuad, Geometry.toPoint(Vector2.fromPoint(region.center))));
		}

		return found;
	}

    /**
     * Blends each innerRing point toward its outerRing partner, with l = 0 giving the inner ring
     * and l = 10 the outer; e.g. the first point at l = 5 gets x = 4.75 + (5.63 - 4.75) / 10 * 5 =
     * 5.19. Both lists are indexed together, so they need equal size and matching order.
     */
    private static List<Vector2> interpolatePattern(int l)
    {
        List<Vector2> current = new ArrayList<Vector2>(OrientationPatterns.innerRing.size());

        for (int i = 0; i < OrientationPatterns.innerRing.size(); i++)
        {
            final float x = OrientationPatterns.innerRing.get(i).getX() +
            (OrientationPatterns.outerRing.get(i).getX() - OrientationPatterns.innerRing.get(i).getX()) / 10 * (l);
            final float y = OrientationPatterns.innerRing.get(i).getY() +
            (OrientationPatterns.outerRing.get(i).getY() - OrientationPatterns.innerRing.get(i).getY()) / 10 * (l);
            current.add(new Vector2(x, y));
        }
        return current;
    }

    /**
     * Rotates the search quad in small steps and collects the angles at which
     * the ring pattern matches.
     */
    private static List<AngleResult> sweepAngles(GrayImage image,
                    ScanRegion region, VectorQuad quad,
                                                         byte threshold, GroupingLimit lim) {

        VectorQuad current = new VectorQuad(quad);
        List<AngleResult> hits = new ArrayList<AngleResult>();

        // angular step in degrees, finer for larger regions
        final double angleStep = 50f / region.width;
        double angle = 0;

        // Only 0 to 60 degrees is swept because matchRotations covers the other five 60-degree
        // sectors; with region.width = 100 the step is 0.5 degrees, about 120 passes.
        while (angle < 60) {

            lim.check(true);
            // Maps pattern coordinates inside bounds onto the current rotated quad, so transformed
            // points land in image pixels.
            QuadWarp.Warp warp = new QuadWarp.Warp(OrientationPatterns.bounds, current);

            // Eleven radii between the two rings are tried so that a ring lying anywhere in that
            // band can match; l is kept as the hit's index.
            for (int l = 0; l <= 10; l++) {
                // threshold & 0xFF reads the signed byte as 0-255, e.g. -56 becomes 200; a null
                // result means a point fell outside the image, so that radius is skipped.
                byte[] matches = samplePattern(image, warp.transform(interpolatePattern(l)), threshold & 0xFF);
                if (matches != null) {
                    hits.addAll(matchRotations(matches, angle, l));
                }
            }

            angle += angleStep;

            // Rotation accumulates on current, so the quad stays turned by exactly the running
            // angle value after each pass.
            current = Geometry.rotate(Vector2.fromPoint(region.center), current, angleStep * Math.PI /180, true);
        }

        lim.check(true);

        return clusterAngles(hits, lim);
    }

    private static List<AngleResult> matchRotations(final byte[] matches, double angle, int l)
    {
        // check all possible orientation options (60 degree)
        List<AngleResult> results = new ArrayList<AngleResult>();
        // The 18 points form six sectors of three, so offset 3 * k compares the samples with the
        // pattern turned by k sectors; no two shifts of patternMask are equal, so at most one k
        // matches a given sample.
        for (int k = 0; k < 6; k++)
        {
            boolean allSet = true;
            // check match with offset k
            for (int i = 0; i < matches.length; i++)
            {
                if (matches[i] != OrientationPatterns.patternMask[(3 * k + i) % 18])
                {
                    allSet = false;
                    break;
                }
            }
            // A hit at angle 10 with k = 2 gives 10 - 120 = -110, which the AngleResult
            // constructor wraps to 250 degrees.
            if (allSet)
            {
                // angle of the pattern shifted by k sectors
                results.add(new AngleResult(angle - k * 60, l));
            }
        }
        return results;
    }

    // samples the pattern points; null if any point lies outside the image
	private static byte[] samplePattern(GrayImage image,
                                               final List<Vector2> pattern, int threshold /* 0-255 */)
    {
        byte[] samples = new byte[pattern.size()];
        boolean success = true;
        for (int i = 0; i < pattern.size(); i++)
        {
            Point p = new Point(Math.round(pattern.get(i).getX()), Math.round(pattern.get(i).getY()));
            // Rounded points are checked before getPixel is called, and the first point outside
            // stops the loop.
            if (!ImageUtils.isInside(image, p))
            {
                success = false;
                break;
            }
            // Pixels are read unsigned; brighter than the threshold stores -1, otherwise 0, the
            // same encoding that patternMask uses.
            samples[i] = (image.getPixel(p) & 0xff) > threshold ? (byte) -1 : (byte) 0;
        }
        return !success ? null : samples;
    }

	private static byte probeCenter(GrayImage image, ScanRegion region)
	{
		final float centralWhiteNoiseWidth = 12.75f;
		final float centralWhiteNoiseHeight = 12.18f;

		final float width = region.width;

		// w is the vertical extent and h the horizontal; with region.width = 100, w = round(15.625
		// * 12.18) = 190 and h = round(15.625 * 12.75) = 199, so the box spans center ± 99 by ± 95
		// after integer halving.
		int w = Math.round(width / 2 / 3.2f * centralWhiteNoiseHeight);
		int h = Math.round(width / 2 / 3.2f * centralWhiteNoiseWidth);

		Quad quad = new Quad(new Point(region.center.getX() - h / 2, region.center.getY() - w
				/ 2), new Point(region.center.getX() + h / 2, region.center.getY() - w / 2),
				new Point(region.center.getX() + h / 2, region.center.getY() + w / 2),
				new Point(region.center.getX() - h / 2, region.center.getY() + w / 2));

		byte center = Sampler.computeThreshold(image, quad, 30);

		return center;
	}

    /**
     * Breadth-first grouping: each unvisited node seeds a cluster that transitively absorbs every
     * node within 4 degrees of any member, so 10, 13 and 16 form one cluster averaging 13 even
     * though 10 and 16 are 6 apart.
     */
    private static List<AngleResult> clusterAngles(
                               final List<AngleResult> angles, GroupingLimit lim) {

        final double maxDiff = 4;
        final double wrapAround = 2;

        List<AngleResult> clusters = new ArrayList<AngleResult>();
        List<AngleNode> nodes = new ArrayList<AngleNode>();

        for (int i = 0; i < angles.size(); i++) {
            nodes.add(new AngleNode(angles.get(i)));
        }

        for (int i = 0; i < nodes.size(); i++) {

            lim.check(true);

            if (nodes.get(i).visited) {
                continue;
            }

            // Marking before enqueueing keeps each node in exactly one cluster and stops it from
            // being queued twice.
            nodes.get(i).visited = true;

            List<AngleResult> cluster = new ArrayList<AngleResult>();
            cluster.add(nodes.get(i).hit);

            Queue queue = new Queue();
            queue.enqueue(nodes.get(i));

            while (queue.size() != 0) {
                AngleNode cur = (AngleNode) queue.dequeue();

                for (int j = 0; j < nodes.size(); j++) {
                    // Besides the 4-degree test, a pair with one angle above 358 and the other
                    // below 2 joins, because hits straddling the 0/360 seam are numerically far
                    // apart.
                    if (!nodes.get(j).visited
                            && (Math.abs(cur.hit.angle - nodes.get(j).hit.angle) < maxDiff
                            || (cur.hit.angle > 360 - wrapAround && nodes.get(j).hit.angle < wrapAround)
                            || (cur.hit.angle < wrapAround && nodes.get(j).hit.angle > 360 - wrapAround))) {
                        nodes.get(j).visited = true;
                        cluster.add(nodes.get(j).hit);
                        queue.enqueue(nodes.get(j));
                    }
                }
            }
            // average shifts the high side down by 360 when a cluster spans the seam, e.g. 359.5
            // and 0.5 sum to 0 and average to 0 rather than 180.
            clusters.add(AngleResult.average(cluster));
        }
        return clusters;
    }
}
