/*
 * Adds no members; an ImageSettingBean under its own type name.
 */
package com.ixvovo.baseresource.model.local;

public class StoreDetailImagesBean extends ImageSettingBean {
}
