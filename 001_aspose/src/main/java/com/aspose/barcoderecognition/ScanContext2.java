/*
 * Decode context over one image from a ReaderAdapter. The constructor rotates the image buffer
 * according to the adapter's rotation code and records the image size and bounds. When the time
 * limit is positive, it also starts a timer that sets a volatile cancelled flag. Decoders poll
 * isCancelled and read a threshold computed lazily by Otsu's method over the bounds and then
 * cached. dispose swaps the timer out under timerLock, so the timeout callback never calls change
 * on a timer that dispose has taken.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.diagnostics.ErrorReporter;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.timing.CallbackTimer;
import com.aspose.barcode.internal.timing.TimerCallback;

class ScanContext2 extends DecodeContext {

	private final ReaderAdapter imageInfo;

	private BarcodeCandidateList results;

	private EventRouter listener;

	private final ScanCursor buffer;

	private volatile boolean cancelled;

	private CallbackTimer timer;

	private final Object timerLock = new Object();

	private final int width;

	private final int height;

	private final long readType;

	private long[] cache;

	/**
	 * Integer.MIN_VALUE marks the threshold as not computed yet, and getThreshold fills it in on
	 * the first call.
	 */
	private int threshold = Integer.MIN_VALUE;

	/**
	 * Starts at 2 and is replaced in the constructor by imageInfo.getPasses().
	 */
	private int customerInformationType = 2;

	private RectangleInt bounds = new RectangleInt();

	private int level;

	ScanContext2(ReaderAdapter imageInfo, BarcodeCandidateList results)
	{
		this.setCache(new long[256]);
		this.setLevel(128);
		this.imageInfo = imageInfo;
		int millisecondsTimeout = imageInfo.getTimeLimit();
		if (millisecondsTimeout > 0)
		{
			// The callback goes through forwardTimeout to onTimeout, which sets cancelled.
			this.timer = new CallbackTimer(new TimerCallback() {
				public void invoke(Object state)
				{
					ScanContext2.forwardTimeout(ScanContext2.this, state);
				}
			}, null, millisecondsTimeout, 2000);
		}
		this.readType = imageInfo.getTimeout();
		this.results = results;
		this.buffer = imageInfo.getImage();
		// Rotation runs before the height, width and bounds are read, so they come from the
		// rotated buffer.
		this.applyRotation();
		this.customerInformationType = imageInfo.getPasses();
		this.height = this.buffer.getHeight();
		this.width = this.buffer.getWidth();
		this.bounds = new RectangleInt(0, 0, this.buffer.getWidth(), this.buffer.getHeight());
	}

	void setCache(long[] jArr)
	{
		this.cache = jArr;
	}

	void setListener(EventRouter eventRouter)
	{
		this.listener = eventRouter;
	}

	int getCustomerInformationType()
	{
		return this.customerInformationType;
	}

	@Override
	int getDecodingMode()
	{
		return getCustomerInformationType();
	}

	@Override
	int getThreshold()
	{
		// A negative value means the threshold has not been computed; it is then computed by
		// Otsu's method over the whole bounds and kept for later calls.
		if (this.threshold < 0)
		{
			this.threshold = this.otsuThreshold(this.getBounds().getRegion());
		}
		return this.threshold;
	}

	@Override
	BarcodeCandidateList getResults()
	{
		return this.results;
	}

	@Override
	EventRouter getListener()
	{
		return this.listener;
	}

	@Override
	ScanCursor getBuffer()
	{
		return this.buffer;
	}

	@Override
	RectangleInt getBounds()
	{
		return this.bounds;
	}

	@Override
	long getReadType()
	{
		return this.readType;
	}

	/**
	 * Otsu's method builds a 256-bin histogram and picks the split value with the largest
	 * between-class variance w0*w1*(m0-m1)^2, then returns it plus one. An empty source or a
	 * single-valued one leaves best at 1 and returns 2.
	 */
	int otsuThreshold(ByteSource source)
	{
		int offset = 0;
		int count = source.length();
		int binCount = 256;
		int[] histogram = new int[256];
		for (int index = 0; index < count; index++)
		{
			histogram[source.get(index) & 0xff]++;
		}
		double sumBelow = 0.0;
		double total = 0.0;
		int pixelCount = 0;
		for (int value = 0; value < 256; value++)
		{
			total += (double)value * histogram[value];
			pixelCount += histogram[value];
		}
		double maxVariance = -1.0;
		int weightBelow = 0;
		int best = 1;
		for (int value = 0; value < 255; value++)
		{
			weightBelow += histogram[value];
			// An empty lower class is skipped. Once the upper class is empty, no later split can
			// change anything, so the loop stops.
			if (weightBelow != 0)
			{
				int weightAbove = pixelCount - weightBelow;
				if (weightAbove == 0)
				{
					break;
				}
				sumBelow += (double)value * histogram[value];
				double meanBelow = sumBelow / weightBelow;
				double meanAbove = (total - sumBelow) / weightAbove;
				double variance = (double)weightBelow * weightAbove * (meanBelow - meanAbove) * (meanBelow - meanAbove);
				// Only a strictly larger variance wins, which keeps the first of equal maxima. For
				// example, pixels at only 10 and 200 give equal variance for splits 10..199, and
				// the result is 11.
				if (!(variance <= maxVariance))
				{
					maxVariance = variance;
					best = value;
				}
			}
		}
		return best + 1;
	}

	/**
	 * Same as the ByteSource overload, but the histogram covers pixels x in [left, right) and y in
	 * [top, bottom), read through getPixel.
	 */
	int otsuThreshold(RectangleInt region)
	{
		int left = region.getX();
		int top = region.getY();
		int right = left + region.getWidth();
		int bottom = top + region.getHeight();
		int binCount = 256;
		int[] histogram = new int[256];
		for (int y = top; y < bottom; y++)
		{
			for (int x = left; x < right; x++)
			{
				histogram[this.getPixel(x, y) & 0xff]++;
			}
		}
		double sumBelow = 0.0;
		double total = 0.0;
		int pixelCount = 0;
		for (int value = 0; value < 256; value++)
		{
			total += (double)value * histogram[value];
			pixelCount += histogram[value];
		}
		double maxVariance = -1.0;
		int weightBelow = 0;
		int best = 1;
		for (int value = 0; value < 255; value++)
		{
			weightBelow += histogram[value];
			if (weightBelow != 0)
			{
				int weightAbove = pixelCount - weightBelow;
				if (weightAbove == 0)
				{
					break;
				}
				sumBelow += (double)value * histogram[value];
				double meanBelow = sumBelow / weightBelow;
				double meanAbove = (total - sumBelow) / weightAbove;
				double variance = (double)weightBelow * weightAbove * (meanBelow - meanAbove) * (meanBelow - meanAbove);
				if (variance > maxVariance)
				{
					maxVariance = variance;
					best = value;
				}
			}
		}
		return best + 1;
	}

	// Bilinear interpolation between the four surrounding pixels.
	float interpolate(float x, float y)
	{
		int x0 = (int)MathUtil.floor(x);
		int y0 = (int)MathUtil.floor(y);
		int x1 = (int)MathUtil.ceiling(x);
		int y1 = (int)MathUtil.ceiling(y);
		// For integer coordinates, floor and ceiling coincide and the weight falls on one pixel.
		// For example, x=2.25, y=3 weights columns 2 and 3 of row 3 by 0.75 and 0.25.
		float dx = x - x0;
		float dy = y - y0;
		return (this.getPixel(x0, y0) & 0xff) * ((1.0F - dx) * (1.0F - dy)) + (this.getPixel(x1, y0) & 0xff) * (dx * (1.0F - dy))
				+ (this.getPixel(x0, y1) & 0xff) * ((1.0F - dx) * dy) + (this.getPixel(x1, y1) & 0xff) * (dx * dy);
	}

	byte getPixel(int x, int y)
	{
		return this.getPixelSource().getPixel(x, y);
	}

	byte getPixel(Point point)
	{
		return this.getPixel(point.getX(), point.getY());
	}

	public void dispose()
	{
		CallbackTimer current;
		synchronized (this.timerLock)
		{
			current = this.timer;
			this.timer = null;
		}
		if (current != null)
		{
			current.dispose();
		}
	}

	@Override
	int getWidth()
	{
		return this.width;
	}

	@Override
	int getHeight()
	{
		return this.height;
	}

	private void applyRotation()
	{
		int angle;
		// Codes 2, 4 and 8 map to 90, 180 and 270 degrees; any other code leaves the buffer
		// unrotated.
		switch (this.imageInfo.getRotation())
		{
			case 2:
				angle = 90;
				break;
			case 4:
				angle = 180;
				break;
			case 8:
				angle = 270;
				break;
			default:
				return;
		}
		this.buffer.rotate(angle);
	}

	@Override
	int getChecksumValidation()
	{
		return this.imageInfo.getOrientation();
	}

	boolean isStripFnc()
	{
		return this.imageInfo.isChecksumEnabled();
	}

	int getMedianSmoothingWindowSize()
	{
		return this.imageInfo.getQualityLevel();
	}

	float getHorizontalResolution()
	{
		return this.buffer.getHorizontalResolution();
	}

	float getVerticalResolution()
	{
		return this.buffer.getVerticalResolution();
	}

	/**
	 * Each flag test masks one bit of the adapter's scan flags.
	 */
	boolean hasFlag8()
	{
		return (this.imageInfo.getScanFlags() & 8) == 8;
	}

	boolean hasFlag16()
	{
		return (this.imageInfo.getScanFlags() & 0x10) == 16;
	}

	boolean hasFlag32()
	{
		return (this.imageInfo.getScanFlags() & 0x20) == 32;
	}

	void setLevel(int level)
	{
		this.level = level;
	}

	@Override
	boolean isCancelled()
	{
		return this.cancelled;
	}

	/**
	 * Only the first timeout logs and sets cancelled. It then calls change(-1, -1) under
	 * timerLock, skipping the call if dispose has already cleared the timer.
	 */
	private void onTimeout(Object _object)
	{
		if (!this.cancelled)
		{
			ErrorReporter.logNotice("timeout!");
			this.cancelled = true;
			synchronized (this.timerLock)
			{
				if (this.timer != null)
				{
					this.timer.change(-1, -1);
				}
			}
		}
	}

	/**
	 * Static bridge used by the anonymous timer callback to reach the private handler.
	 */
	static void forwardTimeout(ScanContext2 scanContext2, Object obj) {
		scanContext2.onTimeout(obj);
	}
}
