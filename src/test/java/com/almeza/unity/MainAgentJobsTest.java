package com.almeza.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.almeza.android.ActivityManager;
import com.almeza.channel.ChannelAgent;
import com.almeza.channelsdk.MainAgent;
import com.mfpplvivo.Platform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each job of the channel agent, from the game's call to what the game receives. */
@RunWith(RobolectricTestRunner.class)
public class MainAgentJobsTest {

    private ActivityController<YswPlayerActivity> screen;
    private ChannelAgent agent;

    /** What the given log tag holds, oldest first. */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Before
    public void startGameScreen() {
        screen = Robolectric.buildActivity(YswPlayerActivity.class).setup();
        agent = YswPlayerActivity.getChannelAgent();
    }

    @Test
    public void gameScreenCreatesAgentAndInitialisesSdk() {
        assertTrue(agent instanceof MainAgent);
        assertSame(screen.get(), ActivityManager.getActivity());
        assertTrue(logs("Sdk").contains("onCreate"));
        assertTrue(Platform.getInstance().isLandScape());
        assertTrue(logs("Ysw").contains("初始化成功"));
        assertTrue(MainAgent.is_debug);
        assertEquals("1001", agent.getChannelID());
        assertEquals("https://init.example.com/channel", agent.getInitUrl());
        assertEquals("", agent.getAgentID());
    }
}
