package com.ixvovo.app.model.backend;

import com.ixvovo.mmrmnetwork.model.LocationBean;

/**
 * 經緯度資訊 (latitude, longitude)，與 mmrmnetwork 的 LocationBean 相同結構
 */
public class LocationInfo extends LocationBean {
}
