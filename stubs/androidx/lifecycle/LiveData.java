// Stand-in for androidx.lifecycle:lifecycle-livedata-core's LiveData (not served as a jar): holds a
// value and hands each new value to the observers whose owner is at least STARTED, as LiveData does.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    private T value;
    private int version = -1;
    private final List<ObserverWrapper> observers = new ArrayList<>();

    public LiveData() {
    }

    public T getValue() {
        return value;
    }

    /**
     * No main-thread check, unlike LiveData, which throws off it.
     */
    protected void setValue(T value) {
        this.value = value;
        version++;
        for (ObserverWrapper wrapper : new ArrayList<>(observers)) {
            wrapper.considerNotify();
        }
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        // A repeated observer gets a second wrapper and two calls per value; LiveData ignores it
        // for the same owner and throws for another.
        ObserverWrapper wrapper = new ObserverWrapper(owner, observer);
        observers.add(wrapper);
        owner.getLifecycle().addObserver(wrapper);
    }

    private class ObserverWrapper implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        int lastVersion = -1;

        ObserverWrapper(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                observers.remove(this);
                owner.getLifecycle().removeObserver(this);
                return;
            }
            considerNotify();
        }

        void considerNotify() {
            if (!owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) || lastVersion >= version) {
                return;
            }
            lastVersion = version;
            observer.onChanged(value);
        }
    }
}
