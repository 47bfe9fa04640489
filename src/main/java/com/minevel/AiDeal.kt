/*
 * Wires an Android SDK singleton to a set of collaborators: a cache, an HTTP request queue, a
 * visitor socket, a behaviour logger, a campaign manager and a WebView bridge. It routes page
 * lifecycle events between them. configure must run first, because every collaborator is a
 * lateinit field assigned there. startLogging records the current context and page types, and
 * stopLogging clears that state only for the context that owns the stored page key. A web page
 * enters through onPage, which refreshes config and campaign JSON into the cache and reconnects
 * the socket. onConnect and onReply then finish a handshake that stores the visitor ids and
 * answers the page once.
 */
package com.minevel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.WebView
import com.android.volley.Request.Method
import com.android.volley.Response.Listener
import com.android.volley.toolbox.StringRequest
import com.amo.app.R
import com.minevel.aideal.Action
import com.minevel.aideal.ActivityVisibilityTracker
import com.minevel.aideal.AiDealCacheStorage
import com.minevel.aideal.BehaviorLogger
import com.minevel.aideal.CampaignManager
import com.minevel.aideal.Clock
import com.minevel.aideal.Configuration
import com.minevel.aideal.DataCollectionConfig
import com.minevel.aideal.JsBridge
import com.minevel.aideal.PageType
import com.minevel.aideal.RequestManager
import com.minevel.aideal.RollbarCrashReporter
import com.minevel.aideal.SessionSource
import com.minevel.aideal.VisitorSocket
import com.minevel.aideal.model.CampaignAttributes
import com.minevel.aideal.model.InitData
import com.minevel.aideal.model.Template
import com.minevel.common.json.deserialization.deserialize
import io.socket.client.Ack
import java.io.StringReader
import java.lang.ref.WeakReference
import java.net.URISyntaxException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds per-page state shared by the listener callbacks: the weak context, the page types and the
 * start time. Every timestamp comes from systemTimer.nowMillis, and instances are obtained through
 * getInstance.
 */
