package com.mfpplvivo;

import com.mfpplvivo.notifier.ExitNotifier;
import com.mfpplvivo.notifier.InitNotifier;
import com.mfpplvivo.notifier.LoginNotifier;
import com.mfpplvivo.notifier.LogoutNotifier;
import com.mfpplvivo.notifier.PayNotifier;
import com.mfpplvivo.notifier.SwitchAccountNotifier;

/** Stand-in for the channel SDK (not rebuilt): keeps the game's notifiers and settings. */
public class Platform {
    private static final Platform INSTANCE = new Platform();
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;
    private boolean landScape;

    public static Platform getInstance() {
        return INSTANCE;
    }

    public Platform setInitNotifier(InitNotifier notifier) {
        initNotifier = notifier;
        return this;
    }

    public InitNotifier getInitNotifier() {
        return initNotifier;
    }

    public Platform setLoginNotifier(LoginNotifier notifier) {
        loginNotifier = notifier;
        return this;
    }

    public LoginNotifier getLoginNotifier() {
        return loginNotifier;
    }

    public Platform setLogoutNotifier(LogoutNotifier notifier) {
        logoutNotifier = notifier;
        return this;
    }

    public LogoutNotifier getLogoutNotifier() {
        return logoutNotifier;
    }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) {
        switchAccountNotifier = notifier;
        return this;
    }

    public SwitchAccountNotifier getSwitchAccountNotifier() {
        return switchAccountNotifier;
    }

    public Platform setPayNotifier(PayNotifier notifier) {
        payNotifier = notifier;
        return this;
    }

    public PayNotifier getPayNotifier() {
        return payNotifier;
    }

    public Platform setExitNotifier(ExitNotifier notifier) {
        exitNotifier = notifier;
        return this;
    }

    public ExitNotifier getExitNotifier() {
        return exitNotifier;
    }

    public void setIsLandScape(boolean isLandScape) {
        landScape = isLandScape;
    }

    public boolean isLandScape() {
        return landScape;
    }

    /** The stand-in has no exit dialog of its own, so the game asks the player. */
    public boolean isShowExitDialog() {
        return false;
    }
}
