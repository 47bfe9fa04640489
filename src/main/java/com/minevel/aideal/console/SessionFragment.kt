/*
 * Shows the three session identifiers held in the AiDeal cache storage and lets the user clear
 * them. Once the view exists, onViewCreated fills three text views from fixed cache keys, with a
 * placeholder string for any key that is missing. The reset button clears the session in storage
 * and then binds again, so the views show the cleared values.
 */
package com.minevel.aideal.console

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minevel.AiDeal
import com.minevel.aideal.LayoutIds
import com.minevel.aideal.StringIds
import com.minevel.aideal.ViewIds

internal class SessionFragment : Fragment() {

    internal val aiDeal = AiDeal.getInstance()

    /**
     * Lazy, so the singleton's storage is first read when a binding needs it.
     */
    internal val cacheStorage by lazy { aiDeal.cacheStorage }



    /**
     * Call this only after onCreateView has returned a view, because view!! throws before then.
     * onViewCreated and the reset listener both meet this.
     */
    internal fun bindSessionInfo() {

        val txtUuid = view!!.findViewById<TextView>(ViewIds.txtUuid)!!
        txtUuid.text = cacheStorage.getString("aiDealUuid") ?: activity.getString(StringIds.console_session_null)

        val txtUsid = view!!.findViewById<TextView>(ViewIds.txtUsid)!!
        txtUsid.text = cacheStorage.getString("aiDealUsid") ?: activity.getString(StringIds.console_session_null)

        val txtSid = view!!.findViewById<TextView>(ViewIds.txtSid)!!
        txtSid.text = cacheStorage.getString("aiDealSid") ?: activity.getString(StringIds.console_session_null)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(LayoutIds.fragment_session, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindSessionInfo()
        view!!.findViewById<TextView>(ViewIds.btnReset)!!
                .setOnClickListener {
                    cacheStorage.clearSession()
                    bindSessionInfo()
                }
    }

    companion object {
        fun newInstance() = SessionFragment()
    }
}
