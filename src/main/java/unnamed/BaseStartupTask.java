package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start-up tasks of one project: {@link #registerTasks()} adds each task class under its
 * name, in order; a later task under the same name takes the earlier one's place.
 */
public abstract class BaseStartupTask {
    private final Map<String, Class<?>> tasks = new LinkedHashMap<>();

    public abstract String getProjectId();

    public abstract void registerTasks();

    /** Whether the project's tasks run in the optimised launch order. */
    public boolean isOptimizedTask() {
        return false;
    }

    /** Whether circular dependencies between tasks are looked for. */
    public boolean isDetectTaskCircle() {
        return true;
    }

    public void addTask(String name, Class<?> taskClass) {
        tasks.put(name, taskClass);
    }

    /** The registered task classes by name, in the order they were added. */
    public Map<String, Class<?>> getTasks() {
        return Collections.unmodifiableMap(tasks);
    }
}
