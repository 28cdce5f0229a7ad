/*
 * Drives MainAgent through the entry points the game and Android use, and checks both sides. The
 * SDK side is read from Platform, Payment, Extend, PluginManager and the Sdk log tag. The game
 * side is the list received builds from lines logged under the Unity tag that start with the game
 * object name. Before each test a YswPlayerActivity is fully set up, which creates and initialises
 * the agent. The static helpers are shared with QkfxPluginTest.
 */
package com.almeza.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.almeza.android.ActivityManager;
import com.almeza.channel.ChannelAgent;
import com.almeza.channelsdk.MainAgent;
import com.mfpplvivo.Extend;
import com.mfpplvivo.Payment;
import com.mfpplvivo.Platform;
import com.mfpplvivo.entity.GameRoleInfo;
import com.mfpplvivo.entity.OrderInfo;
import com.mfpplvivo.entity.UserInfo;
import com.mfpplvivo.plugin.Plugin;
import com.mfpplvivo.plugin.PluginManager;
import com.mfpplvivo.plugin.PluginNode;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import java.util.ArrayList;
import java.util.List;

/** Each job of the channel agent, from the game's call to what the game receives. */
@RunWith(RobolectricTestRunner.class)
public class MainAgentJobsTest {

    /**
     * Rebuilt before every test, so each test works with a fresh agent from a new onCreate.
     */
    private ActivityController<YswPlayerActivity> screen;
    private ChannelAgent agent;

