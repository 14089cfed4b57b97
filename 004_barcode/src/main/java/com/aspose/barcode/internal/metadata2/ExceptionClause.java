package com.aspose.barcode.internal.metadata2;

import com.aspose.barcode.internal.core.RuntimeType;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.globalization.CultureInfo;

/**
 Represents a method-body exception clause.
*/
public final class ExceptionClause {
    /**
     * Null when the clause catches no specific type, and toString then leaves out CatchType.
     */
    public RuntimeType catchType;
    public int filterOffset;
    /**
     * Holds one of the ExceptionHandlerKind values; FILTER also makes toString show filterOffset.
     */
    public int flags;
    public int handlerLength;
    public int handlerOffset;
    public int tryLength;
    public int tryOffset;

    /**
     Gets the exception type caught by the clause.
     @return RuntimeType - the exception type caught by the clause, or null.
     */
    public RuntimeType getCatchType() {
        return catchType;
    }


    /**
     Gets the filter offset of a <b>Filter</b> exception clause.
     @return int - the filter offset.
     */
    public int getFilterOffset() {
        return filterOffset;
    }


    /**
     Gets the flags for the exception clause.
     @return int - one of the {@link ExceptionHandlerKind} values.
     */
    public int getFlags() {
        return flags;
    }


    /**
     Gets the length of the exception handler.
     @return int - the length of the exception handler.
     */
    public int getHandlerLength() {
        return handlerLength;
    }


    /**
     Gets the offset of the exception handler.
     @return int - the offset of the exception handler.
     */
    public int getHandlerOffset() {
        return handlerOffset;
    }


    /**
     Gets the length of the try block.
     @return int - the length of the try block.
     */
    public int getTryLength() {
        return tryLength;
    }


    /**
     Gets the offset of the try block.
     @return int - the offset of the try block.
     */
    public int getTryOffset() {
        return tryOffset;
    }


    /**
     Converts to string
     @return String
    */
    public String toString() {
        // Uses the default formatting; only the filter offset is formatted with the invariant
        // culture.
        String text = StringHelper.format("Flags={0}, TryOffset={1}, TryLength={2}, HandlerOffset={3}, HandlerLength={4}", flags, tryOffset, tryLength, handlerOffset, handlerLength);
        if (catchType != null) {
            text = StringHelper.format("{0}, CatchType={1}", text, catchType);
        }

        // Compared by equality, so filterOffset is shown only when flags is exactly FILTER.
        if (flags == ExceptionHandlerKind.FILTER) {
            text = StringHelper.formatWith(CultureInfo.getInvariantCulture(), "{0}, FilterOffset={1}", text, filterOffset);
        }

        return text;
    }
}
