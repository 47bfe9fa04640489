/*
 * Builds a campaign state set in which cart events move Waiting to Triggered and Triggered to
 * Pending, where it stays. Like OneStepRules, getStates writes these transitions into the shared
 * CampaignState singletons, so the last call decides them.
 */
package com.minevel.aideal.model;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import com.minevel.aideal.CampaignState;

public final class StandardRules extends StateMachine {


    @Override
    public Set<CampaignState> getStates() {
        Set<CampaignState> states = new LinkedHashSet<>();
        // Transitions are wired before the states are registered
        CampaignState.Waiting.INSTANCE.setWhenCart( CampaignState.Triggered.INSTANCE);
        CampaignState.Triggered.INSTANCE.setWhenCart( CampaignState.Pending.INSTANCE);
        CampaignState.Triggered.INSTANCE.setWhenCartForm( CampaignState.Pending.INSTANCE);
        // Pending points to itself, so further cart events keep it in Pending.
        CampaignState.Pending.INSTANCE.setWhenCart( CampaignState.Pending.INSTANCE);
        CampaignState.Pending.INSTANCE.setWhenCartForm( CampaignState.Pending.INSTANCE);
        // Only five states: Active and Expired are absent, so no transition set here leads to
        // them.
        CollectionsKt.addAll(states, new CampaignState[]{CampaignState.Initial.INSTANCE, CampaignState.Waiting.INSTANCE, CampaignState.Triggered.INSTANCE, CampaignState.Pending.INSTANCE, CampaignState.Dismissed.INSTANCE});
        return states;
    }
}
