/*
 * translateBy, rotateBy and scaleBy pass the current matrix as the left operand of
 * Matrix2.multiply and an elementary matrix as the right one. applyTransform can also put its
 * operand on the left, replace the matrix or reset it. Calls that would change nothing return
 * early. Every change ends in notifyChanged.
 */
package com.aspose.barcode.internal.layout3;

import com.aspose.barcode.internal.core.DoubleHelper;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.matrix.Matrix2;
import com.aspose.barcode.internal.records.TransformRecord;

/**
 * Holds a 3x3 homogeneous matrix in row-major order, with the translation in column 2, and reports
 * each change to the listener as an TransformRecord.
 */
public class TransformMatrix extends Value {

	public TransformMatrix(TransformListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaced by each operation rather than edited in place.
	 */
	public double[][] matrix = identity();
	public double[][] identity() {
		return new double[][] {
				{ 1.0, 0.0, 0.0 },
				{ 0.0, 1.0, 0.0 },
				{ 0.0, 0.0, 1.0 }
		};
	}
	public double[][] scaling(double scaleX, double scaleY) {
		return new double[][] {
				{ scaleX, 0.0, 0.0 },
				{ 0.0, scaleY, 0.0 },
				{ 0.0, 0.0, 1.0 }
		};
	}
	public double[][] translation(double offsetX, double offsetY) {
		return new double[][] {
				{ 1.0, 0.0, offsetX },
				{ 0.0, 1.0, offsetY },
				{ 0.0, 0.0, 1.0 }
		};
	}
	/**
	 * Takes radians: rotateBy with 90 degrees passes π/2, giving cos ≈ 0 and sin 1, so the
	 * top-left block becomes 0, -1 over 1, 0.
	 */
	public double[][] rotation(double angle) {
		double radcos = MathUtil.cos(angle);
		double radsin = MathUtil.sin(angle);
		return new double[][] {
				{ radcos, -radsin, 0.0 },
				{ radsin, radcos, 0.0 },
				{ 0.0, 0.0, 1.0 }
		};
	}
	public double toRadians(double degrees) {
		return degrees / 180.0 * Math.PI;
	}

	/**
	 * Drops the bottom row and narrows each entry to float. m12 is row 0, column 1, and the
	 * offsets come from column 2.
	 */
	public TransformRecord fromMatrix(double[][] matrix) {
		TransformRecord result = new TransformRecord();
		result.m11 = (float) matrix[0][0];
		result.m12 = (float) matrix[0][1];
		result.m21 = (float) matrix[1][0];
		result.m22 = (float) matrix[1][1];
		result.offsetX = (float) matrix[0][2];
		result.offsetY = (float) matrix[1][2];
		return result;
	}

	/**
	 * Starts from identity, so the bottom row is 0 0 1, and a round trip through fromMatrix keeps
	 * only float precision.
	 */
	public double[][] toMatrix(TransformRecord transform) {
		double[][] result = identity();
		result[0][0] = transform.m11;
		result[0][1] = transform.m12;
		result[1][0] = transform.m21;
		result[1][1] = transform.m22;
		result[0][2] = transform.offsetX;
		result[1][2] = transform.offsetY;
		return result;
	}

	/**
	 * Skipped without a listener; otherwise the listener gets a fresh TransformRecord per change.
	 */
	public void notifyChanged() {
		TransformListener target = listener;
		if (target == null) return;
		target.onTransformChanged(fromMatrix(matrix));
	}

	public void reset() {
		matrix = identity();
		notifyChanged();
	}
	public void translateBy(double offsetX, double offsetY) {
		// No-op calls return before notifying.
		if (0.0 == offsetX && 0.0 == offsetY) return;
		double[][] translation = translation(offsetX, offsetY);
		matrix = Matrix2.multiply(matrix, translation);
		notifyChanged();
	}
	public void rotateBy(double angle) {
		if (0.0 == angle) return;
		double[][] rotation = rotation(toRadians(angle));
		matrix = Matrix2.multiply(matrix, rotation);
		notifyChanged();
	}
	public void scaleBy(double x, double y) {
		if (1.0 == x && 1.0 == y) return;
		double[][] scaling = scaling(x, y);
		matrix = Matrix2.multiply(matrix, scaling);
		notifyChanged();
	}
	public void applyTransform(TransformRecord transform, long order) {
		// order is cast to int first. Case 1 ignores transform entirely, and every branch notifies
		// once.
		double[][] transform2 = toMatrix(transform);
		// 1 resets, 2 multiplies the transform on the left, 3 on the right; any other value replaces the matrix
		switch ((int)order) {
		case 1:
		{
			matrix = identity();
		}
		break;
		case 2:
		{
			matrix = Matrix2.multiply(transform2, matrix);
		}
		break;
		case 3:
		{
			matrix = Matrix2.multiply(matrix, transform2);
		}
		break;
		default:
		{
			matrix = transform2;
		}
		break;
		}
		notifyChanged();
	}

	public TransformListener listener;
	public TransformListener getListener() {
		return listener;
	}
	public void setListener(TransformListener value) {
		listener = value;
	}
	public TransformRecord getTransform() {
		return fromMatrix(matrix);
	}
	public void setTransform(TransformRecord value) {
		matrix = toMatrix(value);
		notifyChanged();
	}

	/**
	 * Compares all nine entries exactly, with no tolerance.
	 */
	@Override
	public boolean equals(Object entry) {
		if (!(entry instanceof TransformMatrix)) return false;
		TransformMatrix transform = (TransformMatrix) entry;
		for (int i = 0, l = matrix.length; i < l; ++i)
			for (int j = 0, k = matrix[i].length; j < k; ++j)
				if (matrix[i][j] != transform.matrix[i][j]) return false;
		return true;
	}
	/**
	 * XORs the entry hashes into a seed of 121; XOR ignores position, so swapping two entries
	 * keeps the hash.
	 */
	@Override
	public int hashCode() {
		int result = 121;
		for (int i = 0, l = matrix.length; i < l; ++i)
			for (int j = 0, k = matrix[i].length; j < k; ++j)
				result ^= DoubleHelper.hashOf(matrix[i][j]);
		return result;
	}
}
