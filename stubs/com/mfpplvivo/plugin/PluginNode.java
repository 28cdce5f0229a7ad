package com.mfpplvivo.plugin;

/** Stand-in for the channel SDK (not rebuilt): the points where plugins are called. */
public enum PluginNode {
    SET_GAME_ROLE
}
