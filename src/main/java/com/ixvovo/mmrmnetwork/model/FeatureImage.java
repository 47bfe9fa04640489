package com.ixvovo.mmrmnetwork.model;

/**
 * 圖片資訊 (url, width, height)，與 App 後端的 FeatureImage 相同結構
 */
public class FeatureImage extends com.ixvovo.app.model.backend.FeatureImage {
}
