/*
 * Builds a summed-area table one row and one column larger than a byte or float image, then
 * answers box sums and means around a pixel with four lookups. Cell (i, j) of the table holds the
 * sum of all source pixels above and to the left of it, and row 0 and column 0 stay zero. getMean
 * and getSumArea clip the square window to the image before the four-corner lookup. getWidth and
 * getHeight report the source size.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

class IntegralImage {

	protected FloatImage integral;

	/**
	 * Fills the table row by row, so the row above is complete before it is read.
	 */
	protected FloatImage buildIntegral(ByteMatrix byteMatrix)
	{
		FloatImage floatImage = new FloatImage(byteMatrix.getWidth() + 1, byteMatrix.getHeight() + 1, 0.0f);
		byte[] bArray = byteMatrix.getData();

		float[] integralData = floatImage.getData();
		int width = floatImage.getWidth();
		int height = floatImage.getHeight();
		for (int i = 1; i < height; i++)
		{
			// runningSum carries I[i][j-1], and starting it at 0 matches the zero first column.
			float runningSum = 0.0f;
			int sourceIndex = (i - 1) * byteMatrix.getWidth();
			int rowStart = i * width + 1;
			int rowEnd = i * width + width;
			int aboveIndex = (i - 1) * width + 1;
			int aboveLeftIndex = aboveIndex - 1;
			for (int j = rowStart; j < rowEnd; j++)
			{
				// The recurrence is I[i][j] = I[i][j-1] + p + I[i-1][j] - I[i-1][j-1], and & 255
				// reads the byte as unsigned 0..255. For source [[1,2],[3,4]], row 1 becomes 0,1,3
				// and row 2 becomes 0,4,10.
				runningSum = runningSum + (float)(bArray[sourceIndex] & 255) + integralData[aboveIndex] - integralData[aboveLeftIndex];
				integralData[j] = runningSum;
				sourceIndex++;
				aboveIndex++;
				aboveLeftIndex++;
			}
		}
		return floatImage;
	}

	/**
	 * Uses the same recurrence as the byte overload but reads float samples directly.
	 */
	protected FloatImage buildIntegral(FloatImage floatImage)
	{
		FloatImage result = new FloatImage(floatImage.getWidth() + 1, floatImage.getHeight() + 1, 0.0f);
		float[] sourceData = floatImage.getData();
		float[] integralData = result.getData();
		int width = result.getWidth();
		int height = result.getHeight();
		for (int i = 1; i < height; i++)
		{
			float runningSum = 0.0f;
			int sourceIndex = (i - 1) * floatImage.getWidth();
			int rowStart = i * width + 1;
			int rowEnd = i * width + width;
			int aboveIndex = (i - 1) * width + 1;
			int aboveLeftIndex = aboveIndex - 1;
			for (int j = rowStart; j < rowEnd; j++)
			{
				runningSum = runningSum + sourceData[sourceIndex] + integralData[aboveIndex] - integralData[aboveLeftIndex];
				integralData[j] = runningSum;
				sourceIndex++;
				aboveIndex++;
				aboveLeftIndex++;
			}
		}
		return result;
	}

	public IntegralImage(FloatImage floatImage)
	{
		this.integral = this.buildIntegral(floatImage);
	}
	
	public IntegralImage(ByteMatrix byteMatrix)
	{
		this.integral = this.buildIntegral(byteMatrix);
	}

    public float getMean(int x, int y, int neighborhood)
    {
    	// The window is the source pixels [x-n, x+n] inclusive; in table coordinates that is
    	// corners left..right and top..bottom, with +1 for the exclusive edge.
    	int top = y - neighborhood;
    	int left = x - neighborhood;
    	int bottom = y + neighborhood + 1;
    	int right = x + neighborhood + 1;
    	if (top < 0)
    	{
    		top = 0;
    	}
    	if (left < 0)
    	{
    		left = 0;
    	}
    	// Clipping shrinks the divisor as well. For example, x=0, y=0, n=1 gives a 2x2 area of 4
    	// rather than 9.
    	if (this.integral.getHeight() - 1 < bottom)
    	{
    		bottom = this.integral.getHeight() - 1;
    	}
    	if (this.integral.getWidth() - 1 < right)
    	{
    		right = this.integral.getWidth() - 1;
    	}
    	int windowWidth = right - left;
    	int windowHeight = bottom - top;
    	float[] integralData = this.integral.getData();
    	int stride = this.integral.getWidth();
    	int bottomRow = bottom * stride;
    	int topRow = top * stride;
    	// The four-corner lookup D + A - B - C gives the window sum, which is divided by the
    	// clipped pixel count.
    	return (integralData[right + bottomRow] + integralData[left + topRow] - integralData[right + topRow] - integralData[left + bottomRow]) / (float)(windowWidth * windowHeight);
    }

	/**
	 * Uses the same clipped window as getMean but returns the sum and area separately instead of
	 * their ratio.
	 */
	public SumArea getSumArea(int x, int y, int neighborhood)
	{
		SumArea sumArea = new SumArea();
		int top = y - neighborhood;
		int left = x - neighborhood;
		int bottom = y + neighborhood + 1;
		int right = x + neighborhood + 1;
		if (top < 0)
		{
			top = 0;
		}
		if (left < 0)
		{
			left = 0;
		}
		if (this.integral.getHeight() - 1 < bottom)
		{
			bottom = this.integral.getHeight() - 1;
		}
		if (this.integral.getWidth() - 1 < right)
		{
			right = this.integral.getWidth() - 1;
		}
		int windowWidth = right - left;
		int windowHeight = bottom - top;
		float[] integralData = this.integral.getData();
		int stride = this.integral.getWidth();
		int bottomRow = bottom * stride;
		int topRow = top * stride;
		sumArea.sum = integralData[right + bottomRow] + integralData[left + topRow] - integralData[right + topRow] - integralData[left + bottomRow];
		sumArea.area = (float)(windowWidth * windowHeight);
		return sumArea;
	}

	public int getWidth()
	{
		// The table is one larger than the source in each direction.
		return this.integral.getWidth() - 1;
	}
	
	public int getHeight()
	{
		return this.integral.getHeight() - 1;
	}

	
	/**
	 * Value pair of a window sum and its pixel area; copy, clone and duplicate each return a new
	 * instance with the same fields.
	 */
	static class SumArea extends Struct {

		public float sum;

		public float area;

		public SumArea()
		{
		}

		public void copyTo(SumArea sumArea)
		{
			sumArea.sum = this.sum;
			sumArea.area = this.area;
		}

		public SumArea copy()
		{
			SumArea sumArea = new SumArea();
			this.copyTo(sumArea);
			return sumArea;
		}

		@Override
		public Object clone()
		{
			return this.copy();
		}

		private boolean fieldsEqual(SumArea sumArea)
		{
			if ((double)sumArea.sum != (double)this.sum)
			{
				return false;
			}
			if ((double)sumArea.area != (double)this.area)
			{
				return false;
			}
			return true;
		}
		
        /**
         * Equal when the other object is a SumArea whose sum and area match when compared as
         * doubles.
         */
        public boolean equals(Object object)
		{
			if (ObjectHelper.referenceEquals(null, object))
			{
				return false;
			}
			if (ObjectHelper.referenceEquals(this, object))
			{
				return true;
			}
			SumArea sumArea = null;
			if (!(object instanceof SumArea))
			{
				return false;
			}
			else
			{
				sumArea = (SumArea)object;
			}
			return this.fieldsEqual(sumArea);

		}

		@Override
		public Object duplicate()
		{
			return this.copy();
		}
	}
}
