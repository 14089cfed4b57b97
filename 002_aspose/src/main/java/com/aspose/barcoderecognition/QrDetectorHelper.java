/*
 * Static helpers for QR detection built on finder candidates. calculateAngle finds a polygon's
 * angle from corner points. sampleGrid reads a module grid from three finder patterns through a
 * perspective transform, or, at about one pixel per module, copies pixels between located corners.
 * sortByDistance and orderByPosition order candidate triples by score or position. isValidTriple
 * checks that dark pixels join the three patterns. In the grid and triple code, candidate Y values
 * are passed as the first coordinate and X values as the second.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.PointF;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.SingleHelper;

class QrDetectorHelper {
	/**
	 * Returns 0/180 or 90/270 when the points lie on axis-aligned lines through a, and -1
	 * otherwise.
	 */
	private static float quadrantAngle(Point2 a, Point2 b, Point2 c) {
		if(a.getY() == b.getY() && a.getX() == c.getX())
			return a.getY() < c.getY() ? 0 : 180;
		else if(a.getX() == b.getX() && c.getY() == a.getY())
			return a.getY() < b.getY() ? 90 : 270;
		return -1;
	}
	
	/*
	 * determin the angle of barcode polygons
	 */
	static float calculateAngle(Point2 p1, Point2 p2, Point2 p3) {
		float angle = quadrantAngle(p1.copy(), p2.copy(), p3.copy());
		// Axis-aligned cases skip the trigonometry; p2 is used only by this test.
		if(angle >= 0) return angle;
		
		p1 = p1.copy();
		p3 = p3.copy();
		// Px = (p1.x, p3.y) is the right-angle corner of a triangle with hypotenuse a and legs b
		// and c.
		Point2 Px = new Point2(p1.getX(), p3.getY());
		float a = (float)Math.sqrt((p1.getX() - p3.getX()) * (p1.getX() - p3.getX()) + (p1.getY() - p3.getY()) * (p1.getY() - p3.getY()));
		float b = (float)Math.sqrt((p1.getX() - Px.getX()) * (p1.getX() - Px.getX()) + (p1.getY() - Px.getY()) * (p1.getY() - Px.getY()));
		float c = (float)Math.sqrt((p3.getX() - Px.getX()) * (p3.getX() - Px.getX()) + (p3.getY() - Px.getY()) * (p3.getY() - Px.getY()));
		// Law of cosines for the angle at p3. For p1 = (0,0) and p3 = (3,4), a = 5, b = 4, c = 3,
		// cos = 0.6, so gamma ≈ 53.13° and the result is ≈ 36.87°.
		float gamma = (float)((float)Math.acos((b * b - c * c - a * a) / (-2f * c * a)) * 180f / 3.141592653589793);
		// A zero horizontal leg (p1.x == p3.x) makes the acos argument non-finite; that NaN yields
		// 0.
		return SingleHelper.isNaN(gamma) ? 0 : 90 - gamma;
	}
	
	/*
	 * Get the BitMatrix for a specific finder pattern
	 */
	static BitMatrix sampleGrid(FinderPatternInfo patternInfo, int dimension, boolean needRound, PixelGrid imageData) {
		// A coordinate of -1 means no alignment point was found.
		PointF refPoint = patternInfo.estimateAlignment(imageData).copy();
		// Grid coordinate of the finder-pattern centers, 3.5 modules in from the edge: dimension
		// 21 gives 17.5.
		float corner = dimension - 3.5f;
		//determin if the image data is reduced, barcode module wouldn't have value < 1
		boolean reduced = (Math.abs(patternInfo.getModuleSize() - 1) <= 0.1f);
		// top left pattern starts at the beginning of its scan line and lies near the diagonal
		boolean simple = (patternInfo.getTopLeft().getStartOffset() == 0 || patternInfo.getTopLeft().getStartOffset() == 1)
				&& (Math.abs(patternInfo.getTopLeft().getApproxY() - patternInfo.getTopLeft().getApproxX()) <= 2);
			
		float destinationX, destinationY, sourceX, sourceY;
		// With a usable alignment point, it is the fourth source point and maps 3 modules inside
		// the far corner (14.5 for dimension 21).
		if(refPoint.getX() != -1 && refPoint.getY() != -1 && !reduced && !simple) {
			sourceX = refPoint.getX();
			sourceY = refPoint.getY();
			destinationX = corner - 3;
			destinationY = destinationX;
		} else {
			// Otherwise the fourth corner completes a parallelogram: topRight - topLeft +
			// bottomLeft.
			sourceX = patternInfo.getTopRight().getApproxY() - patternInfo.getTopLeft().getApproxY() + patternInfo.getBottomLeft().getApproxY();
			sourceY = patternInfo.getTopRight().getApproxX() - patternInfo.getTopLeft().getApproxX() + patternInfo.getBottomLeft().getApproxX();
			destinationX = corner; 
			destinationY = corner;
		}
		// Pixels whose low byte is below this threshold count as dark.
		int MAX_COLOR = imageData.getThreshold() & 0xff; 
		TransformFactory.quadrilateralToQuadrilateral(3.5f, 3.5f,
				corner, 3.5f,
				destinationX, destinationY,
				3.5f, corner,
				
				patternInfo.getTopLeft().getApproxY(), patternInfo.getTopLeft().getApproxX(),//topleft
				patternInfo.getTopRight().getApproxY(), patternInfo.getTopRight().getApproxX(),//topright
				sourceX, sourceY,
				patternInfo.getBottomLeft().getApproxY(), patternInfo.getBottomLeft().getApproxX());//bottom left
		
		// Maps grid coordinates (module units) to image coordinates.
		PerspectiveTransform ptransform = new PerspectiveTransform(TransformFactory.quadrilateralToQuadrilateral(3.5f, 3.5f,
				corner, 3.5f,
				destinationX, destinationY,
				3.5f, corner,
				
				patternInfo.getTopLeft().getApproxY(), patternInfo.getTopLeft().getApproxX(),//topleft
				patternInfo.getTopRight().getApproxY(), patternInfo.getTopRight().getApproxX(),//topright
				sourceX, sourceY,
				patternInfo.getBottomLeft().getApproxY(), patternInfo.getBottomLeft().getApproxX()));//bottom left
		ptransform.setImageSize(imageData.getWidth(), imageData.getHeight());
		
		int dim = dimension;
		// Grid corners in image space; setCorners receives copies, so the clamping below does not
		// change what is stored.
		PointF pf0 = ptransform.transform(0, 0).copy();
		PointF pf1 = ptransform.transform(dim, 0).copy();
		PointF pf2 = ptransform.transform(dim, dim).copy();
		PointF pf3 = ptransform.transform(0, dim).copy();
		
		patternInfo.setCorners(pf0.copy(), pf1.copy(), pf2.copy(), pf3.copy());
		// clamp the top left corner into the image
		if(pf0.getX() < 0) {
			//negative
			pf3.setX(pf3.getX()+ Math.abs(pf0.getX()));
			// A negative left edge is moved to 0, and the bottom-left x is shifted right by the
			// same amount.
			pf0.setX(0);
		} else if(pf0.getX() < 0.5) {
		//barcode is nearly touching topleft corners
			pf3.setX(pf3.getX() - (int)(pf0.getX()));
			pf0.setX(0);
		}
		//negative
		if(pf0.getY() < 0)  {
			// Same treatment for a top edge above the image, shifting the top-right y instead.
			pf1.setY(pf1.getY() + Math.abs(pf0.getY()));
			pf0.setY(0);
		}
		else if(pf0.getY() < 0.5) {
			//topleft corner
			pf1.setY(pf1.getY() - pf0.getY());
			pf0.setY(0);
		}
	
		BitMatrix bits = new BitMatrix(dimension);
		// About one pixel per module: pixels are copied directly instead of sampled through the
		// transform.
		if(Math.abs(patternInfo.getModuleSize() - 1) <= 0.1f) {
			// walk from the corners towards the nearest dark pixels
			int landing_x_start, landing_x_stop, landing_y_start, landing_y_stop;
			landing_x_start = (int)Math.round(pf0.getX()); 
			landing_x_stop = (int)Math.round(pf1.getX());
			landing_y_start = (int)Math.round(pf0.getY());
			landing_y_stop = (int)Math.round(pf3.getY());
			
			int width = imageData.getWidth();
			int height = imageData.getHeight();
			int findStep = 1;
			Point2 best = new Point2(landing_x_start, landing_y_start);
			// From the top-left corner, while the pixel is light, checks the pixels below, right
			// and diagonal, taking the first dark one; if none is dark it steps diagonally until a
			// border stops it.
			while((imageData.getPixelAt(best.copy()) & 0xff) > MAX_COLOR) { 
				int x_stop = best.getX() + findStep;
				int y_stop = best.getY()+ findStep;
				ArrayList2<Point2> stack = new ArrayList2<Point2>();
				if(y_stop < height - 1) stack.addItem(new Point2(best.getX(), y_stop));
				if(x_stop < width - 1) stack.addItem(new Point2(x_stop, best.getY()));
				if(x_stop < width - 1 && y_stop < height - 1) stack.addItem(new Point2(x_stop, y_stop));
				
				if(stack.size() == 0) break;
				boolean found = false;
				for(Point2 pixel : stack) {
					int value = imageData.getPixelAt(pixel.copy()) & 0xff;
					if(value < MAX_COLOR) {
						pixel.copyTo(best);
						found = true;
						break;
					}
				} 
				// stop once a dark pixel is found or the border is reached, otherwise step diagonally
				if(found || y_stop >= height - 1 || x_stop >= width - 1) break;
				best = new Point2(x_stop, y_stop);
			}
			
			// Refines the landing point toward the edge and the corner in the -1 direction before
			// it becomes the copy origin.
			ModuleSampler.snapToEdge(best.copy(), -1, imageData, MAX_COLOR).copyTo(best);
			ModuleSampler.snapToCorner(best.copy(), -1, imageData, MAX_COLOR).copyTo(best);
			landing_x_start = best.getX(); 
			landing_y_start = best.getY();
			best = new Point2(landing_x_stop, landing_y_stop);
			// Mirrors the walk from the bottom-right corner, moving up and left.
			while((imageData.getPixelAt(best.copy()) & 0xff) > MAX_COLOR) { 
				int x_stop = best.getX() - findStep;
				int y_stop = best.getY()- findStep;
				ArrayList2<Point2> stack = new ArrayList2<Point2>();
				if(y_stop >= 0) stack.addItem(new Point2(best.getX(), y_stop));
				if(x_stop >= 0) stack.addItem(new Point2(x_stop, best.getY()));
				if(x_stop >= 0 && y_stop >= 0) stack.addItem(new Point2(x_stop, y_stop));
				if(stack.size() == 0) break;
				boolean found = false;
				for(Point2 pixel : stack) {
					int value = imageData.getPixelAt(pixel.copy()) & 0xff;
					if(value < MAX_COLOR) {
						pixel.copyTo(best);
						found = true;
						break;
					}
				}   
				if(found || y_stop <= 0 || x_stop <= 0) break;
				best = new Point2(x_stop, y_stop);
			}    
			ModuleSampler.snapToEdge(best.copy(), 1, imageData, MAX_COLOR).copyTo(best);
			ModuleSampler.snapToCorner(best.copy(), 1, imageData, MAX_COLOR).copyTo(best);
			landing_x_stop = best.getX(); 
			landing_y_stop = best.getY();
			// Copies dark pixels of the landed rectangle into the matrix relative to its top-left,
			// dropping any beyond the matrix size.
			for(int x = landing_x_start; x <= landing_x_stop; x++) {
				for(int y = landing_y_start; y <= landing_y_stop; y++) {
					int value = imageData.getPixel(x, y) & 0xff;
					if(value < MAX_COLOR && x - landing_x_start < bits.getWidth() && y - landing_y_start < bits.getHeight()) bits.set(y - landing_y_start, x - landing_x_start);
				}
			}
		} else { 
			// x2 steps by 2 up to 2 * dimension, so x2 >> 1 visits columns 0..dimension-1 (0..20
			// for 21).
			int newdim = dimension << 1;
			for (int y2 = 0; y2 < dimension; y2++) {
				float y3 = (float)y2 + 0.5f; 
				for (int x2 = 0; x2 < newdim; x2+=2) { 
					// Samples each module at its center (+0.5) in grid space.
					PointF r = ptransform.transform((x2 >> 1) + 0.5f, y3).copy();
					int pixelValue = needRound ? imageData.getPixel((int)Math.round(r.getX()), (int)Math.round(r.getY())) & 0xff : imageData.getPixel((int)r.getX(), (int)r.getY()) & 0xff;
					if(pixelValue < MAX_COLOR) { 
						bits.set(y2, x2>>1);
					}
				}
			}
		}
		return bits;
	}
	
	/**
	 * Selection sort into a new array by ascending score. Each chosen slot in the input is
	 * overwritten with list[i], so the input array is rearranged. On ties the earliest remaining
	 * item wins.
	 */
	static FinderTriple[] sortByDistance(FinderTriple[] list) {
		int i, j, index;
		FinderTriple aux[];
		float min;
		aux = new FinderTriple[list.length];
		for(i = 0; i < list.length; i++) {
			min = list[i].score;
			index = i;
			for(j = i + 1; j < list.length; j++) {
				if(list[j].score < min) {
					min = list[j].score;
					index = j;
				}
			}
			aux[i] = list[index];
			list[index] = list[i];
		} 

		return aux;
	}
	
	/**
	 * Same selection pattern, ordering triples by the x, then y, of the candidate at index
	 * centerX; the input list is rearranged.
	 */
	static FinderTriple[] orderByPosition(ArrayList2<FinderTriple> list, ArrayList2<FinderCandidate2> finderPattern) {
		int i, j, index;
		FinderCandidate2 po, pi;
		FinderTriple aux[];
		aux = new FinderTriple[list.size()];
		
		for(i = 0; i < list.size(); i++) {
			po = finderPattern.getItem(list.getItem(i).centerX);
			index = i;
			for(j = i + 1; j < list.size(); j++) {
				pi = finderPattern.getItem(list.getItem(j).centerX);
				if(pi.getX() <= po.getX() && (pi.getX() < po.getX() || (pi.getX() == po.getX() && pi.getY() < po.getY()))) {
					po = pi;
					index = j;
				}
			}
			aux[i] = list.getItem(index);
			list.setItem(index, list.getItem(i));
		}

		return aux;
	}
	
	/*
	 * make sure the sample of line crossing data points inbetween the three points are dark enough to assure the grid isn't just a noise
	 */
	static boolean isValidTriple(ArrayList2<FinderCandidate2> finderPatterns, FinderTriple line, int MAX_COLOR, PixelGrid image) {
		
		// centerX, centerY and size are used as indices of the three candidates, so each must lie
		// inside finderPatterns.
		if(line.centerX >= finderPatterns.size() || line.centerY >= finderPatterns.size() || line.size >= finderPatterns.size()
				|| line.centerX < 0 || line.centerY < 0 || line.size < 0)
			return false;
		
		ArrayList2<PointPair> pairs;
		int count, start_w, avr_dist_ab = 0;
		
		FinderCandidate2 a = finderPatterns.getItem(line.centerX); // left top
		FinderCandidate2 b = finderPatterns.getItem(line.centerY); // top right
		FinderCandidate2 c = finderPatterns.getItem(line.size); // bottom left
		pairs = new ArrayList2<PointPair>();
		// from A to B
		count = 0;
		avr_dist_ab = 0;
		start_w = -1;
		for(int i = start_w; i <= 1; i++) {
			// Three parallel lines shifted diagonally by -1, 0 and +1 pixel tolerate a one-pixel
			// miss on the joining line.
			pairs.addItem(new PointPair(new Point2(a.getY() + i, a.getX() + i), new Point2(b.getY() + i, b.getX() + i)));
		}
		for(PointPair pair1 : pairs) {
			count += image.getDarkPixels(pair1.getFirst().copy(), pair1.getSecond().copy(), MAX_COLOR).size();
			avr_dist_ab += (int)GeometryUtil.pointDistance(pair1.getFirst().copy(), pair1.getSecond().copy());
		}
		// Integer average, so fractional lengths are truncated.
		avr_dist_ab /= pairs.size();
		
		ArrayList2<PointPair> pairs2 = new ArrayList2<PointPair>();
		int count2 = 0, start_h = -1, avr_dist_ac = 0;
		//from A to C
		for(int i = start_h; i <= 1; i++) {
			pairs2.addItem(new PointPair(new Point2(a.getY() + i, a.getX() + i), new Point2(c.getY() + i, c.getX() + i)));
		}
		for(PointPair pair1 : pairs2) {
			count2 += image.getDarkPixels(pair1.getFirst().copy(), pair1.getSecond().copy(), MAX_COLOR).size();
			avr_dist_ac += (int)GeometryUtil.pointDistance(pair1.getFirst().copy(), pair1.getSecond().copy());
		}
		avr_dist_ac /= pairs2.size();
		//from B to C
		ArrayList2<PointPair> pairs3 = new ArrayList2<PointPair>();
		int count3 = 0, avr_dist_bc = 0;
		int start_h1 = -1;
		for(int i = start_h1; i <= 1; i++) {
			pairs3.addItem(new PointPair(new Point2(b.getY() + i, b.getX() + i), new Point2(c.getY() + i, c.getX() + i)));
		}
		for(PointPair pair1 : pairs3) {
			count3 += image.getDarkPixels(pair1.getFirst().copy(), pair1.getSecond().copy(), MAX_COLOR).size();
			avr_dist_bc += (int)GeometryUtil.pointDistance(pair1.getFirst().copy(), pair1.getSecond().copy());
		}
		avr_dist_bc /= pairs3.size();
		//check if they are all dark
		float averageCount = (float)count / pairs.size();
		float averageCount2 = (float)count2 / pairs2.size();
		float averageCount3 = (float)count3 / pairs3.size();
		// Every joining line averaging at least 8 dark pixels accepts the triple at once.
		if(averageCount >= 8 && averageCount2 >= 8 && averageCount3 >= 8) return true;
			
		// Only a total of exactly 21 dark pixels over the three lines gives an average within 0.01
		// of 7, for one pair while the other two stay at 8 or more.
		boolean tripleA = Math.abs(averageCount - 7) <= 0.01f && averageCount2 >= 8 && averageCount3 >= 8; 
		boolean tripleB = Math.abs(averageCount2 - 7) <= 0.01f && averageCount >= 8 && averageCount3 >= 8;
		boolean tripleC = Math.abs(averageCount3 - 7) <= 0.01f && averageCount >=8 && averageCount2 >= 8;
		if(!tripleA && !tripleB && !tripleC) return false;
		ArrayList2<Integer> distInt = new ArrayList2<Integer>();
		distInt.addItem(Integer.valueOf(avr_dist_ab));
		distInt.addItem(Integer.valueOf(avr_dist_ac));
		distInt.addItem(Integer.valueOf(avr_dist_bc));
		// Drops the last of the sorted distances and divides the second by the first; the ratio
		// must lie in [1, 1.05]. Example: 100, 103 and 144 keep 100 and 103, giving 1.03.
		distInt.sort();
		distInt.removeAt(distInt.size() - 1);
		float qualityCriterion = (float)distInt.getItem(1).intValue() / distInt.getItem(0).intValue();
		return qualityCriterion >= 1f && qualityCriterion <= 1.05;
	}
}
