/*
 * Registers the two TIFF planar configuration names with their numeric codes in EnumRegistry when
 * the class is initialized, keyed by this class and Integer. The static block fills the two cached
 * Class fields first, then hands one EnumEntry to register.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

final class PlanarConfiguration extends EnumRegistry
{
     static Class planarConfigurationClass;
    
    static Class integerClass;
             
             private PlanarConfiguration(){}
static {

Class type1 = planarConfigurationClass;                                                     
if (type1==null){
// An empty array's component type is the PlanarConfiguration Class object; the null check keeps it
// from being recomputed once cached.
type1 = new PlanarConfiguration[0].getClass().getComponentType();
planarConfigurationClass = type1;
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
// TiffImageWriter.configureDirectory forces code 1 on every page it writes.
add("Contiguous", 1L); //$NON-NLS-1$
add("Separate", 2L); //$NON-NLS-1$
}                                                                       
}                                                                           
);                                                                          
}
    
}
