package com.ixvovo.app.util;

/**
 * 介面工具 (狀態列版面、錯誤訊息對話框)。
 * 與 {@link Utility2} 為同一組工具,所有方法由 Utility2 提供。
 */
public class UiUtils extends Utility2 {
}
