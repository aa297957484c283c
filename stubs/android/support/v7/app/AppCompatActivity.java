// Stand-in for the support library's AppCompatActivity, which no registry here serves: a plain
// Activity, since MainActivity calls nothing that Activity lacks.
package android.support.v7.app;

import android.app.Activity;

/**
 * Unlike the support library's, this lacks getSupportActionBar and other support methods.
 */
public class AppCompatActivity extends Activity {
}
