package com.mfpplvivo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Stand-in for the channel SDK's splash (not rebuilt): a full-screen view in the subclass's
 * colour, then, after a short delay, onSplashStop().
 */
public abstract class GameSplashActivity extends Activity {
    public static final long SPLASH_MILLIS = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = new View(this);
        view.setBackgroundColor(getBackgroundColor());
        setContentView(view);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                onSplashStop();
            }
        }, SPLASH_MILLIS);
    }

    public abstract void onSplashStop();

    public abstract int getBackgroundColor();
}
