package com.mfpplvivo;

import android.app.Activity;

import com.mfpplvivo.entity.UserInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the channel SDK's extra functions (not rebuilt): only the real-name query (105).
 * The signed-in account is a verified adult unless a test's own call to setRealNameVerified
 * says otherwise.
 */
public class Extend {
    public static final int FUNC_REAL_NAME_INFO = 105;
    private static final Extend INSTANCE = new Extend();
    private boolean realNameVerified = true;

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return 9;
    }

    public void setRealNameVerified(boolean verified) {
        realNameVerified = verified;
    }

    public boolean isFunctionSupported(int funcType) {
        return funcType == FUNC_REAL_NAME_INFO;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        UserInfo user = User.getInstance().getUserInfo();
        if (funcType != FUNC_REAL_NAME_INFO || user == null) {
            callBack.onFailed("unsupported or not signed in");
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("uid", user.getUID());
            if (realNameVerified) {
                json.put("age", 30); // an unverified account has no known age
            }
            json.put("realName", realNameVerified);
            json.put("resumeGame", realNameVerified);
            json.put("other", "");
            callBack.onSuccess(json);
        } catch (JSONException e) {
            callBack.onFailed(e.getMessage());
        }
    }
}
