/*
 * A target level id together with its list of progress requirements, which is read as an empty
 * list when absent.
 */
package com.ixvovo.mmrmnetwork.model.member;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NewLevelSummaryBean {
    private int level_id;
    private List<LevelSummaryProgressBean> progress;

    public int getLevel_id() {
        return level_id;
    }

    public List<LevelSummaryProgressBean> getProgress() {
        return progress == null ? new ArrayList<>() : progress;
    }

    /**
     * Picks the requirement with the highest ratio from LevelSummaryProgressBean.getProgress:
     * ratios 0.25 and 0.6 pick the 0.6 one. The empty check comes first because get() on an empty
     * max would throw. An empty list yields a blank progress bean instead.
     */
    public LevelSummaryProgressBean getTopProgress() {
        if (getProgress().isEmpty()) {
            return new LevelSummaryProgressBean();
        } else {
            return Stream.of(getProgress()).max((Comparator<LevelSummaryProgressBean>) (v1, v2) -> Float.compare(v1.getProgress(), v2.getProgress())).get();
        }
    }
}
