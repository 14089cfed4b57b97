/*
 * Registers the three TIFF resolution unit names with codes 1 to 3 in EnumRegistry when the class
 * is initialized, after caching the Class objects of this class and Integer in static fields.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

final class ResolutionUnit extends EnumRegistry
{
     static Class resolutionUnitClass;
    
    static Class integerClass;
             
             private ResolutionUnit(){}
static {

Class type1 = resolutionUnitClass;                                                     
if (type1==null){
type1 = new ResolutionUnit[0].getClass().getComponentType();
resolutionUnitClass = type1;
}

Class type2 = integerClass;                                                     
if (type2==null){
type2 = new Integer[0].getClass().getComponentType();
integerClass = type2;
}
	EnumRegistry.register                                                      
(new EnumRegistry.EnumEntry                                                              
(type1, type2)                                                        
{                                                                           
{                                                                       
// configureDirectory picks code 1 and a 1/1 resolution when no unit, resolution or position tag
// exists.
add("None", 1L); //$NON-NLS-1$
add("Inch", 2L); //$NON-NLS-1$
// For code 3, configureDirectory derives 100*max(width,height)/1016, so a 508-pixel side gives the
// Rational 50800/1016, which is 50.0.
add("Centimeter", 3L); //$NON-NLS-1$
}                                                                       
}                                                                           
);                                                                          
}
    
}