    /** What the given log tag holds, oldest first. */
    public static List<String> logs(String tag) {
        // ShadowLog holds the whole log of the current test. The list therefore grows with every
        // call, and indexes used below count from the test's first message.
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * A complete role JSON whose fields are all strings. Tests append pay fields to it, or expect
     * r1, 12 and z3 as the parsed role id, level and zone.
     */
    public static final String ROLE = "{\"RoleID\":\"r1\",\"RoleName\":\"Hero\",\"RoleLevel\":\"12\","
            + "\"ZoneID\":\"z3\",\"ZoneName\":\"Zone 3\",\"GuildName\":\"G\",\"Diamond\":\"50\","
            + "\"VIP\":\"2\",\"CreateTime\":\"1700000000\"}";

    /** Runs the action and returns the status that it passed to System.exit, or -1. */
    public static int exitStatus(Runnable action) {
        // A one-element array lets the anonymous manager write the status. It stays -1 if no exit
        // happens.
        final int[] status = {-1};
        SecurityManager old = System.getSecurityManager();
        // checkPermission allows everything, so only exits are intercepted. checkExit records the
        // code and throws, which keeps System.exit from ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        // The SecurityException from checkExit unwinds action.run and is swallowed. finally
        // restores the previous manager even if the action throws something else.
        try {
            action.run();
        } catch (SecurityException expected) {
        } finally {
            System.setSecurityManager(old);
        }
        return status[0];
    }

    public static void idle() {
        // Runs everything already due on the main looper, such as posted dismissals or finish
        // calls, without advancing the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the game received through the engine, oldest first. */
    public static List<String> received() {
        List<String> lines = new ArrayList<>();
        for (String line : logs("Unity")) {
            // Keeps only messages addressed to the game object, for example "ChannelSDK.OnLogout:
            // " with its empty message, and drops other Unity lines.
            if (line.startsWith(ChannelAgent.GAME_OBJECT + ".")) {
                lines.add(line);
            }
        }
        return lines;
    }

    @Before
    public void startGameScreen() {
        screen = Robolectric.buildActivity(YswPlayerActivity.class).setup();
        agent = YswPlayerActivity.getChannelAgent();
    }

    @Test
    public void gameScreenCreatesAgentAndInitialisesSdk() {
        assertTrue(agent instanceof MainAgent);
        // ActivityManager must point at this very screen, because ConfigHelper reads through it.
        assertSame(screen.get(), ActivityManager.getActivity());
        assertTrue(logs("Sdk").contains("onCreate"));
        // initialize must leave the SDK in landscape with an exit notifier set. The Ysw line 初始化成功
        // shows that initialisation succeeded.
        assertTrue(Platform.getInstance().isLandScape());
        assertNotNull(Platform.getInstance().getExitNotifier());
        assertTrue(logs("Ysw").contains("初始化成功"));
        assertTrue(MainAgent.is_debug);
        assertEquals("1001", agent.getChannelID());
        assertEquals("https://init.example.com/channel", agent.getInitUrl());
        assertEquals("", agent.getAgentID());
    }

    private static JSONObject lastLogin() throws Exception {
        List<String> unity = received();
        // Takes the newest game message, which must be an OnLogin, and parses the JSON after its
        // prefix. If there are no messages, get throws.
        String last = unity.get(unity.size() - 1);
        assertTrue(last, last.startsWith("ChannelSDK.OnLogin: "));
        return new JSONObject(last.substring("ChannelSDK.OnLogin: ".length()));
    }

    @Test
    public void loginSendsTheAccountAndAVerifiedAccountPlaysOn() throws Exception {
        agent.login("");
        JSONObject login = lastLogin();
        assertEquals("10001", login.getString("uid"));
        assertFalse(login.getString("token").isEmpty());
        // channel in the login JSON is an integer and must equal the SDK's channel type. The
        // absence of any alert means the real-name check passed.
        assertEquals(Extend.getInstance().getChannelType(), login.getInt("channel"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unverifiedAccountIsStoppedByTheRealNameDialog() {
        // The flag is reset in finally, so the unverified state cannot outlast this login even if
        // the login throws.
        Extend.getInstance().setRealNameVerified(false);
        try {
            agent.login("");
        } finally {
            Extend.getInstance().setRealNameVerified(true);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有实名认证", shadowOf(dialog).getTitle().toString());
        // The dialog cannot be cancelled. Its positive button must close the game, which shows
        // after idle as the activity finishing.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void loginFailureToastsAndCancelSendsNothing() {
        // Notifier callbacks are invoked directly, as the SDK would. A failure shows a toast with
        // its code, and a cancel sends the game nothing.
        Platform.getInstance().getLoginNotifier().onFailed("-3", "network");
        assertEquals("登陆失败:-3", ShadowToast.getTextOfLatestToast());
        Platform.getInstance().getLoginNotifier().onCancel();
        assertTrue(received().isEmpty());
    }

    @Test
    public void logoutAndSdkAccountSwitchReachTheGame() throws Exception {
        agent.logout("");
        assertEquals(List.of("ChannelSDK.OnLogout: "), received());

        // An account switch from the SDK reaches the game as a logout followed by a login carrying
        // the new uid and token, in that order.
        Platform.getInstance().getSwitchAccountNotifier().onSuccess(new UserInfo("20002", "other", "t2"));
        assertEquals("ChannelSDK.OnLogout: ", received().get(1));
        assertEquals("20002", lastLogin().getString("uid"));
        assertEquals("t2", lastLogin().getString("token"));
    }

    @Test
    public void payHandsTheWholeOrderToTheSdk() {
        // Inserts ProductName, ProductDesc and Ratio before the closing brace, making the pay JSON
        // a role plus product fields.
        String role = ROLE.replace("}", ",\"ProductName\":\"钻石\",\"ProductDesc\":\"d\",\"Ratio\":\"10\"}");
        agent.pay(role, "order-1", "goods-65", 6.5);
        OrderInfo order = Payment.getInstance().getLastOrder();
        assertEquals("order-1", order.getCpOrderID());
        assertEquals("goods-65", order.getGoodsID());
        assertEquals("order-1", order.getExtrasParams());
        assertEquals(6.5, order.getAmount(), 0);
        // A count of 65 equals the 6.5 amount times a Ratio of 10. The description is that count
        // followed by ProductName, giving 65钻石.
        assertEquals(65, order.getCount());
        assertEquals("65钻石", order.getGoodsDesc());
        GameRoleInfo paidRole = Payment.getInstance().getLastRole();
        assertEquals("r1", paidRole.getGameRoleID());
        assertEquals("z3", paidRole.getServerID());
        // The failed pay result is logged under Ysw with the cp order id and the message.
        assertTrue(logs("Ysw").contains("支付失败:pay failed,cpOrderID:order-1,message:unpaid"));

        // Without the product fields, this second pay never reaches Payment, so the last order is
        // still order-1.
        agent.pay(ROLE, "order-2", "goods-65", 6.5);
        assertEquals("order-1", Payment.getInstance().getLastOrder().getCpOrderID());
    }

    @Test
    public void roleReportsReachTheSdkWithTheCreateFlag() {
        final List<Object> reports = new ArrayList<>();
        // This plugin captures each role report. args[1] is the parsed role and args[2] the create
        // flag.
        PluginManager.getInstance().registerPlugin(PluginNode.SET_GAME_ROLE, new Plugin() {
            @Override
            public void callPlugin(Object... args) {
                assertEquals("r1", ((GameRoleInfo) args[1]).getGameRoleID());
                assertEquals("12", ((GameRoleInfo) args[1]).getGameUserLevel());
                reports.add(args[2]);
            }
        });
        agent.reportCreateRole(ROLE);
        agent.reportLoginRole(ROLE);
        agent.reportLevelUp(ROLE);
        agent.reportEnterZone(ROLE);
        agent.reportLogoutRole(ROLE);
        // Of the five calls, only create, login and level-up reach the plugin, in that order, with
        // true for create alone.
        assertEquals(List.of(true, false, false), reports);
        assertTrue(logs("Ysw").contains("reportLogoutRole : " + ROLE));
    }

    @Test
    public void recordAudioPermissionIsReportedToTheGame() {
        // The common|5 tag asks for microphone permission. The answer comes back as OnCommonEvent
        // with value true or false.
        String granted = "ChannelSDK.OnCommonEvent: {\"key\":\"common|5\",\"value\":\"true\"}";
        agent.commonUToS("", "common|5", "");
        ShadowActivity.PermissionsRequest request = shadowOf(screen.get()).getLastRequestedPermission();
        // The permission result is fed back through the activity with the same request code it was
        // asked with.
        assertEquals(13501, request.requestCode);
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        String denied = granted.replace("true", "false");
        // A result of -1, PackageManager.PERMISSION_DENIED, gives false. An activity result with
        // request code 100 reports the current state again, still false.
        screen.get().onRequestPermissionsResult(13501, request.requestedPermissions, new int[]{-1});
        assertEquals(List.of(denied), received());
        screen.get().onActivityResult(100, 0, null);
        assertEquals(denied, received().get(1));

        // After the grant, both the permission result and a fresh common|5 call report true.
        // common|6 sends nothing, which leaves four messages.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.get().onRequestPermissionsResult(13501, request.requestedPermissions, new int[]{0});
        assertEquals(granted, received().get(2));
        agent.commonUToS("", "common|5", "");
        assertEquals(granted, received().get(3));
        agent.commonUToS("", "common|6", "");
        assertEquals(4, received().size());
    }

    @Test
    public void exitAndBackAskThenLogOutAndExit() {
        // The back key shows a confirm dialog. Its negative button dismisses the dialog, and
        // nothing reaches the game.
        screen.get().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出游戏?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertTrue(received().isEmpty());

        // onExit shows a separate dialog titled 退出. Its positive button sends OnLogout, then exits
        // with status 0, which exitStatus captures.
        agent.onExit();
        final AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertNotEquals(dialog, exit);
        assertEquals("退出", shadowOf(exit).getTitle().toString());
        assertEquals(0, exitStatus(new Runnable() {
            @Override
            public void run() {
                exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                idle();
            }
        }));
        assertEquals(List.of("ChannelSDK.OnLogout: "), received());
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Chains the lifecycle so that each hook forwarded by YswPlayerActivity appears once, in
        // order, in the Sdk log. Restart is followed by start and resume, as on Android.
        screen.pause().stop().restart().resume().newIntent(new Intent());
        screen.get().onActivityResult(7, 0, null);
        screen.pause().stop().destroy();
        assertEquals(List.of("onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart",
                "onStart", "onResume", "onNewIntent", "onActivityResult 7", "onPause", "onStop",
                "onDestroy"), logs("Sdk"));
    }
}
