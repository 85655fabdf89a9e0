package unnamed;

/** A conference feature switch a host may turn; none is offered yet. */
public class ConfFeatureToggle {
}
