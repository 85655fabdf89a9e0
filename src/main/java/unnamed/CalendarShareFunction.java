/*
 * Offers a share target that opens the device's event editor, prefilled with the request's title
 * as the event title and its room code as the description. The user saves the event there, and if
 * no installed app handles calendar inserts, nothing happens.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.provider.CalendarContract;
import com.alibaba.android.teleconf.mozi.dialog.ShareConfSelectDialog;

/** Shares a conference to the calendar: a new event with its title and room code, to be saved. */
public class CalendarShareFunction implements ShareConfSelectDialog.ShareFunction {
    private final Activity activity;

    public CalendarShareFunction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public String getName() {
        return activity.getString(R.string.and_tele_share_item_calendar);
    }

    @Override
    public void share(ShareConfRequest request) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, request.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, request.roomCode);
        // Without this check, startActivity would throw ActivityNotFoundException on a device with
        // no calendar app.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
