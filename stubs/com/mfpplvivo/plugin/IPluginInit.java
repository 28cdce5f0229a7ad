package com.mfpplvivo.plugin;

/** Stand-in for the channel SDK (not rebuilt): a plugin package's entry, named in the manifest. */
public interface IPluginInit {
    void registerPlugins(PluginManager pm);
}
