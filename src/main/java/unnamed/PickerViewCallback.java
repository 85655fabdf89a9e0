package unnamed;

/**
 * Told the row picked on a wheel of a picker; also gives each wheel's width (0: an equal share).
 */
public abstract class PickerViewCallback {

    public abstract void onRowSelected(int row, int component);

    public int getComponentWidth(int component) {
        return 0;
    }
}
