/*
 * Builds a campaign state set in which a cart event moves Triggered or Pending straight to Active.
 * getStates writes these transitions into the shared CampaignState singletons, which StandardRules
 * also rewrites. Whichever getStates ran last therefore decides the transitions.
 */
package com.minevel.aideal.model;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import com.minevel.aideal.CampaignState;

public final class OneStepRules extends StateMachine {



    @Override
    public Set<CampaignState> getStates() {
        Set<CampaignState> states = new LinkedHashSet<>();
        // Transitions are wired before the states are registered
        CampaignState.Waiting.INSTANCE.setWhenCart( CampaignState.Waiting.INSTANCE);
        CampaignState.Triggered.INSTANCE.setWhenCart( CampaignState.Active.INSTANCE);
        CampaignState.Triggered.INSTANCE.setWhenCartForm( CampaignState.Active.INSTANCE);
        CampaignState.Pending.INSTANCE.setWhenCart( CampaignState.Active.INSTANCE);
        CampaignState.Pending.INSTANCE.setWhenCartForm( CampaignState.Active.INSTANCE);
        // The LinkedHashSet keeps the seven states in the order listed here, Initial first and
        // Dismissed last.
        CollectionsKt.addAll(states, new CampaignState[]{CampaignState.Initial.INSTANCE, CampaignState.Waiting.INSTANCE, CampaignState.Triggered.INSTANCE, CampaignState.Pending.INSTANCE, CampaignState.Active.INSTANCE, CampaignState.Expired.INSTANCE, CampaignState.Dismissed.INSTANCE});
        return states;
    }
}
