/*
 * Holds an integer flags value and seven byte arrays, with copying, equality and hashing built on
 * those eight fields. CloneTo copies field references, so a clone shares its arrays with the
 * source. equals and hashCode both go through every field in the same fixed order, and
 * contentEquals does the field-by-field comparison.
 */
package com.aspose.barcode.internal.aes;

import com.aspose.barcode.internal.core.FieldMarker;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.j7.TypeMarker;
import com.aspose.barcode.internal.math.CloneableBase;

import java.util.Arrays;

@TypeMarker
public class CipherState extends CloneableBase<CipherState> {
    public int flags;
    public byte[] salt;
    public byte[] iv;
    public byte[] key;
    public byte[] nonce;
    public byte[] tag;
    @FieldMarker public byte[] info;
    public byte[] data;

    /**
     * Delegates to obj1.equals, so obj1 must not be null or a NullPointerException is thrown; a
     * null obj2 simply gives false.
     */
    public static boolean sameContent(CipherState obj1, CipherState obj2) {
        return obj1.equals(obj2);
    }

    /**
     * Only references are assigned, so target and this share the same arrays afterwards, and
     * writing into one array's bytes shows through both objects.
     */
    @Override
    public void CloneTo(CipherState target) {
        target.flags = this.flags;
        target.salt = this.salt;
        target.iv = this.iv;
        target.key = this.key;
        target.nonce = this.nonce;
        target.tag = this.tag;
        target.info = this.info;
        target.data = this.data;
    }

    @Override
    public CipherState Clone() {
        CipherState target = new CipherState();
        CloneTo(target);
        return target;
    }

    /**
     * Object.clone is routed to Clone, so the result is a new instance filled by CloneTo rather
     * than a copy made by Object.clone.
     */
    @Override
    public Object clone() {
        return Clone();
    }

    /**
     * The instanceof check also admits subclass instances, which are then compared only on the
     * fields declared here.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof CipherState)) {
            return false;
        }
        return contentEquals((CipherState) obj);
    }

    /**
     * Starts from flags and, for each array in field order, multiplies by 31 and adds its
     * Arrays.hashCode, or 0 for null, with int overflow wrapping. Example: flags 1 and all arrays
     * null give 31^7, which wraps to 1742810335.
     */
    @Override
    public int hashCode() {
        int hashCode = this.flags;
        hashCode = (31 * hashCode) + ((this.salt != null) 
                ? Arrays.hashCode(this.salt) 
                : 0);
        hashCode = (31 * hashCode) + ((this.iv != null) 
                ? Arrays.hashCode(this.iv) 
                : 0);
        hashCode = (31 * hashCode) + ((this.key != null) 
                ? Arrays.hashCode(this.key) 
                : 0);
        hashCode = (31 * hashCode) + ((this.nonce != null) 
                ? Arrays.hashCode(this.nonce) 
                : 0);
        hashCode = (31 * hashCode) + ((this.tag != null) 
                ? Arrays.hashCode(this.tag) 
                : 0);
        hashCode = (31 * hashCode) + ((this.info != null) 
                ? Arrays.hashCode(this.info) 
                : 0);
        hashCode = (31 * hashCode) + ((this.data != null) 
                ? Arrays.hashCode(this.data) 
                : 0);
        return hashCode;
    }

    /**
     * other is dereferenced at once, so it must not be null; fields are compared in declaration
     * order and the first mismatch stops the check.
     */
    public final boolean contentEquals(CipherState other) {
        return other.flags == this.flags && ObjectUtil.areEqual(
                other.salt, 
                this.salt) && ObjectUtil.areEqual(
                other.iv, 
                this.iv) && ObjectUtil.areEqual(
                other.key, 
                this.key) && ObjectUtil.areEqual(
                other.nonce, 
                this.nonce) && ObjectUtil.areEqual(
                other.tag, 
                this.tag) && ObjectUtil.areEqual(
                other.info, 
                this.info) && ObjectUtil.areEqual(
                other.data, 
                this.data);
    }
}
