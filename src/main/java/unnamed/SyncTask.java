package unnamed;

/**
 * A sync task: execute() runs one round of syncing and tells whether the task is done;
 * getTaskName() names it in the logs. StartupTaskRegistrar also registers this class as the
 * start-up task "SyncTask"; the launcher runs only LaunchTask classes, so it starts no work there.
 */
public abstract class SyncTask {

    public abstract boolean execute();

    public abstract String getTaskName();
}
