// Stand-in for androidx.appcompat:appcompat's AppCompatActivity (not served as a jar); the
// activity's own theme and action bar are used.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
