package com.alibaba.android.search.model.idl.objects;

/**
 * A result card with several entries: its id, the kind of address it opens, the address of a tap
 * on the card, and its operation log id.
 */
public class SearchTpMultiEntryObject extends BaseSearchTmplObject {
    public String id;
    public int type;
    public String defaultAction;
    public OperationObject operationObject;

    /** The operation the card belongs to, for the click log. */
    public static class OperationObject implements java.io.Serializable {
        public String logId;
    }
}
