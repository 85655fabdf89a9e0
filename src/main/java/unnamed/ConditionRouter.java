package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionCommander;
import com.alibaba.dingtalk.dingtalkframework.api.condition.ConditionFunctionNotFoundException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The shared answers to the conditions that containers' configs name; a page answers its own and
 * hands the rest here. A condition no one registered is not found.
 */
public final class ConditionRouter {
    private static final ConditionRouter INSTANCE = new ConditionRouter();

    private final Map<String, ConditionFunctionCommander> commanders = new ConcurrentHashMap<>();

    private final ConditionFunctionCommander commander = (name, args) -> {
        ConditionFunctionCommander c = name == null ? null : commanders.get(name);
        if (c == null) {
            throw new ConditionFunctionNotFoundException(name);
        }
        return c.execute(name, args);
    };

    private ConditionRouter() {
    }

    public static ConditionRouter getInstance() {
        return INSTANCE;
    }

    public void register(String name, ConditionFunctionCommander c) {
        commanders.put(name, c);
    }

    public ConditionFunctionCommander getCommander() {
        return commander;
    }

    /** The older pre-join page's name for {@link #getInstance}. */
    public static ConditionRouter getRouter() {
        return INSTANCE;
    }
}
