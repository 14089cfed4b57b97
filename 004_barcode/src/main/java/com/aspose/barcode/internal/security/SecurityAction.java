/*
 * Integer constants naming security actions, registered with EnumBase when the class is
 * initialized so that each value is paired with its display name. Values run from 2 to 10 with no
 * 0 or 1, and the pairs are listed alphabetically by name rather than in value order.
 */
package com.aspose.barcode.internal.security;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.EnumDeclaration;

@EnumDeclaration
public final class SecurityAction extends EnumBase {
    public static final int demand = 2;
    /**
     * Named assertPermission because assert is a Java keyword; the registered display name is
     * still "Assert".
     */
    public static final int assertPermission = 3;
    public static final int deny = 4;
    public static final int permitOnly = 5;
    public static final int linkDemand = 6;
    public static final int inheritanceDemand = 7;
    public static final int requestMinimum = 8;
    public static final int requestOptional = 9;
    public static final int requestRefuse = 10;

    static {
        EnumBase.register(new SequentialEnumInfo(SecurityAction.class, Integer.class) {
            {
                addValue("Assert", SecurityAction.assertPermission);
                addValue("Demand", SecurityAction.demand);
                addValue("Deny", SecurityAction.deny);
                addValue("InheritanceDemand", SecurityAction.inheritanceDemand);
                addValue("LinkDemand", SecurityAction.linkDemand);
                addValue("PermitOnly", SecurityAction.permitOnly);
                addValue("RequestMinimum", SecurityAction.requestMinimum);
                addValue("RequestOptional", SecurityAction.requestOptional);
                addValue("RequestRefuse", SecurityAction.requestRefuse);
            }
        });
    }
}
