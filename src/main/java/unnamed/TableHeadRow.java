/*
 * Parses a row object's "style" and the "content" array into TableCell objects, replacing whatever
 * the row held before. The parse without a cap passes Integer.MAX_VALUE, so a column limit applies
 * only when a caller gives one.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A head row of a rich text table: its cells ("content") and its style. */
public class TableHeadRow {
    protected final List<TableCell> cells = new ArrayList<>();
    protected JSONObject rowStyle;

    public void parse(JSONObject json, @NonNull ParseContext parseContext) {
        parse(json, Integer.MAX_VALUE, parseContext);
    }

    /** Reads at most maxColumns cells; null cells are left out. */
    public void parse(JSONObject json, int maxColumns, @NonNull ParseContext parseContext) {
        // Clearing first makes parse repeatable on one instance; the style is overwritten too and
        // becomes null when absent.
        cells.clear();
        rowStyle = JsonUtils2.optJSONObject(json, "style", null);
        JSONArray content = JsonUtils2.optJSONArray(json, "content", null);
        if (content == null) {
            return;
        }
        // The cap counts kept cells, not array slots: with maxColumns 2 and content [null, a, b,
        // c], the cells are a and b.
        for (int i = 0; i < content.size() && cells.size() < maxColumns; i++) {
            JSONObject cellJson = JsonUtils2.optJSONObjectAt(content, i, null);
            if (cellJson != null) {
                TableCell cell = new TableCell();
                cell.parse(cellJson);
                cells.add(cell);
            }
        }
    }

    public List<TableCell> getCells() {
        return cells;
    }

    /**
     * This is the count of parsed cells, which can be below the content array's length.
     */
    public int getColumnCount() {
        return cells.size();
    }

    public JSONObject getRowStyle() {
        return rowStyle;
    }

    public void setRowStyle(JSONObject rowStyle) {
        this.rowStyle = rowStyle;
    }
}
