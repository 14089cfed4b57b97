/*
 * Abstract base for delegate-like objects that can be combined and removed in pairs and that carry
 * a result and a pending exception. The static combine and remove methods handle nulls and check
 * that both operands share one runtime type before calling the instance hooks combineWith and
 * removeWith, which subclasses may override. Tag doubles as the stored result, and endInvoke
 * rethrows a stored exception.
 */
package com.aspose.barcode.internal.core;

public abstract class ObjectBase {

    public Object Tag;
    public RuntimeException PendingException;
    public Object[] Arguments;

    public static ObjectBase combine(ObjectBase a, ObjectBase b) {
        if (a == null) {
            if (b == null) return null;
            return b;
        }
        if (b == null) {
            return a;
        }
        // Two non-null operands must have the same runtime type; the default combineWith throws
        // InvalidDelegateException, so combining two non-null objects only works in subclasses
        // that override it.
        if (ObjectUtil.getType(a) == ObjectUtil.getType(b)) {
            return a.combineWith(b);
        }
        throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.",
                new Object[]{ObjectUtil.getType(a).getName(), ObjectUtil.getType(b).getName()}));
    }

    public static ObjectBase combine(ObjectBase... a) {
        // Folds left through the pairwise combine, so nulls in the array are skipped and an empty
        // or all-null array gives null.
        if (a == null) return null;
        ObjectBase result = null;
        for (ObjectBase ob : a) {
            result = combine(result, ob);
        }
        return result;
    }

    public static ObjectBase remove(ObjectBase a, ObjectBase b) {
        if (a == null) {
            return null;
        }
        if (b == null) {
            return a;
        }
        if (ObjectUtil.getType(a) == ObjectUtil.getType(b)) {
            return a.removeWith(b);
        }

        throw new ArgumentException(StringHelper.format("Incompatible Delegate Types. First is {0} second is {1}.",
                new Object[]{ObjectUtil.getType(a).getName(), ObjectUtil.getType(b).getName()}));
    }

    public static ObjectBase removeAll(ObjectBase a, ObjectBase b) {
        ObjectBase tmp = a;
        ObjectBase oldTmp;
        do {
            oldTmp = tmp;
            // Repeats removal until the result stops changing. With the default removeWith and a
            // equal to b, the first pass yields null, the second remove(null, b) also yields null,
            // the loop stops and null is returned; if a differs from b, the first pass returns a
            // unchanged.
            tmp = remove(tmp, b);
        } while (areNotEqual(tmp, oldTmp));

        return oldTmp;
    }

    public static boolean areEqual(ObjectBase a, ObjectBase b) {
        if (a == null) {
            if (b == null) {
                return true;
            }
            return false;
        }
        if (b == null) {
            return false;
        }
        return a.equals(b);
    }

    public static boolean areNotEqual(ObjectBase a, ObjectBase b) {
        return !areEqual(a, b);
    }

    public ObjectBase[] getInvocationList() {
        ObjectBase[] result = new ObjectBase[1];
        result[0] = this;
        return result;
    }

    public ObjectBase combineWith(ObjectBase b) {
        throw new InvalidDelegateException(StringHelper.empty);
    }

    public ObjectBase removeWith(ObjectBase b) {
        // Default removal matches by equals: it gives null when this object is the one removed and
        // leaves it otherwise.
        return (this.equals(b)) ? null : this;
    }

    public void setTag(Object value) {
        Tag = value;
    }

    public void setArguments(Object... args) {
        Arguments = args;
    }

    public Object getArgument(int i) {
        // Arguments must already be set through setArguments; the index is not checked here.
        return Arguments[i];
    }

    public Object getTag() {
        return Tag;
    }

    public void setPendingException(RuntimeException exception) {
        PendingException = exception;
    }

    public void handleException(RuntimeException exception) {
        setPendingException(exception);
    }

    public void endInvoke() {
        throwPending();
    }

    public void setResult(Object value) {
        // The result shares the Tag field, so setTag and setResult overwrite each other.
        setTag(value);
    }

    public Object getResult() {
        return getTag();
    }

    public void throwPending() {
        // Rethrows the exception stored by handleException; with none stored this returns quietly,
        // and the stored exception is not cleared.
        if (PendingException != null)
            throw PendingException;
    }

}
