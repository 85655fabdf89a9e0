package unnamed;

import com.alibaba.alimei.emailcommon.mail.Folder;
import com.alibaba.alimei.emailcommon.mail.Message;
import com.alibaba.alimei.emailcommon.mail.MessagingException;
import com.alibaba.alimei.sdk.api.EmlParser;
import com.alibaba.alimei.sdk.model.MailDetailModel;

import java.io.IOException;
import java.io.InputStream;

/**
 * A MIME mail of a folder: its uid on the server, its local id, and what parse read from its
 * raw form (addresses, subject, date, body).
 */
public class MessageBase extends Message {

    protected String uid;
    protected long id;
    protected Folder folder;
    protected MailDetailModel content;

    public void parse(InputStream inputStream) throws IOException, MessagingException {
        content = EmlParser.parse(inputStream);
    }
}
