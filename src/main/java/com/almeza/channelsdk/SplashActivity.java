/*
 * Shows the SDK splash screen on a white background, then opens the player activity and finishes
 * itself so back does not return here.
 */
package com.almeza.channelsdk;

import android.content.Intent;
import android.graphics.Color;

import com.mfpplvivo.GameSplashActivity;
import com.almeza.unity.YswPlayerActivity;

public class SplashActivity extends GameSplashActivity {
    
    @Override
    public void onSplashStop() {
        startActivity(new Intent(SplashActivity.this, YswPlayerActivity.class));
        finish();
    }
    
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }
}
