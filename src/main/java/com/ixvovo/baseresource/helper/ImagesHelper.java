package com.ixvovo.baseresource.helper;

import android.content.Context;

import com.ixvovo.baseresource.model.local.ImagesBean;
import com.ixvovo.baseresource.model.local.StoreDetailImagesBean;

import app.webview.AppUtils;

/**
 * Image settings of the store pages (e.g. the size ratio of the store detail images),
 * read from the app's asset images.json (e.g. {"store_detail": {"size_ratio": {"width": 16, "height": 9}}}).
 */
public class ImagesHelper {

    public static final String CONFIG_FILE = "images.json";

    private final ImagesBean images;

    public ImagesHelper(Context context) {
        ImagesBean loaded = AppUtils.loadJsonAsset(context, CONFIG_FILE, ImagesBean.class);
        images = loaded != null ? loaded : new ImagesBean();
    }

    public StoreDetailImagesBean getStoreDetail() {
        return images.getStore_detail();
    }
}
