package com.aspose.barcode.internal.system;

import com.aspose.barcode.internal.core.RuntimeType;

/**
 * The type helpers of math's NumberUtil (getType(Class), ...) under the name these callers use,
 * with Type.GetType(name).
 */
public class TypeHelper extends com.aspose.barcode.internal.math.NumberUtil {
   /** Type.GetType: the type of that full name, or null when there is none. */
   public static RuntimeType getType(String typeName) {
      return RuntimeType.getTypeByName(typeName, false);
   }

   public static RuntimeType forName(String typeName) {
      return getType(typeName);
   }
}
