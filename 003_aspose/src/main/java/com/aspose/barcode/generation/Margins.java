/*
 * Holds four Unit margins, assigned once through setMargins and read through getters. The text
 * form lists them in the order Left, Right, Top, Bottom. The package-private constructor fills
 * every side with a zero Unit built with bc.L.
 */
package com.aspose.barcode.generation;

import com.aspose.barcode.bc;
import com.aspose.barcode.internal.db.a;
import com.aspose.barcode.internal.db.f;
import com.aspose.barcode.internal.dm.cr;

/**
 * Represents the Margins of the Barcode image.
 *
 */
public final class Margins
{
    private Unit bottom;
    
    private Unit left;
    
    private Unit right;
    
    private Unit top;

    Margins()
    {
        this(new Unit(0.0F, bc.L), new Unit(0.0F, bc.L), new Unit(0.0F, bc.L), new Unit(0.0F, bc.L));
    }
    
    public Margins(Unit valLeft, Unit valRight, Unit valTop, Unit valBottom)
    {
        setMargins(valLeft, valRight, valTop, valBottom);
    }
    
    private void setMargins(Unit valLeft, Unit valRight, Unit valTop, Unit valBottom)
    {
        left = valLeft;
        top = valTop;
        right = valRight;
        bottom = valBottom;

        // The fields are assigned before each side's a call, and a null argument fails at that
        // call with a NullPointerException, so every side must be non-null.
        left.a(new a("Left"));
        top.a(new a("Top"));
        right.a(new a("Right"));
        bottom.a(new a("Bottom"));
    }
    
    public Unit getBottom()
    {
        return bottom;
    }
    
    public Unit getLeft()
    {
        return left;
    }
    
    public Unit getRight()
    {
        return right;
    }
    
    public Unit getTop()
    {
        return top;
    }
    
    @Override
    public String toString()
    {
        // The order is Left, Right, Top, Bottom, not the order in which the fields are declared.
        return cr.a(new String[] { "[Left=", getLeft().toString(), " Right=", getRight().toString(), " Top=", getTop().toString(), 
            " Bottom=", getBottom().toString(), "]" });
    }

    private boolean checkBottom(float bottomToCheck)
    {
        // This always returns true; the value only reaches f.a together with the side's name.
        f.a(bottomToCheck, "Bottom");

        return true;
    }

    private boolean checkLeft(float leftToCheck)
    {
        f.a(leftToCheck, "Left");

        return true;
    }

    private boolean checkRight(float rightToCheck)
    {
        f.a(rightToCheck, "Right");
        
        return true;
    }

    private boolean checkTop(float topToCheck)
    {
        f.a(topToCheck, "Top");
        
        return true;
    }    
}
