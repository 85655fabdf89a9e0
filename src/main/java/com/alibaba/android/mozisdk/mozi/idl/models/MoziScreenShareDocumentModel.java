package com.alibaba.android.mozisdk.mozi.idl.models;

import java.io.Serializable;
import java.util.Objects;

/**
 * The document a member shares along with their screen: its address and title, and whether the
 * others may browse it on their own (1). Two models of the same values are the same document.
 */
public class MoziScreenShareDocumentModel implements Serializable {
    public String documentUrl;
    public String documentTitle;
    public Integer allowDocumentViewing;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MoziScreenShareDocumentModel)) {
            return false;
        }
        MoziScreenShareDocumentModel other = (MoziScreenShareDocumentModel) o;
        return Objects.equals(documentUrl, other.documentUrl) && Objects.equals(documentTitle, other.documentTitle)
                && Objects.equals(allowDocumentViewing, other.allowDocumentViewing);
    }

    @Override
    public int hashCode() {
        return Objects.hash(documentUrl, documentTitle, allowDocumentViewing);
    }
}
