/*
 * Keeps one shared registry that maps each AbilityType to a single IFlutterAbility.
 * registerAbility stores or replaces the entry for a type, and getAbility returns it, or null for
 * a type never registered.
 */
package unnamed;

import com.alibaba.dingtalk.flutterimpl.ability.AbilityType;
import com.alibaba.dingtalk.flutterimpl.ability.IFlutterAbility;

import java.util.HashMap;
import java.util.Map;

public class FlutterAbilityManager {
    public static FlutterAbilityManager instance;
    private FlutterAbilityManager() {
    }

    /**
     * Creates the shared instance lazily on the first call.
     */
    public static FlutterAbilityManager getInstance() {
        if (instance == null) {
            instance = new FlutterAbilityManager();
        }
        return instance;
    }

    public final Map<AbilityType, IFlutterAbility> abilities = new HashMap<>();

    public IFlutterAbility getAbility(AbilityType type) {
        IFlutterAbility ability = abilities.get(type);
        if (ability != null) {
            return ability;
        }
        return null;
    }

    public void registerAbility(AbilityType type, IFlutterAbility ability) {
        abilities.put(type, ability);
    }

}