class AiDeal internal constructor(private val systemTimer: Clock) :
    VisitorSocket.SocketListener, JsBridge.JsBridgeListener {
    /**
     * Built on first read from campaignManager, so reading it before configure throws because that
     * lateinit field is unset. Once built, it keeps the manager it received even if
     * resetCampaignManager later replaces the field.
     */
    val configuration: Configuration by lazy { Configuration(campaignManager) }
    private var contextStartAt: Long? = null
    private var pageTypes: ArrayList<PageType>? = null
    /**
     * Held weakly, so every reader must handle get() returning null after the context is
     * collected; each such caller here simply returns.
     */
    private var contextReference: WeakReference<Context>? = null
    private var dataCollectionEnabled = false

    internal val cacheStorage get() = aiDealCacheStorage

    @Throws(PackageManager.NameNotFoundException::class, URISyntaxException::class)
    fun configure(application: Application, apikey: String) {
        val cacheStorage = AiDealCacheStorage(application)
        val requestManager = RequestManager.getOrCreate(application)
        val socket = VisitorSocket(apikey, application.getString(R.string.aideal_socket_url))
        val behaviorLogger = BehaviorLogger(systemTimer, socket)
        val activityHandler = ActivityVisibilityTracker(behaviorLogger)
        val campaignManager = CampaignManager(cacheStorage, socket)
        val crashReporter = RollbarCrashReporter(application, apikey, cacheStorage, requestManager)
        val manifestReader = DataCollectionConfig(application)
        val webViewBridge = JsBridge(this)
        configure(cacheStorage, requestManager, socket, behaviorLogger, activityHandler,
            campaignManager, crashReporter, manifestReader, webViewBridge, application, apikey)
    }

    /**
     * Accepts every collaborator as a parameter, so instances can be supplied from outside; it
     * only assigns fields and registers global hooks.
     */
    internal fun configure(
        aiDealCacheStorage: AiDealCacheStorage,
        requestManager: RequestManager,
        socket: VisitorSocket,
        behaviorLogger: BehaviorLogger,
        activityHandler: ActivityVisibilityTracker,
        campaignManager: CampaignManager,
        exceptionHandler: Thread.UncaughtExceptionHandler,
        manifestReader: DataCollectionConfig,
        webViewBridge: JsBridge,
        application: Application,
        apikey: String
    ) {
        this.aiDealCacheStorage = aiDealCacheStorage
        this.requestManager = requestManager
        this.socket = socket
        this.behaviorLogger = behaviorLogger
        this.activityHandler = activityHandler
        this.campaignManager = campaignManager
        this.manifestReader = manifestReader
        this.webViewBridge = webViewBridge
        this.apikey = apikey
        // Must run after aiDealCacheStorage and manifestReader are assigned, because
        // getDataCollectionEnabled reads both.
        dataCollectionEnabled = getDataCollectionEnabled()
        this.application = application
        application.registerActivityLifecycleCallbacks(this.activityHandler)
        // Replaces the process-wide default handler, so any handler installed before this call is
        // no longer the default.
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler)
        com.minevel.common.Logs.register(com.minevel.common.Logs.ConsoleLogger())
    }

    /**
     * Does nothing until a context has been recorded by startLogging. Actions other than the two
     * listed are ignored.
     */
    fun log(action: Action) {
        val context = contextReference?.get() ?: return
        when (action) {
            Action.DidRedeemCoupon -> campaignManager.cleanupAll(context)
            Action.DidAddToCart -> socket.emit("cart_button_click", null)
            else -> {}
        }
    }

    /**
     * Maps the template fields onto the conversion JSON: item key, value, url, weight and order
     * become id, name, url, price and count. Null items or tags yield empty arrays.
     */
    fun log(conversion: Template) {
        if (!dataCollectionEnabled) return

        val items = JSONArray()
        conversion.items?.forEach { item ->
            val orderItem = JSONObject()
                .put("id", item.key)
                .put("name", item.value)
                .put("url", item.url)
                .put("price", item.weight)
                .put("count", item.order)
            items.put(orderItem)
        }

        val coupons = JSONArray()
        conversion.tags?.forEach { tag -> coupons.put(tag) }

        val obj = JSONObject()
            .put("id", conversion.name)
            .put("name", conversion.title)
            .put("coupon_codes", coupons)
            .put("item_count", conversion.count)
            .put("price", conversion.ratio)
            .put("currency", conversion.footer)
            .put("items", items)
        // The object is handed to the socket as a pending conversion rather than being emitted
        // from here.
        socket.setPendingConversion(obj)
    }

    fun onCampaignReceived(attributes: CampaignAttributes) {
        onReceive(attributes)
    }

    /**
     * A null segment list becomes an empty set, while a null postId or null orderDetails is passed
     * on to PageType.forPageId as null.
     */
    private fun extractPageTypes(attributes: SessionSource): ArrayList<PageType> {
        return attributes.run {
            val segments = segment?.toHashSet() ?: HashSet()
            PageType.forPageId(postId?.toList(), segments, category, productId, productImageUrl,
                productHref, productStatus, productBrand, orderDetails?.items, orderDetails?.total)
        }
    }

    override fun onEmit(event: String, o: Any?, ack: Ack?) {
        socket.emit(event, o, ack)
    }

    private var loggedIn: Boolean? = null
    private var itemPrice: Float? = null
    private var cartPrice: Float? = null
    private var initDataFromWeb: InitData? = null
    private var initCallBackToWeb: Ack? = null
    private var mainHandler: Handler? = null

    /**
     * Entry point from the web page. It needs a recorded context and enabled data collection, then
     * stores the parsed init data and the callback that onReply answers later.
     */
    override fun onPage(initDataString: String, initCallBackToWeb: Ack?) {
        val context = contextReference?.get() ?: return
        if (!dataCollectionEnabled) return

        initDataFromWeb = InitData.parse(initDataString)
        this.initCallBackToWeb = initCallBackToWeb

        contextStartAt = systemTimer.nowMillis

        // Both requests run asynchronously and only refresh the cached JSON; the lines below do
        // not wait for them.
        fetchConfig(apikey)
        fetchCampaign(apikey)
        // The socket is dropped before the new page types are stored and reconnected after them,
        // with this as both connect and receive listener.
        socket.disconnect()

        // Re-reads the field just assigned; the assertion throws if InitData.parse produced null.
        val initData = initDataFromWeb!!
        val pageTypes = initData.pageTypes
        this.pageTypes = pageTypes
        campaignManager.recordPageVisits(pageTypes)
        val activity = context as? Activity
        // The campaign is displayed only when the context is an Activity, and always on its UI
        // thread.
        activity?.runOnUiThread {
            campaignManager.displayCampaign(context, pageTypes)
        }
        socket.connect(this)
        socket.setReceiveListener(this)
    }

    // compares the build type with the UI-test build type
    private fun isUiTest(): Boolean = "release" == "uiTest"

    /**
     * On success, caches the campaign body under "aiDealCampaign"; the second listener handles
     * request failures.
     */
    private fun fetchCampaign(apiKey: String) {
        if (isUiTest()) {  // when ui testing, read the mock files from the asset folder
            val campaignJson = getStringFromAssetsFile("campaign.json")
            aiDealCacheStorage.putString("aiDealCampaign", campaignJson)
        } else {
            val url = "${application.getString(R.string.aideal_api_url)}api/v1/${apiKey}/campaign.json"
            requestManager.enqueue(StringRequest(Method.GET, url,
                object : Listener<String> {
                    override fun onResponse(response: String) {
                        aiDealCacheStorage.putString("aiDealCampaign", response)
                    }
                },
                NoOpVolleyListener
            ))
        }
    }

    /**
     * Same flow as fetchCampaign, but for config.json, which is cached under "aiDealConfig".
     */
    private fun fetchConfig(apiKey: String) {
        if (isUiTest()) {
            val configJson = getStringFromAssetsFile("config.json")
            aiDealCacheStorage.putString("aiDealConfig", configJson)
        } else {
            val url = "${application.getString(R.string.aideal_api_url)}api/v1/${apiKey}/config.json"
            requestManager.enqueue(StringRequest(Method.GET, url,
                object : Listener<String> {
                    override fun onResponse(response: String) {
                        aiDealCacheStorage.putString("aiDealConfig", response)
                    }
                },
                NoOpVolleyErrorListener
            ))
        }
    }

    /**
     * Returns an empty string when no context is recorded. Otherwise it trims each line and joins
     * the lines with no separator, so "  {\n  \"a\": 1\n}" becomes "{\"a\": 1}".
     */
    private fun getStringFromAssetsFile(fileName: String): String {
        val context = contextReference?.get() ?: return ""

        val stream = context.assets.open(fileName) ?: throw RuntimeException("Cannot open file: $fileName")
        val sb = StringBuilder()
        for (line in stream.bufferedReader().readLines()) {
            sb.append(line.trim())
        }
        return sb.toString()
    }

    /**
     * Drops updates older than three minutes. With contextStartAt = 1,000,000 and now = 1,200,000,
     * the limit is 1,020,000, and 1,000,000 < 1,020,000, so the update is ignored.
     */
    override fun onReceive(attributes: CampaignAttributes) {
        if (!dataCollectionEnabled ||
            pageTypes == null ||
            contextStartAt == null || contextStartAt!! < systemTimer.nowMillis - 3 * 60 * 1000 // 3 minutes
        ) {
            return
        }

        // The handler is created lazily on the main looper, and the update always runs on the main
        // thread.
        if (mainHandler == null) mainHandler = Handler(Looper.getMainLooper())
        mainHandler!!.post {
            // pageTypes is read again inside the posted block because stopLogging may clear it
            // before the block runs.
            val types = pageTypes ?: return@post
            campaignManager.onAttributesUpdated(contextReference, types, attributes)
        }
    }

    override fun onConnect() {
        val pageTypes = this.pageTypes ?: return
        val context = contextReference?.get() ?: return

        val uuid = aiDealCacheStorage.getString("aiDealUuid")
        val usid = aiDealCacheStorage.getString("aiDealUsid")

        // Compares this context's hashCode with the page key stored by the WebView startLogging,
        // and reuses the cached sid only when the two match.
        val key = context.hashCode()
        val keyInStorage = aiDealCacheStorage.getInt("aiDealCurrentPage")
        val sid = if (keyInStorage == key) aiDealCacheStorage.getString("aiDealSid") else null
        val initData = initDataFromWeb
        // Init data from the web is reused with fresh ids. Once onReply clears it, a new InitData
        // is built from the stored page types and the loggedIn and price fields.
        val attributes = when {
            initData != null -> initData.also {
                it.setUuid(uuid)
                it.setUsid(usid)
                it.setSid(sid)
            }
            else -> InitData(uuid, usid, sid, pageTypes, loggedIn, itemPrice, cartPrice)
        }
        socket.init(attributes, this)
    }

    /**
     * Each get throws JSONException if a key is missing, and each cast throws if the value is not
     * a String.
     */
    override fun onReply(reply: JSONObject) {
        val uuid = reply.get("uuid") as String
        val usid = reply.get("usid") as String
        val sid = reply.get("sid") as String
        // Only the uuid gets an explicit expiry; usid and sid use the storage default.
        aiDealCacheStorage.putString("aiDealUuid", reply.get("uuid") as String, 31536000) // expired after 365 days
        aiDealCacheStorage.putString("aiDealUsid", reply.get("usid") as String)
        aiDealCacheStorage.putString("aiDealSid", reply.get("sid") as String)

        // The web callback is answered at most once per onPage. Clearing both fields makes later
        // handshakes fall back to the built InitData.
        initCallBackToWeb?.call(reply)
        initCallBackToWeb = null
        initDataFromWeb = null
    }

    override fun onConversion(attr: String) {
        // Reuses log(Template), so the data collection check applies here too.
        log(deserialize(StringReader(attr), Template::class))
    }

    /**
     * A null isEnabled counts as false, so the behaviour logger is stopped rather than started.
     */
    fun startLogging(context: Context?, view: View?, attributes: SessionSource) {
        if (!dataCollectionEnabled) return
        if (context == null) return

        val types = extractPageTypes(attributes)

        contextStartAt = systemTimer.nowMillis
        contextReference = WeakReference(context)
        pageTypes = types

        behaviorLogger.setView(view)
        if (attributes.isEnabled == true) behaviorLogger.start(context) else behaviorLogger.stop(context)
    }

    fun startLogging(context: Context?, attributes: SessionSource) = startLogging(context, null, attributes)

    /**
     * Stores the context hashCode as the current page key. stopLogging and onConnect later compare
     * against this key.
     */
    fun startLogging(context: Context?, webView: WebView) {
        if (!dataCollectionEnabled) return
        if (context == null) return

        contextReference = WeakReference(context)
        aiDealCacheStorage.putInt("aiDealCurrentPage", context.hashCode())

        webViewBridge.attachTo(webView)
    }

    /**
     * Acts only for the context whose hashCode matches the stored page key, so a stale context
     * cannot tear down a newer page.
     */
    fun stopLogging(context: Context?) {
        if (!dataCollectionEnabled) return
        if (context == null) return

        val key = context.hashCode()
        val keyInStorage = aiDealCacheStorage.getInt("aiDealCurrentPage")
        if (keyInStorage == null || key != keyInStorage) return

        contextStartAt = null
        contextReference = null
        pageTypes = null

        behaviorLogger.cancelFlushTimer()
        socket.disconnect()
        // Writes -1 as the page key, so the sid is no longer reused for any context.
        aiDealCacheStorage.putInt("aiDealCurrentPage", -1)

        campaignManager.resumeCampaign(context)
    }

    fun setSessionExtendTime(second: Int) {
        aiDealCacheStorage.refreshExpiry(second)
    }

    /**
     * Needs a recorded context; without one, the session cache is not cleared either.
     */
    fun resetSessionState() {
        val context = contextReference?.get() ?: return
        campaignManager.pauseCampaign(context)
        aiDealCacheStorage.clearSession()
    }

    /**
     * The in-memory flag changes immediately. Disabling always disconnects the socket, but pauses
     * campaigns only if a context is still available.
     */
    fun setDataCollection(enabled: Boolean) {
        dataCollectionEnabled = enabled
        aiDealCacheStorage.putBoolean("aprDataCollection", enabled, 31536000) // expired after 1 year
        if (!enabled) {
            socket.disconnect()
            val context = contextReference?.get() ?: return
            campaignManager.pauseCampaign(context)
        }
    }

    /**
     * A stored choice always wins, and the manifest only supplies the default. With manifest true
     * and nothing stored the result is true; with manifest true and false stored the result is
     * false.
     */
    private fun getDataCollectionEnabled(): Boolean {
        val toggleFromStorage = aiDealCacheStorage.getBoolean("aprDataCollection") // might be null
        val toggleFromManifest = manifestReader.isDataCollectionEnabled()
        return if (toggleFromManifest) {
            toggleFromStorage ?: true
        } else {
            toggleFromStorage ?: false
        }
    }

    fun setOfferCountDownTime(second: Int) {
        campaignManager.scheduleAfterSeconds(second)
    }

    fun clearAttributes() {
        aiDealCacheStorage.remove("aiDealCampaignAttributes")
    }

    /**
     * Assigned only in configure. Any method that touches these fields before configure throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var socket: VisitorSocket
    private lateinit var aiDealCacheStorage: AiDealCacheStorage
    private lateinit var requestManager: RequestManager
    private lateinit var behaviorLogger: BehaviorLogger
    private lateinit var activityHandler: ActivityVisibilityTracker
    private lateinit var campaignManager: CampaignManager
    private lateinit var manifestReader: DataCollectionConfig
    private lateinit var webViewBridge: JsBridge
    private lateinit var apikey: String

    private lateinit var application: Application

    fun resetCampaignManager() {
        // The new manager starts without the previous manager's state, and configuration keeps
        // whichever manager it was first built with.
        campaignManager = CampaignManager(aiDealCacheStorage, socket)
    }

    companion object {
        @Volatile
        private var INSTANCE: AiDeal? = null

        @JvmStatic
        fun getInstance(): AiDeal {
            // Double-checked locking: the @Volatile field lets the fast path skip the lock, and
            // the second null check inside synchronized stops two threads from both creating an
            // instance.
            return INSTANCE ?: synchronized(this) {
                val timer = Clock()
                INSTANCE ?: AiDeal(timer).also { INSTANCE = it }
            }
        }
    }
}
