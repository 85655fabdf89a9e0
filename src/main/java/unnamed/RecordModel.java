package unnamed;

/**
 * A stored record, known by its id.
 */
public class RecordModel {
    public long id;
}
