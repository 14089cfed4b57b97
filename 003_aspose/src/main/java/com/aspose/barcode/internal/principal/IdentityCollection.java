/*
 * Keeps IdentityReference values in an ObjectList and answers size, indexed access, insertion,
 * membership and removal over it. The Object-typed methods cast their argument and forward to the
 * typed methods, so both views act on the same list.
 */
package com.aspose.barcode.internal.principal;

import com.aspose.barcode.internal.collections.Enumerator;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.collections.GenericCollection;
import com.aspose.barcode.internal.collections.GenericEnumerator;
import com.aspose.barcode.internal.generic.ObjectCollection;
import com.aspose.barcode.internal.system.TypeInfo;

import java.util.Iterator;

public class IdentityCollection implements GenericCollection<IdentityReference>, ObjectCollection {
    /**
     * Backing store; add, insert and addObject put only IdentityReference values here, which is
     * why get, contains and remove can cast each element back.
     */
    private ObjectList items;

    public IdentityCollection() {
        this.items = new ObjectList();
    }

    public IdentityCollection(int capacity) {
        this.items = new ObjectList(capacity);
    }

    public int size() {
        return this.items.size();
    }

    public boolean isSynchronized() {
        return false;
    }

    public IdentityReference get(int index) {
        // An index at or past the current size returns null instead of failing; a negative index
        // is passed on to ObjectList.get unchanged.
        if (index >= this.items.size()) {
            return null;
        }
        return (IdentityReference) this.items.get(index);
    }

    public void insert(int index, IdentityReference identity) {
        this.items.insert(index, identity);
    }

    public void add(IdentityReference identity) {
        this.items.add(identity);
    }

    public void clear() {
        this.items.clear();
    }

    public boolean contains(IdentityReference identity) {
        // Linear scan that asks each stored element whether it equals the argument, so for example
        // two NtAccount objects built from the same name string match.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            if (((IdentityReference) it.next()).equals(identity)) {
                return true;
            }
        }
        return false;
    }

    public void copyTo(IdentityReference[] array, int index) {
        throw new NotImplementedException();
    }

    public GenericEnumerator<IdentityReference> getEnumerator() {
        throw new NotImplementedException();
    }

    public boolean remove(IdentityReference identity) {
        // Only the first matching element is removed, and the method returns right after the list
        // changes, so the iterator is never advanced over the modified list.
        Iterator it = this.items.iterator();
        while (it.hasNext()) {
            IdentityReference current = (IdentityReference) it.next();
            if (current.equals(identity)) {
                this.items.remove(current);
                return true;
            }
        }
        return false;
    }

    public IdentityCollection filterByType(TypeInfo targetType) {
        throw new NotImplementedException();
    }

    public IdentityCollection filterByType(TypeInfo targetType, boolean forceSuccess) {
        throw new NotImplementedException();
    }

    /**
     * The cast throws ClassCastException when the argument is not an IdentityReference.
     */
    public boolean removeObject(Object obj) {
        return remove((IdentityReference) obj);
    }

    public void copyToArray(Object[] array, int index) {
        copyTo((IdentityReference[]) array, index);
    }

    public boolean containsObject(Object obj) {
        return contains((IdentityReference) obj);
    }

    public void addObject(Object obj) {
        add((IdentityReference) obj);
    }

    public Enumerator getEnumerator2() {
        return getEnumerator();
    }

    public Iterator iterator() {
        return getEnumerator();
    }
}
