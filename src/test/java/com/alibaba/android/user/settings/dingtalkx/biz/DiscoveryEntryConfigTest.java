package com.alibaba.android.user.settings.dingtalkx.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.userbase.config.model.EntryType;
import com.alibaba.android.user.settings.dingtalkx.framework.model.StatisticsModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.DiscoveryModelBuilder;
import unnamed.MineItemType;
import unnamed.SpmTrackModel;

@RunWith(RobolectricTestRunner.class)
public class DiscoveryEntryConfigTest {

    @Test
    public void headlineEntryIsAMeItemWithPageAndExtraTracking() {
        DiscoveryModelBuilder b = new DiscoveryModelBuilder();
        HeadlineMineModelConfig.INSTANCE.invoke(b);
        assertEquals(EntryType.STATE_HEADLINE.getJsonKey(), b.getJsonKey());
        assertSame(MineItemType.mine_item_headline, b.getMineItemType());
        assertTrue(b.getUrl().startsWith("https://"));
        assertTrue(b.getStatistics() instanceof StatisticsModel.PageDiscoveryStatisticsModel);
        assertEquals("DingSelect", b.getStatistics().getName());
        assertTrue(b.getExtraStatistics() instanceof SpmTrackModel);
        assertEquals("DingSelect", b.getExtraStatistics().getName());
    }

    @Test
    public void miniAppEntryOpensThroughItsClickActionNotAUrl() {
        DiscoveryModelBuilder b = new DiscoveryModelBuilder();
        EappModelConfig.INSTANCE.invoke(b);
        assertNull(b.getUrl());
        assertSame(EappModelClickHandler.INSTANCE, b.getClickAction());
        assertEquals(Boolean.TRUE, b.getClickAction().invoke(null));
        assertEquals("tiny_app", b.getStatistics().getName());
    }
}
