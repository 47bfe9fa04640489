/*
 * Builds, once at class load, a table turning a TemplateType ordinal into a fixed number from 1 to
 * 3.
 */
package com.minevel.aideal.model;

/**
 * Maps each TemplateType to its switch case index.
 */
public final class TemplateTypeMapping {
    /**
     * Sized to the enum's constant count, so any constant not assigned below keeps the default
     * value 0.
     */
    public static final int[] $EnumSwitchMapping$0 = new int[TemplateType.values().length];

    static {
        $EnumSwitchMapping$0[TemplateType.STANDARD.ordinal()] = 1;
        $EnumSwitchMapping$0[TemplateType.ONE_STEP.ordinal()] = 2;
        $EnumSwitchMapping$0[TemplateType.UNKNOWN.ordinal()] = 3;
    }
}
