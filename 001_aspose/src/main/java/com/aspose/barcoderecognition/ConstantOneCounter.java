/*
 * Score calculator that ignores every argument and always returns a score of one.
 */
package com.aspose.barcoderecognition;

class ConstantOneCounter implements IScoreCalculator {
	public int getScore(int[] pattern, int[] reference, int[] weights, IntList rows[], int index) {
		return 1;
	}

	ConstantOneCounter() {
	}
}
