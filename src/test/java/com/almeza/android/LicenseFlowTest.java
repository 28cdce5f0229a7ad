/*
 * Tests the first-launch license gate. The launcher activity YswPlayerActivityWhitLicense either
 * opens LicenseActivity or, once agreement is stored, starts the splash action directly. The
 * helpers chain screens by hand, building each activity from the intent the previous one started.
 * Agreeing stores "0" under IsShowLicenseActivity and leads through SplashActivity to
 * YswPlayerActivity. Refusing stores nothing. The notice's two links open their URLs.
 */
package com.almeza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.almeza.channelsdk.SplashActivity;
import com.almeza.unity.YswPlayerActivity;
import com.mfpplvivo.GameSplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LicenseFlowTest {

    /**
     * This is the preferences file named after the package, where agreeing must leave
     * IsShowLicenseActivity. Robolectric gives each test a fresh application, so every test starts
     * with it empty.
     */
    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.quick.mxy.game",
                Context.MODE_PRIVATE);
    }

    /** Launches the launcher activity and returns the activity that it starts. */
    private static Intent launch() {
        // setup drives create, start and resume. The gate's decision is read only from the intent
        // it started, which getNextStartedActivity also removes from the queue.
        Activity gate = Robolectric.buildActivity(YswPlayerActivityWhitLicense.class).setup().get();
        return shadowOf(gate).getNextStartedActivity();
    }

    private static LicenseActivity showLicense() {
        Intent next = launch();
        assertEquals(LicenseActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LicenseActivity.class, next).setup().get();
    }

    /**
     * The license dialog must be both the latest dialog shown and a SimpleDialog; anything else
     * fails here.
     */
    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SimpleDialog && dialog.isShowing());
        return dialog;
    }

    /** The splash that the action resolves to starts the game after its delay. */
    private static void assertSplashThenGame(Intent next) {
        // Agreement leads to an implicit action rather than a class. The test therefore checks
        // that the manifest resolves the action to SplashActivity before building it.
        assertEquals("com.almeza.license2Splash", next.getAction());
        assertEquals(SplashActivity.class.getName(), RuntimeEnvironment.getApplication()
                .getPackageManager().resolveActivity(next, 0).activityInfo.name);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, next).setup().get();
        // Nothing starts before the delay. Only after the looper advances by SPLASH_MILLIS does
        // the splash start the game and finish itself.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameSplashActivity.SPLASH_MILLIS));
        assertEquals(YswPlayerActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstLaunchShowsLicenseAndAgreeGoesThroughSplashToGame() {
        LicenseActivity license = showLicense();
        Dialog dialog = dialog();
        TextView content = dialog.findViewById(com.almeza.androidv4.R.id.tvcontent);
        assertTrue(content.getText().toString().startsWith("在开启游戏旅途前"));

        dialog.findViewById(com.almeza.androidv4.R.id.btnAgree).performClick();
        // "0" is the stored value that makes later launches skip the license, as
        // storedAgreementGoesStraightToTheGame shows.
        assertEquals("0", prefs().getString("IsShowLicenseActivity", null));
        assertTrue(license.isFinishing());
        assertSplashThenGame(shadowOf(license).getNextStartedActivity());
    }

    @Test
    public void refuseStoresNothingAndTheNextLaunchAsksAgain() {
        LicenseActivity license = showLicense();
        dialog().findViewById(com.almeza.androidv4.R.id.btnRefuse).performClick();
        assertTrue(license.isFinishing());
        // Refusing finishes the license screen without starting anything and writes no key. That
        // is why the second launch below resolves to LicenseActivity again.
        assertNull(shadowOf(license).getNextStartedActivity());
        assertFalse(prefs().contains("IsShowLicenseActivity"));

        assertEquals(LicenseActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void storedAgreementGoesStraightToTheGame() {
        // commit writes synchronously, so the launch that follows already sees the agreement.
        prefs().edit().putString("IsShowLicenseActivity", "0").commit();
        assertSplashThenGame(launch());
    }

    @Test
    public void agreementLinksOpenTheirUrls() {
        LicenseActivity license = showLicense();
        TextView content = dialog().findViewById(com.almeza.androidv4.R.id.tvcontent);
        Spanned text = (Spanned) content.getText();
        String[][] links = {{"《用户协议》", "https://www.example.com/user-agreement"},
                {"《隐私协议》", "https://www.example.com/privacy"}};
        for (String[] linkAndUrl : links) {
            String link = linkAndUrl[0];
            // Each link is found by its bracketed title in the plain text. Exactly one
            // ClickableSpan must overlap the title, and it must end exactly where the title ends.
            int start = text.toString().indexOf(link);
            ClickableSpan[] spans = text.getSpans(start, start + link.length(), ClickableSpan.class);
            assertEquals(1, spans.length);
            assertEquals(start + link.length(), text.getSpanEnd(spans[0]));
            // Calling onClick directly, with the content view as the widget, acts as a tap. The
            // resulting ACTION_VIEW intent must carry that link's URL.
            spans[0].onClick(content);
            Intent view = shadowOf(license).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(linkAndUrl[1], view.getDataString());
        }
    }
}
