/*
 * Integer convolution kernels, and two filters that apply a kernel any number of times to byte or
 * short bitmaps. Each filter copies the input into the centre of a padded buffer whose border, as
 * wide as the larger kernel side, holds a background value, so windows near the edge read that
 * value instead of reaching outside the array. Each pass reads one padded buffer and writes the
 * other, and then the two are swapped. After the last pass, the centre is copied back into an
 * image of the input size. The byte filter clamps its results to 0..255, and the short filter does
 * not clamp.
 */
package com.aspose.barcode.internal.imagefilter;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.bitmap.ShortBitmap;
import com.aspose.barcode.internal.core.MathUtil;

// Convolution kernels and the filters that apply them to bitmaps
public class ConvolutionFilters
{
	/**
	 * A width-by-height grid of integer weights stored row by row; scale multiplies the weighted
	 * sum.
	 */
	public static class ConvolutionKernel
	{
		public int[] values;
		public int width;
		public int height;
		public float scale = 1;

		public ConvolutionKernel(int width, int height)
		{
			this.width = width;
			this.height = height;
			values = new int[this.width*this.height];
		}
		
		public ConvolutionKernel(int width, int height, int defaultValue)
		{
			this.width = width;
			this.height = height;
			values = new int[this.width*this.height];
			if ( defaultValue != 0 ) {
				for ( int i = 0; i < values.length; i++ ) {
					values[i] = defaultValue;
				}
			}
		}
		
		/**
		 * vals is indexed first by column and then by row, as vals[col][row]; the three kernels
		 * below are symmetric, so this order does not change them.
		 */
		public ConvolutionKernel(int width, int height, int[][] vals, float scale)
		{
			this.width = width;
			this.height = height;
			values = new int[width * height];
			this.scale = scale;
			for (int row = 0; row < height; row++) {
				for (int col = 0; col < width; col++) {
					setValue(col, row, vals[col][row]);
				}
			}
		}
		
		public int getValue(int x, int y){
			// Row-major index y*width+x, with x as the column.
			return values[y*width+x];
		}
		
		public void setValue(int x, int y, int value){
			values[y*width+x] = value;
		}
		
		public int getWidth(){
			return width;
		}
		
		public int getHeight(){
			return height;
		}
		
		public int[] getValues(){
			return values;
		}
		
		public float getScale(){
			return scale;
		}

		public void setScale(float scale) {
			this.scale = scale;
		}
	}
  	
  	public static ConvolutionKernel sharpenKernel;
  	static{
  		int[][] val2 = new int[3][];
  		val2[0] = new int[3];
		val2[0][0] = -1;
		val2[0][1] = -1;
		val2[0][2] = -1;
		val2[1] = new int[3];
		val2[1][0] = -1;
		val2[1][1] = 18; //tuned to produce an output with average value equal to that of the input
		val2[1][2] = -1;
		val2[2] = new int[3];
		val2[2][0] = -1;
		val2[2][1] = -1;
		val2[2][2] = -1;
		// The weights sum to 10 and the scale is 0.1, so a flat area keeps its value: 18*100 -
		// 8*100 = 1000, and times 0.1 that gives 100.
		sharpenKernel = new ConvolutionKernel(3, 3, val2, 0.1f);
  	}
  	
  	public static ConvolutionKernel edgeKernel;
  	static{
  		int[][] val2 = new int[3][];
  		val2[0] = new int[3];
		val2[0][0] = 1;
		val2[0][1] = 2;
		val2[0][2] = 1;
  		val2[1] = new int[3];
		val2[1][0] = 2;
		val2[1][1] = -12;
		val2[1][2] = 2;
		val2[2] = new int[3];
		val2[2][0] = 1;
		val2[2][1] = 2;
		val2[2][2] = 1;
		// The weights sum to 0, so a flat area gives 0, and the scale of 0.5 halves the response
		// to changes.
		edgeKernel = new ConvolutionKernel(3, 3, val2, 0.5f);
  	}
  	
   	public static ConvolutionKernel highPassKernel;
  	static{
  		int[][] val2 = new int[3][];
  		val2[0] = new int[3];
		val2[0][0] = -1;
		val2[0][1] = -1;
		val2[0][2] = -1;
  		val2[1] = new int[3];
		val2[1][0] = -1;
		val2[1][1] = 8;// makes center sum 0
		val2[1][2] = -1;
		val2[2] = new int[3];
		val2[2][0] = -1;
		val2[2][1] = -1;
		val2[2][2] = -1;
		highPassKernel = new ConvolutionKernel(3, 3, val2, 1.0f);
  	}
  	
