/*
 * Fits a linear map from expected to actual values by least squares, composed entirely from
 * Matrix2's transpose, multiply and inverse.
 */
package com.aspose.barcode.internal.matrix;

public class MatrixTransform
{
	// Least-squares solution: (Eᵀ·E)⁻¹ · Eᵀ · A
	public static double[][] transformBy( double[][] expected, double[][] actual )
	{
		double[][] transposedMatrix = Matrix2.transpose( expected );
		return Matrix2.multiply( Matrix2.multiply( Matrix2.inverse( Matrix2.multiply( transposedMatrix, expected ) ), transposedMatrix ), actual );
	}
}
