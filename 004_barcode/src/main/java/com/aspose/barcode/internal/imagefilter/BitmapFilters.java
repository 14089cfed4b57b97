/*
 * Static grayscale filters for float, short and byte bitmaps: range normalization, percentile
 * stretching, histogram equalization, gamma, power and log curves, and histogram counting. Most of
 * them first find the minimum and maximum or build a 256-bin histogram, then remap every pixel
 * into a newly allocated bitmap of the source size. When the measured range is zero, the range and
 * stretch filters return a copy or conversion of the input rather than divide by zero. The
 * histogram, region histogram, short normalization and percentile stretch are also used by the
 * quality checks in this package.
 */
package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.barcoderecognition.BarCodeRecognitionException;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.FloatBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.threshold.BitmapUtils;

public class BitmapFilters
{
	// Adjusts the grayscale values in source to use the entire range
	// the fraction specifies how much of the grayscale mass may
	// get boosted or suppressed
	public static ByteBitmap equalizeToLevels(FloatBitmap source, int levels, float fraction)
	{
		// The minimum and maximum over all samples set the span that is cut into levels, and the
		// array must hold at least one sample.
		float[] fd = source.values;
		float min = fd[0];
		float max = fd[0];
		for (int i = 0; i < fd.length; i ++) {
			if (fd[i] < min) {
				min = fd[i];
			}
			if (max < fd[i]) {
				max = fd[i];
			}
		}
		float r = max - min;
		// A flat image has no span to quantize, so it is only converted to bytes.
		if (r <= 0){
			return BitmapUtils.toByteMatrix(source);
		}
		
		float f = (float)levels; 
		ShortBitmap normalized = new ShortBitmap(source.width, source.height);
		short[] ld = normalized.getData();
		for (int i = 0; i < fd.length; i ++)
		{
			// Example: with levels 16, min 0 and max 200, a sample of 100 lands in level 8, and
			// the maximum itself gives 16, which the clamp below folds into level 15.
			float v = f*(fd[i]-min)/r;
			if (v < 0) {
				v = 0;
			}
			if (f - 1 < v) {
				v = f - 1;
			}
			ld[i] = (short)v;
		}

		// Now we have values from 0 to levels - 1
		// Check how much of the darkness is in each level
		int n = levels-1;
		int[] histogram = new int[levels];
		for (int i = 0; i < ld.length; i ++) {
			++ histogram[ld[i]];
		}

		// Find the lowest levels above a certain percentage
		int desiredCount = (int)MathUtil.max((source.width * source.height) * fraction, 1.0f);

		int sum = 0;
		int min2 = n;
		// min2 becomes the lowest level whose cumulative count from the dark end reaches
		// desiredCount; max2 is found below the same way from the bright end.
		for (int k = 0; k < levels; k ++)
		{
			sum += histogram[k];
			if (desiredCount <= sum)
			{
				min2 = k;
				break;
			}
		}

		sum = 0;
		int max2 = 0;
		for (int k = n; 0 <= k; -- k)
		{
			sum += histogram[k];
			if (desiredCount <= sum)
			{
				max2 = k;
				break;
			}
		}

		r = max2-min2;
		// If the two cut points meet or cross, the stretch would divide by zero or invert, so the
		// plain conversion is returned.
		if (r <= 0){
			return BitmapUtils.toByteMatrix(source);
		}

		ByteBitmap result = new ByteBitmap(source.width, source.height);
		
			
		byte[] result_p = result.pixels;

		for (int i = 0; i < ld.length; ++ i)
		{
			// Levels at or below min2 map to 0 and levels at or above max2 map to 255, so the
			// outer fraction of pixels at each end is clipped.
			int v = 255*(ld[i] - min2)/(max2-min2);
			if (v < 0){
				v = 0;
			}
			if (255 < v) {
				v = 255;
			}
			result_p[i] = (byte)v;
		}

		return result;
	}

	// Boosts the difference between the darkest and the brightest values to about 255
	// If maxRange is positive and smaller than the current dark/bright spread,
	// values are scaled by maxRange instead and clipped at 255
	public static FloatBitmap normalizeFloatRange(FloatBitmap source, float maxRange)
	{
		FloatBitmap result = new FloatBitmap(source.width, source.height);
		float[] q = source.values;
		float minVal = q[0];
		float maxVal = q[0];
		float[] dest = result.values;
		for (int i = 0; i < q.length; ++ i)
		{
			if (q[i] < minVal) {
				minVal = q[i];
			}
			if (maxVal < q[i]){
				maxVal = q[i];
			}
		}

		// keep images that are all white or all black the same
		float R = maxVal-minVal;
		if (R <= 0){
			return new FloatBitmap(source);
		}
		// maxRange only takes effect when it is positive and smaller than the actual spread;
		// otherwise the spread itself is used, which gives an exact 0 to 255 stretch. Example:
		// with min 50, max 150 and maxRange 40, a sample of 70 becomes 127.5 and any sample of 90
		// or more becomes 255.
		if (!(maxRange > 0) || !(R > maxRange)) {
			maxRange = R;
		}

		for (int i = 0; i < q.length; ++ i)
		{
			float v = 255.0f*(q[i]-minVal)/maxRange;
			if (255 < v){
				v = 255;
			}
			dest[i] = v;
		}

		return result;
	}

