/*
 * Declares the three no-argument steps each shape implements: prepare, finish, draw.
 */
package com.aspose.barcode.internal.shapes;

public interface Shape
{
	void prepare();
	void finish();
	void draw();
}
