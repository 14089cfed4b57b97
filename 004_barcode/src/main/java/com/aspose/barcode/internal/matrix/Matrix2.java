/*
 * Dense matrix arithmetic on rectangular double[][] arrays indexed [row][column]. Each operation
 * first measures its inputs with dimensionsOf, which records last indices rather than counts. Any
 * runtime failure there, such as a null or row-less matrix, becomes ArgumentNullException. Shape
 * mismatches raise ArgumentOutOfRangeException, and non-square input to determinant or inverse
 * raises ArgumentException. Array results are newly allocated and inputs are left unchanged;
 * inverse calls determinant to reject singular input before running its own elimination.
 */
package com.aspose.barcode.internal.matrix;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.MathUtil;

public class Matrix2
{
	public static final double EPSILON = 1e-10;

	public static int lastIndex( double[] values )
	{
		// The upper bound of dimension 0, e.g. 4 for a five-element array.
		return ArrayBase.wrapArray( values ).getUpperBoundAt( 0 );
	}

	/**
	 * Records last indices, not counts: a 3x4 matrix gives lastRow 2 and lastColumn 3. The column
	 * count is read from row 0 alone, so every row is expected to be that long; a null matrix or
	 * one with no rows throws here.
	 */
	public static Dimensions dimensionsOf( double[][] matrix )
	{
		Dimensions dimensions = new Dimensions();
		dimensions.lastRow = matrix.length - 1;
		dimensions.lastColumn = matrix[0].length - 1;
		return dimensions;
	}

	public static double[][] add( double[][] firstMatrix, double[][] secondMatrix )
	{
		Dimensions dim;
		int lastRowA ;
		int lastColumnA ;
		int lastRowB ;
		int lastColumnB ;
		// Any runtime failure while measuring either input, including an empty outer array, is
		// reported as ArgumentNullException; the other operations use the same pattern.
		try
		{
			lastRowA = ( dim = dimensionsOf( firstMatrix ) ).lastRow;
			lastColumnA = dim.lastColumn;
			lastRowB = ( dim = dimensionsOf( secondMatrix ) ).lastRow;
			lastColumnB = dim.lastColumn;
		}
		catch ( RuntimeException e )
		{
			throw new ArgumentNullException( "To do this operation, matrix can not be null" );
		}

		// Element-wise addition needs identical shapes, so a 2x3 and a 3x2 matrix are rejected
		// even though both hold six entries.
		if ( lastRowA != lastRowB || lastColumnA != lastColumnB )
			throw new ArgumentOutOfRangeException( "Dimension of the two matrices not suitable for this operation !" );

		double [][] result = new double [ lastRowA + 1 ][ lastColumnA + 1 ];
		for ( int row = 0; row <= lastRowA; row++ )
			for ( int column = 0; column <= lastColumnA; column++ )
				result[row][column] = firstMatrix[row][column] + secondMatrix[row][column];
		return result;
	}

	public static double[][] subtract( double[][] firstMatrix, double[][] secondMatrix )
	{
		Dimensions dim;
		int lastRowA ;
		int lastColumnA ;
		int lastRowB ;
		int lastColumnB ;
		try
		{
			lastRowA = ( dim = dimensionsOf( firstMatrix ) ).lastRow;
			lastColumnA = dim.lastColumn;
			lastRowB = ( dim = dimensionsOf( secondMatrix ) ).lastRow;
			lastColumnB = dim.lastColumn;
		}
		catch ( RuntimeException e )
		{
			throw new ArgumentNullException( "To do this operation, matrix can not be null" );
		}

		if ( lastRowA != lastRowB || lastColumnA != lastColumnB )
			throw new ArgumentOutOfRangeException( "Dimension of the two matrices not suitable for this operation !" );

		double [][] result = new double [ lastRowA + 1 ][ lastColumnA + 1 ];
		for ( int row = 0; row <= lastRowA; row++ )
			for ( int column = 0; column <= lastColumnA; column++ )
				result[row][column] = firstMatrix[row][column] - secondMatrix[row][column];
		return result;
	}

	public static double[][] multiply( double[][] firstMatrix, double[][] secondMatrix )
	{
		Dimensions dimensions;
		int lastRowA ;
		int lastColumnA ;
		int lastRowB ;
		int lastColumnB ;
		try
		{
			lastRowA = ( dimensions = dimensionsOf( firstMatrix ) ).lastRow;
			lastColumnA = dimensions.lastColumn;
			lastRowB = ( dimensions = dimensionsOf( secondMatrix ) ).lastRow;
			lastColumnB = dimensions.lastColumn;
		}
		catch ( RuntimeException e )
		{
			throw new ArgumentNullException( "To do this operation, matrix can not be null" );
		}

		// Only the inner sizes must agree: for a 2x3 times a 3x4, lastColumnA and lastRowB are
		// both 2, and the result is 2x4.
		if ( lastColumnA != lastRowB )
			throw new ArgumentOutOfRangeException( "Dimension of the two matrices not suitable for this operation !" );

		double [][] multipliedMatrix = new double [ lastRowA + 1 ][ lastColumnB + 1 ];

		for ( int row = 0; row <= lastRowA; row++ )
			for ( int column = 0; column <= lastColumnB; column++ )
			{
				double s = 0.0;

				for ( int i = 0; i <= lastColumnA; i++ )
				{
					s += firstMatrix[row][i] * secondMatrix[i][column];
				}

				multipliedMatrix[row][column] = s;
			}

		return multipliedMatrix;
	}

