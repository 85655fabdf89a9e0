/*
 * Checks the position check under Robolectric in three ways. With location permission granted and
 * a fix simulated on the GPS and network providers, getCheckData reports success, and check
 * accepts a circle around a nearby point but returns null for one far away. Without permission,
 * getCheckData fails with code 1001. calcDistanceRange is then called directly, once with an
 * accuracy table and once without. locate turns the callback into a returned string for
 * assertions, and placeAt builds the event whose map check reads.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.android.dingtalk.smartwork.idl.model.AccuracyModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PoiCheckModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PositionModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PunchEventModel;
import com.alibaba.wukong.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExtPoiCheckTest {

    /**
     * Blocks until getCheckData calls back and returns "located" on success or the error code on
     * failure. The wait is capped at five seconds; if neither callback fires in time, the slot
     * stays null and the caller's assertion fails instead of hanging.
     */
    private static String locate(ExtPoiCheck check) throws InterruptedException {
        // A one-element array lets the anonymous callback store the answer, because a captured
        // local variable must be effectively final.
        final String[] answer = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        check.getCheckData(new Callback<Void>() {
            @Override
            public void onSuccess(Void result) {
                answer[0] = "located";
                done.countDown();
            }

            @Override
            public void onException(String code, String reason) {
                answer[0] = code;
                done.countDown();
            }
        });
        done.await(5, TimeUnit.SECONDS);
        return answer[0];
    }

    /**
     * Wraps one allowed circle in a PoiCheckModel, with centre and radius stored as strings, and
     * puts it in the event's map under key 3, the same value as its checkType.
     */
    private static PunchEventModel placeAt(double lat, double lon, int radius) {
        PositionModel place = new PositionModel();
        place.lat = String.valueOf(lat);
        place.lon = String.valueOf(lon);
        place.offset = String.valueOf(radius);
        PoiCheckModel poi = new PoiCheckModel();
        poi.checkType = 3;
        poi.positionList = Collections.singletonList(place);
        PunchEventModel event = new PunchEventModel();
        event.typeCheckModelMap = new HashMap<>();
        event.typeCheckModelMap.put(3, poi);
        return event;
    }

    @Test
    public void aDeviceNearAnAllowedPlacePassesThePositionCheckAndOneFarAwayDoesNot() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(LocationPermissions.LOCATION_PERMISSIONS);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Both providers are enabled and given the same fix, 20 accurate, so the outcome does not
        // depend on which provider the check reads.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            Location fix = new Location(provider);
            fix.setLatitude(30.2741);
            fix.setLongitude(120.1551);
            fix.setAccuracy(20);
            shadowOf(manager).setProviderEnabled(provider, true);
            shadowOf(manager).simulateLocation(fix);
        }

        ExtPoiCheck check = new ExtPoiCheck();
        assertEquals("located", locate(check));
        // The first centre is 0.0004 degrees of latitude from the fix, about 44 m, well within
        // radius 100. The second is 0.0259 degrees away, about 2.9 km, so check gives null.
        assertNotNull(check.check(placeAt(30.2745, 120.1551, 100)));
        assertNull(check.check(placeAt(30.3000, 120.1551, 100)));
    }

    @Test
    public void withoutLocationPermissionTheCheckFailsWith1001() throws InterruptedException {
        // No permission is granted here, so locate returns the error code passed to onException.
        assertEquals("1001", locate(new ExtPoiCheck()));
    }

    @Test
    public void anInaccurateFixWidensTheCircleByTheNearestAccuracysLargerFactorUpToTheMaximum() {
        AccuracyModel accuracy = new AccuracyModel();
        Map<String, Double> factors = new HashMap<>();
        factors.put("30", 1.5);
        factors.put("50", 2.0);
        accuracy.accuracyMap = factors;
        accuracy.maxOffset = 60;
        // The expected 40 is 100 + min(40 × 2.0, 60) − 120. Accuracy 40 takes the factor of the
        // next larger key, 50, which is 2.0. The widening of 80 is capped at maxOffset 60. With no
        // table the circle is not widened, giving 100 − 120 = −20.
        assertEquals(40f, new ExtPoiCheck().calcDistanceRange(120, 40, 100, accuracy), 0.001f);
        assertEquals(-20f, new ExtPoiCheck().calcDistanceRange(120, 40, 100, null), 0.001f);
    }
}