	public static ShortBitmap normalizeShortRange(ShortBitmap source)
	{
		ShortBitmap result = new ShortBitmap(source.getWidth(), source.getHeight());
		short[] q = source.getData();
		short minVal = q[0];
		short maxVal = q[0];
		short[] dest = result.getData();
		for (int i = 0; i < q.length; ++ i)
		{
			if (q[i] < minVal) {
				minVal = q[i];
			}
			if (maxVal < q[i]){
				maxVal = q[i];
			}
		}

		// keep images that are all white or all black the same
		short R = (short)(maxVal-minVal);
		if (R <= 0){
			return new ShortBitmap(source);
		}

		for (int i = 0; i < q.length; ++ i)
		{
			// The lowest sample maps to 0 and the highest to 255, with integer division
			// truncating; for min 10 and max 60, a sample of 35 becomes 127.
			dest[i] = (short)(255 * (q[i] - minVal) / R);
		}

		return result;
	}
	
	// Histogram equalization: maps each gray level through the cumulative distribution
	public static ByteBitmap equalizeHistogram(ByteBitmap bitmap)
	{
		ByteBitmap ret = new ByteBitmap(bitmap.width, bitmap.height);
		int[] histogram = histogram(bitmap);
		// p holds each level's share of the pixels, and s holds the running sum of those shares
		// scaled to 255, so s of the brightest level is 255.
		float n = (float)(bitmap.width * bitmap.height);
		float[] p = new float[histogram.length];
		for (int i = 0; i < histogram.length; ++ i){
			p[i] = histogram[i]/n;
		}

		// Compute result histogram
		float[] s = new float[histogram.length];
		s[0] = 255 * p[0];
		for (int i = 1; i < histogram.length; ++ i){
			s[i] = 255 * p[i] + s[i-1];
		}

		// Compute the lookup table
		byte[] table = new byte[histogram.length];
		for (int i = 1; i < histogram.length; ++ i)
		{
			// Adding 0.99 before truncation rounds most fractional values up; for example, 10.4
			// becomes 11.
			float v = s[i]+0.99f;
			if (v < 0){
				v = 0;
			}
			if (255 < v){
				v = 255;
			}
			table[i] = (byte)v;
		}

		byte[] p1 = bitmap.pixels;
		byte[] result = ret.pixels;
		// Look up the output values
		for (int i = 0; i < p1.length; ++ i)
		{
			// Masking with 0xFF turns the signed byte into a table index from 0 to 255.
			result[i] = table[p1[i]&0xFF];
		}

		return ret;
	}
	
	public static int[] regionHistogram(ByteBitmap bitmap, IntRect region)
	{
		if (bitmap == null)
		{
			throw new BarCodeRecognitionException("Null bitmap excpetion");
		}

		int[] result = new int[256];

		byte[] p = bitmap.pixels;
		int left = region.getLeft();
		int top = region.getTop();
		int width = region.getWidth();
		int height = region.getHeight();
		int bwidth = bitmap.width;
		// If the rectangle sticks out on any side, negative corners are moved to 0 and the region
		// is extended to the right and bottom edges of the bitmap, which keeps every index inside
		// the pixel array.
		if (bitmap.width < left + width || bitmap.height < top + height || left < 0 || top < 0)
		{
			left = MathUtil.max(0, left);
			top = MathUtil.max(0, top);
			width = bitmap.width-left;
			height = bitmap.height-top;
		}

		// Compute histogram of the input bitmap
		for (int y = top*bwidth+left; y < (top + height)*bwidth+left; y += bwidth)
		{
			for (int x = y; x < y + width; ++ x)
			{
				int v = p[x]&0xFF;
				++ result[v];
			}
		}

		return result;
	}
	
