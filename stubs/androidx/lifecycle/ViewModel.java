// Stand-in for androidx.lifecycle:lifecycle-viewmodel's ViewModel (not served as a jar).
package androidx.lifecycle;

public abstract class ViewModel {
}
