/*
 * Starts the app: shows activity_main, stores this activity in JSBridge's static field, then
 * starts AdHelp with it.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.elriza.R;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        JSBridge.mMainActivity = this;
        AdHelp.Instance.Init(this);
    }
}
