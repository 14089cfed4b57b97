/*
 * Defines the reference pattern in its own coordinate space: two rings of 18 sample points, the
 * bright/dark mask they must show, and the quad that bounds this space for warping.
 */
package com.aspose.barcode.internal.finder;

import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.geometry3.VectorQuad;

import java.util.Arrays;
import java.util.List;

/**
 * Contains layout patterns of the bordered quad.
 */
public class OrientationPatterns
{
	/**
	 * Six groups of three points, each group rotated 60 degrees from the previous one; index i
	 * pairs with index i of outerRing.
	 */
	public static List<Vector2> innerRing = Arrays.asList(new Vector2(4.75f, 0.0f),
			new Vector2(5.56f, 0.0f), new Vector2(5.15f, 0.7f),
			new Vector2(2.38f, 4.11f), new Vector2(2.78f, 4.81f),
			new Vector2(1.98f, 4.81f), new Vector2(-2.38f, 4.11f),
			new Vector2(-2.78f, 4.81f), new Vector2(-3.18f, 4.12f),
			new Vector2(-4.75f, 0.0f), new Vector2(-5.56f, 0.0f),
			new Vector2(-5.15f, -0.7f), new Vector2(-2.38f, -4.11f),
			new Vector2(-2.78f, -4.81f), new Vector2(-1.98f, -4.81f),
			new Vector2(2.38f, -4.11f), new Vector2(2.78f, -4.81f),
			new Vector2(3.18f, -4.12f));

	/**
	 * The same points pushed outward; interpolatePattern blends between the two rings.
	 */
	public static List<Vector2> outerRing = Arrays.asList(new Vector2(5.63f, 0.0f),
			new Vector2(6.58f, 0.0f), new Vector2(6.11f, 0.82f),
			new Vector2(2.82f, 4.87f), new Vector2(3.3f, 5.71f),
			new Vector2(2.34f, 5.71f), new Vector2(-2.82f, 4.87f),
			new Vector2(-3.3f, 5.71f), new Vector2(-3.78f, 4.88f),
			new Vector2(-5.63f, 0.0f), new Vector2(-6.58f, 0.0f),
			new Vector2(-6.11f, -0.82f), new Vector2(-2.82f, -4.87f),
			new Vector2(-3.3f, -5.71f), new Vector2(-2.34f, -5.71f),
			new Vector2(2.82f, -4.87f), new Vector2(3.3f, -5.71f),
			new Vector2(3.78f, -4.88f));
	
    /**
     * -1 expects a sample above the threshold and 0 one at or below it; entries align with the
     * ring indexes.
     */
    public static final byte[] patternMask =        { 0, -1,  0,  0,  0, -1,
                                                     -1,  0,  0,  0, -1, 0,
                                                     0,  0,  0, -1, -1, -1 };

	/**
	 * Corners follow the search quad's order, and the horizontal center at x = 0.44 matches
	 * detect's barnacleSize/2 shift.
	 */
	public static VectorQuad bounds = new VectorQuad(new Vector2(-12.23f,
			-11.88f), new Vector2(13.11f, -11.88f), new Vector2(13.11f, 11.88f),
			new Vector2(-12.23f, 11.88f));
}
