package unnamed;

import com.alibaba.android.dingtalkbase.widgets.richtext.IAtCallback;
import com.alibaba.android.dingtalkbase.widgets.richtext.IImageCallback;
import com.alibaba.android.dingtalkbase.widgets.richtext.ILayoutCallback;
import com.alibaba.android.dingtalkbase.widgets.richtext.ILinkCallback;
import com.alibaba.android.dingtalkbase.widgets.richtext.ITextCallback;

import java.util.Map;

/**
 * The context a rich-text message's elements are parsed in, handed to each element's parse: what
 * the text is shown for, the callbacks of its host, the message id and the host's shared values.
 */
public class ParseContext {
    private RichTextContext<Object> richTextContext;
    private ITextCallback textCallback;
    private ILinkCallback<Object> linkCallback;
    private IAtCallback<Object> atCallback;
    private ILayoutCallback<Object> layoutCallback;
    private IImageCallback<Object> imageCallback;
    private String messageId;
    private Map<String, Object> envParams;

    public ParseContext() {
    }

    public ParseContext(RichTextContext<Object> richTextContext, ITextCallback textCallback,
                        ILinkCallback<Object> linkCallback, IAtCallback<Object> atCallback,
                        ILayoutCallback<Object> layoutCallback, IImageCallback<Object> imageCallback) {
        this.richTextContext = richTextContext;
        this.textCallback = textCallback;
        this.linkCallback = linkCallback;
        this.atCallback = atCallback;
        this.layoutCallback = layoutCallback;
        this.imageCallback = imageCallback;
    }

    public RichTextContext<Object> getRichTextContext() {
        return richTextContext;
    }

    public ITextCallback getTextCallback() {
        return textCallback;
    }

    public ILinkCallback<Object> getLinkCallback() {
        return linkCallback;
    }

    public IAtCallback<Object> getAtCallback() {
        return atCallback;
    }

    public ILayoutCallback<Object> getLayoutCallback() {
        return layoutCallback;
    }

    public IImageCallback<Object> getImageCallback() {
        return imageCallback;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /** Values shared by every rich text of one page (null outside a page that keeps them). */
    public Map<String, Object> getEnvParams() {
        return envParams;
    }

    public void setEnvParams(Map<String, Object> envParams) {
        this.envParams = envParams;
    }
}
