/*
 * Shows a full-screen splash, then after three seconds in the foreground opens the home screen if
 * any of the three stored logins is set, or sign-in otherwise.
 */
package net.lormeria;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import net.lormeria.Activity.HomeActivity;

public class SplashScreen extends AppCompatActivity {
    private SharedPref sharedPref;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Title removal must be requested before setContentView, which comes later in this method.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        sharedPref = new SharedPref(this);
        setContentView(R.layout.splash_screen);
    }

    Handler handler = new Handler();
    // after the delay, goes home if any login is stored, otherwise to sign-in
    private Runnable runable = new Runnable() {
        @Override
        public void run() {
            if(sharedPref.logedin()||sharedPref.IsfbLogedin()||sharedPref.IsTwiterLogedin()){
                Intent intent = new Intent(getApplicationContext(), HomeActivity.class);
                // Clearing the task means Back from the home screen won't return to the splash or
                // anything under it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }else {
                startActivity(new Intent(getApplicationContext(), Signin.class));
            }
            finish();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The full delay restarts on each resume and is removed on pause, so leaving the splash
        // cancels navigation and coming back waits another 3000 ms.
        handler.postDelayed(runable, 3000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(runable);
    }
}
