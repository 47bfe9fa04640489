/*
 * Two string key constants for a store id, one for the standard store detail style and one for the
 * simple style.
 */
package com.ixvovo.baseresource.helper;

public class StoreBundleKey {
    public final static String STD_STYLE_STORE_DETAIL_STORE_ID = "std_style_store_detail_store_id";
    public final static String SIMPLE_STYLE_STORE_DETAIL_STORE_ID = "simple_style_store_detail_store_id";
}
