package unnamed;

import com.alibaba.dingtalk.dingtalkframework.impl.plugin.PluginRegistry;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands out the module implementations: {@code getInterface(X.class)} gives the one shared
 * instance of the class of the registry table that extends the module interface X. When the table
 * holds none, it gives an instance of X itself, whose members answer their defaults.
 */
public class InterfaceManager {
    private static final InterfaceManager INSTANCE = new InterfaceManager();

    private final Map<Class<?>, BaseInterface> mInterfaces = new ConcurrentHashMap<>();

    public static InterfaceManager getInstance() {
        return INSTANCE;
    }

    public <T extends BaseInterface> T getInterface(Class<T> cls) {
        BaseInterface instance = mInterfaces.get(cls);
        if (instance == null) {
            synchronized (mInterfaces) {
                instance = mInterfaces.get(cls);
                if (instance == null) {
                    instance = create(cls);
                    mInterfaces.put(cls, instance);
                }
            }
        }
        return cls.cast(instance);
    }

    /** Calls {@link BaseInterface#onApplicationCreate()} on every registered module implementation. */
    public void onApplicationCreate() {
        for (Class<? extends BaseInterface> cls : PluginRegistry.getInstance().findClasses(BaseInterface.class)) {
            ((BaseInterface) PluginRegistry.getInstance().getInstance(cls)).onApplicationCreate();
        }
    }

    private static <T extends BaseInterface> BaseInterface create(Class<T> cls) {
        List<Class<? extends T>> impls = PluginRegistry.getInstance().findClasses(cls);
        for (Class<? extends T> impl : impls) {
            if (impl != cls) {
                return (BaseInterface) PluginRegistry.getInstance().getInstance(impl);
            }
        }
        try {
            try {
                Constructor<T> withFlag = cls.getDeclaredConstructor(boolean.class);
                withFlag.setAccessible(true);
                return withFlag.newInstance(false);
            } catch (NoSuchMethodException e) {
                Constructor<T> plain = cls.getDeclaredConstructor();
                plain.setAccessible(true);
                return plain.newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + cls.getName(), e);
        }
    }
}
