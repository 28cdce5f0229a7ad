package com.mfpplvivo.notifier;

/** Stand-in for the channel sign-in and billing SDK (not rebuilt): the notifier it calls. */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
