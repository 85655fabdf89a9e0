/*
 * Holds a table's head rows, body rows and column count. The lists start empty, but the setters
 * replace them by reference, and the column count is never derived from the rows here, so it must
 * be set separately.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A rich text table: its head and body rows and how many columns it shows. */
public class TableModel {
    private List<TableHeadRow> headRows = new ArrayList<>();
    private List<TableBodyRow> bodyRows = new ArrayList<>();
    /**
     * Zero until setColumnCount is called.
     */
    private int columnCount;

    public List<TableHeadRow> getHeadRows() {
        return headRows;
    }

    public void setHeadRows(List<TableHeadRow> headRows) {
        this.headRows = headRows;
    }

    public List<TableBodyRow> getBodyRows() {
        return bodyRows;
    }

    public void setBodyRows(List<TableBodyRow> bodyRows) {
        this.bodyRows = bodyRows;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }
}
