/*
 * Three view-mode int codes, 102 to 104, plus a marker annotation with no members.
 */
package com.ixvovo.baseresource.model.local;

public class ViewModeEnum {

    public static final int VIEW_MODE_MAP = 102;
    public static final int VIEW_MODE_CARD = 103;
    public static final int VIEW_MODE_LIST = 104;

    public @interface ViewTypeDef{}

}
