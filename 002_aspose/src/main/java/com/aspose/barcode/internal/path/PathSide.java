package com.aspose.barcode.internal.path;

/**
 * The two edges of an outline as a cap at one end of the line sees them: getFirst (prepare,
 * getStart) is the first edge, getSecond (finish, getEnd) the second.
 */
public class PathSide
{
	private final PathIterators first;
	private final PathIterators second;

	PathSide(PathIterators first, PathIterators second) {
		this.first = first;
		this.second = second;
	}

	public PathSide getSide() {
		return this;
	}

	public PathIterators getFirst() {
		return first;
	}

	public PathIterators getSecond() {
		return second;
	}

	public PathIterators prepare() {
		return first;
	}

	public PathIterators finish() {
		return second;
	}

	public PathIterators getStart() {
		return first;
	}

	public PathIterators getEnd() {
		return second;
	}
}
