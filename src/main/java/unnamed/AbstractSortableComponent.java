package unnamed;

/**
 * Base of a component that takes a place in a sorted list: the lower its index, the earlier.
 */
public abstract class AbstractSortableComponent {
    public abstract Integer getSortIndex();
}
