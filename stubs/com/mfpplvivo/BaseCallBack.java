package com.mfpplvivo;

/** Stand-in for the channel SDK (not rebuilt): the answer to an Extend function call. */
public interface BaseCallBack {
    void onSuccess(Object... objects);

    void onFailed(Object... objects);
}
