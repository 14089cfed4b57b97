// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModelStore (not served as a jar): the
// view models of one owner, by key.
package androidx.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> map = new HashMap<>();

    ViewModel get(String key) {
        return map.get(key);
    }

    void put(String key, ViewModel viewModel) {
        map.put(key, viewModel);
    }

    public final void clear() {
        map.clear();
    }
}
