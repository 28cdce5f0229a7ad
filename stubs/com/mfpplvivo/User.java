package com.mfpplvivo;

import android.app.Activity;

import com.mfpplvivo.entity.GameRoleInfo;
import com.mfpplvivo.entity.UserInfo;
import com.mfpplvivo.plugin.PluginManager;
import com.mfpplvivo.plugin.PluginNode;

import java.util.UUID;

/**
 * Stand-in for the channel SDK's account (not rebuilt): login signs in one local account with a
 * fresh token; role reports go to the plugins on SET_GAME_ROLE.
 */
public class User {
    private static final User INSTANCE = new User();
    private UserInfo userInfo;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        userInfo = new UserInfo("10001", "player10001", UUID.randomUUID().toString());
        Platform.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        userInfo = null;
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        PluginManager.getInstance().callPlugins(PluginNode.SET_GAME_ROLE, activity, roleInfo, isCreate);
    }
}
