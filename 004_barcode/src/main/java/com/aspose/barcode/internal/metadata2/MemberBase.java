/*
 * Abstract base for property-style members, which expose up to three accessor methods found
 * through abstract find methods: a reader, a writer and a resetter. The plain get variants call
 * these with find_base false. Subclasses supply the modifier bits through getModifiers.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;

public abstract class MemberBase extends MemberInfoBase {

    public abstract  int getModifiers();

    public boolean isAccessible() {
        return true;
    }

    @Override
    public int getMemberType() {
        return 2;
    }

    public boolean isInterface() {
        // True when bit 0x200 is set in the subclass's modifier bits.
        return (getModifiers() & 0x200) != 0;
    }

    public RuntimeType getFirstAttributeType() {
        // Uses the reader found with find_base true, which must be non-null. It returns the type
        // of the reader's first parameter, or null when the reader takes no parameters.
        ParameterInfo[] findReader = findReader(true).getParameterInfos();
        if(findReader.length > 0)
            return findReader[0].getParameterType();
        else return null;
    }

    public MethodInfoBase getReader() {
        return findReader(false);
    }

    public abstract MethodInfoBase findReader(boolean find_base);

    public MethodInfoBase getWriter() {
        return findWriter(false);
    }

    public abstract MethodInfoBase findWriter(boolean find_base);

    public MethodInfoBase getResetter() {
        return findResetter(false);
    }

    public abstract MethodInfoBase findResetter(boolean find_base);

    public MethodInfoBase[] getOverloads() {
        return findOverloads(false);
    }

    public MethodInfoBase[] findOverloads(boolean find_base) {
        // There are no overloads by default, so a fresh empty array is returned.
        return new MethodInfoBase[0];
    }
}
