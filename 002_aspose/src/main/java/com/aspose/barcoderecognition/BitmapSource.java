package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.Graphics;
import com.aspose.barcode.internal.bitmap.Rectangle2;

/* Represents implementation of cursor over bitmap object. */
class BitmapSource implements ScanCursor
{
	Bitmap bitmap;

	public BitmapSource(Bitmap bitmap)
	{
		this.bitmap = bitmap;
	}

	/**
	 * Crops only when the rectangle starts at or after the origin and its right and bottom edges
	 * are at most the width and height. Otherwise the bitmap is used whole. The cropped copy keeps
	 * the source resolution.
	 */
	public BitmapSource(Bitmap bitmap, Rectangle2 cropRect)
	{	
		boolean condition = (cropRect.getX() >= 0 && cropRect.getY() >= 0 &&
					(cropRect.getX() + cropRect.getWidth()) <= bitmap.getWidth() &&
					(cropRect.getY() + cropRect.getHeight()) <= bitmap.getHeight());
		
		if (condition)
		{
			Bitmap bmp = new Bitmap(cropRect.getWidth(), cropRect.getHeight());
			bmp.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
			Graphics g = Graphics.fromImage(bmp);
			g.setInterpolationMode(5);
			g.setSmoothingMode(2);
			g.drawImage(bitmap, 0, 0, cropRect.deepClone(), 2);
			g.dispose();

			this.bitmap = bmp;
		}
		else
		{
			this.bitmap = bitmap;
		}
	}

	@Override
	public int getHeight()
	{
		return bitmap.getHeight();
	}

	@Override
	public int getWidth()
	{
		return bitmap.getWidth();
	}

	public Bitmap getBitmap()
	{
		return bitmap;
	}

	@Override
	public void rotate(int value)
	{
		
			// Only 0, 90, 180 and 270 are accepted. 0 leaves the bitmap as is; any other accepted
			// angle replaces it with a rotated copy, so successive calls accumulate.
			if(value == 0 || value == 90 || value == 180 || value == 270)
			{
				if(value != 0 && value != 360)
					bitmap = (Bitmap) ImageRotator.rotate(value, bitmap);
		
			}
			else
			{
				throw new ArgumentException("The rotation angle must be one of 0, 90, 180 or 270", "rotationAngle");
			}
			
		
	}

	@Override
	public float getHorizontalResolution()
	{
		return bitmap.getHorizontalResolution();
	}

	@Override
	public float getVerticalResolution()
	{
		return bitmap.getVerticalResolution();
	}

	@Override
	public void dispose()
	{
		// The field is cleared so a second dispose does nothing.
		if(this.bitmap != null)
		{
			this.bitmap.dispose();
			this.bitmap = null;
		}
	}
}
