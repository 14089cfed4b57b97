/*
 * Prepares codeword lists: one method zero-pads unpacked bytes to a table length chosen by version
 * and mode, and the other reorders a list by stride 13.
 */
package com.aspose.barcode.internal.codec2;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.encoding2.BitUtils;
import com.aspose.barcode.internal.tables.CodeTables;

/** Codeword calculations. */
public class QrCodewords
{
  public static ObjectList<Byte> padToCapacity(ObjectList<Byte> bytes, int version, int mode)
  {
    ObjectList<Byte> ret;
    int i, size;
    size = CodeTables.valueAt(version, mode);
    ret = new ObjectList<Byte>();
    ret.ensureCapacity(size);
    
    ObjectList<Byte> bytesToList = BitUtils.unpackBytesBoxed(bytes.toArray(new Byte[0]), 8);
    ret.addRange(bytesToList);
    
    // This only grows the list; input already at or past size is kept whole.
    for (i = bytesToList.size(); i < size; i++)
    {
      ret.add(Byte.valueOf((byte) (0)));
    }
    return ret;
  }
  
  public static ObjectList<Byte> interleaveBlocks(ObjectList<Byte> data){

    ObjectList<Byte> bytes = new ObjectList<Byte>();
    
    // Reads with stride 13, so 26 items come out as 0, 13, 1, 14, …, with each index taken exactly
    // once.
    for (int i = 0; i < 13; i++)
    {
      for (int j = i; j < data.size(); j += 13)
        bytes.add(data.get(j));
    }
    
    return bytes;
  }
}
