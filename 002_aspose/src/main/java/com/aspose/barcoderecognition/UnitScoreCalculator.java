/*
 * Ignores every argument and always returns 1 from process.
 */
package com.aspose.barcoderecognition;

class UnitScoreCalculator implements ModeHandler {
	@Override
	public int process(int[] peaks, int[] lastPeaks, int[] lastTransitions,
			IntList[] sqBlackandGaps, int fullModulesNumber) {
		return 1;
	}
}
