/*
 * Uploads a small file from the cache directory through CalendarAttachmentUploader against
 * MailServer and checks the result in the calendar database. For a logged-in mailbox, the file is
 * stored and the server's id is written only into the attachment row named by the model. For an
 * address with no mailbox, upload returns false and reports an RPC business error.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.alimei.orm.OrmDatabases;
import com.alibaba.alimei.orm.OrmSchema;
import com.alibaba.alimei.sdk.db.calendar.entry.CalendarAttachment;
import com.alibaba.alimei.sdk.model.CalendarAttachmentModel;
import com.alibaba.alimei.server.MailServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class CalendarAttachmentUploaderTest {

    /**
     * Writes the text as UTF-8 into the app's cache directory and returns the file.
     * Try-with-resources closes the stream before the uploader reads the file.
     */
    private static File file(String name, String text) throws IOException {
        File file = new File(ApplicationProvider.getApplicationContext().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
        return file;
    }

    @Test
    public void anUploadedFileWritesTheServersIdBackToItsRow() throws IOException {
        MailServer.get().login("amy@example.org", "Amy");
        // Binds CalendarAttachment rows to calendar.db, so save and the raw query below use the
        // same database.
        OrmDatabases.remember(CalendarAttachment.class, "calendar.db");
        CalendarAttachment row = new CalendarAttachment();
        row.eventKey = "event-1";
        row.save();
        // A second row with the same event key checks that only the row whose id is in the model
        // gets the server id.
        CalendarAttachment other = new CalendarAttachment();
        other.eventKey = "event-1";
        other.save();
        CalendarAttachmentModel model = new CalendarAttachmentModel();
        model.mId = row.id;
        model.mEventKey = "event-1";

        CalendarAttachmentUploader uploader = new CalendarAttachmentUploader("amy@example.org", true,
                file("agenda.txt", "agenda"), model, null);

        assertTrue(uploader.upload());
        assertNull(uploader.getError());
        try (Cursor cursor = OrmDatabases.open("calendar.db", OrmSchema.of(CalendarAttachment.class))
                .rawQuery("SELECT _id, attachmentId FROM Attachments ORDER BY _id", null)) {
            cursor.moveToFirst();
            String id = cursor.getString(1);
            assertNotNull(MailServer.get().uploaded("amy@example.org", id));
            // 6 is the byte length of "agenda" in UTF-8, so the server received the whole file.
            assertEquals(6, MailServer.get().uploaded("amy@example.org", id).size);
            cursor.moveToNext();
            // The other row's attachmentId stays null even though it shares the event key.
            assertNull(cursor.getString(1));
        }
    }

    @Test
    public void anAccountWithoutMailboxIsRefusedAsAServiceError() throws IOException {
        CalendarAttachmentModel model = new CalendarAttachmentModel();
        model.mEventKey = "event-2";
        // No login was made for this address, so the server has no mailbox for it.
        CalendarAttachmentUploader uploader = new CalendarAttachmentUploader("nobody@example.org", true,
                file("notes.txt", "notes"), model, null);

        assertFalse(uploader.upload());
        assertTrue(uploader.getError().isRpcBusinessError());
    }
}
