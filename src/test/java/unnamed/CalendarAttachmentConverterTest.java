/*
 * Checks that calendar attachment models become mail AttachmentModels field by field.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.alimei.sdk.model.AttachmentModel;
import com.alibaba.alimei.sdk.model.CalendarAttachmentModel;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class CalendarAttachmentConverterTest {

    @Test
    public void eventFilesBecomeMailAttachmentsOfTheGivenTypeAndNullsAreDropped() {
        CalendarAttachmentModel file = new CalendarAttachmentModel();
        file.mId = 7;
        file.mName = "plan.pdf";
        file.mEventKey = "event-1";
        file.mAccountKey = 3;
        // The null entry is skipped, so two inputs give one attachment, and 2 becomes each
        // attachment's type.
        List<AttachmentModel> attachments = CalendarAttachmentConverter.convertAttachments(Arrays.asList(file, null), 2);
        assertEquals(1, attachments.size());
        AttachmentModel attachment = attachments.get(0);
        assertEquals(7, attachment.id);
        assertEquals("plan.pdf", attachment.name);
        // The event key lands in messageId, and each converted attachment gets bizType "calendar".
        assertEquals("event-1", attachment.messageId);
        assertEquals(3, attachment.accountId);
        assertEquals(2, attachment.attachmentType);
        assertEquals("calendar", attachment.bizType);
        // A null list gives an empty list, not null.
        assertEquals(0, CalendarAttachmentConverter.convertAttachments(null, 2).size());
    }
}