	public static ByteBitmap stretchPercentile(ByteBitmap input, float p)
	{
		ByteBitmap output = new ByteBitmap(input.width, input.height);

		int[] histogram = histogram(input);
		// desiredCount is the fraction p of the pixel count, at least one; the two loops find the
		// darkest and brightest levels reached once that many pixels are counted from each end.
		int desiredCount = (int)MathUtil.max((input.width * input.height) * p, 1.0f);
		int sum = 0;
		int min = 255;
		for (int k = 0; k < histogram.length; k ++)
		{
			sum += histogram[k];
			if (desiredCount <= sum)
			{
				min = k;
				break;
			}
		}
		sum = 0;
		int max = 0;
		for (int k = histogram.length-1; 0 <= k; k --)
		{
			sum += histogram[k];
			if (desiredCount <= sum)
			{
				max = k;
				break;
			}
		}

		// keep images that are all white or all black the same
		int r = (byte)(max-min)&0xFF;
		if (r <= 0){
			return new ByteBitmap(input);
		}

		byte[] p1 = input.pixels;
		byte[] result = output.pixels;

		for (int i = 0; i < p1.length; i ++)
		{
			// Example: with min 20 and max 220, a pixel of 120 maps to 127, anything at or below
			// 20 maps to 0 and anything at or above 220 maps to 255.
			int v = 255*((p1[i]&0xFF) - min)/r;
			if (v < 0){
				v = 0;
			}
			if (255 < v) {
				v = 255;
			}
			result[i] = (byte)v;
		}

		return output;
	}
	
	public static ByteBitmap applyGamma(ByteBitmap input, double gamma)
	{
		ByteBitmap output = new ByteBitmap(input.width, input.height);
		byte[] p = input.pixels;
		byte[] result = output.pixels;
		for (int i = 0; i < result.length; ++ i) {
			// Each pixel is scaled to 0..1, raised to gamma and rescaled with rounding; with gamma
			// 1.8 a pixel of 128 becomes 74, while 0 and 255 stay fixed.
			result[i] = (byte)MathUtil.min(255, (int)(255 * MathUtil.pow((p[i]&0xFF)/255.0, gamma) + 0.5));
		}
		return output;
	}
	
	// applies a power curve with exponent d
	public static ByteBitmap applyPowerCurve(ByteBitmap input, float p, float d)
	{
		ByteBitmap output = new ByteBitmap(input.width, input.height);

		for (int i = 0; i < input.pixels.length; ++ i)
		{
			// The output is p times x to the power 1+d, divided by 255 and capped at 255; with p
			// 16 and d 0.5 as in contrastEnhance, 64 becomes 32 and 255 stays 255.
			float v = p * (float)MathUtil.pow(input.pixels[i]&0xFF, d) / 255;
			output.pixels[i] = (byte)MathUtil.min((input.pixels[i]&0xFF) * v, 255);
		}

		return output;
	}
	
	public static ByteBitmap gammaCorrect(ByteBitmap bitmap)
	{
		return applyGamma(bitmap, 1.8);
	}
	
	public static ByteBitmap contrastEnhance(ByteBitmap image)
	{
		return applyPowerCurve(image, 16, 0.5f);
	}
	
	public static ByteBitmap adjustBrightness(ByteBitmap image)
	{
		return applyLogCurve(image, 106.0f, 10.0f);
	}
	
	public static ByteBitmap applyLogCurve(ByteBitmap input, float p, float logBase)
	{
		ByteBitmap output = new ByteBitmap(input.width, input.height);
		// The ratio of the two logs gives the base-logBase logarithm of each pixel, whatever base
		// MathUtil.log itself uses.
		float divisor = (float)MathUtil.log(logBase);

		for (int i = 0; i < input.pixels.length; ++ i)
		{
			int j = (int)input.pixels[i]&0xFF;
			// Each output is x times p times the base-logBase log of x, divided by 255 and capped
			// at 255; with p 106 and base 10 as in adjustBrightness, 100 becomes 83 and 255 stays
			// 255.
			float v = p * (float)(MathUtil.log(j)/divisor) / 255;
			output.pixels[i] = (byte)MathUtil.min((input.pixels[i]&0xFF) * v, 255);
		}

		return output;
	}
	
	public static ByteBitmap normalizeByteRange(ByteBitmap source)
	{
		ByteBitmap result = new ByteBitmap(source.width, source.height);
		byte[] q = source.pixels;
		int minVal = q[0]&0xFF;
		int maxVal = q[0]&0xFF;
		byte[] dest = result.pixels;
		for (int i = 0; i < q.length; ++ i)
		{
			int k = q[i]&0xFF;
			if (k < minVal){
				minVal = k;
			}
			if (maxVal < k){
				maxVal = k;
			}
		}

		// keep images that are all white or all black the same
		int R = (byte)(maxVal-minVal)&0xFF;
		if (R <= 0 ) {
			return new ByteBitmap(source);
		}

		for (int i = 0; i < q.length; i ++) {
			// Example: with min 40 and max 240, a pixel of 140 becomes 127.
			dest[i] = (byte)((255*((q[i]&0xFF)-minVal))/R);
		}

		return result;
	}
	
	public static int[] histogram(ByteBitmap bitmap)
	{
		int[] result = new int[256];
		byte[] p = bitmap.pixels;
		{
			// Each pixel is masked to 0..255 and counted at its level, so the 256 counts sum to
			// the pixel count.
			for (int k = 0; k < p.length; ++ k){
				++ result[p[k]&0xFF];
			}
		}
		return result;
	}

}
