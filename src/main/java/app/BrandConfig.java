package app;

import app.config.AppConfig;

/**
 * 品牌 API 的設定：與其他 API 共用 AppConfig 的位址、Context 與設定，
 * 使所有 client 連到同一個伺服器。
 */
public class BrandConfig extends AppConfig {
}
