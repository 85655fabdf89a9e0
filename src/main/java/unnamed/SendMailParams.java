package unnamed;

import com.alibaba.alimei.sdk.model.AddressModel;
import com.alibaba.alimei.sdk.model.AttachmentModel;

import java.util.List;

/**
 * A mail to send: recipients, subject, HTML body and attachments, and the mail it replies to or
 * forwards.
 */
public class SendMailParams {

    public List<AddressModel> to;
    public List<AddressModel> cc;
    public List<AddressModel> bcc;
    public String subject;
    public String htmlContent;
    public List<AttachmentModel> resAttachments;
    public boolean isReply;
    public boolean isForward;
    public boolean includeOriginalMail;
    public String refServerMailId;
    public long refMailId;
    /** The body links out to the web. */
    public boolean contentMatched;

    public boolean hasRecipients() {
        return !isEmpty(to) || !isEmpty(cc) || !isEmpty(bcc);
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
