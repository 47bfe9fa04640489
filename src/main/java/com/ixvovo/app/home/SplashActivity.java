/*
 * Loads four sets of startup data in parallel: system config, function flags, cover stories and
 * the brand list. Each non-empty result is saved to its local store, and MainActivity opens once
 * all four requests have reported done. The name of each callback's class goes into
 * pendingRequests before any request fires, and each onRequestDone removes its tag. When the list
 * empties, the home screen starts, push history also opens if the app was launched from a
 * notification, and the splash finishes. A failed request saves nothing.
 */
package com.ixvovo.app.home;

import android.app.Activity;
import android.os.Bundle;

import com.ixvovo.app.ConfigPrefs;
import com.ixvovo.app.FunctionPrefs;
import com.ixvovo.app.api.ApiClient;
import com.ixvovo.app.prefs.BrandStorage;
import com.ixvovo.app.prefs.CategoryStorage;
import com.ixvovo.app.push.PushHistoryActivity;
import com.ixvovo.app.model.backend.brand.BrandInfoBody;
import com.ixvovo.app.model.backend.brand.BrandInfoResponse;
import com.ixvovo.app.model.backend.home.CoverStoryBody;
import com.ixvovo.app.model.backend.home.CoverStoryResponse;
import com.ixvovo.app.model.backend.system.ConfigInfoBody;
import com.ixvovo.app.model.backend.system.ConfigInfoResponse;
import com.ixvovo.app.model.backend.system.FunctionInfoResponse;
import com.ixvovo.app.util.CoverStoryCache;

import app.net.CallbackSubscriber;
import app.net.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 啟動頁: 取得系統參數 (ConfigPrefs)、功能參數 (FunctionPrefs)、封面故事 (CoverStoryCache) 與品牌列表 (BrandStorage) 後開啟首頁
 */
public class SplashActivity extends Activity {

    /**
     * Names of requests not yet done. All four are added before any request is sent, so an early
     * completion cannot empty the list while later requests are still unsent.
     */
    private List<String> pendingRequests = new ArrayList<>();

    private ResultCallback configCallback = new ResultCallback<ConfigInfoResponse>() {
        @Override
        public void onRequestSuccess(ConfigInfoResponse response) {
            // On an empty response nothing is saved and the category refresh is skipped.
            if (!response.isEmpty()) {
                for (ConfigInfoResponse.ConfigInfo info : response.getData()) {
                    // Each entry is stored under its own key so screens can read it by name, as
                    // MenuActionsImpl does for the service URLs.
                    ConfigPrefs.saveConfig(SplashActivity.this, info.key, info);
                }
                // 分類資料 (地區、國家…) 尚未取得或版本已改變時重新取得, 供會員資料等頁面使用
                CategoryStorage.refreshIfOutdated(SplashActivity.this);
            }
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
        }

        @Override
        public void onRequestDone(String tag) {
            requestDone(tag);
        }
    };

    private ResultCallback functionCallback = new ResultCallback<FunctionInfoResponse>() {
        @Override
        public void onRequestSuccess(FunctionInfoResponse response) {
            if (!response.isEmpty()) {
                // Function entries sit one level deeper, under getFunction_info() of the data
                // object.
                for (FunctionInfoResponse.ConfigInfo info : response.getData().getFunction_info()) {
                    FunctionPrefs.saveFunction(SplashActivity.this, info.key, info);
                }
            }
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
        }

        @Override
        public void onRequestDone(String tag) {
            requestDone(tag);
        }
    };

    private ResultCallback coverStoryCallback = new ResultCallback<CoverStoryResponse>() {
        @Override
        public void onRequestSuccess(CoverStoryResponse response) {
            if (!response.isEmpty()) {
                CoverStoryCache.saveCoverStories(SplashActivity.this, response.getData());
            }
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
        }

        @Override
        public void onRequestDone(String tag) {
            requestDone(tag);
        }
    };

    private ResultCallback brandCallback = new ResultCallback<BrandInfoResponse>() {
        @Override
        public void onRequestSuccess(BrandInfoResponse response) {
            if (!response.isEmpty()) {
                BrandStorage.saveBrandList(SplashActivity.this, response.getData());
            }
        }

        @Override
        public void onRequestFailure(boolean isApiException, String rc, String reason) {
        }

        @Override
        public void onRequestDone(String tag) {
            requestDone(tag);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These names must match the tags later passed to onRequestDone. Removing a tag that is
        // not in the list does nothing, so with a mismatched tag the list never empties.
        pendingRequests.add(configCallback.getClass().getName());
        pendingRequests.add(functionCallback.getClass().getName());
        pendingRequests.add(coverStoryCallback.getClass().getName());
        pendingRequests.add(brandCallback.getClass().getName());
        ApiClient.getInstance().requestConfigInfo(new ConfigInfoBody(), new CallbackSubscriber(this, configCallback));
        ApiClient.getInstance().requestEmpty(new CallbackSubscriber(this, functionCallback));
        ApiClient.getInstance().requestCoverStory(new CoverStoryBody(false, 0),
                new CallbackSubscriber(this, coverStoryCallback));
        ApiClient.getInstance().requestBrandInfo(new BrandInfoBody(), new CallbackSubscriber(this, brandCallback));
    }

    /**
     * 全部取得後開啟首頁
     */
    private void requestDone(String tag) {
        // Example: after three of the four callbacks finish, one name remains and nothing happens;
        // the fourth removal empties the list and navigation runs.
        pendingRequests.remove(tag);
        if (pendingRequests.isEmpty()) {
            MainActivity.startMainActivity(this);
            // When launched from a notification, push history starts after MainActivity, so it
            // opens above the home screen.
            if (getIntent().getBooleanExtra("FROM_NOTIFICATION", false)) {
                PushHistoryActivity.start(this);
            }
            // Finishing removes the splash, so the user cannot return to it.
            finish();
        }
    }
}
