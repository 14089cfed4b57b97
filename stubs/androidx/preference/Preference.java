// Stand-in for androidx.preference:preference's Preference (not served as a jar): a titled entry
// whose click goes to its click listener.
package androidx.preference;

import android.content.Context;

public class Preference {
    public interface OnPreferenceClickListener {
        boolean onPreferenceClick(Preference preference);
    }

    private final Context context;
    private CharSequence title;
    private OnPreferenceClickListener onClickListener;

    public Preference(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public CharSequence getTitle() {
        return title;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setOnPreferenceClickListener(OnPreferenceClickListener onPreferenceClickListener) {
        this.onClickListener = onPreferenceClickListener;
    }

    /**
     * Calls the listener even if disabled and ignores its result; Preference checks both.
     */
    public void performClick() {
        if (onClickListener != null) {
            onClickListener.onPreferenceClick(this);
        }
    }
}
