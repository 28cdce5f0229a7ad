package com.mfpplvivo.plugin;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the channel SDK (not rebuilt): keeps the plugins registered on each node. */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final Map<PluginNode, List<Plugin>> plugins = new EnumMap<>(PluginNode.class);

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public void registerPlugin(PluginNode node, Plugin plugin) {
        if (!plugins.containsKey(node)) {
            plugins.put(node, new ArrayList<Plugin>());
        }
        plugins.get(node).add(plugin);
    }

    public void callPlugins(PluginNode node, Object... args) {
        if (plugins.containsKey(node)) {
            for (Plugin plugin : plugins.get(node)) {
                plugin.callPlugin(args);
            }
        }
    }
}
