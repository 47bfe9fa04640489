/*
 * An abstract store display configuration. Subclasses supply the detail style, the list image type
 * and whether the brand image is hidden. The public getters forward to those abstract methods on
 * every call.
 */
package com.ixvovo.baseresource.helper;

import androidx.annotation.StringDef;

/**
 * store external config setting
 **/
public abstract class BaseStoreLocalConfig {

  public abstract @StoreDetailStyleType String setStoreDetailStyle();
  public abstract @StoreListImageType String setStoreListImageType();
  public abstract boolean setStoreBrandImageHidden();

  /**
   * The StringDef tells lint that strings annotated with this type should be either "Standard" or
   * "Simple".
   */
  @StringDef({StoreDetailStyleType.STANDARD, StoreDetailStyleType.SIMPLE})
  public @interface StoreDetailStyleType {
    String STANDARD = "Standard";
    String SIMPLE = "Simple";
  }

  /**
   * Values annotated with this type are limited for lint to "brand", "store" or "none".
   */
  @StringDef({StoreListImageType.BRAND, StoreListImageType.STORE, StoreListImageType.NONE})
  public @interface StoreListImageType {
    String BRAND = "brand";
    String STORE = "store";
    String NONE = "none";
  }

  /**
   * Despite their "set" prefix, the abstract methods only supply values, and each getter call runs
   * them again.
   */
  public String getStoreDetailStyle() {
    return setStoreDetailStyle();
  }

  public String getStoreListImageType() {
    return setStoreListImageType();
  }

  public boolean getStoreBrandImageHidden(){
    return setStoreBrandImageHidden();
  }
}
