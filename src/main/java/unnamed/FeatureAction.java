package unnamed;

/** An action a feature offers to other modules, by name and kind. */
public class FeatureAction {
    public String name;
    public int type;
}
