/*
 * Turns a rich-text table JSON element into a TableModel and a TableStyle. Head rows are parsed
 * first and set the column count. Body rows are parsed up to a configurable row limit. When rows
 * are cut off, a synthetic row of "..." cells is appended that borrows the first body row's row
 * and cell styles. The row limit is read once from remote config and kept in a static cache shared
 * by all instances.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.widgets.richtext.RichTextElement;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.List;

public class RichTextTableParser extends RichTextElement<TableModel, TableStyle> {
    private static transient IpChange $ipChange;

    /**
     * Null until the first getRowLimit call; once set, getRowLimit returns it without reading the
     * config again.
     */
    public static Integer cachedRowLimit;
    public static int getRowLimit() {
        if (AndroidInstantRuntime.support($ipChange, "180373024")) {
            return (int) $ipChange.ipc$dispatch("180373024", new Object[0]);
        }

        if (cachedRowLimit == null) {
            // The config default is "50", and 50 is also passed to parseInt as its fallback value.
            cachedRowLimit = NumberUtils2.parseInt(GaeaConfigInterface.getInstance().getString(Module.IM.getValue(), "rich_text_table_row_limit_android", "50"), 50);
        }
        return cachedRowLimit;
    }

    public RichTextTableParser(int i) {
        super(i);
    }

    @Override
    public void parse(JSONObject json, @NonNull ParseContext parseContext) {
        if (AndroidInstantRuntime.support($ipChange, "-66917192")) {
            $ipChange.ipc$dispatch("-66917192", new Object[]{this, json, parseContext});
            return;
        }

        JSONObject data = JsonUtils2.optJSONObject(json, "data", null);
        TableModel tableModel = new TableModel();

        JSONArray head = JsonUtils2.optJSONArray(data, "head", null);
        JSONArray body = JsonUtils2.optJSONArray(data, "body", null);

        int columnCount = 0;
        List<TableHeadRow> headRows = new ArrayList<>();

        if (head != null && head.size() > 0) {
            int size = head.size();
            for (int i = 0; i < size; i++) {
                JSONObject rowJSONObject = JsonUtils2.optJSONObjectAt(head, i, null);
                if (rowJSONObject != null) {
                    TableHeadRow rowModel = new TableHeadRow();
                    rowModel.parse(rowJSONObject, parseContext);
                    // The column count is the widest head row; for example, head rows with 3 and 5
                    // cells give 5.
                    int curRowColumn = rowModel.getCells().size();
                    if (curRowColumn > columnCount) {
                        columnCount = curRowColumn;
                    }
                    headRows.add(rowModel);
                }
            }
        }
        tableModel.setHeadRows(headRows);
        // Keeps the head-only width so that the auto column count path can later combine it with
        // the widest body row.
        int headColumnCount = columnCount;
        // With auto column count on and no head columns, each body row parse receives
        // Integer.MAX_VALUE in place of a head-derived width; with it off and no head, the width
        // stays 0.
        if (GrayConfigUtil.isAutoColumnCountEnabled() && columnCount == 0) {
            columnCount = Integer.MAX_VALUE;
        }
        int rowLimit = getRowLimit();
        List<TableBodyRow> bodyRows = new ArrayList<>();

        if (body != null && body.size() > 0) {
            int bodySize = body.size();
            boolean isOverflow = false;
            // Only a body longer than the limit is marked as overflowing; otherwise the loop bound
            // shrinks to the body size. For example, a limit of 50 with 80 rows parses rows 0 to
            // 49 and then adds the ellipsis row, while 30 rows parses all 30.
            if (bodySize > rowLimit) {
                isOverflow = true;
            } else {
                rowLimit = bodySize;
            }

            int maxBodyColumn = 0;
            for (int i = 0; i < rowLimit; i++) {
                JSONObject rowJson = JsonUtils2.optJSONObjectAt(body, i, null);
                // Entries that are not JSON objects are skipped, so fewer than rowLimit rows may
                // be added.
                if (rowJson != null) {
                    TableBodyRow bodyRowModel = new TableBodyRow();
                    bodyRowModel.parse(rowJson, columnCount, parseContext);
                    maxBodyColumn = Math.max(maxBodyColumn, bodyRowModel.getColumnCount());
                    bodyRows.add(bodyRowModel);
                }
            }
            if (GrayConfigUtil.isAutoColumnCountEnabled()) {
                // Replaces the width, including the Integer.MAX_VALUE placeholder, with the wider
                // of the head rows and the parsed body rows.
                columnCount = Math.max(headColumnCount, maxBodyColumn);
            }
            if (isOverflow) {
                // append a row of "..." cells to mark the truncated rows
                JSONObject ellipsisCell = createEllipsisCell();
                JSONArray ellipsisCells = new JSONArray();
                // The same cell object is added columnCount times, so the ellipsis row spans the
                // final width.
                for (int i = 0; i < columnCount; i++) {
                    ellipsisCells.add(ellipsisCell);
                }

                JSONObject ellipsisRowJson = new JSONObject();
                ellipsisRowJson.put("content", ellipsisCells);
                TableBodyRow ellipsisRow = new TableBodyRow();
                // Relies on at least one parsed body row to supply the styles that are copied.
                TableBodyRow firstBodyRow = bodyRows.get(0);
                ellipsisRow.parse(ellipsisRowJson, columnCount, parseContext);
                ellipsisRow.setRowStyle(firstBodyRow.getRowStyle());
                List<TableCell> firstRowCells = firstBodyRow.getCells();
                List<TableCell> ellipsisRowCells = ellipsisRow.getCells();
                int firstRowCellCount = firstRowCells.size();
                // Copies cell styles position by position from the first body row, which relies on
                // the ellipsis row having at least as many cells as that row.
                for (int i = 0; i < firstRowCellCount; i++) {
                    ellipsisRowCells.get(i).setCellStyle(firstRowCells.get(i).getCellStyle());
                }

                bodyRows.add(ellipsisRow);
            }

        }
        tableModel.setBodyRows(bodyRows);
        setData(tableModel);
        tableModel.setColumnCount(columnCount);
        TableStyle style = new TableStyle();
        JSONObject styleJson = JsonUtils2.optJSONObject(json, "style", null);
        style.parse(styleJson, parseContext);
        setStyle(style);
    }

    /**
     * Builds one cell in the same JSON shape the row parsers read: a content array holding a
     * single text item whose data text is "...".
     */
    public final JSONObject createEllipsisCell() {
        if (AndroidInstantRuntime.support($ipChange, "1650356761")) {
            return (JSONObject) $ipChange.ipc$dispatch("1650356761", new Object[]{this});
        }

        JSONObject cell = new JSONObject();
        JSONObject textData = new JSONObject();
        textData.put("text", "...");
        JSONObject textItem = new JSONObject();
        textItem.put("data", textData);
        textItem.put("type", "text");
        JSONArray content = new JSONArray();
        content.add(textItem);
        cell.put("content", content);
        return cell;
    }
}
