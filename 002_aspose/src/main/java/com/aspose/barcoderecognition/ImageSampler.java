/*
 * Resamples a rotated candidate rectangle of a BitMatrix2 into an upright RotatedRect by
 * nearest-pixel lookup. sampleWithOffset picks one of three samplers by the rectangle's angle.
 * Each sampler sizes the output from two corner distances, rotates every output coordinate and
 * adds an anchor corner to find the source pixel, writing padValue where that pixel falls outside
 * the image. The source corners and angle are then copied onto the result.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.ms.System.StaticUtils;

class ImageSampler
{
	public static RotatedRect sample(CandidateRect r, BitMatrix2 m)
	{
		// Adds no padding and fills outside pixels with (byte)255, which is -1 as a Java byte.
		return sampleWithOffset(r, m, 0, (byte)255);
	}
	
	public static RotatedRect sampleWithOffset(CandidateRect rect, 
                                               BitMatrix2 image, 
                                               int padding, 
                                               byte padValue)
	{
		RotatedRect result;
		
		// Angles whose magnitude exceeds π/4 (45°) go to sampleNearVertical; otherwise negative
		// angles use sampleSkewedA and others sampleSkewedB. E.g. 0.3 goes to B, and -1.0 goes to
		// the near-vertical sampler.
		if (0.7853981633974483 < StaticUtils.abs(rect.angle))
		{
			result = sampleNearVertical(rect, image, padding, padValue);
		}
		else
		{
			if (rect.angle < 0.0)
			{
				result = sampleSkewedA(rect, image, padding, padValue);
			}
			else
			{
				result = sampleSkewedB(rect, image, padding, padValue);
			}
		}
		
		// The corners and angle describe the source rectangle, not the sampled grid.
		result.setTopLeft(rect.topLeft.asPoint());
		result.setTopRight(rect.topRight.asPoint());
		result.setBottomRight(rect.bottomRight.asPoint());
		result.setBottomLeft(rect.bottomLeft.asPoint());
		result.setAngle(rect.angle);
		return result;
	}
	
	/**
	 * Anchored at topRight: width is the rounded topRight–bottomLeft distance plus 1 plus padding,
	 * and height is the topRight–topLeft distance. Each output offset (x, y) is rotated by angle +
	 * π/2 and rounded to a source pixel.
	 */
	public static RotatedRect sampleSkewedA(CandidateRect rect, 
                                            BitMatrix2 image, 
                                            int padding, 
                                            byte padValue)
	{
		int targetW = (int)StaticUtils
				.round(GeometryUtil.pointDistance(rect.topRight.asPoint(),
										rect.bottomLeft.asPoint()))
				+ 1 + padding;
		int targetH = (int)StaticUtils
				.round(GeometryUtil.pointDistance(rect.topRight.asPoint(),
										rect.topLeft.asPoint()));
		RotatedRect result = new RotatedRect(targetW, targetH);
		
		float angle2 = (float)(rect.angle + Math.PI / 2.0);
		float cosAngle2 = (float)StaticUtils.cos(angle2);
		float nSinAngle2 = (float)-StaticUtils.sin(angle2);
		
		float sinAngle2 = (float)StaticUtils.sin(angle2);
		float cosAngle22 = (float)StaticUtils.cos(angle2);
		
		for (int y = 0; y < targetH; y++)
		{
			for (int x = 0; x < targetW; x++)
			{
				// Standard 2-D rotation of the output offset; padding columns sample further along
				// the same rotated row.
				float transformedX = cosAngle2 * x + nSinAngle2 * y;
				float transformedY = sinAngle2 * x + cosAngle22 * y;
				
				int sourceX = (int)StaticUtils.round(transformedX) + rect.topRight.getX();
				int sourceY = (int)StaticUtils.round(transformedY) + rect.topRight.getY();
				
				// Both coordinates are range-checked before image.get, so samples outside the
				// image take padValue instead of being read.
				if (sourceY < 0 || image.getHeight() <= sourceY || sourceX < 0 || image.getWidth() <= sourceX)
				{
					result.set(x, y, padValue);
				}
				else
				{
					result.set(x, y, image.get(sourceX, sourceY));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Anchored at bottomRight: width comes from the bottomRight–topLeft distance plus 1 plus
	 * padding, and height from bottomRight–bottomLeft. The matrix [cos, sin; −sin, cos] of −angle
	 * + π/2 rotates offsets by angle − π/2, mirroring sampleSkewedA.
	 */
	public static RotatedRect sampleSkewedB(CandidateRect rect, 
                                            BitMatrix2 image, 
                                            int padding, 
                                            byte padValue)
	{
		int targetW = (int)StaticUtils
				.round(GeometryUtil.pointDistance(rect.bottomRight.asPoint(),
										rect.topLeft.asPoint()))
				+ 1 + padding;
		int targetH = (int)StaticUtils
				.round(GeometryUtil.pointDistance(rect.bottomRight.asPoint(),
										rect.bottomLeft.asPoint()));
		RotatedRect result = new RotatedRect(targetW, targetH);
		
		float angle2 = (float)(-rect.angle + Math.PI / 2.0);
		float cosAngle2 = (float)StaticUtils.cos(angle2);
		float nSinAngle2 = (float)StaticUtils.sin(angle2);
		
		float sinAngle2 = (float)-StaticUtils.sin(angle2);
		float cosAngle22 = (float)StaticUtils.cos(angle2);
		
		for (int y = 0; y < targetH; y++)
		{
			for (int x = 0; x < targetW; x++)
			{
				float transformedX = cosAngle2 * x + nSinAngle2 * y;
				float transformedY = sinAngle2 * x + cosAngle22 * y;
				
				int sourceX = (int)StaticUtils.round(transformedX) + rect.bottomRight.getX();
				int sourceY = (int)StaticUtils.round(transformedY) + rect.bottomRight.getY();
				
				if (sourceY < 0 || image.getHeight() <= sourceY || sourceX < 0 || image.getWidth() <= sourceX)
				{
					result.set(x, y, padValue);
				}
				else
				{
					result.set(x, y, image.get(sourceX, sourceY));
				}
			}
		}
		
		return result;
	}
	
	/**
	 * Anchored at topLeft: width comes from topLeft–topRight plus 1 plus padding, and height from
	 * topLeft–bottomRight. Negative angles use sampleSkewedA's rotation (angle + π/2), and others
	 * use sampleSkewedB's (angle − π/2).
	 */
	public static RotatedRect sampleNearVertical(CandidateRect rect, 
                                                 BitMatrix2 image, 
                                                 int padding, 
                                                 byte padValue)
	{
		float cosAngle;
		float nSinAngle;
		
		float sinAngle;
		float cosAngle2;
		
		int targetW = (int)StaticUtils
				.round(GeometryUtil.pointDistance(rect.topLeft.asPoint(),
										rect.topRight.asPoint()))
				+ 1 + padding;
		int targetH = (int)StaticUtils
				.round(GeometryUtil.pointDistance(rect.topLeft.asPoint(),
										rect.bottomRight.asPoint()));
		RotatedRect result = new RotatedRect(targetW, targetH);
		
		if (rect.angle < 0.0)
		{
			float angle2 = (float)(rect.angle + Math.PI / 2.0);
			cosAngle = (float)StaticUtils.cos(angle2);
			nSinAngle = (float)-StaticUtils.sin(angle2);
			
			sinAngle = (float)StaticUtils.sin(angle2);
			cosAngle2 = (float)StaticUtils.cos(angle2);
		}
		else
		{
			float angle2 = (float)(-rect.angle + Math.PI / 2.0);
			cosAngle = (float)StaticUtils.cos(angle2);
			nSinAngle = (float)StaticUtils.sin(angle2);
			
			sinAngle = (float)-StaticUtils.sin(angle2);
			cosAngle2 = (float)StaticUtils.cos(angle2);
		}
		
		for (int y = 0; y < targetH; y++)
		{
			for (int x = 0; x < targetW; x++)
			{
				float transformedX = cosAngle * x + nSinAngle * y;
				float transformedY = sinAngle * x + cosAngle2 * y;
				
				int sourceX = (int)StaticUtils.round(transformedX) + rect.topLeft.getX();
				int sourceY = (int)StaticUtils.round(transformedY) + rect.topLeft.getY();
				
				if (sourceY < 0 || image.getHeight() <= sourceY || sourceX < 0 || image.getWidth() <= sourceX)
				{
					result.set(x, y, padValue);
				}
				else
				{
					result.set(x, y, image.get(sourceX, sourceY));
				}
			}
		}
		
		return result;
	}
	
	public ImageSampler()
	{
	}
}
