package com.aspose.barcode.internal.threading;

import com.aspose.barcode.internal.collections.DynamicArray;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.Annotation2;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.serialization.CopyContext;
import com.aspose.barcode.internal.serialization.CopyOptions;
import com.aspose.barcode.internal.serialization.SerializableObject;
import com.aspose.barcode.internal.xml.StackFrame;

/**
 * Sequence of stack frames. frames stays null when the stack is built with a capacity of zero or
 * less, or from null.
 */
@Annotation2
public final class CompressedStack implements SerializableObject {
    public DynamicArray frames;

    /**
     * Constructor with capacity
     * @param capacity initial number of frames
     */
    public CompressedStack(int capacity) {
        if (capacity > 0) {
            frames = new DynamicArray(capacity);
        }
    }

    /**
     * Copy constructor.
     * @param obj stack to copy
     */
    public CompressedStack(CompressedStack obj) {
        if (obj != null && obj.frames != null) {
            frames = obj.frames.copy();
        }
    }

    /**
     * Construct stack from array of StackTraceElement.
     *
     * @param elements stack trace elements
     */
    public CompressedStack(StackTraceElement[] elements) {
        if (elements != null) {
            frames = new DynamicArray(elements.length);
            for (StackTraceElement e : elements) {
                frames.add(e);
            }
        }
    }

    /**
     * Returns a stack exclude current function, followed by the frames of the current thread's stack.
     */
    public static CompressedStack capture() {
        // Capture starts above this frame, and the current thread's context frames are appended
        // after the captured ones.
        CompressedStack topStack = new CompressedStack(0);
        topStack.frames = StackFrame.captureFrames(1);
        CompressedStack current = ManagedThread.current().getContext();
        if (current != null) {
            int size = current.frames.size();
            for (int i = 0; i < size; i++) {
                topStack.frames.add(current.frames.get(i));
            }
        }
        return topStack;
    }

    /**
     * Appends to the thread's existing context stack in place rather than to a copy.
     */
    public static CompressedStack captureCurrent() {
        ManagedThread thread = ManagedThread.current();
        CompressedStack current = thread.getContext();
        if (current == null) {
            current = capture();
        } else {
            CompressedStack topStack = capture();
            int size = topStack.frames.size();
            for (int i = 0; i < size; i++) {
                current.frames.add(topStack.frames.get(i));
            }
        }
        return current;
    }

    /**
     * Run task with stack.
     *
     * @param stack stack to set for the current thread while the task runs
     * @param task task to run
     */
    public static void runWithStack(CompressedStack stack, ParamTask task, Object state) {
        if (stack != null) {

            ManagedThread thread = ManagedThread.current();
            CompressedStack currentStack = null;
            CompressedStack prevStack = null;

            try {
                currentStack = thread.getContext();
                prevStack = currentStack;
                // The previous context is put back only if there was one. When none was set, the
                // given stack stays on the thread after the task ends.
                thread.setContext(stack);

                task.invoke(state);

            } finally {
                if (currentStack != null) {
                    thread.setContext(prevStack);
                }
            }
        } else throw new ArgumentException("compressedStack");
    }

    public CompressedStack copy() {
        return new CompressedStack(this);
    }

    @Override
    public void getObjectData(CopyContext info, CopyOptions context) {
        if (info == null) throw new ArgumentNullException("info");
    }

    /**
     * Determine whether isSubset has the same frames as the current stack.
     *
     * @param isSubset stack to compare with
     * @return true if both stacks have the same frames.
     */
    public boolean isSubsetOf(CompressedStack isSubset) {

        // Two empty stacks, null or sized zero, count as equal. Otherwise the stacks must match
        // frame by frame in order, not as a true subset.
        if (isEmpty()) {
            return isSubset.isEmpty();

        } else if (isSubset.isEmpty()) {
            return false;
        }

        if (frames.size() != isSubset.frames.size()) {
            return false;
        }

        for (int i = 0, size = frames.size(); i < size; i++) {
            Object o0 = frames.get(i);
            Object o1 = isSubset.frames.get(i);
            if (o0 instanceof StackFrame && o1 instanceof StackFrame) {
                if (!((StackFrame) o0).isSameAs((StackFrame) o1)) {
                    return false;
                }
            } else if (!o0.equals(o1)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check if stack is empty.
     *
     * @return true if stack is empty
     */
    public boolean isEmpty() {
        return frames == null || frames.size() == 0;
    }

    /**
     * Return array list of frames.
     *
     * @return list of frames
     */
    public ObjectList getList() {
        return frames;
    }
}
