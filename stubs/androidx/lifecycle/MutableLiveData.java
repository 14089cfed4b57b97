// Stand-in for androidx.lifecycle:lifecycle-livedata-core's MutableLiveData (not served as a jar).
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
