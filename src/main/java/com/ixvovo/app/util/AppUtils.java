package com.ixvovo.app.util;

/**
 * App 共用工具 (對話框、dp 轉換、日期格式、狀態列等)。
 * 與 {@link Utility2} 為同一組工具,所有方法由 Utility2 提供。
 */
public class AppUtils extends Utility2 {
}
