package com.aspose.barcode.internal.diagnostics;

/**
 * Design-by-contract checks of the engine, in the manner of runtime.Contract: the conditions are
 * Java assertions, so they are checked only when assertions are enabled.
 */
public final class Contract
{
    private Contract()
    {
    }

    public static void require(boolean condition)
    {
        assert condition;
    }

    public static void require(boolean condition, String message)
    {
        assert condition : message;
    }

    public static void requires(boolean condition)
    {
        assert condition;
    }

    public static void fail(String message)
    {
        assert false : message;
    }

    /**
     * Reports an exception that the caller handles itself.
     */
    public static void report(Throwable exception)
    {
        System.err.println(exception);
    }
}
