/*
 * Application class that inherits the channel SDK's application startup unchanged.
 */
package com.almeza.channelsdk;

public class GameApplication extends com.mfpplvivo.GameApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
