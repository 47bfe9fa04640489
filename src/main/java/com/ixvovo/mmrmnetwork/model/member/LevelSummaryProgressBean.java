/*
 * One progress requirement toward a level. The amount reached and the requirement are kept as
 * strings and parsed to int through NumberParser on demand. type is compared against TYPE_AMOUNT
 * or TYPE_FREQUENCY.
 */
package com.ixvovo.mmrmnetwork.model.member;

import app.util.NumberParser;

public class LevelSummaryProgressBean {
    private String amount;
    private String requirement;
    private String type;

    public static final String TYPE_AMOUNT = "amount";
    public static final String TYPE_FREQUENCY = "frequency";
    public String getAmount() {
        return amount == null ? "" : amount;
    }

    public int getNumericAmount() {
        return NumberParser.parseInt(getAmount());
    }

    public int getNumericRequirement() {
        return NumberParser.parseInt(getRequirement());
    }

    /**
     * Returns amount divided by requirement: amount "30" with requirement "120" gives 0.25. A
     * requirement that parses to 0 returns 1, which counts as complete and avoids dividing by
     * zero. The ratio is not capped, so 150 of 100 gives 1.5.
     */
    public float getProgress() {
        if (getNumericRequirement() == 0) {
            return 1f;
        }
        return (float) getNumericAmount() / (float) getNumericRequirement();
    }

    public String getRequirement() {
        return requirement == null ? "" : requirement;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public void setType(String type) {
        this.type = type;
    }
}
