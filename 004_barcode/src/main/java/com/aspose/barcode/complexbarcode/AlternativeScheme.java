/*
 * Wraps one instruction string, and two schemes are equal when StringHelper.isEqual reports their
 * instructions equal.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.barcode.internal.core.StringHelper;

public final class AlternativeScheme {

	public String instruction;

	public AlternativeScheme() {
	}

	public AlternativeScheme(String instruction) {
		setInstruction(instruction);
	}

	public String getInstruction() {
		return (this.instruction);
	}

	public void setInstruction(String value) {
		this.instruction = value;
	}

	@Override
	public boolean equals(Object obj) {
		// instanceof is false for null, so a null argument returns false.
		if (!(obj instanceof AlternativeScheme)) {
			return (false);
		}

		final AlternativeScheme alternativeScheme = (AlternativeScheme) obj;

		if (!StringHelper.isEqual(this.getInstruction(), alternativeScheme.getInstruction())) {
			return (false);
		}

		return (true);
	}

	@Override
	public int hashCode() {
		// A null instruction adds 0, leaving just the seed.
		int hc = -963586755;

		hc = (hc + (this.getInstruction() != null ? this.getInstruction().hashCode() : 0));

		return (hc);
	}
}
