/*
 * Tests the share promotion gates in ConfWechatPromotion against a stub business service. A static
 * block registers a service contributor that supplies OfferingBusinessService to sessions built
 * while offering is true. That stub answers status 1 for the promotion's function code and null
 * for any other code. Each test joins a meeting through MeetingSessions, then checks the icon,
 * member-icon and popup gates as limit marks and close counts change. The flag is static and the
 * contributor stays registered, so the @After hook resets offering and leaves the meeting.
 */
package com.alibaba.android.teleconf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.ConfBusinessService;
import com.alibaba.android.mozisdk.conf.service.ServiceContributors;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import unnamed.ConfWechatPromotion;
import unnamed.PrefUtils2;

/**
 * The WeChat-share promotion of a meeting: shown while the meeting's business service has the
 * offer on, the icons once a meeting, the popup at most once a week and not after three closes.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatPromotionTest {

    /** The business service of the meeting the test offers the promotion in. */
    public static final class OfferingBusinessService implements ConfBusinessService {
        /**
         * Listener registration does nothing, because this stub's function details never change.
         */
        @Override
        public void addFunctionUpdateListener(OnFunctionUpdateListener listener) {
        }

        @Override
        public void removeFunctionUpdateListener(OnFunctionUpdateListener listener) {
        }

        @Override
        public void addLicenseUpdateListener(OnLicenseUpdateListener listener) {
        }

        @Override
        public void removeLicenseUpdateListener(OnLicenseUpdateListener listener) {
        }

        @Override
        public MoziFunctionDetailModel getFunctionDetailModel(String functionCode) {
            // Only the promotion's own key gets a model; every other function code gets null.
            if (!ConfWechatPromotion.promotionFunction.getKey().equals(functionCode)) {
                return null;
            }
            MoziFunctionDetailModel model = new MoziFunctionDetailModel();
            model.functionCode = functionCode;
            model.status = 1;
            return model;
        }
    }

    /** Whether the sessions made now run the offering business service. */
    private static volatile boolean offering;

    static {
        // The lambda reads offering each time a session is built, so a test sets it before
        // MeetingSessions.join, as the second test does. With it false, no business service is
        // contributed at all.
        ServiceContributors.register(session -> offering
                ? Collections.singletonList(new ServiceContributors.ServiceRegistry(ConfBusinessService.class, OfferingBusinessService.class))
                : Collections.<ServiceContributors.ServiceRegistry>emptyList());
    }

    @After
    public void leave() {
        MeetingSessions.leaveCurrent();
        // Resets the static flag so the next test's session is built without the offer.
        offering = false;
    }

    @Test
    public void aMeetingWithoutTheOfferShowsNoPromotion() {
        IConfSession session = MeetingSessions.join("Promo");
        assertFalse(ConfWechatPromotion.shouldShowIconPromotion(session));
        assertFalse(ConfWechatPromotion.shouldShowMemberIconPromotion(session));
        assertFalse(ConfWechatPromotion.shouldShowPopupPromotion(session));
    }

    @Test
    public void iconsShowOnceAMeetingAndThePopupStopsForAWeekOrAfterThreeCloses() {
        // Set before joining, because the contributor reads it while the session is made.
        offering = true;
        IConfSession session = MeetingSessions.join("Promo");
        assertTrue(ConfWechatPromotion.shouldShowIconPromotion(session));
        // Marking the icon limited hides the host icon in this session, but the member icon still
        // shows.
        ConfWechatPromotion.markIconPromotionLimited(session);
        assertFalse(ConfWechatPromotion.shouldShowIconPromotion(session));
        assertTrue(ConfWechatPromotion.shouldShowMemberIconPromotion(session));

        assertTrue(ConfWechatPromotion.shouldShowPopupPromotion(session));
        // This mark needs no session. It is stored in preferences under the key that the next step
        // overwrites.
        ConfWechatPromotion.markPopupPromotionLimited();
        assertFalse(ConfWechatPromotion.shouldShowPopupPromotion(session));

        // a week and a minute later it may show again, until it was closed three times
        PrefUtils2.putLong("tele_conf_wechat_popup_promotion_limited", System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000 - 60_000);
        // Backdating the mark by 7 × 24 × 60 × 60 × 1000 ms plus 60 000 ms puts it a minute past
        // one week, so the popup may show again.
        assertTrue(ConfWechatPromotion.shouldShowPopupPromotion(session));
        ConfWechatPromotion.incrementPopupCloseCount();
        ConfWechatPromotion.incrementPopupCloseCount();
        // Two closes still allow the popup.
        assertTrue(ConfWechatPromotion.shouldShowPopupPromotion(session));
        ConfWechatPromotion.incrementPopupCloseCount();
        // The third close reaches the limit of three and hides it for good, even though the week
        // has passed.
        assertFalse(ConfWechatPromotion.shouldShowPopupPromotion(session));
    }
}
