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

  /**
   * Applies fromPageTypes repeatedly until the result is one of this machine's states or a step
   * returns its input unchanged; that last state is returned.
   */
  fun nextState(currentState: CampaignState, pageTypes: ArrayList<PageType>): CampaignState {
    val knownStates = currentStates // wires this machine's transitions before the first step
    var nextState: CampaignState = currentState
    do {
      val previousState = nextState
      nextState = nextState.fromPageTypes(pageTypes)
    } while (!knownStates.contains(nextState) && nextState != previousState)

    return nextState
  }
}
