/*
 * Exception for a value outside its allowed range that can also carry a file name. getMessage
 * appends that name on a second line through FILE_NAME_FORMAT, but only when the name is non-null
 * and non-empty.
 */
package com.aspose.barcode.internal.core;

public class ArgumentOutOfRangeException2 extends BaseException
{
        public static final String DEFAULT_MESSAGE = "Value does not fall within the expected range";

        public static final String FILE_NAME_FORMAT = "File name: {0}";

        /**
         * Optional and public. A null or empty value leaves the message unchanged.
         */
        public String fileName;

        public ArgumentOutOfRangeException2()
        {
            super(DEFAULT_MESSAGE);
        }

        public ArgumentOutOfRangeException2(String message)
        {
            super(message);
        }

        public ArgumentOutOfRangeException2(String message, Throwable inner)
        {
            super(message, inner);
        }

        public ArgumentOutOfRangeException2(String message, String fileName)
        {
            super(message);
            this.fileName = fileName;
        }

        public ArgumentOutOfRangeException2(String message, String fileName, Throwable inner)
        {
            super(message, inner);
            this.fileName = fileName;
        }

        @Override
        public String getMessage()
        {
            String message = super.getMessage();

            if ((fileName != null) && (fileName.length() > 0))
            {
                // With message "Bad value" and fileName "a.txt", the result is "Bad value\nFile
                // name: a.txt".
                StringBuilder buff = new StringBuilder().append(message);
                buff.append("\n").append(StringHelper.format(FILE_NAME_FORMAT, new Object[] { fileName }));
                message = buff.toString();
            }

            return message;
        }

        /**
         * Returns the field as stored, so it may be null.
         */
        public String getFileName()
        {
            return fileName;
        }
    }
