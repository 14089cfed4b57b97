/*
 * Holds a hue of 0–360, saturation and lightness of 0–100 percent and an alpha of 0–1, each
 * range-checked in the constructor. It converts them to a java.awt.Color with the standard
 * HSL-to-RGB formula. Each channel is scaled from 0–1 to 0–255.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.runtime.Iterators;

import java.awt.Color;

public class HslaColor
{
	public final int H;
	public final int S;
	public final int L;
	public float A = 0.0f;

	public HslaColor(int hue, int saturation, int lightness, float alpha)
	{
		HslaColor.checkHue(hue);
		HslaColor.checkPercentage(saturation);
		HslaColor.checkPercentage(lightness);
		HslaColor.checkAlpha(alpha);
		H = hue;
		S = saturation;
		L = lightness;
		A = alpha;
	}

	private static void checkHue(int v)
	{
		if (v < 0 || v > 360)
		{
			throw new ArgumentException("Wrong color value");
		}
	}

	private static void checkPercentage(int n)
	{
		if (n < 0 || n > 100)
		{
			throw new ArgumentException("Wrong color value");
		}
	}

	private static void checkAlpha(float n)
	{
		if (n < 0 || n > 1)
		{
			throw new ArgumentException("Wrong color value");
		}
	}

	public static Color convertHslaToRgba(HslaColor hsl)
	{
		float h = (float) hsl.H / 360;
		float s = (float) hsl.S / 100;
		float l = (float) hsl.L / 100;
		float r, g, b;

		if (s == 0)
		{
			r = g = b = l; // achromatic
		}
		else
		{
			// q and p are the upper and lower channel levels; l=0.5 and s=1 give q=1 and p=0.
			float q = l < 0.5 ? l * (1 + s) : l + s - (l * s);
			float p = 2 * l - q;
			// Red, green and blue sample the hue shifted by +1/3, 0 and -1/3. Pure red (h=0) gives
			// t=1/3→q=1, t=0→p=0 and t=2/3→p=0, so the result is (255,0,0).
			r = hueToChannel(p, q, h + (float) 1 / 3);
			g = hueToChannel(p, q, h);
			b = hueToChannel(p, q, h - (float) 1 / 3);
		}

		// type code 14 marks the source value as a double
		int ir = Iterators.toInt32(r * 255.0F + 0.5, 14);
		// Adding 0.5 before conversion rounds to the nearest integer; 0.5*255+0.5 becomes 128.
		int ig = Iterators.toInt32(g * 255.0F + 0.5, 14);
		int ib = Iterators.toInt32(b * 255.0F + 0.5, 14);
		int ia = Iterators.toInt32(hsl.A * 255.0F + 0.5, 14);

		return new Color(ir, ig, ib, ia);
	}

	/**
	 * Wraps t into 0..1, then returns a rising ramp below 1/6, q up to 1/2, a falling ramp up to
	 * 2/3, and p after that.
	 */
	private static float hueToChannel(float p, float q, float t)
	{
		if (t < 0)
		{
			t = t + 1;
		}
		if (t > 1)
		{
			t = t - 1;
		}
		if (t < (float) 1 / 6)
		{
			return p + (q - p) * 6 * t;
		}
		if (t < 0.5F)
		{
			return q;
		}
		if (t < (float) 2 / 3)
		{
			return p + (q - p) * (((float) 2 / 3) - t) * 6;
		}
		return p;
	}
}
