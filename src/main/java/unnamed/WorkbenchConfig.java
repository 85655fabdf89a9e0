package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The workbench's slot config: a slot interface (carrying {@link RegisterPlugin}) is answered by
 * the container config of its key, each {@link Slot} getter giving the plugins of the registry
 * table the config names for that slot.
 */
public final class WorkbenchConfig {
    private static final WorkbenchConfig INSTANCE = new WorkbenchConfig();

    private WorkbenchConfig() {
    }

    public static WorkbenchConfig getInstance() {
        return INSTANCE;
    }

    /** The slot interface answered from its config, or null when the config has none for its key. */
    public <T> T getPlugin(Class<T> slotInterface) {
        RegisterPlugin register = slotInterface.getAnnotation(RegisterPlugin.class);
        final RawConfig config = register == null ? null : ConfigCenter3.getInstance().getRawConfig(register.value());
        if (config == null || !slotInterface.isInterface()) {
            return null;
        }
        return slotInterface.cast(Proxy.newProxyInstance(slotInterface.getClassLoader(), new Class<?>[]{slotInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.invoke(config, args);
                    }
                    Slot slot = method.getAnnotation(Slot.class);
                    if (slot == null) {
                        return null;
                    }
                    if (List.class.isAssignableFrom(method.getReturnType())) {
                        return RawConfigReader.loadSlotList(config, slot.value(), proxy, null, elementType(method));
                    }
                    return RawConfigReader.readSlot(config, slot.value(), proxy, null, method.getReturnType(), false);
                }));
    }

    private static Class<?> elementType(Method method) {
        Type type = method.getGenericReturnType();
        if (type instanceof ParameterizedType) {
            Type item = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (item instanceof Class) {
                return (Class<?>) item;
            }
        }
        return Object.class;
    }
}
