/*
 * One process-wide holder whose single Component keeps one FilePathInvoker made at class load, so
 * every getComponent and getFilePathInvoker call returns those same objects.
 */
package unnamed;

import com.alibaba.alimei.framework.FilePathInvoker;

/**
 * The mail SDK's runtime: its components (where it keeps files).
 */
public final class AppRuntimeHolder {

    private static final AppRuntimeHolder INSTANCE = new AppRuntimeHolder();

    private final Component component = new Component();

    private AppRuntimeHolder() {
    }

    public static AppRuntimeHolder getInstance() {
        return INSTANCE;
    }

    public Component getComponent() {
        return component;
    }

    /** The SDK's components. */
    public static final class Component {
        /**
         * This invoker is made once per Component, so all callers share it.
         */
        private final FilePathInvoker filePathInvoker = new FilePathInvoker();

        public FilePathInvoker getFilePathInvoker() {
            return filePathInvoker;
        }
    }
}
