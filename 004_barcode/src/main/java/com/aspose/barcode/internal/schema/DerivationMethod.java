/*
 * Bit-flag constants for derivation kinds. Each is tied to an XML token by its annotation and
 * registered under a display name as a flag enum, so values can be combined and read as sets.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.Marker;
import com.aspose.barcode.internal.serialization.XmlEnumName;
import com.aspose.barcode.internal.serialization.XmlIgnore;

@Marker
public final class DerivationMethod extends EnumBase {
    /**
     * The empty member.
     */
  @XmlEnumName(name = "")
  public static final int empty = 0;
    /**
     * The substitution member.
     */
  @XmlEnumName(name = "substitution")
  public static final int substitution = 1;
    /**
     * The extension member.
     */
  @XmlEnumName(name = "extension")
  public static final int extension = 2;
    /**
     * The restriction member.
     */
  @XmlEnumName(name = "restriction")
  public static final int restriction = 4;
    /**
     * The list member.
     */
  @XmlEnumName(name = "list")
  public static final int list = 8;
    /**
     * The union member.
     */
  @XmlEnumName(name = "union")
  public static final int union = 16;
    /**
     * The all member.
     */
  @XmlEnumName(name = "#all")
  public static final int all = 255;
    /**
     * The none member.
     */
  @XmlIgnore
  public static final int none = (1 << 8) | (empty & 0xff);

  static {
    // None is registered too, though it has no XML token. Its value is 1 << 8 = 256, one bit above
    // all, whose 255 covers every low eight bit, so None never overlaps any combination of the
    // other flags.
    EnumBase.register(new EnumBase.FlagEnumInfo(DerivationMethod.class, Integer.class) {{
      addValue("Empty", Integer.toUnsignedLong(empty));
      addValue("Substitution", Integer.toUnsignedLong(substitution));
      addValue("Extension", Integer.toUnsignedLong(extension));
      addValue("Restriction", Integer.toUnsignedLong(restriction));
      addValue("List", Integer.toUnsignedLong(list));
      addValue("Union", Integer.toUnsignedLong(union));
      addValue("All", Integer.toUnsignedLong(all));
      addValue("None", Integer.toUnsignedLong(none));
    }});
  }
}
