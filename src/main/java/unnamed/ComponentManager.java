package unnamed;

/**
 * Named by the in-meeting media client: its component manager.
 */
public class ComponentManager {
}
