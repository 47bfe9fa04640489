/*
 * Carries page session data: ids, page types, login state, prices and URL, with a default SDK
 * version. InitDataParser builds it from a JSON string, and the id setters let callers replace
 * uuid, usid and sid afterward.
 */
package com.minevel.aideal.model

import com.minevel.aideal.PageType
import org.json.JSONArray
import org.json.JSONObject

data class InitData(
    private var uuid: String?,
    private var usid: String?,
    private var sid: String? = null,
    val pageTypes: ArrayList<PageType>,
    val loggedIn: Boolean?,
    val itemPrice: Float?,
    val cartPrice: Float?,
    val url: String? = null,
    val sdkVersion: String = "7.8.0"
) {

  companion object InitDataParser {
    fun parse(initDataString: String): InitData {
      val initDataJSON = JSONObject(initDataString)

      // A missing page_types key gives an empty list rather than an error.
      val pageTypesJSON = initDataJSON.optJSONArray("page_types") ?: JSONArray()
      val pageTypes = ArrayList<PageType>()
      for (i in 0 until pageTypesJSON.length())
        pageTypes.add(PageType.parse(pageTypesJSON.get(i).toString()))

      // Missing keys never come back null here: strings become empty, is_login becomes false, and
      // prices become NaN.
      return InitData(
          uuid = initDataJSON.optString("uuid"),
          usid = initDataJSON.optString("usid"),
          sid = initDataJSON.optString("sid"),
          pageTypes = pageTypes,
          loggedIn = initDataJSON.optBoolean("is_login"),
          itemPrice = initDataJSON.optDouble("item_price").toFloat(),
          cartPrice = initDataJSON.optDouble("cart_price").toFloat(),
          url = initDataJSON.optString("url")
      )
    }
  }

  fun setUuid(uuid: String?) {
    this.uuid = uuid
  }

  fun setUsid(usid: String?) {
    this.usid = usid
  }

  fun setSid(sid: String?) {
    this.sid = sid
  }
}
