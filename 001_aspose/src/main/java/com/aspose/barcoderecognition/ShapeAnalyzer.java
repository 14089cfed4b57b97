/*
 * Decides whether a shape looks like a barcode and records its angle and stripe statistics.
 * collectPairs turns the outline's neighbor links into weighted EdgePairs. findBestCandidate
 * groups those pairs into angle clusters and returns the heaviest cluster together with the total
 * weight. analyzeShape then requires that cluster to dominate, rotates the shape's edges to its
 * angle, samples the region, and classifies it by its dark columns and by its runs of light
 * columns.
 */
package com.aspose.barcoderecognition;

class ShapeAnalyzer
{
	public static com.aspose.barcode.internal.collections.ObjectList<EdgePair> collectPairs(SymbolGraph graph)
	{
		com.aspose.barcode.internal.collections.ObjectList<EdgePair> result = new com.aspose.barcode.internal.collections.ObjectList<EdgePair>();
		for (int nodeIndex = 0; nodeIndex < graph.getNodeCount(); nodeIndex++)
		{
			GraphNode node = graph.getNode(nodeIndex);
			for (int otherIndex = 0; otherIndex < node.getNeighbors().size(); otherIndex++)
			{
				GraphNode other = node.getNeighbors().getItem(otherIndex);
				EdgePair pair = new EdgePair(node.getElement().getLocation(), other.getElement().getLocation());

				// Pairs weighing under 0.1 are dropped and take no part in clustering or in the
				// total.
				if (0.1 <= pair.weight)
				{
					result.addItem(pair);
				}
			}
		}
		return result;
	}

	public static AngleCluster findBestCandidate(Shape2 shape, double[] totalSupport)
	{
		com.aspose.barcode.internal.collections.ObjectList<EdgePair> pairs = collectPairs(shape.outline);
		com.aspose.barcode.internal.collections.ObjectList<AngleCluster> candidates = new com.aspose.barcode.internal.collections.ObjectList<AngleCluster>();
		double support = 0;

		// Clusters accept angles within π/6, widened to π/4 when the shape's larger side is under
		// 30.
		int maxSize = com.aspose.barcode.internal.ms.System.MathUtil.max (shape.bounds.getWidth(), shape.bounds.getHeight());
		double tolerance = Math.PI / 6;

		if (maxSize < 30)
		{
			tolerance = Math.PI / 4;
		}
		// Group the pairs into clusters of similar angle.
		for (EdgePair pair : pairs)
		{
			support += pair.weight;
			boolean matched = false;

			// Each pair joins the first cluster that tryMerge accepts, and that cluster then takes
			// tryMerge's new angle and weight, so the outcome depends on pair order.
			for (AngleCluster candidate : candidates)
			{
				double newAngle;
				double newScore;

				double[] var_newAngle    = new double[] { 0 };
				double[] var_newScore    = new double[] { 0 };
				boolean fits = GeometryUtil.tryMerge(pair.getAngle(), pair.weight,
					candidate.angle, candidate.weight,
					tolerance, var_newAngle, var_newScore);
				newAngle = var_newAngle[0];
				newScore = var_newScore[0];

				if (fits)
				{
					candidate.angle = newAngle;
					candidate.weight = newScore;
					candidate.members.addItem(pair);
					matched = true;
					break;
				}
			}

			if (!matched)
			{
				AngleCluster newCandidate = new AngleCluster();
				newCandidate.angle = pair.getAngle();
				newCandidate.weight = pair.weight;
				newCandidate.members.addItem(pair);
				candidates.addItem(newCandidate);
			}
		}

		// The total covers every kept pair, clustered or not; it stays 0 when there are no pairs
		// and null is returned.
		totalSupport[0] = support;

		if (candidates.size() <= 0)
		{
			return null;
		}

		AngleCluster bestCandidate;

		bestCandidate = candidates.getItem(0);

		for (int index = 1; index < candidates.size(); index++)
		{
			AngleCluster otherCandidate = candidates.getItem(index);

			if (bestCandidate.weight < otherCandidate.weight)
			{
				bestCandidate = otherCandidate;
			}
		}

		return bestCandidate;
	}

	public static boolean analyzeShape(Shape2 shape, ByteMatrix image)
	{
		double[] bestVar = new double[] { 0 };
		AngleCluster best = findBestCandidate(shape, bestVar);
		double totalSupport = bestVar[0];

		if (null == best)
		{
			return false;
		}

		// Example: a winning weight of 3 out of a total of 10 is rejected.
		if (best.weight < 0.375 * totalSupport)
		{
			return false;
		}

		shape.angle = best.angle;

		BarcodeRegionUtil.computeRotatedEdges(shape, shape.angle, image.getWidth(), image.getHeight());

		double shapeArea = shape.width * shape.height;
		// A shape of 50x40 = 2000 with foreground 150 gives 0.075 and is rejected.
		if (1000 < shapeArea && shape.foreground / shapeArea < 0.1)
		{
			return false;
		}

		Quadrilateral2 phase = RegionSampler.sample(shape, image);

		int[] stripes = new int[phase.getWidth()];
		int phaseSum = 0;
		int count = phase.getWidth() * phase.getHeight();

		int height = phase.getHeight();
		int width = phase.getWidth();
		byte[] data = phase.getData();

		// Count the zero pixels of every column.
		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; x++)
			{
				if (data[y * width + x] == 0)
				{
					stripes[x]++;
				}
			}
		}

		// A column counts as dark when more than half of its pixels are zero.
		for (int x = 0; x < width; x++)
		{
			phaseSum += stripes[x];

			if ((float)stripes[x] / height <= 0.5F)
			{
				stripes[x] = 0;
			}
			else
			{
				stripes[x] = 255;
			}

		}

		// Count the runs of light columns and their total width.
		boolean clearing = false;
		int stripeCount = 0;
		int clearCount = 0;
		// Example: columns 0,0,255,0,255 give clearCount 3 in stripeCount 2 runs.
		for (int x = 0; x < stripes.length; x++)
		{
			if (stripes[x] == 0)
			{
				clearCount++;
			}

			if (clearing && stripes[x] == 255)
			{
				clearing = false;
			}
			else if (!clearing && stripes[x] == 0)
			{
				clearing = true;
				stripeCount++;
			}
		}

		if (0 == clearCount)
		{
			clearCount = stripeCount = 1;
		}

		shape.segmentCount = stripeCount;
		shape.fillRatio = (double)phaseSum / count;
		shape.confidence = best.weight / totalSupport;

		// The turn must come before the tests below, because they read the recomputed width and
		// height.
		if (shape.width < shape.height && stripeCount < 5)
		{
			shape.angle = GeometryUtil.perpendicular(shape.angle);
			BarcodeRegionUtil.computeRotatedEdges(shape, shape.angle, image.getWidth(), image.getHeight());
		}

		// Passes when at least half the samples are zero. Otherwise a cluster above 75% needs
		// light columns exceeding a third of all columns, or a shape wider than 70 and under a
		// fifth as high. Failing those, the fill and confidence rule also sets kind to 1.
		if (count <= phaseSum * 2)
		{
			return true;
		}
		else if (0.75 * totalSupport < best.weight && stripes.length < clearCount * 3)
		{
			return true;
		}
		else if (0.75 * totalSupport < best.weight && shape.height < shape.width / 5.0 && 70 < shape.width)
		{
			return true;
		}
		else if ((shape.fillRatio < 0.75 && 0.15 <= shape.fillRatio) && 0.5 <= shape.confidence)
		{
			shape.kind = 1;
			return true;
		}
		else
		{
			return false;
		}
	}

}
