// Stand-in for androidx.core:core's Consumer (not served as a jar).
package androidx.core.util;

public interface Consumer<T> {
    void accept(T t);
}
