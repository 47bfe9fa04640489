/*
 * Looks up resource ids in the app's own package by name and type, then resolves them to a
 * drawable or string, falling back to null or to the given name when nothing matches.
 */
package com.ixvovo.baseresource.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

public class ResourceHelper {

  public static int getId(Context context, String name, String type) {
    // A null or empty name short-circuits to 0, the same value getIdentifier returns when no
    // resource matches.
    if (!TextUtils.isEmpty(name)) {
      return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
    return 0;
  }

  public static Drawable getMipmap(Context context, String imgName) {
    int id = getMipmapId(context, imgName);
    if (id == 0)
      return null;
    return context.getResources().getDrawable(id);
  }

  public static int getMipmapId(Context context, String imgName) {
    return getId(context, imgName, "mipmap");
  }

  public static String getString(Context context, String stringName) {
    int id = getId(context, stringName, "string");
    if (id == 0)
      return stringName;
    try {
      return context.getResources().getString(id);
    } catch (Exception e) {
      return stringName;
    }

  }
}
