package com.alibaba.android.rimet.biz.fold;

import com.alibaba.wukong.auth.AuthService;
import org.junit.Before;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultDualActivityTest {

    @Before
    public void nobodySignedIn() {
        AuthService.getInstance().logout();
    }

    @Test
    public void secondScreenClosesWithoutSignedInUser() {
        DefaultDualActivity dual = Robolectric.buildActivity(DefaultDualActivity.class).setup().get();
        assertTrue(dual.isFinishing());
    }
}
