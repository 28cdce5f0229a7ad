package com.mfpplvivo.notifier;

/** Stand-in for the channel sign-in and billing SDK (not rebuilt): the notifier it calls. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onFailed(String cpOrderID, String message, String trace);

    void onCancel(String cpOrderID);
}
