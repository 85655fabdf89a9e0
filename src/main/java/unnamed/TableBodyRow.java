package unnamed;

/** A body row of a rich text table, read like a head row with at most the table's columns. */
public class TableBodyRow extends TableHeadRow {
}
