package unnamed;

import com.alibaba.wukong.im.Message;

/** Builds what a row shows of a reply: the message it answers, the reply's id and its flag. */
public final class ReplyBuilder {
    public static final ReplyBuilder instance = new ReplyBuilder();

    private ReplyBuilder() {
    }

    /** A reply to the source message: the reply message's id and the source's message flag. */
    public static final class Reply {
        public final Message source;
        public final long replyMsgId;
        public final int flag;

        Reply(Message source, long replyMsgId, int flag) {
            this.source = source;
            this.replyMsgId = replyMsgId;
            this.flag = flag;
        }
    }

    public Reply build(Message source, long replyMsgId, int flag) {
        return new Reply(source, replyMsgId, flag);
    }
}
