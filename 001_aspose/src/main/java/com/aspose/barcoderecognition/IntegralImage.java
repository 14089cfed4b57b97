package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

/**
 * Summed-area table, one row and one column larger than the source. Row 0 and column 0 stay zero,
 * so window lookups need no edge cases.
 */
class IntegralImage {

	protected FloatImage integral;

	protected FloatImage buildIntegral(ByteMatrix byteMatrix)
	{
		FloatImage floatImage = new FloatImage(byteMatrix.getWidth() + 1, byteMatrix.getHeight() + 1, 0.0f);
		byte[] bArray = byteMatrix.getData();

		float[] singleArray = floatImage.getData();
		int num = floatImage.getWidth();
		int num1 = floatImage.getHeight();
		for (int i = 1; i < num1; i++)
		{
			float single = 0.0f;
			int num2 = (i - 1) * byteMatrix.getWidth();
			int num3 = i * num + 1;
			int num4 = i * num + num;
			int num5 = (i - 1) * num + 1;
			int num6 = num5 - 1;
			for (int j = num3; j < num4; j++)
			{
				// The running value telescopes to the row prefix plus the entry directly above.
				// Source [1,2;3,4] gives interior rows [1,3] and [4,10]. Floats hold integers
				// exactly only up to 16,777,216, so large bright images lose precision.
				single = single + (float)(bArray[num2] & 255) + singleArray[num5] - singleArray[num6];
				singleArray[j] = single;
				num2++;
				num5++;
				num6++;
			}
		}
		return floatImage;
	}

	protected FloatImage buildIntegral(FloatImage floatImage)
	{
		FloatImage floatImage1 = new FloatImage(floatImage.getWidth() + 1, floatImage.getHeight() + 1, 0.0f);
		float[] singleArray = floatImage.getData();
		float[] singleArray1 = floatImage1.getData();
		int num = floatImage1.getWidth();
		int num1 = floatImage1.getHeight();
		for (int i = 1; i < num1; i++)
		{
			float single = 0.0f;
			int num2 = (i - 1) * floatImage.getWidth();
			int num3 = i * num + 1;
			int num4 = i * num + num;
			int num5 = (i - 1) * num + 1;
			int num6 = num5 - 1;
			for (int j = num3; j < num4; j++)
			{
				single = single + singleArray[num2] + singleArray1[num5] - singleArray1[num6];
				singleArray1[j] = single;
				num2++;
				num5++;
				num6++;
			}
		}
		return floatImage1;
	}

	public IntegralImage(FloatImage floatImage)
	{
		this.integral = this.buildIntegral(floatImage);
	}
	
	public IntegralImage(ByteMatrix byteMatrix)
	{
		this.integral = this.buildIntegral(byteMatrix);
	}

    /**
     * Mean over the (2*neighborhood+1)-square window centred on (x, y), clipped to the image. The
     * upper bounds are exclusive integral indices. Dividing by the clipped area keeps border means
     * unbiased: x = y = 0 with neighborhood 1 averages 4 pixels. A point outside the image can
     * make the area zero or negative.
     */
    public float getMean(int x, int y, int neighborhood)
    {
    	int num = y - neighborhood;
    	int num1 = x - neighborhood;
    	int num2 = y + neighborhood + 1;
    	int num3 = x + neighborhood + 1;
    	if (num < 0)
    	{
    		num = 0;
    	}
    	if (num1 < 0)
    	{
    		num1 = 0;
    	}
    	if (this.integral.getHeight() - 1 < num2)
    	{
    		num2 = this.integral.getHeight() - 1;
    	}
    	if (this.integral.getWidth() - 1 < num3)
    	{
    		num3 = this.integral.getWidth() - 1;
    	}
    	int num4 = num3 - num1;
    	int num5 = num2 - num;
    	float[] singleArray = this.integral.getData();
    	int num6 = this.integral.getWidth();
    	int num7 = num2 * num6;
    	int num8 = num * num6;
    	// Four-corner rule: bottom-right + top-left - top-right - bottom-left.
    	return (singleArray[num3 + num7] + singleArray[num1 + num8] - singleArray[num3 + num8] - singleArray[num1 + num7]) / (float)(num4 * num5);
    }

	public SumArea getSumArea(int x, int y, int neighborhood)
	{
		SumArea sumArea = new SumArea();
		int num = y - neighborhood;
		int num1 = x - neighborhood;
		int num2 = y + neighborhood + 1;
		int num3 = x + neighborhood + 1;
		if (num < 0)
		{
			num = 0;
		}
		if (num1 < 0)
		{
			num1 = 0;
		}
		if (this.integral.getHeight() - 1 < num2)
		{
			num2 = this.integral.getHeight() - 1;
		}
		if (this.integral.getWidth() - 1 < num3)
		{
			num3 = this.integral.getWidth() - 1;
		}
		int num4 = num3 - num1;
		int num5 = num2 - num;
		float[] singleArray = this.integral.getData();
		int num6 = this.integral.getWidth();
		int num7 = num2 * num6;
		int num8 = num * num6;
		// Same clipping as getMean; the sum and the area are returned separately so callers can
		// combine windows.
		sumArea.sum = singleArray[num3 + num7] + singleArray[num1 + num8] - singleArray[num3 + num8] - singleArray[num1 + num7];
		sumArea.area = (float)(num4 * num5);
		return sumArea;
	}

	/**
	 * The padding column is excluded, giving the source width.
	 */
	public int getWidth()
	{
		return this.integral.getWidth() - 1;
	}
	
	public int getHeight()
	{
		return this.integral.getHeight() - 1;
	}

	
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
			// Both floats are widened exactly, so this is an exact comparison; NaN never equals
			// anything.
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
