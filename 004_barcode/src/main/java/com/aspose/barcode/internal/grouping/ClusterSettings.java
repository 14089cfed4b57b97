/*
 * Builds one shared set of three finder-pattern accumulators for the MicroPDF417 decode type, one
 * accumulator per cluster table. It also fixes the step and ratio constants used when matching
 * runs against them. Each table pattern is copied into a byte array and tagged with its index plus
 * an offset.
 */
package com.aspose.barcode.internal.grouping;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.candidates.ChecksumBytes;
import com.aspose.barcode.internal.candidates.ZebraListAccumulator;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.symbology3.Pdf417Tables;
import com.aspose.barcode.internal.symbology3.RowPattern;

import java.util.List;

public class ClusterSettings
{

	/**
	 * Created once when the class loads, and read by ClusterLevel on every extract call.
	 */
	public static final ClusterSettings INSTANCE = new ClusterSettings();
	public SingleDecodeType decodeType;
	public ZebraListAccumulator clusterFirst;
	public ZebraListAccumulator clusterSecond;
	public ZebraListAccumulator clusterThird;

	public ClusterSettings()
	{
		decodeType = DecodeType.NONE;
		clusterFirst = null;
		clusterSecond = null;
		clusterThird = null;
		// Only the assignments from this line onward determine the final state.
		decodeType = DecodeType.MICRO_PDF_417;
		clusterFirst = new ZebraListAccumulator(toByteSegments(Pdf417Tables.getFinderA(), 0), decodeType);
		clusterSecond = new ZebraListAccumulator(toByteSegments(Pdf417Tables.getFinderB(), 0), decodeType);
		clusterThird = new ZebraListAccumulator(toByteSegments(Pdf417Tables.getFinderC(), 0), decodeType);
	}

	public float getRatioHigh()
	{
		return 0.7F;
	}

	public float getRatioMid()
	{
		return 0.8F;
	}

	public float getRatioLow()
	{
		return 0.0F;
	}

	public int getStep()
	{
		return 1;
	}

	public ChecksumBytes toByteSegment(RowPattern pattern, int offset)
	{
		byte[] bytes = new byte[pattern.getPattern().length];

		for (int i = 0; i < bytes.length; i++)
		{
			// Each pattern value is narrowed to a byte, so values above 127 would wrap.
			bytes[i] = (byte) pattern.getPattern()[i];
		}

		// With offset 0, which the constructor passes, the segment index equals the pattern's own
		// index.
		return new ChecksumBytes(bytes, pattern.getIndex() + offset);
	}

	public ObjectList<ChecksumBytes> toByteSegments(List<RowPattern> src, int index)
	{
		ObjectList<ChecksumBytes> segments = new ObjectList<ChecksumBytes>(src.size());

		for (int i = 0; i < src.size(); i++)
		{
			segments.add(this.toByteSegment(src.get(i), index));
		}

		return segments;
	}
}
