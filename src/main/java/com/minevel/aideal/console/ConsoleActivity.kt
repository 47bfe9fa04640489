/*
 * Sets up the console screen and lets a tap on the session text swap a new SessionFragment into
 * the frame layout. Each swap goes onto the fragment back stack, so back navigation can reverse
 * it.
 */
package com.minevel.aideal.console

import android.app.Activity
import android.app.Fragment
import android.os.Bundle
import android.widget.TextView
import com.minevel.aideal.LayoutIds
import com.minevel.aideal.ViewIds

internal class ConsoleActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.console_activity)

        bindSessionButton()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        fragmentManager.popBackStack()
    }

    private fun bindSessionButton() =
            findViewById<TextView>(ViewIds.txtSession)!!
                    .setOnClickListener { replaceFragment(SessionFragment.newInstance()) }


    /**
     * replace keeps only one fragment in frameLayout at a time, and addToBackStack(null) records
     * the transaction without a name.
     */
    internal fun replaceFragment(fragment: Fragment) {
        fragmentManager
                .beginTransaction()
                .replace(ViewIds.frameLayout, fragment)
                .addToBackStack(null)
                .commit()
    }

    companion object
}
