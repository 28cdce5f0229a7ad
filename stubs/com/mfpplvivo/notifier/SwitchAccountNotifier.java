package com.mfpplvivo.notifier;

import com.mfpplvivo.entity.UserInfo;

/** Stand-in for the channel sign-in and billing SDK (not rebuilt): the notifier it calls. */
public interface SwitchAccountNotifier {
    void onSuccess(UserInfo userInfo);

    void onFailed(String code, String message);

    void onCancel();
}
