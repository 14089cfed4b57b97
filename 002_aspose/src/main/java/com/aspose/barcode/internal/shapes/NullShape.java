/*
 * Shape whose prepare, finish and draw do nothing at all.
 */
package com.aspose.barcode.internal.shapes;

public class NullShape implements Shape
{
	@Override
	public void prepare() {
	}

	@Override
	public void finish() {
	}

	@Override
	public void draw() {
	}
}
