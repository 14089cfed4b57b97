package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

class RegionGrower {
	protected BitMatrix2 image;
	protected NodeGraph regions;
	protected ByteMatrix mask;

	/// <summary>
	/// Creates a new RegionGrower object
	/// </summary>
	public RegionGrower() {

	}

	/// <summary>
	/// Gets the grown regions as a NodeGraph object
	/// </summary>
	/// <returns>Returns the regions as a NodeGraph object</returns>
	public NodeGraph getRegions() {
		return (NodeGraph) regions.copy();
	}

	/// <summary>
	/// Checks if the given point has any empty neighbors
	/// </summary>
	/// <param name="basePoint">A Point2 object representing the point to be checked</param>
	/// <returns>Returns true if the there is at least one empty neighbor, false otherwise</returns>
	protected boolean hasEmptyNeighbor(Point2 basePoint) {
		// Offsets are clipped to the image so the 3x3 window never reads outside the mask; the
		// base point itself is included.
		int left = -1, right = 1, top = -1, bottom = 1;
		if (0 == basePoint.getX()) {
			left = 0;
		}
		if (image.getWidth() - 1 == basePoint.getX()) {
			right = 0;
		}
		if (0 == basePoint.getY()) {
			top = 0;
		}
		if (image.getHeight() - 1 == basePoint.getY()) {
			bottom = 0;
		}
		byte[] data = mask.getData();
		for (int k = top; k <= bottom; k++) {
			int m = (basePoint.getY() + k) * mask.getWidth() + basePoint.getX();
			for (int l = left; l <= right; l++) {
				// A mask value of 0 marks an empty pixel; anything else is taken.
				if (data[m + l] == 0) {
					return true;
				}
			}
		}
		return false;
	}

	/// <summary>
	/// Collects the empty neighbors of the given point
	/// </summary>
	/// <param name="basePoint">A Point2 object representing the point to be checked</param>
	/// <param name="neighbors">Optional, a list that receives the empty neighbors</param>
	/// <returns>Returns the number of empty neighbors</returns>
	protected int collectEmptyNeighbors(Point2 basePoint, PointList neighbors) {
		int emptyNeighbors = 0;
		int left = -1, right = 1, top = -1, bottom = 1;
		if (0 == basePoint.getX()) {
			left = 0;
		}
		if (image.getWidth() - 1 == basePoint.getX()) {
			right = 0;
		}
		if (0 == basePoint.getY()) {
			top = 0;
		}
		if (image.getHeight() - 1 == basePoint.getY()) {
			bottom = 0;
		}
		byte[] data = mask.getData();
		for (int k = top; k <= bottom; k++) {
			int m = (basePoint.getY() + k) * mask.getWidth() + basePoint.getX();
			for (int l = left; l <= right; l++) {
				if (data[m + l] == 0) {
					emptyNeighbors++;
					// neighbors may be null when only the count is wanted.
					if (null != neighbors) {
						neighbors.add(new Point2(basePoint.getX() + l, basePoint.getY() + k));
					}
				}
			}
		}
		return emptyNeighbors;
	}

	/// <summary>
	/// Calculates the sum orthogonal distances of the given points to the specified line
	/// </summary>
	/// <param name="points">A vector of Point2 objects for which sum distance will be calculated</param>
	/// <param name="line">A Line object, the sum distance is calculated for this line</param>
	/// <returns>Returns the calculated sum of the orthogonal distances of the points to the given line</returns>
	public double sumDistanceToLine(ArrayList2<Point2> points, Line line) {
		double sum = 0.0;
		// theta is the normal direction; each term is the absolute offset of a point from the
		// line, and an empty list gives 0.
		double theta = line.getCosine() + 1.5707963267948966;
		double p = line.getDistance() * Math.cos(line.getCosine());
		double sin_theta = Math.sin(theta);
		double cos_theta = Math.cos(theta);
		for (int ind = 0; ind < points.size(); ++ind) {
			Point2 point = points.get(ind)
								.copy();
			sum += Math.abs(point.getX() * cos_theta - p + point.getY() * sin_theta);
		}
		return sum;
	}

