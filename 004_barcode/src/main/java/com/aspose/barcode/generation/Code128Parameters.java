/*
 * Wraps the single Code128 encode mode, which the constructor sets to AUTO through the setter.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.math.NumberUtil;

public class Code128Parameters {

	public Code128EncodeMode encodeMode;

	public Code128Parameters() {
		setCode128EncodeMode(Code128EncodeMode.AUTO);
	}

	public Code128EncodeMode getCode128EncodeMode() {
		return this.encodeMode;
	}

	public void setCode128EncodeMode(Code128EncodeMode value) {
		this.encodeMode = value;
	}

	@Override
	public String toString() {
        return StringHelper.format("{0}", new Object[]{NumberUtil.boxEnum(getCode128EncodeMode())});
    }

	/**
	 * Adds the mode's enum hashCode to a seed; Java enum hash codes are identity-based, so the
	 * result is stable only within one run.
	 */
	public int getStateHash() {
		int hash = -368234209;
		hash += getCode128EncodeMode().hashCode();
		return hash;
	}
}
