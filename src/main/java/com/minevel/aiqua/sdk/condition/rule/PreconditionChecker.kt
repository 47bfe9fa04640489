/*
 * Decides whether a logged-event history satisfies a Precondition. check evaluates the exclude
 * group first and the include group second. Each group combines per-event checks with its AND or
 * OR operator. Each event check counts the logged events with the same name whose parameters pass
 * that event's conditions, then compares the count with the event's threshold.
 */
package com.minevel.aiqua.sdk.condition.rule

import com.minevel.aiqua.sdk.condition.Condition
import com.minevel.aiqua.sdk.condition.ConditionMatcher
import com.minevel.aiqua.sdk.model.LoggedEvent
import org.json.JSONObject

internal class PreconditionChecker(
    private val precondition: Precondition,
    private val conditionMatcher: ConditionMatcher
) {

    private fun checkGroup(additional: AdditionalCondition, loggedEvents: Array<LoggedEvent>): Boolean {
        return when (additional.operator) {
            // With no events, OR would give false and AND true; check only calls this for
            // non-empty groups.
            LogicOperator.OR -> additional.events.any { checkEvent(it, loggedEvents) }
            LogicOperator.AND -> additional.events.all { checkEvent(it, loggedEvents) }
        }
    }

    private fun checkEvent(event: PreconditionEvent, loggedEvents: Array<LoggedEvent>): Boolean {
        var count = 0
        for (loggedEvent in loggedEvents) {
            if (
                loggedEvent.eventName == event.eventName &&
                checkConditions(loggedEvent.parameters, event.conditions, event.operator)
            ) {
                count++
            }
        }

        // Example: count 2 with GREATER_THAN_OR_EQUAL and three matching logs gives 3 >= 2, true;
        // LESS_THAN with count 1 means no matching log may exist.
        val result = when (event.countOperator) {
            CountOperator.EQUAL -> count == event.count
            CountOperator.NOT_EQUAL -> count != event.count
            CountOperator.GREATER_THAN -> count > event.count
            CountOperator.GREATER_THAN_OR_EQUAL -> count >= event.count
            CountOperator.LESS_THAN -> count < event.count
            CountOperator.LESS_THAN_OR_EQUAL -> count <= event.count
        }
        return result
    }

    private fun checkConditions(
        jsonObject: JSONObject?,
        list: List<Condition>,
        operator: LogicOperator
    ): Boolean {
        // No conditions means any log with the right name counts, even one without parameters.
        if (list.isEmpty()) {
            return true
        }
        if (jsonObject == null) {
            return false
        }

        val result = when (operator) {
            LogicOperator.OR -> list.any { conditionMatcher.matches(it, jsonObject) }
            LogicOperator.AND -> list.all { conditionMatcher.matches(it, jsonObject) }
        }
        return result
    }

    fun check(loggedEvents: Array<LoggedEvent>): Boolean {
        val result: Boolean =
            if (!precondition.excludes.events.isEmpty() && checkGroup(precondition.excludes, loggedEvents)) {
                false
            } else {
                if (!precondition.includes.events.isEmpty()) checkGroup(precondition.includes, loggedEvents)
                else true
            }
        return result
    }
}
