package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.geometry3.EdgeChain;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.util.TypeUtils;

/**
 * Detected barcode candidate
 */
public class Candidate implements com.aspose.barcode.internal.spatial.Positioned
{

    /**
     * First side of the candidate
     */
    public EdgeChain sideA = null;

    /**
     * Second side of the candidate
     */
    public EdgeChain sideB = null;

    /**
     * Coordinates of the origin (crossing of the sides)
     */
    public Point origin = new Point();

    /**
     * First side coordinates of the candidate
     */
    public Point endA = new Point();

    /**
     * Second side coordinates of the candidate
     */
    public Point endB = new Point();

    /**
     * Candidate constructor
     * @param a first candidate's side
     * @param b second candidate's side
     * @param ptOrigin Point.origin
     * @param ptA Point.endA
     * @param ptB Point.endB
     */
    public Candidate( EdgeChain a, EdgeChain b, Point ptOrigin, Point ptA, Point ptB )
    {
        this.sideA = a;
        this.sideB = b;
        // Points are copied into the candidate's own instances, so later changes to the arguments
        // do not reach this candidate.
        ptOrigin.copyTo( this.origin );
        ptA.copyTo( this.endA );
        ptB.copyTo( this.endB );
    };

    /**
     * Candidate copy constructor
     * @param other original candidate
     */
    public Candidate( Candidate other )
    {
        // The side chains are copied here, while the plain constructor stores the caller's chains
        // by reference.
        this.sideA = new EdgeChain( other.sideA );
        this.sideB = new EdgeChain( other.sideB );
        other.origin.copyTo( this.origin );
        other.endA.copyTo( this.endA );
        other.endB.copyTo( this.endB );
    };

    /**
     * Override candidate equality method
     * @param obj other candidate
     * @return result of equality check
     */
    @Override
    public boolean equals( Object obj )
    {
        // Equality compares the three points only, so uniqueCandidates treats candidates with the
        // same corner points as duplicates whatever their side chains.
        Candidate other = TypeUtils.as( obj, Candidate.class);
        return ( other != null ) &&
		    ( Point.equal( this.origin, other.origin ) ) &&
		    ( Point.equal( this.endA, other.endA ) ) &&
		    ( Point.equal( this.endB, other.endB ) );
    }

    @Override
    public int hashCode()
    {
        // The hash mixes origin, endA and endB only, matching equals, which ignores sideA and
        // sideB; two candidates with the same three points but different chains are equal and hash
        // alike.
        return ((-1248228680 * -1521134295 + this.origin.hashCode()) * -1521134295
                + this.endA.hashCode()) * -1521134295 + this.endB.hashCode();
    }

    @Override
    public Point getOrigin()
    {
        return this.origin;
    }
}
