/*
 * Keeps a list of EdmInfo records as one Gson JSON string under a single key in a private
 * SharedPreferences file, and builds the on-disk paths for their downloaded images. Every read
 * parses the whole list and every write replaces it through saveEdmInfoList, so saveEdmInfo and
 * removeEdmInfo each read, change and rewrite the full list. Image paths and directories share one
 * layout: root + brand id + "/" + edm id.
 */
package com.ixvovo.app.dm;

import android.content.Context;
import android.content.SharedPreferences;

import com.amo.app.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvovo.app.model.backend.dm.EdmImageInfo;
import com.ixvovo.app.model.backend.dm.EdmInfo;
import com.ixvovo.app.util.Utility2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DmHelper {

    private static final String TAG = "DmHelper";
    private static final String DM_FILE = "dm_prefs";
    private static final String DM_INFO_LIST = "dm_info_list";

    /**
     * Returns the first stored record whose id equals edmId, or a fresh empty EdmInfo rather than
     * null when nothing is stored or no id matches.
     */
    public static EdmInfo getEdmInfo(Context context, String edmId) {
        SharedPreferences prefs = context.getSharedPreferences(DM_FILE, Context.MODE_PRIVATE);
        List<EdmInfo> edmInfoList = new Gson().fromJson(prefs.getString(DM_INFO_LIST, null), new TypeToken<List<EdmInfo>>() {}.getType());
        if (edmInfoList != null) {
            for (EdmInfo edmInfo : edmInfoList) {
                if (edmInfo.getId().equals(edmId)) {
                    return edmInfo;
                }
            }
        }

        return new EdmInfo();
    }

    public static String getEdmRootDir(Context context) {
        // The two parts are joined with no separator, so any slashes between them and after them
        // must come from the resource string itself.
        return context.getExternalFilesDir("") + context.getString(R.string.edm);
    }

    public static String getFeatureImagePath(Context mContext, EdmInfo edmInfo, String pageId) {
        String fileName = "";
        List<EdmImageInfo> infoList = edmInfo.getEdm_image_info();
        // Every entry is checked and the last one whose id matches wins; if none match, fileName
        // stays empty and the returned path ends with the edm folder followed by "/".
        for (EdmImageInfo imageInfo : infoList) {
            if (imageInfo.getId().equals(pageId)) {
                // For example a url ending in "/pages/cover.jpg" yields "cover.jpg".
                fileName = substringAfterLast(imageInfo.getFeature_image().getUrl(), "/");
            }
        }

        return "file://" + getEdmRootDir(mContext) + edmInfo.getBrand_id() + "/" + edmInfo.getId() + "/" + fileName;
    }

    /**
     * Skips exactly one character past the last match, so a one-character token such as "/" is
     * dropped; when the token is absent, -1 + 1 = 0 and the whole url is returned.
     */
    public static String substringAfterLast(String url, String token) {
        return url.substring(url.lastIndexOf(token) + 1);
    }

    public static void saveEdmInfo(Context context, EdmInfo edmInfo) {
        SharedPreferences prefs = context.getSharedPreferences(DM_FILE, Context.MODE_PRIVATE);
        List<EdmInfo> edmInfoList = new Gson().fromJson(prefs.getString(DM_INFO_LIST, null), new TypeToken<List<EdmInfo>>() {}.getType());
        if (edmInfoList == null) {
            edmInfoList = new ArrayList<>();
        }
        // Appends without checking for an existing record with the same id, so saving the same
        // record twice stores two entries, and getEdmInfo then returns the earlier one.
        edmInfoList.add(edmInfo);
        saveEdmInfoList(context, edmInfoList);

        Utility2.logObject(TAG, edmInfoList);
    }

    public static void saveEdmInfoList(Context context, List<EdmInfo> edmInfoList) {
        SharedPreferences prefs = context.getSharedPreferences(DM_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Clearing wipes every key in dm_prefs, not only the list, before the new JSON is written;
        // apply then commits asynchronously.
        editor.clear();
        editor.putString(DM_INFO_LIST, new Gson().toJson(edmInfoList));
        editor.apply();
    }

    public static File getEdmDir(Context context, EdmInfo edmInfo) {
        return new File(getEdmRootDir(context) + edmInfo.getBrand_id() + "/" + edmInfo.getId());
    }

    public static List<EdmInfo> getEdmInfoList(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(DM_FILE, Context.MODE_PRIVATE);
        List<EdmInfo> edmInfoList = new Gson().fromJson(prefs.getString(DM_INFO_LIST, null), new TypeToken<List<EdmInfo>>() {}.getType());
        if (edmInfoList == null) {
            edmInfoList = new ArrayList<>();
        }
        return edmInfoList;
    }

    public static void removeEdmInfo(Context context, EdmInfo edmInfo) {
        SharedPreferences prefs = context.getSharedPreferences(DM_FILE, Context.MODE_PRIVATE);
        List<EdmInfo> edmInfoList = new Gson().fromJson(prefs.getString(DM_INFO_LIST, null), new TypeToken<List<EdmInfo>>() {}.getType());
        if (edmInfoList == null) {
            return;
        }
        // Only the first record with a matching id is removed, and break ends the loop right after
        // the removal, so no shifted index is read.
        for (int nI = 0; nI < edmInfoList.size(); nI++) {
            EdmInfo info = edmInfoList.get(nI);
            if (info.getId().equals(edmInfo.getId())) {
                edmInfoList.remove(nI);
                break;
            }
        }
        // The list is rewritten even when no record matched.
        saveEdmInfoList(context, edmInfoList);

        Utility2.logObject(TAG, edmInfoList);
    }
}
