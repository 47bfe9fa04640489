package com.minevel.aideal.model

import com.minevel.aideal.CampaignState
import com.minevel.aideal.PageType

/**
 * Each subclass StateMachine is a DFA which describes behaviors of different
 * realizations of the class CampaignState according to their given set of
 * states and pageTypes.
 *
 * Not ACTUALLY a Deterministic Finite Automaton since we do not have an
 * Alphabet
 */
abstract class StateMachine {
  abstract val states: Set<CampaignState>
  private val currentStates
    get() = states

  fun nextState(currentState: CampaignState, pageTypes: ArrayList<PageType>): CampaignState {
    var nextState: CampaignState
    do {
      nextState = currentState.fromPageTypes(pageTypes)
    } while (!currentStates.contains(currentState))

    return nextState
  }
}
