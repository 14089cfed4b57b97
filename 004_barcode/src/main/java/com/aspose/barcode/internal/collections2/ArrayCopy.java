/*
 * Copies two-dimensional arrays one level deep: the outer array and every row are new, but a
 * generic array's elements stay shared. A null argument returns null.
 */
package com.aspose.barcode.internal.collections2;

import java.util.Arrays;

public class ArrayCopy {

	public static <T> T[][] deepCopy(T[][] array) {
		if(array == null) {
			return null;
		}
		T[][] result = Arrays.copyOf(array, array.length);
		for(int i = 0;i < array.length;i++) {
			// Each row must be non-null, since its length is read here.
			result[i] = Arrays.copyOf(array[i], array[i].length);
		}
		return result;
	}

	public static double[][] deepCopy(double[][] array) {
		if(array == null) {
			return null;
		}
		double[][] result = new double[array.length][];
		for(int i = 0;i < array.length;i++) {
			result[i] = Arrays.copyOf(array[i], array[i].length);
		}
		return result;

	}
}
