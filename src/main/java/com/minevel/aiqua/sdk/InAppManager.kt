/*
 * Fetches the in-app response for the current device and routes what it contains. An async network
 * request races a cached response that is released after timeoutMillis. On success, the result
 * picked by awaitFirst is first checked for an exit push and then split into inbox and in-app
 * campaigns. The stored "fep" preference links these steps: its emptiness sets the isFirst flag of
 * each request, and handleFirstExitPush only fills it while it is empty. getInstance keeps one
 * manager per Application object, and startInApp runs everything in the manager's scope and
 * reports the result to an optional callback.
 */
package com.minevel.aiqua.sdk

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.edit
import com.minevel.aiqua.sdk.ext.awaitFirst
import com.minevel.aiqua.sdk.result.ApiResult
import com.minevel.aiqua.sdk.repo.InAppRepository
import com.minevel.aiqua.sdk.repo.SdkPreferences
import com.minevel.common.ApiClient
import com.quantumgraph.sdk.AiqInbox
import app.json.optJSONObjectList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * InAppManager is a singleton class that manages the collection of InApp notifications.
 *
 * @param application der Anwendungskontext
 * @param inAppRepository Lädt die InApp-Antwort
 * @param preferenceRepository Verwaltung der für das SDK erforderlichen Präferenzen.
 * @param sharedPreferences Verwaltet verschiedene Infos für InApp
 * @param inApp Nimmt die InApp-Kampagnen entgegen
 * @param scope Coroutine scope for the InApp requests
 * @param timeoutMillis Wartezeit, nach der eine zwischengespeicherte Antwort verwendet wird
 */
