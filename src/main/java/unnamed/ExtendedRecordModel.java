/*
 * Adds an extras map and two counters to RecordModel, but equality and hashing use only the
 * inherited id, so records with the same id match whatever their extras hold. setExtras stores the
 * given map itself.
 */
package unnamed;

import java.util.Map;

/**
 *
 * 扩展到RecordModel上的
 *
 */
public class ExtendedRecordModel extends RecordModel {

    public int extraLimit;

    public int extraCount;

    public Map<String, String> extras;

    public void setExtras(Map<String, String> rawContent) {
        extras = rawContent;
    }
    
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExtendedRecordModel)) return false;

        ExtendedRecordModel that = (ExtendedRecordModel) o;

        return id == that.id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
