/*
 * Mutable record of a column x, a numeric state code and a vertical top..bottom extent, started
 * from a Point3D with top and bottom both at its y. Clone and clone return a separate copy filled
 * by CloneTo, and equals compares all four fields through sameState.
 */
package com.aspose.barcode.internal.threshold;

import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.math.CloneableBase;

public class TrackState extends CloneableBase<TrackState>
{
	public int x;
	public int state;
	public int top;
	public int bottom;

	public TrackState()
	{
	}

	public TrackState(Point3D point, int state)
	{
		this();
		this.state = state;
		this.x = point.x;
		this.bottom = this.top = point.y;
	}

	// Swaps state 2 and state 1; any other state is left unchanged
	public void toggleState()
	{
		if (this.state == 2)
			this.state = 1;
		else if (this.state == 1)
			this.state = 2;
	}

	@Override
	public void CloneTo(TrackState copy)
	{
		copy.x = this.x;
		copy.state = this.state;
		copy.top = this.top;
		copy.bottom = this.bottom;
	}

	@Override
	public TrackState Clone()
	{
		TrackState copy = new TrackState();
		this.CloneTo(copy);
		return copy;
	}

    @Override
    public Object clone() {
        return Clone();
    }

    @Override
    public boolean equals(Object o)
    {
    	if(ObjectUtil.refEquals(null, o)) 		return false;
    	
    	if (ObjectUtil.refEquals(this, o))
    			 	return true;
    	if(!(o instanceof TrackState)) return false;

        return this.sameState((TrackState)o);
    }

    /**
     * XOR of all four fields, so different states can share a value: x 1, state 2, top 3, bottom 0
     * gives 0.
     */
    public int hash()
    {
        return x ^ state ^ top ^ bottom;
    }

    public final boolean sameState(TrackState other)
    {
        return other.x == this.x && other.state == this.state && other.top == this.top && other.bottom == this.bottom;
    }
	
}
