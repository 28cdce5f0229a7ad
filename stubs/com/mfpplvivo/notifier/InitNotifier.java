package com.mfpplvivo.notifier;

/** Stand-in for the channel sign-in and billing SDK (not rebuilt): the notifier it calls. */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String code, String message);
}
