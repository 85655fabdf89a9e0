package com.alibaba.android.rimet.biz.fold;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultDualActivityTest {

    @Test
    public void secondScreenClosesWithoutSignedInUser() {
        DefaultDualActivity dual = Robolectric.buildActivity(DefaultDualActivity.class).setup().get();
        assertTrue(dual.isFinishing());
    }
}
