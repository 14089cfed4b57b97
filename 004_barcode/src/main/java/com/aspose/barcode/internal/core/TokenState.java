/*
 * Token that carries a mutable boolean flag and a long count, which start at false and 0 and are
 * read and written through plain accessors.
 */
package com.aspose.barcode.internal.core;

public class TokenState extends Token {
    public boolean flag = false;
    public long count = 0;

    public TokenState() {
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
