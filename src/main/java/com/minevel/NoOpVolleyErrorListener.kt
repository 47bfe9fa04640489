/*
 * Volley error listener that ignores every error it receives.
 */
package com.minevel

import com.android.volley.Response
import com.android.volley.VolleyError

internal object NoOpVolleyErrorListener : Response.ErrorListener {
    override fun onErrorResponse(volleyError: VolleyError?) {
        // no op
    }
}
