/*
 * Each pass resolves the current intent through the package manager, so the manifest decides which
 * class is built. It then advances the main looper by the splash delay so that delayed starts
 * fire, and takes the next started intent. A null intent ends the loop. Activities that finished
 * are driven through pause, stop and destroy.
 */
package com.almeza.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mfpplvivo.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The README's start command: Robolectric hosts the app, and this plays the phone's part. It
 * launches the manifest's launcher activity, follows each activity that starts, taps 同意 on the
 * license dialog as a player would, and prints what each screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchExample {

    @Test
    public void launch() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = pm.getLaunchIntentForPackage("com.quick.mxy.game");
        while (intent != null) {
            // If no activity in the manifest handles the intent, resolveActivity returns null and
            // this line throws.
            String name = pm.resolveActivity(intent, 0).activityInfo.name;
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(name).asSubclass(Activity.class), intent).setup();
            Activity activity = screen.get();
            System.out.println("== " + name);
            print(activity.getWindow().getDecorView(), "  ");
            // getLatestDialog returns the last dialog shown anywhere in the run. The isShowing
            // check keeps an earlier screen's dismissed dialog from being tapped again.
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  dialog:");
                print(dialog.getWindow().getDecorView(), "    ");
                System.out.println("  [tap 同意]");
                dialog.findViewById(com.almeza.androidv4.R.id.btnAgree).performClick();
            }
            // Delayed messages run only once looper time is advanced. Idling for SPLASH_MILLIS
            // lets the splash's delayed start fire before the next intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
            // getNextStartedActivity removes the intent it returns, so each started activity is
            // followed once.
            intent = shadowOf(activity).getNextStartedActivity();
            if (activity.isFinishing()) {
                screen.pause().stop().destroy();
            }
        }
    }

    /**
     * Text views print with their text. Groups recurse with the same indent, so the output is
     * flat. Other views print only when their background is a solid ColorDrawable, as a
     * full-screen colour view's is.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            System.out.println(indent + view.getClass().getSimpleName() + ": "
                    + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        } else if (view.getBackground() instanceof ColorDrawable) {
            // %08X shows the colour as ARGB, alpha included; for example, opaque white prints
            // FFFFFFFF.
            System.out.printf("%sfull-screen view, colour #%08X%n", indent,
                    ((ColorDrawable) view.getBackground()).getColor());
        }
    }
}
