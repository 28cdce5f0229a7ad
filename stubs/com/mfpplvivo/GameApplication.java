package com.mfpplvivo;

import android.app.Application;

/** Stand-in for the channel SDK's application class (not rebuilt); it sets nothing up. */
public class GameApplication extends Application {
}
