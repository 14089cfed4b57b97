// Stand-in for androidx.preference:preference's PreferenceFragmentCompat (not served as a jar): the
// subclass sets its screen in onCreatePreferences; the view lists the entries' titles, and a click
// on one is the entry's click.
package androidx.preference;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public abstract class PreferenceFragmentCompat extends Fragment {
    private PreferenceScreen preferenceScreen;

    public abstract void onCreatePreferences(Bundle savedInstanceState, String rootKey);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The root key is always null; PreferenceFragmentCompat reads it from the fragment's
        // arguments.
        onCreatePreferences(savedInstanceState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(inflater.getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (preferenceScreen != null) {
            addEntries(list, preferenceScreen);
        }
        return list;
    }

    private static void addEntries(LinearLayout list, PreferenceGroup group) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            TextView entry = new TextView(list.getContext());
            entry.setText(preference.getTitle());
            entry.setOnClickListener(v -> preference.performClick());
            list.addView(entry);
            if (preference instanceof PreferenceGroup) {
                addEntries(list, (PreferenceGroup) preference);
            }
        }
    }

    public PreferenceScreen getPreferenceScreen() {
        return preferenceScreen;
    }

    /**
     * Setting a screen after the view exists leaves the view unchanged; PreferenceFragmentCompat
     * rebinds its list.
     */
    public void setPreferenceScreen(PreferenceScreen preferenceScreen) {
        this.preferenceScreen = preferenceScreen;
    }
}
