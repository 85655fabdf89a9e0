package unnamed;

import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PoiCheckModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PositionModel;
import com.alibaba.android.dingtalk.smartwork.punchevent.idl.model.PunchEventModel;
import com.alibaba.android.rimet.model.DtLocation;
import com.alibaba.wukong.Callback;
import com.amap.api.location.AMapLocation;

/**
 * The position check of a clock-in: getCheckData locates the device (saving the position and
 * ending in onSuccess or onFailed, which answer the callback); check matches the saved position
 * against the event's allowed places.
 */
public abstract class BasePunchCheck {
    private static AMapLocation location;

    public Callback<Void> callback;

    public abstract void getCheckData(Callback<Void> callback);

    /** The position last saved by a check; null before any. */
    public static AMapLocation getLocation() {
        return location;
    }

    public void saveLocation(DtLocation dtLocation) {
        location = new AMapLocation(dtLocation.getLocation(), dtLocation.getErrorCode());
    }

    /** A result when the saved position lies within the radius of one of the event's places (check type 3); else null. */
    public CheckResultModel check(PunchEventModel event) {
        AMapLocation saved = location;
        if (event == null || event.typeCheckModelMap == null || saved == null || saved.getErrorCode() != 0) {
            return null;
        }
        CheckModel model = event.typeCheckModelMap.get(3);
        if (!(model instanceof PoiCheckModel) || ((PoiCheckModel) model).positionList == null) {
            return null;
        }
        for (PositionModel position : ((PoiCheckModel) model).positionList) {
            if (position != null && DistanceUtils.distance(saved.getLatitude(), saved.getLongitude(),
                    NumberUtils2.parseDouble(position.lat), NumberUtils2.parseDouble(position.lon)) <= NumberUtils2.parseInt(position.offset)) {
                CheckResultModel result = new CheckResultModel();
                result.checkType = 3;
                return result;
            }
        }
        return null;
    }

    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    public void onFailed(String errorCode, String errorMessage) {
        if (callback != null) {
            callback.onException(errorCode, errorMessage);
        }
    }
}
