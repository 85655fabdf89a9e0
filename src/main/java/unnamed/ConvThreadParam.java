package unnamed;

import com.alibaba.wukong.im.Message;

/** What the thread editor is opened with: the action (edit or new) and, for an edit, the message. */
public class ConvThreadParam {
    private String action;
    private Message message;
    private final boolean richFormat = true;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Message getMessage() {
        return message;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public boolean isRichFormat() {
        return richFormat;
    }
}
