/*
 * Both tests report a level-up with the shared ROLE, idle the looper, then click the button with
 * id 10004 under exitStatus. With an exit notifier, closing logs the game out and exits with
 * status 0. With the notifier cleared, closing finishes the activity and sends the game nothing,
 * yet still exits with 0.
 */
package com.qk.plugin.qkfx;

import static com.almeza.unity.MainAgentJobsTest.ROLE;
import static com.almeza.unity.MainAgentJobsTest.exitStatus;
import static com.almeza.unity.MainAgentJobsTest.idle;
import static com.almeza.unity.MainAgentJobsTest.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ContextThemeWrapper;
import android.widget.Button;

import com.almeza.unity.YswPlayerActivity;
import com.mfpplvivo.Platform;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The plugin that the SDK loads from the manifest shows its dialog on role reports. */
@RunWith(RobolectricTestRunner.class)
public class QkfxPluginTest {

    private static Dialog reportRoleAndGetDialog(Activity game) {
        YswPlayerActivity.getChannelAgent().reportLevelUp(ROLE);
        // idle runs anything the report posted to the main looper before the dialog is looked up.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        // The theme is looked up by name at runtime. A missing style gives id 0, which then fails
        // this check.
        assertEquals(game.getResources().getIdentifier("qk_game_style_loading", "style",
                game.getPackageName()), ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        return dialog;
    }

    private static int close(final Dialog dialog) {
        return exitStatus(new Runnable() {
            @Override
            public void run() {
                ((Button) dialog.findViewById(10004)).performClick();
            }
        });
    }

    @Test
    public void roleReportShowsTheDialogAndCloseExitsThroughTheGame() {
        Activity game = Robolectric.buildActivity(YswPlayerActivity.class).setup().get();
        Dialog dialog = reportRoleAndGetDialog(game);
        // A back press leaves the dialog showing, so only the close button ends it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());

        assertEquals(0, close(dialog));
        assertFalse(dialog.isShowing());
        assertEquals(List.of("ChannelSDK.OnLogout: "), received());
    }

    @Test
    public void closeWithoutExitNotifierFinishesTheActivity() {
        Activity game = Robolectric.buildActivity(YswPlayerActivity.class).setup().get();
        // Clearing the exit notifier sends the close button down its other path.
        Platform.getInstance().setExitNotifier(null);
        Dialog dialog = reportRoleAndGetDialog(game);

        assertEquals(0, close(dialog));
        assertTrue(game.isFinishing());
        assertTrue(received().isEmpty());
    }
}
