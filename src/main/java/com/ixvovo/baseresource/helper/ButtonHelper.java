package com.ixvovo.baseresource.helper;

import android.content.Context;

import com.ixvovo.baseresource.model.local.Buttons;
import com.ixvovo.baseresource.model.local.StoreDetail;

import app.webview.AppUtils;

/**
 * Button settings of the store pages, read from the app's asset buttons.json
 * (e.g. {"store_detail": {"main_button": [...], "bottom_button": [...]}}).
 */
public class ButtonHelper {

    public static final String CONFIG_FILE = "buttons.json";

    private final Buttons buttons;

    public ButtonHelper(Context context) {
        Buttons loaded = AppUtils.loadJsonAsset(context, CONFIG_FILE, Buttons.class);
        buttons = loaded != null ? loaded : new Buttons();
    }

    public StoreDetail getStoreDetail() {
        return buttons.getStore_detail();
    }
}
