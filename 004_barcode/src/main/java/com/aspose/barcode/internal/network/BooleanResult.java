/*
 * A Token that carries a mutable boolean, readable through value or getValue.
 */
package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.Token;

public class BooleanResult extends Token {
	public boolean value;
	public BooleanResult(boolean value) {
		this.value = value;
	}
	public boolean getValue() {
		return value;
	}
}
