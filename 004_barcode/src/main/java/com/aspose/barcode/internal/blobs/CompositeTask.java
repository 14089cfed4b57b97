/*
 * Keeps a list of child tasks and routes a node change through TaskRunner. scheduleChange wraps a
 * call to the subclass's processChange in an AsyncOperation tied to this task, the flag and the
 * marker, and returns TaskRunner's Result. runScheduled hands such a Result back to
 * TaskRunner.finish together with this task.
 */
package com.aspose.barcode.internal.blobs;

import java.util.ArrayList;
import java.util.List;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;

public abstract class CompositeTask extends NamedObject {

    public final List<CompositeTask> children = new ArrayList<CompositeTask>();

    public abstract void processChange(Object state, NodeChangeRecord change);

    /**
     * The anonymous operation captures state and change, so processChange sees exactly these
     * values whenever TaskRunner runs it.
     */
    public final Result scheduleChange(final Object state, final NodeChangeRecord change, Flag flag, Object marker) {
        return TaskRunner.execute(new AsyncOperation(this, flag, marker) {
            @Override
            public void run() {
                CompositeTask.this.processChange(state, change);
            }
        });
    }

    public final void runScheduled(Result op) {
        TaskRunner.finish(this, op);
    }

    public void addChild(CompositeTask child) {
        children.add(child);
    }

    public boolean hasChildren() {
        return children.size() > 0 ? true : false;
    }

    public void removeChild(CompositeTask child) {
        children.remove(child);
    }
}
