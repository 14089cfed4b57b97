package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Intersection;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.LineFit;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.geometry3.RunLength;
import com.aspose.barcode.internal.imaging.ImageMatrix;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.scanning.ScanParameters;
import com.aspose.barcode.internal.spatial.PointIndex;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.tuples.Triple;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CandidateFilter
{
	enum Strategy
	{
		ByTheBlackChain, ByAverageFromLPattern;

		public static Strategy[] getValues()
		{
			return values().clone();
		}

		public static Strategy parse(String name)
		{
			return Enum.valueOf(Strategy.class, name);
		}
	}

	/**
	 * Parallel computation of FilterTask
	 */
	private static class FilterTask implements ParallelBody
	{
		/**
		 * Accumulated results
		 */
		private List<Candidate> result;

		/**
		 * Initial set of candidates
		 */
		private List<Candidate> candidates;

		/**
		 * Grey level image
		 */
		private ImageMatrix first;

		/**
		 * Black/white image
		 */
		private ImageMatrix second;

		/**
		 * Processing limit
		 */
		private GroupingLimit limit;

		/**
		 * Filter task
		 * @param candidates Initial set of candidates
		 * @param first Grey level image
		 * @param second Black/white image
		 * @param limit  Processing limit
		 */
		public FilterTask(List<Candidate> candidates, ImageMatrix first, ImageMatrix second, GroupingLimit limit)
		{
			this.candidates = candidates;
			this.first = first;
			this.second = second;
			this.limit = limit;
		}

		/**
		 * Collect survived candidates
		 * @return Survived candidates
		 */
		public List<Candidate> collect()
		{
			result = new ArrayList<Candidate>();

			this.limit.check( true );

			this.limit.check( true );

			Parallel.instance.run(this.candidates.size(), this);

			return result;
		}

		/**
		 * Filtering worker
		 */
		@Override
		public void process(Range range)
		{
			List<Candidate> found = new ArrayList<Candidate>();

			// The loop strides from range.start by range.step, so each worker handles an
			// interleaved subset of candidates.
			for (int i = range.start; i < candidates.size(); i += range.step)
			{
				// The pattern test is tried with two probe angles, the second twice the first; a
				// candidate passes if either does.
				if (CandidateFilter.matchesPattern(candidates.get(i), second, 3.0, 0.75) ||
					CandidateFilter.matchesPattern(candidates.get(i), second, 6.0, 0.75))
				{
					if (CandidateFilter.passesAngleTest(candidates.get(i), second, Math.PI / 2.0, 40, 0.35, 0.8, 4.8))
					{
						// A score above this limit means too much angular noise along the sampled
						// chains, so the candidate is dropped.
						if (CandidateFilter.scoreCandidate(candidates.get(i), first, 3.0543261909900767, 20) > 0.8055365778435367)
							continue;

						found.add(candidates.get(i));
					}
				}
			}

			// Each worker collects into a local list and appends under the shared lock once, since
			// result is shared by all workers.
			synchronized (range.lock)
			{
				result.addAll(found);
			}
		}
	}

	/**
     * Filters detected candidates
     * @param candidates set of candidates to be filtered
     * @param first Grey level image
     * @param second Black/white image
     * @param scanParams Parameters of scanner 
     * @param limit  Processing limit
     * @return Survived candidates
     */
    public static List<Candidate> extractCandidates( List<Candidate> candidates, ImageMatrix first,
            ImageMatrix second, ScanParameters scanParams, GroupingLimit limit )
    {
        // Duplicates are removed before neighbour suppression so identical candidates do not
        // suppress one another.
        List<Candidate> results =  uniqueCandidates( candidates );

        // filter by length

        results = filterByLength( suppressNeighbours( results ), scanParams.getMinSideLength(), scanParams.getMaxSideLength() );

        // filter by pattern and the failure count

        FilterTask ft = new FilterTask(results, first, second, limit);

        return ft.collect();
    }

	/**
	 * Checks the distance to nearest neighbors of the candidate
	 * @param candidates candidates that are nearest neighbors to other candidates
	 * @return filtered candidates
	 */
	private static List<Candidate> suppressNeighbours(List<Candidate> candidates)
	{
		PointIndex ks = new PointIndex();
		ks.build(candidates);

		for (int i = 0; i < candidates.size(); i++)
		{
			Candidate candidate = candidates.get(i);
			// Candidates already removed as neighbours of an earlier candidate are skipped, so the
			// outcome depends on list order.
			if (ks.contains(candidate) == false)
				continue;

			Line aSide = new Line(candidate.origin, candidate.endB);
			Line bSide = new Line(candidate.origin, candidate.endA);

			double aSideLength = Geometry.distance(candidate.endA, candidate.origin);
			double bSideLength = Geometry.distance(candidate.endB, candidate.origin);

			// Only neighbours within distance 3 of this candidate's origin are checked.
			List nearNeighbours = ks.findNear(candidate, 3.0);
			for (int j = 0; j < nearNeighbours.size(); j++)
			{
				Candidate neighbour = (Candidate)nearNeighbours.get(j);
				if (neighbour == candidate)
					continue;

				// A neighbour is removed only when both its ends lie within 2 of this candidate's
				// side rays and neither of its sides is longer than the matching side here.
				if (2.0 < Geometry.distanceFromRay(neighbour.endA, candidate.endA, candidate.origin))
					continue;
				if (2.0 < Geometry.distanceFromRay(neighbour.endB, candidate.endB, candidate.origin))
					continue;

				if (Geometry.distance(neighbour.endA, neighbour.origin) > aSideLength)
					continue;
				if (Geometry.distance(neighbour.endB, neighbour.origin) > bSideLength)
					continue;

				ks.remove(neighbour);
			}
		}

		return ks.toList();
	}

	/**
	 * Excludes not unique candidates
	 * @param candidates candidates that may contain duplicates
	 * @return list of unique candidates
	 */
	private static List<Candidate> uniqueCandidates( List<Candidate> candidates )
	{
		// filter out identical

        KeyedMap TKey = new KeyedMap();
        List unique = new ArrayList();

        for ( int i = 0; i < candidates.size(); i++ )
            if ( !TKey.containsKey( candidates.get( i ) ) )
                TKey.put( candidates.get( i ),
                    candidates.get( i ) );

        // The output order follows the map's value order, not the input order.
        Iterator en = TKey.values().iterator();

        while ( en.hasNext() )
            unique.add( ( Candidate )en.next() );

        return unique;
	}

	protected static double computeAngle(Point origin, Point end, double angle)
	{
		Line bside = new Line(origin, end);

		double bangle = Geometry.angleBetween(bside.direction(), angle);
		// Taking the smaller of the angle and its supplement makes the result independent of the
		// line's direction, so it stays between 0 and pi/2.
		double langle = MathUtils.abs(Math.PI - bangle);

		return MathUtils.min(bangle, langle);
	}

	/**
	 * Extracts candidates with dense pattern in probing direction
	 * @param candidates refinded candidates
	 * @param img binary image
	 * @param angle scan zone angle
	 * @param filterLevel minimum number of the dense probes in the candidate
	 * @param limit  processing limit
	 * @return candidates than contains refine pattern in passive detection
	 */
	public static List<Candidate> filterByPattern(List<Candidate> candidates,
		ImageMatrix img, double angle, double filterLevel, GroupingLimit limit)
	{
		List result = new ArrayList();

		for (int i = 0; i < candidates.size(); i++)
		{
			limit.check(true);

            Candidate candidate = candidates.get(i);

			if (matchesPattern(candidate, img, angle, filterLevel)
                || matchesPattern(candidate, img, angle * 2.0, filterLevel))
			{
				result.add(candidate);
			}
		}

		return result;
	}

	/**
	 * Extracts candidates with right length of the edges
	 * @param candidates refinded candidates
	 * @param minimumSideLength minimum sidelength
	 * @param maximumSideLength maximum sidelength
	 * @return list of passed candidates
	 */
	public static List<Candidate> filterByLength( List<Candidate> candidates,
        int minimumSideLength, int maximumSideLength )
	{
		List result = new ArrayList();

		for (int i = 0; i < candidates.size(); i++)
		{
            Candidate candidate = candidates.get( i );
			double length = 2.0 * Geometry.cornerExtent( candidate.origin, candidate.endA, candidate.endB );

			if ( minimumSideLength <= length && length <= maximumSideLength )
				result.add(candidate);
		}

		return result;
	}
	
	/**
	 * Extracts candidates that don't noizy enough
	 * @param candidates refinded candidates
	 * @param img grey scale image
	 * @param searchAngle angle of the edge search
	 * @param chainWidth column chain width for black/white chain test
	 * @param scoring maximum accepted score
	 * @param limit  processing limit
	 * @return candidates that don't noizy enough
	 */
	public static List<Candidate> filterByScore( List<Candidate> candidates,
		ImageMatrix img, double searchAngle, int chainWidth, double scoring, GroupingLimit limit)
	{
		List result = new ArrayList();

		for (int i = 0; i < candidates.size(); i++)
		{
			limit.check( true );

            Candidate candidate = candidates.get( i );

			double score = scoreCandidate( candidate, img, searchAngle, chainWidth );

			if ( score <= scoring )
                result.add( candidate );
		}

		return result;
	}

	/**
	 * Result candidates
	 * @param candidate candidate for testing 
	 * @param img binary image
	 * @param searchAngle angle of search
	 * @param filterLevel level for found number of chain
	 * @return result candidates
	 */
	public static boolean matchesPattern( Candidate candidate, ImageMatrix img,
        double searchAngle, double filterLevel )
	{
        Line aSide = new Line( candidate.origin, candidate.endA );
        Line bSide = new Line( candidate.origin, candidate.endB );

        Line aSideN = Geometry.perpendicular( aSide.direction(),
            candidate.endA );
        Line oOriginN = Geometry.perpendicular( aSide.direction(),
            candidate.origin );

        Line bSideN = Geometry.perpendicular( bSide.direction(),
            candidate.endB );
        Line oOriginNN = Geometry.perpendicular( bSide.direction(),
            candidate.origin );
        
        Intersection C = Geometry.intersect( aSideN, bSideN );

        // Parallel sides have no crossing point for the probe region, so such candidates fail the
        // test.
        if ( null == C )
            return false;
        
        // C --- end of passive detection search

        Vector2 A = Geometry.probeRegion( aSideN, searchAngle,
            Geometry.toPrecise( candidate.endA ), C.getPoint(), false );

        Vector2 O = Geometry.probeRegion( oOriginN, searchAngle,
            Geometry.toPrecise( candidate.origin ), Geometry.toPrecise( candidate.endB ), false );

        Vector2 B = Geometry.probeRegion( bSideN, searchAngle,
            Geometry.toPrecise( candidate.endB ), C.getPoint(), false );

        Vector2 OO = Geometry.probeRegion( oOriginNN, searchAngle,
            Geometry.toPrecise( candidate.origin ), Geometry.toPrecise( candidate.endA ), false );

        // the number of chains to edge

        Pair<Integer, Integer> a = CandidateSampler.countTransitions( Geometry.toPoint( A ),
            Geometry.toPoint( O ), img );

        Pair<Integer, Integer> b = CandidateSampler.countTransitions( Geometry.toPoint( B ),
            Geometry.toPoint( OO ), img );

        // --- process opposite pattern

        double rateA = ( double )( a.second ) / MathUtils.max( a.first + a.second, 1 );
        double rateB = ( double )( b.second ) / MathUtils.max( b.first + b.second, 1 );

        // Both sides must reach filterLevel, since the smaller rate is compared.
        return filterLevel <= MathUtils.min( rateA, rateB );
	}

	/**
	 * Checks the black/white ratio and the mean number of chains across the candidate
	 * @param candidate candidate for testing
	 * @param img binary image
	 * @param searchAngle the angle of the search
	 * @param chainWidth column chain width for black/white chain test
	 * @param minBlackRatio lowest accepted ratio of black pixels
	 * @param maxBlackRatio highest accepted ratio of black pixels
	 * @param minMeanChains mean number of chains that must be exceeded
	 * @return true when the candidate passes the test
	 */
	public static boolean passesAngleTest( Candidate candidate, ImageMatrix img,
        double searchAngle, int chainWidth, double minBlackRatio, double maxBlackRatio, double minMeanChains )
	{
		Point pivot = selectOrigin(
            candidate,
			CandidateSampler.estimateCorner( candidate ).copy(),
			searchAngle
		).copy();

		List tape;
		// The pivot replaces the corner opposite the shorter side, so the sampled quad changes
		// with which side is longer.
		if ( Geometry.distance( candidate.endA, candidate.origin ) < Geometry.distance( candidate.origin, candidate.endB ) )
		{
			tape = CandidateSampler.sampleChains(
				new Quad(
					candidate.endA, pivot,
					candidate.endB, candidate.origin
				),
				chainWidth
			);
		}
		else
		{
			tape = CandidateSampler.sampleChains(
				new Quad(
					candidate.endA, candidate.origin,
					candidate.endB, pivot
				),
				chainWidth
			);
		}

		// No sampled chains means nothing to judge, so the candidate fails.
		if ( 0 == tape.size() )
			return false;

		int black = 0;
		int white = 0;
		int maxChains = 0;
		int totalChains = 0;
		for (int i = 0; i < tape.size(); i++)
		{
			Bounds chain = ( Bounds )tape.get(i);
			Triple<Integer, Integer, Integer> counts = countBlackWhite(
				chain.start.copy(), chain.end.copy(), img, ( byte )-1 );

			black += counts.first;
			white += counts.second;
			totalChains += counts.third;
			if ( maxChains < counts.third )
				maxChains = counts.third;
		}

		// A tape that is all black or all white fails regardless of the chain count.
		if ( 0 != black && 0 != white )
		{
			double blackRatio = ( double )black / ( black + white );
			double meanChains = ( double )totalChains / tape.size();

			// The chain count must strictly exceed minMeanChains, while the black ratio bounds are
			// inclusive.
			return minBlackRatio <= blackRatio && blackRatio <= maxBlackRatio && minMeanChains < meanChains;
		}

		return false;
	}

    protected static byte evaluate( Candidate candidate, ImageMatrix matrix,
        Strategy strategy )
    {
        byte threshold = 127;
        switch ( strategy )
        {
            case ByTheBlackChain:
                threshold = CandidateSampler.chainThreshold( new List[]{
                    candidate.sideA.points, candidate.sideB.points }, matrix );
                break;

            case ByAverageFromLPattern:
            default:
                threshold = CandidateSampler.averageThreshold( candidate, matrix );
                break;
        }

        return threshold;
    }

	/**
	 * Scores the candidate by the degrade of the lines
	 * @param candidate candidate for testing 
	 * @param img grey scale image
	 * @param searchAngle the angle of the search
	 * @param chainWidth column chain width for black/white chain test
	 * @return score of the candidate
	 */
	public static double scoreCandidate( Candidate candidate, ImageMatrix img,
        double searchAngle, int chainWidth)
	{
		Point pivot = selectOrigin(
            candidate,
			CandidateSampler.estimateCorner( candidate ).copy().copy(),
			searchAngle
		).copy();

		List<Bounds> tape = CandidateSampler.sampleChains(
			new Quad(
				candidate.endA, pivot,
				candidate.endB, candidate.origin
			),
			chainWidth
		);

		tape.addAll( CandidateSampler.sampleChains(
			new Quad(
				pivot, candidate.endB,
				candidate.origin, candidate.endA
			),
			chainWidth
		) );

		// With no chains the score is pi, above any accepted limit used in this class.
		if ( tape.size() <= 0 )
			return Math.PI;

		double length = 0.0;
		double noise = 0.0;
		for (int i = 0; i < tape.size(); i++)
		{
			Bounds chain = tape.get(i);
			float[] pca = new float[4];

			List<Point> chainPts = Binarizer.linePoints( chain.start, chain.end );
			LineFit.fit( chainPts, img, pca );

			// Degenerate fits are skipped but still count in the averages below, which lowers the
			// mean length and noise.
			if ( LineFit.isDegenerate( pca ) )
				continue;

			double angle = LineFit.angle( LineFit.toDirection( pca ) );
			double len = 1.0 + Geometry.distance( chainPts.get(0),
                chainPts.get(chainPts.size() - 1) );

			double scr = MathUtils.min(
                computeAngle( candidate.origin.copy(), candidate.endA.copy(), angle ),
                computeAngle( candidate.origin.copy(), candidate.endB.copy(), angle ) ) / len;

			length += len;
			noise += scr;
		}

		length /= ( double )tape.size();
		noise /= ( double )tape.size();

		// The product of mean chain length and mean length-normalised angle error is the score;
		// lower means straighter chains aligned with a side.
		return noise * length;
	}

    /**
     * Select origin upright to closest side
     * @param candidate candidate to process
     * @param pivot initial origin
     * @param leastLateralLength closest side
     * @return new origin
     */
    protected static Point selectOrigin( Candidate candidate, Point pivot,
        double leastLateralLength )
	{
		// The search walks from the pivot toward the origin and returns the first point whose
		// lateral distance reaches the limit, falling back to the origin.
		if ( leastLateralLength <= Geometry.lateralDistance( pivot, candidate.endA, candidate.endB ) )
			return pivot;

		List<Point> cps = Binarizer.linePoints( pivot, candidate.origin );

		for (int i = 0; i < cps.size(); i++)
		{
			Point cp = cps.get( i ).copy();

			if ( leastLateralLength <= Geometry.lateralDistance( cp, candidate.endA, candidate.endB ) )
				return cp;
		}

		return candidate.origin;
	}

	protected static Triple<Integer, Integer, Integer> countBlackWhite( Point a, Point b, ImageMatrix img, byte threshold )
	{
		ImageMatrix tape = Binarizer.binarizeLine( img, a, b, threshold );

		List tapeLines = RunLength.encode( tape.data );

		int black = 0;
		int white = 0;
		byte[] ar = tape.data;

		for (int j = 0; j < ar.length; j++)
		{
            byte b1 = ar[j];
			// Only zero bytes count as black; any other value counts as white.
			if ( 0 == ( b1 & 0xff ) )
				black++;
			else
				white++;
		}

		return new Triple<Integer, Integer, Integer>(
			black,
			white,
			tapeLines.size()
		);
	}
}
