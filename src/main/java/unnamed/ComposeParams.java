/*
 * A serializable holder of a compose page's opening values, filled by one of two builders. The
 * Builder takes recipients as plain address strings for a mail from outside, while the
 * ComposeParamsBuilder takes the mail being acted on, the action and address models from the quick
 * compose page. Each builder writes straight into one instance and returns that same instance from
 * build.
 */
package unnamed;

import android.net.Uri;

import com.alibaba.dingtalk.cmailbase.mail.model.ActionType;
import com.alibaba.dingtalk.cmailbase.mail.model.DingMailAddrModel;
import com.alibaba.dingtalk.cmailbase.mail.model.OpenStyle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the compose page opens with: recipients, subject, body, files, the mail replied to and how
 * the page opens.
 */
public class ComposeParams implements Serializable {

    /**
     * The recipient arrays are kept as the setters get them, not copied, so changes to the
     * caller's array show through the getters.
     */
    private String[] to;
    private String[] cc;
    private String[] bcc;
    private String subject;
    private String body;
    private String mailId;
    private ActionType actionType;
    private OpenStyle openStyle;
    /**
     * Neither builder sets this list; it starts empty, and because getAttachments returns the list
     * itself, callers add files to it directly.
     */
    private final ArrayList<Uri> attachments = new ArrayList<>();

    public String[] getTo() {
        return to;
    }

    public String[] getCc() {
        return cc;
    }

    public String[] getBcc() {
        return bcc;
    }

    public String getSubject() {
        return subject;
    }

    /** The body (HTML or plain text, as given). */
    public String getBody() {
        return body;
    }

    /**
     * Returns the same field as getBody, so the HTML and plain bodies are always identical.
     */
    public String getHtmlBody() {
        return body;
    }

    public List<Uri> getAttachments() {
        return attachments;
    }

    public OpenStyle getOpenStyle() {
        return openStyle;
    }

    public String getMailId() {
        return mailId;
    }

    public ActionType getActionType() {
        return actionType;
    }

    /** Builds the parameters of a mail from an outside app (recipients as texts). */
    public static class Builder {
        /**
         * One instance serves every call, so a setter called after build still changes the object
         * already returned.
         */
        private final ComposeParams params = new ComposeParams();

        public Builder subject(String subject) {
            params.subject = subject;
            return this;
        }

        public Builder body(String body) {
            params.body = body;
            return this;
        }

        public Builder to(String[] to) {
            params.to = to;
            return this;
        }

        public Builder cc(String[] cc) {
            params.cc = cc;
            return this;
        }

        public Builder bcc(String[] bcc) {
            params.bcc = bcc;
            return this;
        }

        /**
         * Fields not set stay null, such as mailId and actionType, which only the other builder
         * sets.
         */
        public ComposeParams build() {
            return params;
        }
    }

    /** Builds the parameters of a reply, forward or new mail from the quick compose page. */
    public static class ComposeParamsBuilder {
        private final ComposeParams params = new ComposeParams();

        public ComposeParamsBuilder setMailId(String mailId) {
            params.mailId = mailId;
            return this;
        }

        public ComposeParamsBuilder setActionType(ActionType actionType) {
            params.actionType = actionType;
            return this;
        }

        public ComposeParamsBuilder setSubject(String subject) {
            params.subject = subject;
            return this;
        }

        public ComposeParamsBuilder setBody(String body) {
            params.body = body;
            return this;
        }

        /**
         * Only each model's address is kept and the names are dropped; a null list gives an empty
         * recipient array rather than null.
         */
        public ComposeParamsBuilder setToList(List<DingMailAddrModel> list) {
            List<String> addresses = new ArrayList<>();
            if (list != null) {
                for (DingMailAddrModel model : list) {
                    addresses.add(model.address);
                }
            }
            // Unlike to, this builder never sets cc or bcc, so those stay null.
            params.to = addresses.toArray(new String[0]);
            return this;
        }

        public ComposeParams build() {
            return params;
        }
    }
}
