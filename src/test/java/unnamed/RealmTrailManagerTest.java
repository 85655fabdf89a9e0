/*
 * Tests RealmTrailManager's trial checks. checkTrailEnabled reads the "enableRealmTrailV8" switch
 * from GaeaConfigInterface, and when the switch is on it also asks the realm server.
 * checkBrandTrial judges a BrandTrialInfoModel's organisations. Both paths write the
 * "pref_key_is_realm_trail" preference in PrefUtils2, which the tests set up and read back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.realm.theme.model.BrandTrialInfoModel;
import com.alibaba.android.rimet.realm.theme.model.BrandTrialOrgInfoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealmTrailManagerTest {

    /**
     * Data and error codes go into one list, so the tests see both the kind and the order of
     * answers. Progress is ignored.
     */
    private static ApiEventListener<Boolean> collect(List<Object> answers) {
        return new ApiEventListener<Boolean>() {
            @Override
            public void onDataReceived(Boolean data) {
                answers.add(data);
            }

            @Override
            public void onException(String code, String reason) {
                answers.add(code);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        };
    }

    @Test
    public void theTrialEntryIsClosedWhileItsSwitchIsOff() {
        GaeaConfigInterface.getInstance().setBooleanConfig("realm", "enableRealmTrailV8", false, null);
        List<Object> answers = new ArrayList<>();
        RealmTrailManager.getInstance().checkTrailEnabled(collect(answers));
        // With the switch off, exactly one answer arrives without running the looper.
        assertEquals(1, answers.size());
        assertEquals(Boolean.FALSE, answers.get(0));
    }

    @Test
    public void theRealmServerGrantsNoBrandTrial() {
        // The preference starts as true so the test can show that the server's answer clears it.
        PrefUtils2.putBoolean("pref_key_is_realm_trail", true);
        GaeaConfigInterface.getInstance().setBooleanConfig("realm", "enableRealmTrailV8", true, null);
        List<Object> answers = new ArrayList<>();

        RealmTrailManager.getInstance().checkTrailEnabled(collect(answers));
        // Runs the main looper so the asynchronous answer is delivered before the assertions.
        ShadowLooper.idleMainLooper();

        assertFalse(RealmTrailManager.getInstance().brandTrialEnabled);
        assertFalse(PrefUtils2.getBoolean("pref_key_is_realm_trail", true));
        // The callback still reports TRUE, meaning the entry is enabled, even though the server
        // grants no brand trial.
        assertEquals(Boolean.TRUE, answers.get(0));
    }

    @Test
    public void anOrganisationsTrialCountsOnlyForItsConfiguredStaff() {
        BrandTrialOrgInfoModel org = new BrandTrialOrgInfoModel();
        org.inBrandTrail = true;
        org.staffInBrandTrailConfig = false;
        BrandTrialInfoModel info = new BrandTrialInfoModel();
        info.brandTrialOrgInfoModels = new ArrayList<>();
        info.brandTrialOrgInfoModels.add(org);
        // Being in a brand trial is not enough on its own. The staff flag must be set too.
        assertFalse(RealmTrailManager.getInstance().checkBrandTrial(info));

        org.staffInBrandTrailConfig = true;
        assertTrue(RealmTrailManager.getInstance().checkBrandTrial(info));
        // A successful check also stores true in the preference.
        assertTrue(PrefUtils2.getBoolean("pref_key_is_realm_trail", false));
    }
}
