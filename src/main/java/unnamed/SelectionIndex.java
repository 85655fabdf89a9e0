/*
 * Mutable holder for one index, which starts at -1 until a caller sets it.
 */
package unnamed;

public class SelectionIndex {

    public int index = -1;
}
