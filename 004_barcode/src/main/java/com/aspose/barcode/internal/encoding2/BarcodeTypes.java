/*
 * Sorts an encode type into symbology families by comparing it with fixed EncodeTypes constants,
 * so callers can branch on the family instead of on each variant. Each check is independent and
 * keeps no state, and a type outside every listed set returns false from all five.
 */
package com.aspose.barcode.internal.encoding2;

import com.aspose.barcode.generation.BaseEncodeType;
import com.aspose.barcode.generation.EncodeTypes;

public class BarcodeTypes {
   /**
    * type must not be null, since equals is called on it.
    */
   public static boolean isMicroPdf417(BaseEncodeType type) {
      return type.equals(EncodeTypes.MICRO_PDF_417) || type.equals(EncodeTypes.GS_1_MICRO_PDF_417);
   }

   public static boolean isPdf417(BaseEncodeType type) {
      return type.equals(EncodeTypes.MACRO_PDF_417) || type.equals(EncodeTypes.PDF_417);
   }

   public static boolean isAztec(BaseEncodeType type) {
      return type.equals(EncodeTypes.AZTEC) || type.equals(EncodeTypes.GS_1_AZTEC) || type.equals(EncodeTypes.HIBC_AZTEC_LIC) || type.equals(EncodeTypes.HIBC_AZTEC_PAS);
   }

   /**
    * Micro QR and rectangular Micro QR count as QR here, while the micro PDF417 variants have a
    * check of their own.
    */
   public static boolean isQr(BaseEncodeType type) {
      return type.equals(EncodeTypes.QR) || type.equals(EncodeTypes.GS_1_QR) || type.equals(EncodeTypes.HIBCQRLIC) || type.equals(EncodeTypes.HIBCQRPAS) || type.equals(EncodeTypes.MICRO_QR) || type.equals(EncodeTypes.RECT_MICRO_QR);
   }

   public static boolean isDataMatrix(BaseEncodeType type) {
      return type.equals(EncodeTypes.DATA_MATRIX) || type.equals(EncodeTypes.GS_1_DATA_MATRIX) || type.equals(EncodeTypes.HIBC_DATA_MATRIX_LIC) || type.equals(EncodeTypes.HIBC_DATA_MATRIX_PAS);
   }
}
