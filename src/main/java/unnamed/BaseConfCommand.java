package unnamed;

import com.alibaba.android.mozisdk.conf.ConfCommand;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** The handler of one type of the host's commands, told of each such command a session gets. */
public abstract class BaseConfCommand {
    private final ConfCommand.CommandType type;

    protected BaseConfCommand(ConfCommand.CommandType type) {
        this.type = type;
    }

    public ConfCommand.CommandType getType() {
        return type;
    }

    public abstract void onCommand(IConfSession session, ConfCommand command);
}
