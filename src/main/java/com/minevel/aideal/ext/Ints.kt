/*
 * Converts dp to pixels using the system display density, which is read lazily once.
 */
package com.minevel.aideal.ext

import android.content.res.Resources
import kotlin.math.roundToInt

val displayMetricDensity: Float by lazy { Resources.getSystem().displayMetrics.density }

/**
 * For example, 3 dp at density 1.5 gives 4.5, which rounds to 5.
 */
fun Int.dpToPixels(): Int = (this * displayMetricDensity).roundToInt()
