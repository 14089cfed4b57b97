/*
 * Value holder for a vertex array and a count, compared and hashed on both fields.
 */
package com.aspose.barcode.internal.pool;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;
import com.aspose.barcode.internal.system.HashCodes;

public class Polygon extends CloneableBase<Polygon> {

	/**
	 * Calls equals on value1, so value1 must not be null.
	 */
	static public boolean areEqual(Polygon value1, Polygon value2) {
		return value1.equals(value2);
	}

	public Vertex[] points;
	public int count;

	public Polygon() {
	}

	public static Polygon createEmpty() {
		return new Polygon();
	}

	public Polygon(Vertex[] points, int count) {
		this.points = points;
		this.count = count;
	}

	/**
	 * Emptiness depends only on the array reference; a non-null array with count 0 is not empty.
	 */
	public final boolean isEmpty() {
		return this.points == null;
	}

	public final Vertex[] getPoints() {
		return this.points;
	}

	public final int getCount() {
		return this.count;
	}

	@Override
	public int hashCode() {
		return HashCodes.combine(this.points, this.count);
	}

	@Override
	public void CloneTo(Polygon target) {
        Polygon copy = target;
		if (copy == null) {
			copy = new Polygon();
		}

		// The copy shares the same vertex array; its elements are not duplicated.
		copy.points = this.points;
		copy.count = this.count;
	}

	@Override
	public Polygon Clone() {
        Polygon copy = new Polygon();
		CloneTo(copy);
		return copy;
	}

	public Object clone() {
		return Clone();
	}

	@Override
	public boolean equals(Object other) {

		if (ObjectUtil.referenceEquals(null, other))
			return false;
		if (ObjectUtil.referenceEquals(this, other))
			return true;
		if (!(other instanceof Polygon))
			return false;

		return matches((Polygon) (other));

	}

	public final boolean matches(Polygon value) {
		// Array equality is delegated to ObjectUtil.areEqual, and the counts must also match
		// exactly.
		return ObjectUtil.areEqual(value.points, this.points) && value.count == this.count;
	}

}
