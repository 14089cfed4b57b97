/*
 * Error for a type that failed to load. getMessage prefers a message built from the type and
 * assembly names, and falls back to the stored text when no type name is present.
 */
package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.core.StringHelper;

public class TypeLoadException extends SystemException {
    private String typeName;
    private String assemblyName;

    public TypeLoadException() {
        super("A type load exception has occurred.");
    }

    public TypeLoadException(String message) {
        super(message);
    }

    public TypeLoadException(String message, Exception inner) {
        super(message, inner);
    }

    /**
     * A null or empty assembly name drops the "from assembly" clause; for example, type "Foo"
     * alone gives "Could not load type 'Foo'.".
     */
    public String getMessage() {
        if (typeName != null) {
            if (assemblyName == null || StringHelper.areEqual(assemblyName, StringHelper.EMPTY))
                return StringHelper.format("Could not load type '{0}'.", new Object[]{typeName});
            else
                return StringHelper.format("Could not load type '{0}' from assembly '{1}'.", new Object[]{typeName, assemblyName});
        }

        return super.getMessage();
    }

    public String getTypeName() {
        if (typeName == null)
            return StringHelper.EMPTY;
        else
            return typeName;
    }

}
