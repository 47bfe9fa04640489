package com.minevel.aiqua.sdk;

/**
 * Levels of the SDK's log messages; {@link Logger} writes a message only when its level is enabled.
 */
public enum LogLevel {
    DEBUG,
    DEVELOPER_ERRORS
}
