package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.RowSegments;
import com.aspose.barcode.internal.geometry3.RunLength;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.bitmap.Point;

import java.util.List;

public class RunStatistics
{
    /**
     * Mean average of the run lengths multiplied by the run length scale
     */
    public double mean = 0;

    /**
     * Mean deviation of the run length multiplied by the run length scale
     */
    public double deviation = 0;

    /**
     * Maximum deviation of the run length multiplied by the run length scale
     */
    public double maxDeviation = 0;

    /**
     * Scale multiplier of the run length
     */
    public double scale = 0;

	/**
	 * Bounds of line
	 */
	public Bounds bounds;
	
	/**
	 * Runs in the line
	 */
	public List<RunLength.Run> runs;

	/**
	 * Row of the scanned line
	 */
	public int row;

	/**
	 * Information for processing
	 */
	public int mode;
	
	/**
	 * Compute statistics of the runs in line
	 */
    public void computeStatistics()
	{
		// With no runs every statistic stays at its previous value, which is zero for a new
		// object.
		if ( runs.size() < 1 )
		    return;

		int total = 0;
		for ( int i = 0; i < runs.size(); i++ )
			total += runs.get(i).length;
		mean = ( double )total / runs.size();

		deviation = 0;
		for ( int i = 0; i < runs.size(); i++ )
		{
			double dev = MathUtils.abs( mean - runs.get(i).length );
			deviation += dev;
			// maxDeviation is not reset here, so a value from an earlier call is kept when it is
			// larger.
			if ( maxDeviation < dev )
				maxDeviation = dev;
		}

		deviation /= ( double )runs.size();
		// Deviation and maxDeviation become relative to the mean before the scale is applied; a
		// mean of zero would divide by zero.
		deviation /= mean;
		maxDeviation /= mean;

		int runStart = runs.get(0).start;
		int runEnd = runs.get(runs.size() - 1).start
				+ runs.get(runs.size() - 1).length - 1;
		Point[] rowSegment = RowSegments.project(
			bounds.start.copy(),
			bounds.end.copy(),
			row,
			new int[] { runStart, runEnd }
		);

		// Compute runs' length scale
		{
			double rowLength = 1.0 + Geometry.distance( rowSegment[0].copy(),
                rowSegment[1].copy() );

			// Pixels per run unit along the row: for runs covering columns 10 to 29 (20 pixels)
			// and a projected segment of length 27, rowLength is 28 and the scale is 1.4.
			double rowScale = rowLength / ( runEnd - runStart + 1 );

			scale = rowScale;

			mean *= scale;
			deviation *= scale;
			maxDeviation *= scale;
		}
	}

	/**
	 * Compute statistics of the runs in line, separately for black and white runs
	 */
	private void computeWeightedStatistics()
	{
		if ( runs.size() < 1 )
			return;

		// first mean
		int blackCount = 0;
		int whiteCount = 0;
		double blackMean = 0;
		double whiteMean = 0;
		for ( int i = 0; i < runs.size(); i++ )
		{
			if ( ( runs.get(i).color & 0xff ) == 0 )
			{
				blackMean += ( double )runs.get(i).length;
				blackCount++;
			}
			else
			{
				whiteMean += ( double )runs.get(i).length;
				whiteCount++;
			}
		}

		// A colour with no runs keeps a mean of zero and adds nothing to the combined statistics.
		if ( blackCount > 0 )
			blackMean /= ( double )blackCount;
		if ( whiteCount > 0 )
			whiteMean /= ( double )whiteCount;

		mean = ( blackMean * blackCount + whiteMean * whiteCount )
				/ ( blackCount + whiteCount );

		// first deviation
		double blackDeviation = 0;
		double whiteDeviation = 0;
		for ( int i = 0; i < runs.size(); i++ )
		{
			if ( ( runs.get(i).color & 0xff ) == 0 )
			{
				// Each deviation is relative to the mean of its own colour, so black and white
				// runs of different typical widths are judged separately.
				double dev = MathUtils.abs(blackMean
                    - ( double )runs.get(i).length) / blackMean;
				blackDeviation += dev;
				if ( maxDeviation < dev )
					maxDeviation = dev;
			}
			else
			{
				double dev = MathUtils.abs(whiteMean
                    - ( double )runs.get(i).length) / whiteMean;
				whiteDeviation += dev;
				if ( maxDeviation < dev )
					maxDeviation = dev;
			}
		}

		// The plain sum of per-run relative deviations, divided by the total run count.
		deviation = ( blackDeviation + whiteDeviation )
				/ ( blackCount + whiteCount );

		int runStart = runs.get(0).start;
		int runEnd = runs.get(runs.size() - 1).start
				+ runs.get(runs.size() - 1).length - 1;
		Point[] rowSegment = RowSegments.project(
			bounds.start.copy(),
			bounds.end.copy(),
			row,
			new int[] { runStart, runEnd }
		);

		// compute runs' length scale
		{
			double rowLength = 1.0 + Geometry.distance( rowSegment[0].copy(),
                rowSegment[1].copy() );

			double rowScale = rowLength / ( runEnd - runStart + 1 );

			scale = rowScale;

			mean *= scale;
			deviation *= scale;
			maxDeviation *= scale;
		}
	}

	/**
	 * Initialize and calc statistic
	 * @param bounds bounds of the line
	 * @param runs runs in the line
	 * @param line row of the scanned line
	 * @param mode processing mode
	 */
	public RunStatistics( Bounds bounds, List<RunLength.Run> runs, int line, int mode )
	{
		this.bounds = bounds;
		this.runs = runs;
		row = line;
		this.mode = mode;

		// Mode 3 selects the per-colour statistics; every other mode uses the single mean over all
		// runs.
		if ( this.mode != 3 )
		{
		    computeStatistics();
		}
		else
		{
		    computeWeightedStatistics();
		}
	}

	/**
	 * Copy construtor
	 * @param other statistics to copy
	 */
	public RunStatistics( RunStatistics other )
	{
		bounds = new Bounds( other.bounds );
		runs = RunLength.copyRuns( other.runs );
		row = other.row;
		mode = other.mode;

		// The copy recomputes the statistics from copied bounds and runs rather than copying the
		// computed values.
		if ( this.mode != 3 )
		{
		    computeStatistics();
		}
		else
		{
		    computeWeightedStatistics();
		}
	}
}
