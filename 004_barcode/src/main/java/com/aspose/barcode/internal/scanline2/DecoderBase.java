/*
 * A common base for decoders run as item tasks, each holding an image, a decode type, its own
 * settings object, an index and a results list. Static helpers pick the enabled decoders,
 * concatenate their results and stamp an index onto result objects. Subclasses supply run,
 * isEnabled and decode.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.parallel.ItemState;
import com.aspose.barcode.internal.parallel.ItemTask;
import com.aspose.barcode.internal.pattern.Segment;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for decoders that run as parallel item tasks and collect extended results.
 *
 */
public abstract class DecoderBase implements ItemTask
{
	public static final int MIN_COUNT = 3;

	public static final int MAX_COUNT = 100;
	public com.aspose.barcode.internal.bitmap.ByteBitmap image;
	public com.aspose.barcode.barcoderecognition.BaseDecodeType decodeType;
	public com.aspose.barcode.internal.decoding.RecognitionParams settings;
	public int index = 0;
	public List<ExtendedResult> results = new ArrayList<ExtendedResult>();

	public DecoderBase(ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings, int index)
	{
		this.image = image;
		this.decodeType = decodeType;
		// Settings are held as a new RecognitionParams built from the argument, not the caller's
		// instance.
		this.settings = new RecognitionParams(settings);
		this.index = index;
	}

	public static List<DecoderBase> filterEnabled(List<DecoderBase> d)
	{
		// Builds a new list of the decoders whose isEnabled is true, in input order.
		List<DecoderBase> results = new ArrayList<DecoderBase>();
		for (int i = 0; i < d.size(); i++)
			if (d.get(i).isEnabled())
				results.add(d.get(i));

		return results;
	}

	public static List<ExtendedResult> collectResults(List<DecoderBase> decoders)
	{
		List<ExtendedResult> results = new ArrayList<ExtendedResult>();
		// Concatenates each decoder's results list in list order, reading the lists as they stand
		// at the time of the call.
		for (int i = 0; i < decoders.size(); i++)
			results.addAll(decoders.get(i).results);
		return results;
	}

	public static void setFrameIndex(List<ExtendedResult> results, int index)
	{
		for (int i = 0; i < results.size(); i++)
			results.get(i).rotation = index;
	}

	@Override
	public abstract void run(ItemState awaiter);

	public abstract boolean isEnabled();

	public abstract List<Segment> decode(ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings);
}