	/// <summary>
	/// Extends the path by moving the last node to one of its empty neighbors
	/// </summary>
	/// <param name="start">Base point for the path</param>
	/// <param name="last">The PointNode object that is moved to extend the path</param>
	/// <param name="path">A path vector of Point2 objects</param>
	/// <param name="retry">Set to true when the last node has no empty neighbors</param>
	/// <returns>Returns true if path extended succesfully, false otherwise</returns>
	protected boolean extendPath(PointNode start, PointNode last, ArrayList2<Point2> path, boolean[] retry) {
		PointList emptyNeighbors = new PointList();
		int neigbhorIndex = 0;
		// retry is true only when the last node has no empty neighbor at all.
		retry[0] = false;
		if (0 >= collectEmptyNeighbors(last.getPoint()
										   .copy(), emptyNeighbors)) {
			retry[0] = true;
			return false;
		}
		Point2 newNode = emptyNeighbors.get(neigbhorIndex)
									   .copy();
		Point2 lastPoint = last.getPoint()
							   .copy();
		int dx = newNode.getX() - lastPoint.getX();
		int dy = newNode.getY() - lastPoint.getY();
		int maxDistance = dx * dx + dy * dy;
		if (0 < emptyNeighbors.size()) {
			// Pick the neighbor farthest from the last point
			for (int i = neigbhorIndex + 1; i < emptyNeighbors.size(); ++i) {
				Point2 neighbor = emptyNeighbors.get(i)
												.copy();
				int neighborDx = neighbor.getX() - lastPoint.getX();
				int neighborDy = neighbor.getY() - lastPoint.getY();
				int squaredDistance = neighborDx * neighborDx + neighborDy * neighborDy;
				// Strict comparison keeps the first neighbor on ties.
				if (maxDistance < squaredDistance) {
					neighbor.copyTo(newNode);
					maxDistance = squaredDistance;
				}
			}
		}
		// Mean deviation of the path times its length; with mean 0.5 and length 4 the result is
		// 2.0, which rejects the step.
		double distance = sumDistanceToLine(path, new Line(start.getPoint()
																.copy(), newNode.copy())) / path.size();
		distance *= GeometryUtil.pointDistance(start.getPoint()
													.copy(), newNode.copy());
		if (1.5 < distance) {
			return false; // early exit
		}
		Point2 previousNode = last.getPoint()
								  .copy();
		// The last node is moved, not replaced, so the node linked to start follows the path.
		last.setPoint(newNode.copy());
		path.add(last.getPoint()
					 .copy());
		// Any non-zero value stops the pixel counting as empty.
		byte maskValue = 100;
		mask.set(last.getPoint()
					 .getX(), last.getPoint()
								  .getY(), maskValue);
		distance = GeometryUtil.pointDistance(start.getPoint()
												   .copy(), last.getPoint()
																.copy());
		// Once past 1.5 from the start, neighbors no farther from the previous node than the step
		// are also marked taken.
		if (1.5 < distance) {
			distance = GeometryUtil.pointDistance(previousNode.copy(), last.getPoint()
																		   .copy());
			for (int i = 0; i < emptyNeighbors.size(); ++i) {
				Point2 neighbor = emptyNeighbors.get(i)
												.copy();
				if (GeometryUtil.pointDistance(previousNode.copy(), neighbor.copy()) <= distance) {
					mask.set(neighbor.getX(), neighbor.getY(), maskValue);
				}
			}
		}
		return true;
	}

	/// <summary>
	/// Grows a region starting from the given node
	/// </summary>
	protected PointNode growRegion(PointNode start, boolean[] retry) {
		// The start point is marked at once so that it no longer counts as empty.
		PointNode last = regions.addPoint(start.getPoint()
												.copy());
		retry[0] = false;
		start.linkTo(last);
		byte maskValue = 100;
		mask.set(last.getPoint()
					 .getX(), last.getPoint()
								  .getY(), maskValue);
		ArrayList2<Point2> path = new ArrayList2<>();
		path.add(start.getPoint()
					  .copy());
		while (true) {
			// Growth stops once the path end is more than 8 pixels from the start or no extension
			// is accepted.
			if (8.0 < GeometryUtil.pointDistance(start.getPoint()
													  .copy(), last.getPoint()
																   .copy()))
			{
				break;
			}
			if (!extendPath(start, last, path, retry)) {
				break;
			}
		}
		return last;
	}

	/// <summary>
	/// Builds the regions
	/// </summary>
	protected void buildRegions() {
		regions = new NodeGraph();
		// The mask starts all taken (-1); only pixels that are 0 in the image become empty.
		mask = new ByteMatrix(image.getWidth(), image.getHeight(), (byte) -1);
		byte[] maskData = mask.getData();
		byte[] imageData = image.getData();
		int maskHeight = mask.getHeight();
		int maskWidth = mask.getWidth();
		{
			int index = 0;
			for (int i = 0; i < maskHeight; i++) {
				for (int j = 0; j < maskWidth; j++) {
					index = i * maskWidth + j;
					if (0 == imageData[index]) {
						maskData[index] = 0;
					}
				}
			}
		}
		ArrayList2<PointNode> startNodes = new ArrayList2<>();
		for (int y = 0; y < maskHeight; y++) {
			for (int x = 0; x < maskWidth; x++) {
				// Before each pixel the stack is drained: exhausted nodes are popped, and those
				// without children are recorded as results.
				while (0 < startNodes.size()) {
					PointNode node = startNodes.get(startNodes.size() - 1);
					if (!hasEmptyNeighbor(node.getPoint()
											  .copy())) {
						startNodes.removeAt(startNodes.size() - 1);
						if (node.getChildren()
								.size() == 0) {
							regions.addResult(node);
						}
					} else {
						boolean[] retry = new boolean[]{false};
						PointNode grownDeep = growRegion(node, retry);
						boolean somethingHappened = retry[0];
						// A node that stopped for lack of empty neighbors is not pushed again.
						if (null != grownDeep && !somethingHappened) {
							startNodes.add(grownDeep);
						}
					}
				}
				Point2 startNode = new Point2(x, y);
				// A new seed starts only where the pixel is still empty after the draining above.
				if (maskData[y * maskWidth + x] == 0) {
					startNodes.add(regions.addPoint(startNode.copy()));
				}
			}
		}
	}

	/// <summary>
	/// Sets a copy of the source image and grows the regions on it
	/// </summary>
	public void setImage(BitMatrix2 image) {
		this.image = new BitMatrix2(image);
		buildRegions();
	}
}
