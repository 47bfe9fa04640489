/*
 * Parses a bundled JSON asset once, at construction, into a single configuration object and hands
 * out its sections. Brands are filtered against stored function switches. Every getter reads that
 * same object, so all of them depend on the constructor's parse having produced one.
 */
package com.ixvovo.app.home;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.model.backend.system.HotkeyInfoResponse;
import com.ixvovo.app.model.local.Brand;
import com.ixvovo.app.model.local.FastBtnObject;
import com.ixvovo.app.model.local.ServiceMain;
import com.ixvovo.app.model.local.ServiceTabBar;
import com.ixvovo.app.model.local.Setting;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HotkeyConfigReader {

    private FastBtnObject config;

    public HotkeyConfigReader(Context context) {
        String raw = readAsset(context, "hotkey.json.txt");
        config = new Gson().fromJson(raw, FastBtnObject.class);
    }

    /**
     * Reads the whole asset into a buffer sized by available() and decodes it as UTF-8; on an I/O
     * error it prints the trace and returns null.
     */
    private String readAsset(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            int size = in.available();
            byte[] buffer = new byte[size];
            in.read(buffer);
            in.close();
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public List<HotkeyInfoResponse.HotkeyInfo> getDrawerInfo() {
        return config.getDrawer_info();
    }

    public List<Brand> getVisibleBrands(Context context) {
        List<Brand> brands = new ArrayList<>();
        for (Brand brand : config.getBrand()) {
            // A brand is kept when it has no control key, or when the stored function value for
            // its key equals "true"; a key whose stored value is "false" drops the brand.
            if (TextUtils.isEmpty(brand.getControlConfigKey()) || FunctionPrefs.getFunctionValue(context, brand.getControlConfigKey()).equals("true")) {
                brands.add(brand);
            }
        }
        return brands;
    }

    public List<HotkeyInfoResponse.HotkeyInfo> getHotkeyInfo() {
        return config.getHotkey_info();
    }

    public List<ServiceMain> getServiceMain() {
        return config.getServiceMain();
    }

    public List<ServiceTabBar> getServiceTabBar() {
        return config.getServiceTabBar();
    }

    public List<Setting> getSetting() {
        return config.getSetting();
    }

}
