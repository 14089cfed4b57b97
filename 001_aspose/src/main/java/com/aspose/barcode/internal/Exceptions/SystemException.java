package com.aspose.barcode.internal.Exceptions;

import com.aspose.barcode.internal.Exceptions.Exception;
import com.aspose.barcode.internal.ms.System.Environment;

/**
 * This class is the base class mapping System.SystemException 
 */
public class SystemException extends Exception {
    public SystemException() {
        super("System error.");
    }

    public SystemException(String message) {
        super(message);
    }

    public SystemException(String message, Throwable inner) {
        super(message, inner);
    }

    public SystemException(Throwable inner) {
        super(inner);
    }

    /**
     * Uses the runtime class name, so subclasses report their own type. A null or empty message
     * leaves only the class part. The cause's full toString is embedded, followed by an end marker.
     */
    public String toString() {
        String s = this.getMessage();
        if (s != null && s.length() > 0) {
            s = this.getClass().getName() + ": " + s;
        } else {
            s = this.getClass().getName();
        }
        if (getCause() != null) {
            s += " ---> " + getCause().toString() + Environment.NEW_LINE + "   " 
                    + "--- End of inner exception stack trace ---";
        }
        if (getStackTrace()!= null && getStackTrace().length > 0) {
            for(StackTraceElement st : getStackTrace()){
                s += Environment.NEW_LINE + st.toString();
            }
        }
        return s;
    }
}
