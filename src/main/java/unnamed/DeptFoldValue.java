package unnamed;

/**
 * The value of the contacts filter that folds the department rows of the results.
 */
public class DeptFoldValue extends FilterValue {
    private final boolean folded;

    public DeptFoldValue(boolean folded) {
        super(String.valueOf(folded));
        this.folded = folded;
    }

    public boolean isFolded() {
        return folded;
    }
}
