/*
 * Exception for a type that could not be loaded. When typeName is set, getMessage ignores the
 * stored message and builds one naming the type and, if present, its assembly.
 */
package com.aspose.barcode.internal.core;

public class TypeLoadException extends BaseException
{
    public String typeName;
    public String assemblyName;

    public TypeLoadException()
    {
        super("A type load exception has occurred.");
    }

    public TypeLoadException(String message)
    {
        super(message);
    }

    public TypeLoadException(String message, SystemException inner)
    {
        super(message, inner);
    }

    public TypeLoadException(String typeName, String assemblyName)
    {
        // Chains to the default constructor for the base message; getMessage overrides it whenever
        // typeName is non-null.
        this();
        this.typeName = typeName;
        this.assemblyName = assemblyName;
    }

    @Override
    public String getMessage()
    {
        String message = super.getMessage();

        if (typeName != null)
        {
            // A null or empty assembly gives the short form. typeName "Foo" with assembly "Bar"
            // gives "Could not load type 'Foo' from assembly 'Bar'."
            if ((assemblyName == null) || StringHelper.isEqual(assemblyName, StringHelper.empty))
            {
                message = StringHelper.format("Could not load type '{0}'.",
                        new Object[] { typeName });
            }
            else
                message = StringHelper.format("Could not load type '{0}' from assembly '{1}'.",
                        new Object[] { typeName, assemblyName });
        }

        return message;
    }

    public String getTypeName()
    {
        return typeName == null ? StringHelper.empty: typeName;
    }
}