class InAppManager(
    private val application: Application,
    private val inAppRepository: InAppRepository,
    private val preferenceRepository: SdkPreferences,
    private val sharedPreferences: SharedPreferences,
    private val inApp: AppLifecycle,
    private val scope: CoroutineScope = GlobalScope,
    private val timeoutMillis: Long = 10000L

) {
    companion object {
        private const val TAG = "j"

        /**
         * Volatile so the unlocked read in getInstance sees a fully constructed manager published
         * by another thread.
         */
        @Volatile
        private var instance: InAppManager? = null

        @JvmStatic
        fun getInstance(application: Application): InAppManager {

            // The stored instance is reused only when it was built for the same Application
            // object, compared by reference; otherwise the lock is taken and the check repeated,
            // so a different Application replaces the stored manager.
            return instance?.takeIf { it.application === application } ?: synchronized(this) {
                val inAppRepository = InAppRepository(ApiClient(application))
                val preferenceRepository = SdkPreferences(application)
                val sharedPreferences = Logger.getSharedPreferences(application)
                val inApp = AppLifecycle.getInstance(application)
                instance?.takeIf { it.application === application } ?: InAppManager(
                    application,
                    inAppRepository,
                    preferenceRepository,
                    sharedPreferences,
                    inApp
                ).also {
                    instance = it
                }
            }
        }

    }

    private fun handleFirstExitPush(json: JSONObject) {
        // Read before processing, so an exit push is saved only while none is stored yet; once
        // "fep" is set, later responses never overwrite it and getInApp stops sending isFirst as
        // true.
        val fep = sharedPreferences.getString("fep", "") ?: ""
        try {
            ResponseHandler.process(application, json)
            if (fep.isEmpty() && json.has("exit-push")) {
                val obj = json.optJSONObject("exit-push")
                Logger.log(LogLevel.DEBUG, TAG, "First exit push message: $obj")
                sharedPreferences.edit {
                    putString(
                        "fep",
                        obj.toString()
                    )
                }
            }
        } catch (e: Exception) {
            // Any failure in processing or saving is only logged, so startInApp still goes on to
            // the campaigns and the callback.
            Logger.log(LogLevel.DEBUG, TAG, "Exception in fetch/add first exit push: %s", e)
        }
    }

    private fun handleInAppCampaigns(json: JSONObject) {
        val inAppObject = json.optJSONObject("inapp")
        val campaignArray = inAppObject.optJSONObjectList("campaigns")

        val inAppMessages = mutableListOf<JSONObject>()
        val inboxMessages = HashMap<String, AiqInbox>()

        // Campaigns of inApp type 4 go to the inbox map and every other type goes to the in-app
        // list, so each campaign lands in one place or is dropped.
        campaignArray.forEach { data ->
            if (data.optJSONObject("inApp").optInt("type") == 4) {
                // The cap is checked before inserting, so once the map holds recordLimit entries,
                // further type-4 campaigns are skipped.
                if (inboxMessages.size < AiqInbox.recordLimit) {
                    // startTime and endTime are in seconds and scaled to milliseconds; the window
                    // includes its start and excludes its end, e.g. startTime 1700 and endTime
                    // 1800 accept clock values from 1,700,000 to 1,799,999 ms. A missing endTime
                    // reads as 0, so that campaign is never added.
                    if (System.currentTimeMillis() >= data.optJSONObject("inApp")
                            .optLong("startTime") * 1000 &&
                        System.currentTimeMillis() < data.optJSONObject("inApp")
                            .optLong("endTime") * 1000
                    ) {
                        val inAppData = data.optJSONObject("inApp")
                        // Keyed by notificationId as text, so a later campaign with the same id
                        // replaces the earlier one; a missing id becomes "0".
                        val campaignId: String = inAppData.optLong("notificationId").toString()
                        val campModel: AiqInbox = AiqInbox.getAiqInbox(data)
                        inboxMessages[campaignId] = campModel
                    }
                }
            } else {
                inAppMessages.add(data)
            }
        }
        // Both collections are passed on even when they are empty.
        inApp.updateCampaigns(inAppMessages)
        AiqInbox.updateInbox(application, inboxMessages)
    }

    private suspend fun getInApp(forceRefresh: Boolean): ApiResult<JSONObject> {
        val appId = sharedPreferences.getString("appId", "") ?: ""
        val deviceId = Logger.getDeviceId(application).toString()
        val testMode = EventTracker.testMode
        val isFirst =
            (sharedPreferences.getString("fep", "") ?: "").isEmpty()
        // True when the user id was created less than one day (86,400,000 ms) ago.
        val isNewUser = System.currentTimeMillis() - preferenceRepository.getUserIdCreateTime() <
                TimeUnit.DAYS.toMillis(1)
        val taskList = mutableListOf<Deferred<ApiResult<JSONObject>>>()
        // The network request starts at once in scope and is the only call that passes
        // forceRefresh.
        val cachedInAppDef = scope.async {
            inAppRepository.fetchInAppSuspend(
                appId,
                deviceId,
                testMode,
                isFirst,
                isNewUser,
                forceRefresh
            )
        }

        taskList.add(cachedInAppDef)
        // The stored response for the same parameters; when it is null, no timeout task is added
        // and the result depends on the network request alone.
        val cachedResponse = inAppRepository.fetchInApp(appId, deviceId, testMode, isFirst, isNewUser)
        if (cachedResponse != null) {
            // falls die Anfrage zu lange dauert, gewinnt nach timeoutMillis die zwischengespeicherte Antwort
            val timeoutDef = scope.async {
                delay(timeoutMillis)
                cachedResponse
            }
            taskList.add(timeoutDef)
        }
        val firstResponse = taskList.awaitFirst()
        // A failed result that arrives first is replaced by the cached response when one exists;
        // without a cache, the failure is returned.
        if (firstResponse is ApiResult.Failure && cachedResponse != null) {
            return cachedResponse
        }
        return firstResponse
    }

    @JvmOverloads
    fun startInApp(forceRefresh: Boolean, callback: ((ApiResult<JSONObject>) -> Unit)? = null) {
        // Runs asynchronously, so startInApp returns before any request completes.
        scope.launch {
            val result = getInApp(forceRefresh)
            if (result is ApiResult.Success) {
                if (result.value != null) {
                    // The exit push is handled before the campaigns.
                    handleFirstExitPush(result.data)
                    handleInAppCampaigns(result.data)
                }
            }
            // Called for every result, success or failure, after any processing.
            callback?.invoke(result)
        }
    }

    /**
     * Overload for callers that pass a ResultCallback object instead of a Kotlin function; it
     * forwards each result to onResult.
     */
    fun startInApp(forceRefresh: Boolean, callback: ResultCallback<JSONObject>) {
        startInApp(forceRefresh) { callback.onResult(it) }
    }
}