  	public static ByteBitmap convolveBytes(ByteBitmap input, ConvolutionKernel kernel, int pass, byte background)
  	{
  		// The border equals the full kernel size, more than the half width a window reaches past
  		// its centre, so a 3x3 kernel gets 3 background pixels on each side.
  		int brd = MathUtil.max(kernel.getWidth(),kernel.getHeight());
  		ByteBitmap existingVal = new ByteBitmap(input.width + brd*2, input.height + brd*2, background);
  		ByteBitmap currentVal = new ByteBitmap(input.width + brd*2, input.height + brd*2, background);
  		
  		for (int row = 0; row < input.height; row++) {
  			int ip = row*input.width;
  			int ep = ip + input.width;
  			int op = (row+brd)*currentVal.width+brd;
  			while (ip < ep){
  				existingVal.pixels[op ++] = input.pixels[ip ++];
  			}
  		}
  		
  		// With pass 0, no convolution runs and the output is a copy of the input.
  		for (int pas = 0; pas < pass; pas++) {
  			int[] ker = kernel.getValues();
  			
  			for (int row = 0; row < input.height; row++) {
  				for (int col = 0; col < input.width; col++) {
  					int val = 0;
  					int c_x = col+brd;
  					int c_y = row+brd;
  					// (xl, yl) is the top-left corner of the window centred on the pixel, and ker
  					// is read in the same row-major order as the window.
  					int xl = c_x - kernel.getWidth()/2;
  					int yl = c_y - kernel.getHeight()/2;
  					
  					int kind = 0;
  					for (int g_y = 0; g_y < kernel.getHeight(); g_y++) {
  						int row_off = (yl+g_y)*existingVal.width;
  						
  	  					for (int g_x = 0; g_x < kernel.getWidth(); g_x++) {
  	  	  					val += (existingVal.pixels[row_off + xl+g_x]&0xFF) * ker[kind];
  	  	  					kind++;
  	  					}
  					}
  					
  					// Adding 0.99 before truncation rounds positive sums up, and the result is
  					// then clamped into byte range.
  					val = (int)(val * kernel.getScale() + 0.99);
  					if (val < 0){
  						val = 0; // unlikely
  					}
  					if (255 < val){
						val = 255;
  					}
  					
  					// Only the centre is written, so the border of both buffers keeps the
  					// background for every pass.
  					currentVal.setPixel(c_x, c_y, (byte)val);
  				}
  			}
  			
  			// Swap the buffers so the next pass reads this pass's output.
  			ByteBitmap swap = existingVal;
  			existingVal = currentVal;
  			currentVal = swap;
  		}
  		
  		ByteBitmap outputbmp = new ByteBitmap(input.width, input.height);
  		for (int row = 0; row < input.height; row++) {
  			int op = row*outputbmp.width;
  			int ep = op + outputbmp.width;
  			// After the final swap, existingVal holds the output of the last pass, so it is the
  			// buffer copied back.
  			int ip = (row+brd)*existingVal.width+brd;
  			while (op < ep){
  				outputbmp.pixels[op ++] = existingVal.pixels[ip ++];
  			}
  		}
  		return outputbmp;
  	}
  	
  	public static ShortBitmap convolveShorts(ShortBitmap input, ConvolutionKernel kernel, int pass, short background)
  	{
  		int brd = MathUtil.max(kernel.getWidth(),kernel.getHeight());
  		ShortBitmap existingVal = new ShortBitmap(input.getWidth() + brd*2, input.getHeight() + brd*2, background);
  		ShortBitmap currentVal = new ShortBitmap(input.getWidth() + brd*2, input.getHeight() + brd*2, background);
  		
  		int itrWidth = input.getWidth();
  		int itrHeight = input.getHeight();
  		short[] dataInput = input.getData();
  		short[] dataExisting = existingVal.getData();
  		int yStart = 0;
  		for (int row = 0; row < itrHeight; row++, yStart+=itrWidth) {
  			int start = yStart;
  			int end = start + itrWidth;
  			int target = (row+brd)*existingVal.getWidth() + brd;
  			while ( start < end ) {
  				dataExisting[target++] = dataInput[start++];
  			}
  		}
  		
  		for (int pas = 0; pas < pass; pas++) {
  			int[] ker = kernel.getValues();
  			dataExisting = existingVal.getData();
  			
  			for (int row = 0; row < itrHeight; row++) {
  				int row_off;
   				for (int col = 0; col < itrWidth; col++) {
  					int val = 0;
  					int c_x = col+brd;
  					int c_y = row+brd;
  					int xl = c_x - kernel.getWidth()/2;
  					int yl = c_y - kernel.getHeight()/2;
  					
  					int kind = 0;
  					for (int g_y = 0; g_y < kernel.getHeight(); g_y++) {
  						row_off = (yl+g_y)*existingVal.getWidth();
  						for (int g_x = 0; g_x < kernel.getWidth(); g_x++, kind++) {   	  	  					
    						val += dataExisting[row_off + xl+g_x] * ker[kind];
  	  					}
  					}
  					// Adding 0.5 rounds non-negative sums to the nearest value, and nothing is
  					// clamped, so negative results or results above 255 pass through, as they can
  					// with the zero-sum edge kernel.
  					val = (int)(val * kernel.getScale() + 0.5f);
  					currentVal.setPixel(c_x, c_y, (short)val);
  				}
  			}
  			
  			ShortBitmap swap = existingVal;
  			existingVal = currentVal;
  			currentVal = swap;
   		}
  		
  		// brdX is the offset of the first image pixel inside the padded buffer; adding row times
  		// the padded width reaches the start of each row.
  		int brdX = brd*existingVal.getWidth() + brd;
  		yStart = 0;
  		ShortBitmap outputbmp = new ShortBitmap(input.getWidth(), input.getHeight());
  		dataExisting = existingVal.getData();
  		short[] dataOutput = outputbmp.getData();
  		for (int row = 0; row < itrHeight; row++, yStart+=itrWidth) {
  			int start = yStart;
  			int end = start + itrWidth;
  			int target = row*existingVal.getWidth()+brdX;
  			while ( start < end ) {
  				dataOutput[start++] = dataExisting[target++];
  			}
  		}
  		
  		return outputbmp;
  	}
  	
  	
}
