package unnamed;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps rules (sets of ids by type) and tells its listeners when they change or some are
 * removed.
 */
public abstract class BaseRuleManager {
    /** Told about changes of the rules. */
    public interface RuleListener {
        void onRulesChanged(Map<Integer, Set<String>> rules);

        void onRulesRemoved(int count);
    }

    private final CopyOnWriteArrayList<RuleListener> listeners = new CopyOnWriteArrayList<>();

    public void addListener(RuleListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(RuleListener listener) {
        listeners.remove(listener);
    }

    protected void onRulesChanged(Map<Integer, Set<String>> rules) {
        for (RuleListener listener : listeners) {
            listener.onRulesChanged(rules);
        }
    }

    protected void onRulesRemoved(int count) {
        for (RuleListener listener : listeners) {
            listener.onRulesRemoved(count);
        }
    }
}
