/*
 * Two integer flag constants, None (0) and InsertLineBreaks (1), registered with EnumBase in a
 * static block so numeric values map to those names.
 */
package com.aspose.barcode.internal.core;

@Marker
public final class LineBreakMode extends EnumBase
{
        public static final  int NONE = 0x00000000;

        public static final  int INSERT_LINE_BREAKS = 0x00000001;
        

        static  {
            EnumBase.register(new EnumBase.FlagEnumInfo(LineBreakMode.class, Integer.class)
            {
                {
                    addConstant("None", 0x00000000L);
                    addConstant("InsertLineBreaks", 0x00000001L);
                }
            });
        }
    }