	public static double determinant( double[][] matrix )
	{
		double[][] cloned;
		int rows = 0, columns = 0;
		int l;
		try
		{
			// Rows are cloned because the elimination below overwrites entries in place; the
			// caller's matrix stays as it was.
			cloned = new double[matrix.length][];
			for ( int row = 0; row < cloned.length; ++row )
				cloned[row] = matrix[row].clone();
			Dimensions d = dimensionsOf( matrix );
			rows = d.lastRow;
			columns = d.lastColumn;
		}
		catch ( RuntimeException e )
		{
			throw new ArgumentNullException( "To do this operation, matrix can not be null" );
		}

		if ( rows != columns )
			throw new ArgumentException( "To do this operation, matrix must be a square matrix !" );

		int i, k;
		double det = 1;
		// Gaussian elimination to upper-triangular form: the determinant is the product of the
		// pivots, negated once per column swap. For [[0,2],[3,4]] the zero pivot swaps columns 0
		// and 1 to give [[2,0],[4,3]] and det -1; pivot 2 makes it -2, elimination leaves 3 in the
		// corner, and the result is -6.
		for ( i = 0; i <= rows; i++ )
		{
			double t;
			// On a zero pivot, row i is searched rightwards for a non-zero entry; if even the last
			// column is zero, the matrix is singular and 0 is returned.
			if ( cloned[i][i] == 0 )
			{
				k = i;
				while ( k < rows && cloned[i][k] == 0 )
					k++;

				if ( cloned[i][k] == 0 )
					return 0;

				// Only rows from i down are swapped, since rows above i are never read again.
				for ( l = i; l <= rows; l++ )
				{
					t = cloned[l][k];
					cloned[l][k] = cloned[l][i];
					cloned[l][i] = t;
				}
				det = -det;
			}

			t = cloned[i][i];
			det *= t;

			if ( i < rows )
			{
				// Each lower row loses a multiple of row i; column i itself is not updated because
				// later steps never read it.
				for ( k = i + 1; k <= rows; k++ )
					for ( l = i + 1; l <= rows; l++ )
					{
						cloned[k][l] = cloned[k][l] - cloned[k][i] * ( cloned[i][l] / t );
					}
			}
		}
		return det;
	}

	public static double[][] inverse( double [][] matrix )
	{
		int rows;
		int columns;
		double [][] cloned;
		try
		{
			Dimensions dimensions = dimensionsOf(matrix);
			rows = dimensions.lastRow;
			columns = dimensions.lastColumn;
			cloned = new double[matrix.length][];
			for ( int row = 0; row < cloned.length; ++row )
			{
				cloned[row] = new double[matrix[row].length];
				System.arraycopy( matrix[row], 0, cloned[row], 0, cloned[row].length );
			}
		}
		catch ( RuntimeException e )
		{
			throw new ArgumentNullException( "To do this operation, matrix can not be null" );
		}

		if ( rows != columns )
			throw new ArgumentException( "To do this operation, matrix must be a square matrix !" );

		// Only an exactly zero determinant is rejected here; a tiny non-zero one passes on.
		if ( determinant( matrix ) == 0 )
			throw new ArgumentException( "Determinent of matrix equals zero, inverse can't be found !" );

		double [][] inverse = new double[ rows + 1 ][ rows + 1 ];

		int l,n,m;
		double multiplier;

		// inverse starts as the identity and every column operation on cloned is repeated on it,
		// so once cloned becomes the identity, inverse holds the inverse of the input.
		for ( l = 0; l <= rows; l++ )
		{
			for ( n = 0; n <= rows; n++ )
				inverse[n][l] = 0.0;
			inverse[l][l] = 1.0;
		}

		for ( l = 0; l <= rows; l++ )
		{
			// Near-zero pivot: add a later column with a usable entry
			if ( MathUtil.abs( cloned[l][l] ) < 1e-10 )
			{
				for ( n = l + 1; n <= rows; n++ )
					if ( n != l && MathUtil.abs( cloned[l][n] ) > 1e-10 )
					{
						for ( m = 0; m <= rows; m++ )
						{
							cloned[m][l] += cloned[m][n];
							inverse[m][l] += inverse[m][n];
						}
						break;
					}
			}

			// Scaling column l by the reciprocal of its pivot makes cloned[l][l] equal 1.
			multiplier = 1.0 / cloned[l][l];
			for ( n = 0; n <= rows; n++ )
			{
				cloned[n][l] = multiplier * cloned[n][l];
				inverse[n][l] = multiplier * inverse[n][l];
			}

			// With the pivot at 1, subtracting cloned[l][n] times column l from column n zeroes
			// row l in every other column.
			for ( n = 0; n <= rows; n++ )
				if ( n != l )
				{
					multiplier = cloned[l][n];
					for ( m = 0; m <= rows; m++ )
					{
						cloned[m][n] -= multiplier * cloned[m][l];
						inverse[m][n] -= multiplier * inverse[m][l];
					}
				}
		}

		return inverse;
	}

	public static double[][] transpose( double[][] matrix )
	{
		int lastRow;
		int lastColumn;
		try
		{
			Dimensions d = dimensionsOf( matrix );
			lastRow = d.lastRow;
			lastColumn = d.lastColumn;
		}
		catch ( RuntimeException e )
		{
			throw new ArgumentNullException( "To do this operation, matrix can not be null" );
		}

		// Dimensions swap, so a 2x3 input yields a 3x2 result.
		double[][] transposed = new double [ lastColumn + 1 ][ lastRow + 1 ];

		for ( int row = 0; row <= lastRow; row++ )
			for ( int column = 0; column <= lastColumn; column++ )
				transposed[column][row] = matrix[row][column];

		return transposed;
	}

	public static class Dimensions
  {
    public int lastRow = 0;
    public int lastColumn = 0;
  }
}
