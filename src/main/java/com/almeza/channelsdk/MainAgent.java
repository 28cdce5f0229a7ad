/*
 * Connects the game's channel agent calls to the channel SDK. Calls from the game (login, logout,
 * pay, role reports, exit and the common|5 permission event) are posted to the current activity's
 * UI thread and turned into SDK requests, with role data read from a JSON string into a
 * GameRoleInfo. SDK results come back through the notifiers registered in initQkNotifiers. They
 * reach the game through triggerLoginEvent, triggerLogoutEvent and triggerCommonEvent. onCreate
 * registers those notifiers before it calls init, and each activity lifecycle method forwards its
 * event to the SDK after calling the superclass.
 */
package com.almeza.channelsdk;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.mfpplvivo.BaseCallBack;
import com.mfpplvivo.Extend;
import com.mfpplvivo.Payment;
import com.mfpplvivo.Platform;
import com.mfpplvivo.Sdk;
import com.mfpplvivo.User;
import com.mfpplvivo.entity.GameRoleInfo;
import com.mfpplvivo.entity.OrderInfo;
import com.mfpplvivo.entity.UserInfo;
import com.mfpplvivo.notifier.ExitNotifier;
import com.mfpplvivo.notifier.InitNotifier;
import com.mfpplvivo.notifier.LoginNotifier;
import com.mfpplvivo.notifier.LogoutNotifier;
import com.mfpplvivo.notifier.PayNotifier;
import com.mfpplvivo.notifier.SwitchAccountNotifier;
import com.almeza.android.ActivityManager;
import com.almeza.channel.ChannelAgent;
import com.almeza.channel.ConfigHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAgent extends ChannelAgent {

    /**
     * Static, so one switch is shared by every instance; initialize can set it to true, but
     * nothing here sets it back to false.
     */
    public static Boolean is_debug = false;

    /**
     * Passed with productKey to every init call, both at start and on each retry after an init
     * failure.
     */
    private String productCode = "YOUR_PRODUCT_CODE";
    private String productKey = "YOUR_PRODUCT_KEY";
    private SharedPreferences mSharedPreferences;

    @Override
    public String getChannelID() {
        return ConfigHelper.getChannelID();
    }

    @Override
    public String getAgentID() {
        return "";
    }

    @Override
    public String getInitUrl() {
        return ConfigHelper.getChannelInitUrl();
    }

    /**
     * Writes to the error log under tag Ysw only while is_debug is true, so these messages are
     * silent by default.
     */
    public void logs(String s) {
        if (is_debug)
            Log.e("Ysw", s);
    }

    /**
    *读取调试开关
    */
    @Override
    public void initialize() {
        // Only the exact string true turns debug logging on; any other value leaves is_debug as it
        // was.
        if (ConfigHelper.getConfig("channel_sdk_debug").equals("true"))
            is_debug = true;

        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    //登陆
    @Override
    public void login(final String orderID) {
        // The orderID argument is not used, and the login result does not come back here: it
        // arrives through the LoginNotifier set in initQkNotifiers.
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(ActivityManager.getActivity());
            }
        });
    }

    //注销
    @Override
    public void logout(final String orderID) {
        // The orderID argument is not used; a successful logout reaches the game through the
        // LogoutNotifier, which calls triggerLogoutEvent.
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(ActivityManager.getActivity());
            }
        });
    }

    //支付
    @Override
    public void pay(final String userInfo, final String orderID, final String productID, final double amount) {
        // userInfo is the role JSON; it is logged before parsing, so a malformed string still
        // shows in debug logs.
        logs("YswPay: " + userInfo);

        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Every getString below throws if its key is missing. An absent field aborts
                    // the order in the catch and no payment starts, and this includes ProductName,
                    // ProductDesc and Ratio, whose values are then dropped.
                    JSONObject jsonRole = new JSONObject(userInfo);//用户角色信息

                    jsonRole.getString("ProductName");//商品名称
                    jsonRole.getString("ProductDesc");//商品描述
                    String roleID = jsonRole.getString("RoleID");//角色ID
                    String roleName = jsonRole.getString("RoleName");//角色名称
                    // Ratio must hold an integer string; otherwise parseInt's
                    // NumberFormatException is caught and the payment is abandoned.
                    Integer.parseInt(jsonRole.getString("Ratio"));//货币比例
                    String roleLevel = jsonRole.getString("RoleLevel");//角色等级
                    String areaID = jsonRole.getString("ZoneID");//区服ID
                    String areaName = jsonRole.getString("ZoneName");//区服名
                    String guildName = jsonRole.getString("GuildName");//公会名
                    String gameBalance = jsonRole.getString("Diamond");//游戏内余额
                    String VipLevel = jsonRole.getString("VIP");//vip等级
                    String createTime = jsonRole.getString("CreateTime");//创建时间

                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(areaID);
                    gameRoleInfo.setServerName(areaName);
                    gameRoleInfo.setGameRoleName(roleName);
                    gameRoleInfo.setGameRoleID(roleID);
                    gameRoleInfo.setGameUserLevel(roleLevel);
                    gameRoleInfo.setVipLevel(VipLevel);
                    gameRoleInfo.setGameBalance(gameBalance);
                    gameRoleInfo.setPartyName(guildName);
                    gameRoleInfo.setRoleCreateTime(createTime);

                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(orderID);
                    orderInfo.setGoodsName("钻石");
                    // Count is the amount times ten, truncated toward zero: amount 6.0 gives 60,
                    // amount 0.99 gives 9.
                    orderInfo.setCount((int) (amount * 10));
                    orderInfo.setAmount(amount);
                    orderInfo.setGoodsID(productID);
                    // The game's order ID is sent both as the CP order ID and as the extras field;
                    // the PayNotifier callbacks report it back as cpOrderID.
                    orderInfo.setExtrasParams(orderID);
                    // The description repeats the truncated count, so amount 30.0 gives 300钻石.
                    orderInfo.setGoodsDesc((int) (amount * 10) + "钻石");

                    // The outcome comes back only through the PayNotifier, which logs it and does
                    // not notify the game.
                    Payment.getInstance().pay(ActivityManager.getActivity(), orderInfo, gameRoleInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * U-S事件触发
     *
     * @param param    附加参数
     * @param eventTag 事件KEY，common|5 为录音权限申请
     * @param value    事件VALUE
     */
    @Override
    public void commonUToS(String param, String eventTag, String value) {
        // Any other eventTag is ignored and gets no reply.
        if (eventTag.equals("common|5")) {
            logs("common|5 : ");
            try {
                /* 动态权限申请处理 */
                if (ContextCompat.checkSelfPermission(ActivityManager.getActivity(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    // The answer arrives later in onRequestPermissionsResult, which reads the
                    // current state and reports it as common|5; the request code 13501 is not
                    // checked there.
                    ActivityCompat.requestPermissions(ActivityManager.getActivity(), new String[]{Manifest.permission.RECORD_AUDIO},
                            13501);
                } else {
                    Log.e("Tag", "triggerCommonEvent key:" + eventTag + " value:" + "true");
                    // The permission is already granted, so the game is answered at once with no
                    // system dialog.
                    triggerCommonEvent(eventTag, "true");
                }
            } catch (Exception ex) {
                /* 权限检查出错时按拒绝回报 */
                Log.e("Tag", "checkSelfPermission Exception:" + ex.toString());
                triggerCommonEvent(eventTag, "false");
            }
        }
    }

    //退出游戏
    @Override
    public void onExit() {
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // When the platform returns true, the SDK exit is called directly; otherwise a
                // local confirm dialog asks first, and its cancel button only closes the dialog.
                if (Platform.getInstance().isShowExitDialog()) {
                    Sdk.getInstance().exit(ActivityManager.getActivity());
                } else {
                    new AlertDialog.Builder(ActivityManager.getActivity()).setTitle("退出").setMessage("是否退出游戏?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Sdk.getInstance().exit(ActivityManager.getActivity());
                        }
                    }).setNegativeButton("取消", null).show();
                }
            }
        });
    }

    /**
    *角色上报，参数为角色信息 JSON：
    {
        RoleID: 角色ID
        RoleName: 角色名
        RoleLevel: 角色等级
        ZoneID: 区服ID
        ZoneName: 区服名
        GuildName: 公会名
        Diamond: 游戏内余额
        VIP: vip等级
        CreateTime: 创建时间
    }
    reportCreateRole --> 创建角色
    reportLoginRole --> 角色登录
    reportLevelUp --> 角色升级
    */

    @Override
    public void reportEnterZone(String roleInfo) {
        // The entry is only logged and not forwarded to the SDK; reportLogoutRole below does the
        // same.
        logs("reportEnterZone : " + roleInfo.toString());
    }

    @Override
    public void reportCreateRole(String roleInfo) {
        logs("reportCreateRole : " + roleInfo.toString());
        // Type 0 is the create path, the only one that passes true to setGameRoleInfo.
        submitExtraData(0, roleInfo);
    }

    @Override
    public void reportLoginRole(String roleInfo) {
        logs("reportLoginRole : " + roleInfo.toString());
        // Type 1 here and type 2 in reportLevelUp both end in setGameRoleInfo with false;
        // submitExtraData does not tell them apart further.
        submitExtraData(1, roleInfo);
    }

    @Override
    public void reportLogoutRole(String roleInfo) {
        logs("reportLogoutRole : " + roleInfo.toString());
    }

    @Override
    public void reportLevelUp(String roleInfo) {
        logs("reportLevelUp : " + roleInfo.toString());
        submitExtraData(2, roleInfo);
    }

    //提交额外数据
    private void submitExtraData(final int type, final String userInfo) {
        // Runs on the UI thread. As in pay, a missing key or bad JSON is caught and nothing is
        // reported to the SDK.
        logs("type : " + type + " userInfo : " + userInfo);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject jsonRole = new JSONObject(userInfo);//用户角色信息

                    String roleID = jsonRole.getString("RoleID");//角色ID
                    String roleLevel = jsonRole.getString("RoleLevel");//角色等级
                    String roleName = jsonRole.getString("RoleName");//角色名称
                    String areaID = jsonRole.getString("ZoneID");//区服ID
                    String areaName = jsonRole.getString("ZoneName");//区服名
                    String guildName = jsonRole.getString("GuildName");//公会名
                    String createTime = jsonRole.getString("CreateTime");//创建时间
                    String gameBalance = jsonRole.getString("Diamond");//游戏内余额
                    String VipLevel = jsonRole.getString("VIP");//vip等级

                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(areaID);
                    gameRoleInfo.setServerName(areaName);
                    gameRoleInfo.setGameRoleName(roleName);
                    gameRoleInfo.setGameRoleID(roleID);
                    gameRoleInfo.setGameUserLevel(roleLevel);
                    gameRoleInfo.setVipLevel(VipLevel);
                    gameRoleInfo.setGameBalance(gameBalance);
                    gameRoleInfo.setGameUserLevel(roleLevel);
                    gameRoleInfo.setPartyName(guildName);
                    gameRoleInfo.setRoleCreateTime(createTime);

                    // Fields the role JSON does not carry are sent as empty strings; role power
                    // receives the level value and the friend list a fixed string.
                    gameRoleInfo.setPartyId("");//工会ID
                    gameRoleInfo.setGameRoleGender("");//角色性别
                    gameRoleInfo.setGameRolePower(roleLevel);//角色战力
                    gameRoleInfo.setPartyRoleId("");//工会角色id
                    gameRoleInfo.setPartyRoleName("");//工会角色名字
                    gameRoleInfo.setProfessionId("");//角色职业ID
                    gameRoleInfo.setProfession("");//角色职位
                    gameRoleInfo.setFriendlist("无");//好友列表

                    // Type 0 comes only from reportCreateRole; types 1 and 2 take the else branch.
                    if (type == 0) {
                        // 创建角色
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), gameRoleInfo, true);
                    } else {
                        // 角色登录或升级
                        User.getInstance().setGameRoleInfo(ActivityManager.getActivity(), gameRoleInfo, false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //验证实名
    private void verifyRealName() {
        // Called from login success just before triggerLoginEvent. Its work is posted to the UI
        // thread and its result arrives later through a callback, so it neither delays nor cancels
        // the login event.
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //检测是否支持 实名认证
                boolean superRealName = Extend.getInstance().isFunctionSupported(105);
                Log.d("json", "==========superRealName:" + superRealName);

                // Function 105 is queried first, and the call is made only when it is supported;
                // otherwise no check runs at all.
                if (superRealName) {
                    //调用 获取实名认证
                    Extend.getInstance().callFunctionWithParamsCallBack(ActivityManager.getActivity(), 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... objects) {
                            // Only the first object is read, cast to JSONObject; a null or empty
                            // result does nothing.
                            if (objects != null && objects.length > 0) {
                                JSONObject json = (JSONObject) objects[0];
                                Log.d("json", "==========" + json.toString());

                                /**
                                 * {
                                 "uid":uid,
                                 "age":age,
                                 "realName":pass,         //实名是否通过
                                 "resumeGame":resume,     //是否可继续游戏
                                 "other"
                                 }
                                 */

                                boolean realName = false; //是否实名通过
                                // An absent realName counts as not verified, while an absent
                                // resumeGame lets play continue, so only an explicit false
                                // resumeGame blocks the player.
                                boolean resumeGame = true; //是否可继续游戏

                                try {
                                    // uid, age and other are not needed here, so a result that
                                    // lacks them is still checked.
                                    json.optString("uid");
                                    json.optInt("age");

                                    if (json.has("realName"))
                                        realName = json.getBoolean("realName");

                                    json.optString("other");
                                    //未实名认证且不可继续游戏
                                    if (!realName) {
                                        if (json.has("resumeGame"))
                                            resumeGame = json.getBoolean("resumeGame");
                                        if (!resumeGame) {
                                            // The dialog cannot be cancelled, and its only button
                                            // finishes the current activity, so the player cannot
                                            // dismiss it and keep playing.
                                            new AlertDialog.Builder(ActivityManager.getActivity()).setTitle("没有实名认证").setMessage("应国家要求，请在实名认证后继续游戏!").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    ActivityManager.getActivity().finish();
                                                }
                                            }).setCancelable(false).show();
                                        }
                                    }
                                } catch (JSONException e) {
                                }
                            }
                        }

                        // A failed check is ignored and play continues.
                        @Override
                        public void onFailed(Object... objects) {

                        }
                    });
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SDK onCreate and landscape mode are set first; init is posted to the UI thread after the
        // notifiers are in place.
        Sdk.getInstance().onCreate(ActivityManager.getActivity());
        Platform.getInstance().setIsLandScape(true);
        ActivityManager.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The notifiers are registered before init so that init's outcome and later login
                // results reach the handlers below.
                initQkNotifiers();
                Sdk.getInstance().init(ActivityManager.getActivity(), productCode, productKey);
            }
        });
    }

    /**
    *权限申请结果回调
     */
    @Override
    public void onRequestPermissionsResult(int reqCode, String[] permissions, int[] grantResults) {
        // Set_Alert_Window reports the current state, so a grant, a denial and a cancelled request
        // all reach the game. reqCode is not compared, so any request reaches this branch.
        Log.e("PermissionsResult", "xx");
        Set_Alert_Window();
    }

    //初始化通知器
    private void initQkNotifiers() {
            // Each setter's return value takes the next setter, so all six notifiers are
            // registered in one chained call.
            Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                logs("初始化成功");
            }

            @Override
            public void onFailed(final String code, String message) {
                logs("初始化失败:" + code);
                // Each init failure calls init again with the same code and key. No retry count or
                // delay is kept, so repeated failures keep retrying.
                Sdk.getInstance().init(ActivityManager.getActivity(), productCode, productKey);
            }
        }).setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    logs("登陆成功" + "\n\r" //
                            + "UserID:  " + userInfo.getUID() + "\n\r" //
                            + "UserName:  " + userInfo.getUserName());

                    // The game gets uid, token and channel type as one JSON string. If building it
                    // throws, neither the real-name check nor the login event happens.
                    try {
                        JSONObject result = new JSONObject();
                        result.put("uid", userInfo.getUID());
                        result.put("token", userInfo.getToken());
                        result.put("channel", Extend.getInstance().getChannelType());
                        verifyRealName();
                        triggerLoginEvent(result.toString());
                        logs("SDK Login 成功：" + userInfo.getUID());
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String code, String message) {
                logs("登陆失败:" + code);
                // Login failures are shown to the player as a toast; a cancelled login is only
                // logged, and the game is not told of either.
                Toast.makeText(ActivityManager.getActivity(), "登陆失败:"+code, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                logs("取消登陆");
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                logs("注销成功");
                triggerLogoutEvent();
            }

            @Override
            public void onFailed(String code, String message) {
                logs("注销失败:" + code);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    logs("切换账号成功" + "\n\r" //
                                    + "UserID:  " + userInfo.getUID() + "\n\r" //
                                    + "UserName:  " + userInfo.getUserName());
                    // Logout is sent before the new login, so the game drops the old account
                    // before it receives the new uid and token; unlike a normal login, no
                    // real-name check runs here.
                    triggerLogoutEvent();
                    try {
                        JSONObject result = new JSONObject();
                        result.put("uid", userInfo.getUID());
                        result.put("token", userInfo.getToken());
                        result.put("channel", Extend.getInstance().getChannelType());
                        triggerLoginEvent(result.toString());
                        logs("SDK SwitchAccount Login 成功：" + userInfo.getUID());
                    } catch(JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String code, String message) {
                logs("切换账号失败:" + code);
            }

            @Override
            public void onCancel() {
                logs("取消切换账号");
            }
        }).setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String str) {
                // Pay results are only logged; the game is not notified from this side.
                logs("支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String str) {
                logs("支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
            }

            @Override
            public void onCancel(String cpOrderID) {
                logs("支付取消，cpOrderID:" + cpOrderID);
            }
        }).setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // The game is told of the logout first, then the process ends with status 0.
                triggerLogoutEvent();
                System.exit(0);
            }

            @Override
            public void onFailed(String code, String message) {
                logs("退出失败：" + code);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The back button goes through the same exit path as an explicit exit request.
        onExit();
    }


    @Override
    public void onResume() {
        // Each lifecycle method here runs the superclass first, then forwards the same event to
        // the SDK with the current activity.
        super.onResume();
        Sdk.getInstance().onResume(ActivityManager.getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Sdk.getInstance().onPause(ActivityManager.getActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        Sdk.getInstance().onStop(ActivityManager.getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Sdk.getInstance().onStart(ActivityManager.getActivity());
    }

    @Override
    public void onRestart() {
        super.onRestart();
        Sdk.getInstance().onRestart(ActivityManager.getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Sdk.getInstance().onDestroy(ActivityManager.getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the SDK; request code 100 also reports the record-audio state
        // again.
        Sdk.getInstance().onActivityResult(ActivityManager.getActivity(), requestCode, resultCode, data);
        if (requestCode == 100) {
            Log.e("Unity", "Set_Alert_Window Callback");
            Set_Alert_Window();
        }
    }

    //回报录音权限结果
    private void Set_Alert_Window() {
        // Reads the permission state at call time rather than from a request's grant array, and
        // reports it as the string true or false under common|5.
        boolean granted = ContextCompat.checkSelfPermission(ActivityManager.getActivity(),
                Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
        triggerCommonEvent("common|5", String.valueOf(granted));
    }

    @Override
    public void extrascallback(String param, String result) {
    }
}
