/*
 * Base for methods and constructors that derives every access and modifier query from the single
 * getAttributes bit set, read with FieldAttributes2 values. Invocation goes through the abstract
 * invokeWithBinder, with invoke supplying default arguments, and invokeDelegate lets a caller
 * supply the java.lang.reflect call itself. Generic, body and signature queries are answered here
 * with fixed values or NotSupportedException, and subclasses may override them.
 */
package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;

import com.aspose.barcode.internal.core.NotSupportedException;
import com.aspose.barcode.internal.globalization.CultureInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class MethodBase extends MemberInfoBase {

    /**
     * Returns the same array as getParameterInfos, so the two names give one result.
     */
    public ParameterInfo[] getParameters() {
        return getParameterInfos();
    }

    public abstract ParameterInfo[] getParameterInfos();

    public abstract Type[] getParameterTypes();

    public abstract Type getReturnType();

    /**
     * Passes zero flags, no binder and no culture, which leaves binding choices to the
     * implementation.
     */
    public Object invoke(Object obj, Object[] parameters) {
        return invokeWithBinder(obj, 0, null, parameters, null);
    }

    public abstract Object invokeWithBinder(Object obj, int invokeAttr, Binder binder, Object[] parameters, CultureInfo culture);

    public abstract Object invokeDelegate(DelegateInvoker delegateInvoker, Object obj, int invokeAttr,
                                          Binder binder, Object[] parameters, CultureInfo culture);

    public abstract int getAttributes();

    public int getCallingConvention() {
        return CallingConventions.Standard;
    }

    /**
     * For example, attributes 0x16 (Public 6 | Static 0x10) give 0x16 & 7 = 6, so isPublic and
     * isStatic are true and isPrivate is false.
     */
    public boolean isPublic() {
        return (getAttributes() & FieldAttributes2.MemberAccessMask) == FieldAttributes2.Public;
    }

    public boolean isPrivate() {
        return (getAttributes() & FieldAttributes2.MemberAccessMask) == FieldAttributes2.Private;
    }

    public boolean isFamily() {
        return (getAttributes() & FieldAttributes2.MemberAccessMask) == FieldAttributes2.Family;
    }

    public boolean isAssembly() {
        return (getAttributes() & FieldAttributes2.MemberAccessMask) == FieldAttributes2.Assembly;
    }

    public boolean isFamANDAssem() {
        return (getAttributes() & FieldAttributes2.MemberAccessMask) == FieldAttributes2.FamANDAssem;
    }

    public boolean isFamORAssem() {
        return (getAttributes() & FieldAttributes2.MemberAccessMask) == FieldAttributes2.FamORAssem;
    }

    /**
     * Single-bit flags are tested with a nonzero AND, unlike the access level above, which needs
     * the masked equality.
     */
    public boolean isStatic() {
        return (getAttributes() & FieldAttributes2.Static) != 0;
    }

    public boolean isFinal() {
        return (getAttributes() & FieldAttributes2.Final) != 0;
    }

    public boolean isVirtual() {
        return (getAttributes() & FieldAttributes2.Virtual) != 0;
    }

    public boolean isHideBySig() {
        return (getAttributes() & FieldAttributes2.HideBySig) != 0;
    }

    public boolean isAbstract() {
        return (getAttributes() & FieldAttributes2.Abstract) != 0;
    }

    public boolean isSpecialName() {
        return (getAttributes() & FieldAttributes2.SpecialName) != 0;
    }

    /**
     * Needs both the RTSpecialName bit (0x1000) and the name ".ctor", so a member named ".cctor"
     * or one lacking the bit returns false.
     */
    public boolean isConstructor() {
        return (getAttributes() & FieldAttributes2.RTSpecialName) != 0
                && ConstructorInfoBase.ctorName.equals(getName());
    }

    public boolean isVarArgs() {
        return false;
    }

    public boolean isSynchronized() {
        return false;
    }

    public SignatureData getMethodBody() {
        throw new NotSupportedException();
    }

    public RuntimeType[] getGenericArguments() {
        throw new NotSupportedException();
    }

    public boolean isGenericMethod() {
        return false;
    }

    /**
     * Java reflection has no constructed generic methods, so a generic method is always its own
     * definition.
     */
    public boolean isGenericMethodDefinition() {
        return isGenericMethod();
    }

    /**
     * Lets invokeDelegate callers decide how the underlying Method is called on a target with
     * arguments; it may throw any checked Exception.
     */
    public interface DelegateInvoker {
        Object invoke(Method method, Object target, Object[] args) throws Exception;
    }
}
