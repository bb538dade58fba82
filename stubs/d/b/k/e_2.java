// Stand-in for AndroidX AppCompatActivity: the activity base class of every screen.
package d.b.k;

import android.app.Activity;

/**
 * Adds nothing to Activity; AppCompatActivity adds action bar and fragment support.
 */
public class e_2 extends Activity {
}
