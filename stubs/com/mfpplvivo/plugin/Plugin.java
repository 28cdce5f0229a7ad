package com.mfpplvivo.plugin;

/** Stand-in for the channel SDK (not rebuilt): a plugin, called with the node's arguments. */
public interface Plugin {
    void callPlugin(Object... args);
}
