/*
 * Base for validators that run either directly through validate or deferred through
 * scheduleValidate. scheduleValidate wraps the call in an AsyncOperation for TaskRunner.execute,
 * and dispatch hands the returned Result to TaskRunner.finish. Each validator also keeps a list of
 * child validators.
 */
package com.aspose.barcode.internal.schema;

import com.aspose.barcode.internal.dispatch.AsyncOperation;
import com.aspose.barcode.internal.dispatch.TaskRunner;
import com.aspose.barcode.internal.core.Flag;
import com.aspose.barcode.internal.core.NamedObject;
import com.aspose.barcode.internal.core.Result;

import java.util.ArrayList;
import java.util.List;

public abstract class Validator extends NamedObject {
    public final List<Validator> children;
    
    public Validator() {
        this.children = new ArrayList<Validator>();
    }

    public abstract void validate(Object value, ExceptionHolder holder);
    
    public final Result scheduleValidate(final Object value, final ExceptionHolder holder, final Flag flags, final Object state) {
        // The anonymous operation captures value and holder, so validate receives the same holder
        // whenever TaskRunner runs it.
        return TaskRunner.execute(new AsyncOperation(this, flags, state) {
            @Override
            public void run() {
                Validator.this.validate(value, holder);
            }
        });
    }
    
    public final void dispatch(final Result result) {
        TaskRunner.finish(this, result);
    }

    public void addChild(final Validator child) {
        // Duplicates are allowed; removeChild drops only the first equal entry, as
        // ArrayList.remove does.
        this.children.add(child);
    }

    public boolean hasChildren() {
        return this.children.size() > 0;
    }

    public void removeChild(final Validator child) {
        this.children.remove(child);
    }
}
