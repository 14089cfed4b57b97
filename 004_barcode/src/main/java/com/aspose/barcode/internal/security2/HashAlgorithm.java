/*
 * Defines integer codes for hashing algorithms and registers each code under its display name
 * through a SequentialEnumInfo when the class is initialized.
 */
package com.aspose.barcode.internal.security2;

import com.aspose.barcode.internal.core.Barcode;

/**Hashing algorithms.*/
public final class HashAlgorithm extends com.aspose.barcode.internal.core.Barcode
{
  /**Unselected hashing algorithm.*/
  public static final int NONE = 0;
  /**Hash algorithm MD5.*/
  public static final int MD5 = 32771;
  /**Hash algorithm SHA-1.*/
  public static final int SHA1 = 32772;
  
  /**
   * Runs once at class initialization; each add pairs a name with its int constant widened to
   * long.
   */
  static
  {
    register(new Barcode.SequentialEnumInfo(HashAlgorithm.class, Integer.class)
    {
      {
        add("None", (long)HashAlgorithm.NONE);
        add("Md5", (long)HashAlgorithm.MD5);
        add("Sha1", (long)HashAlgorithm.SHA1);
      }
    });
  }
}
