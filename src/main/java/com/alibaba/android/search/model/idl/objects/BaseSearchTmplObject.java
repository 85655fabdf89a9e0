package com.alibaba.android.search.model.idl.objects;

import java.io.Serializable;

/**
 * Base of the search service's result-card data.
 */
public class BaseSearchTmplObject implements Serializable {
}
