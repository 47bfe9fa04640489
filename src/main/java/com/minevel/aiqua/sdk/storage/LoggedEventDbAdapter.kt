/*
 * Stores logged events in a local SQLite table and reads them back through one shared adapter per
 * application context. Callers get the adapter from obtain and must call open before anything
 * else. Until then the database handle is null, and each call logs "DB is closed" and returns 0,
 * -1 or an empty result instead of throwing. Inserts add one row per event, getEventsSince reads
 * rows back through readEvents, and trimOldEvents keeps the table near its newest 200 rows.
 */
package com.minevel.aiqua.sdk.storage

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.minevel.aiqua.sdk.Logger
import com.minevel.aiqua.sdk.model.LoggedEvent

/**
 * Interface class to interact with [LoggedEventDbHelper]
 */
internal class LoggedEventDbAdapter private constructor(context: Context) {

    private val dbHelper: LoggedEventDbHelper = LoggedEventDbHelper(context)
    /**
     * Used only for the identity check in obtain; falls back to the given context when it has no
     * application context.
     */
    private val appContext: Context = context.applicationContext ?: context
    /**
     * Null until open() runs; the methods below dereference it with !! and treat the resulting
     * NullPointerException as a closed database.
     */
    private var database: SQLiteDatabase? = null

    private fun deleteEvents(where: String, args: Array<String>): Int {
        return try {
            database!!.delete(LoggedEventDbHelper.TABLE_NAME, where, args)
        } catch (e: NullPointerException) {
            Logger.e(e, TAG, "DB is closed")
            0
        }
    }

    private fun queryLatestEvents(limit: Int): Cursor? {
        return try {
            database!!.query(
                LoggedEventDbHelper.TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                "$TIMESTAMP DESC",
                limit.toString()
            )
        } catch (e: NullPointerException) {
            Logger.e(e, TAG, "DB is closed")
            null
        }
    }

    private fun readEvents(cursor: Cursor): Array<LoggedEvent> {
        // use closes the cursor even when a column lookup throws; a missing column discards any
        // rows already read and yields an empty array.
        return cursor.use { c ->
            try {
                ArrayList<LoggedEvent>().apply {
                    while (c.moveToNext()) {
                        val name = c.getString(c.getColumnIndexOrThrow(COLUMN_NAME))
                        val timestamp = c.getLong(c.getColumnIndexOrThrow(TIMESTAMP))
                        val parameters = c.getString(c.getColumnIndexOrThrow(COLUMN_PARAMETERS))

                        add(LoggedEvent(name, timestamp, parameters))
                    }
                }.toTypedArray()
            } catch (e: IllegalArgumentException) {
                Logger.e(e, TAG, "Column is not found")
                emptyArray()
            }
        }
    }

    fun trimOldEvents(): Int {
        // Asks for one row past the cap, so a count of 201 shows the table is over the limit.
        return queryLatestEvents(DEFAULT_MAX_EVENTS_LIMIT + 1)?.use { c ->
            try {
                if (c.count <= DEFAULT_MAX_EVENTS_LIMIT) {
                    // It's within the limit
                    return@use 0
                }

                // The last row is the 201st newest. Deleting timestamps below its value plus one
                // removes it and everything older; with timestamps 1 to 201, only the row at 1
                // goes. Newer rows that share that same timestamp are deleted too. The result is
                // the number of rows deleted.
                c.moveToLast()
                val timestamp = c.getLong(c.getColumnIndexOrThrow(TIMESTAMP))

                this.deleteEvents("$TIMESTAMP < ?", arrayOf("${timestamp + 1}"))
            } catch (e: IllegalArgumentException) {
                Logger.e(e, TAG, "Column is not found")
                0
            }
        } ?: 0
    }

    fun insertEvent(loggedEvent: LoggedEvent): Long {
        val values = ContentValues().apply {
            put(COLUMN_NAME, loggedEvent.name)
            put(TIMESTAMP, loggedEvent.timestamp)
            // Parameters are stored as their toString text, or as SQL NULL when absent.
            put(COLUMN_PARAMETERS, loggedEvent.parameters?.toString())
        }

        return try {
            // Returns the new row id, or -1 when the insert fails or the database is not open.
            database!!.insert(LoggedEventDbHelper.TABLE_NAME, null, values)
        } catch (e: NullPointerException) {
            Logger.e(e, TAG, "DB is closed")
            -1
        }
    }

    fun getEventsSince(timestamp: Long): Array<LoggedEvent> {
        return try {
            // The lower bound is inclusive, and with no ORDER BY the rows come back in whatever
            // order SQLite returns.
            val cursor = database!!.query(
                LoggedEventDbHelper.TABLE_NAME,
                null,
                "$TIMESTAMP >= ?",
                arrayOf(timestamp.toString()),
                null,
                null,
                null,
                null
            )

            return cursor?.let { readEvents(it) } ?: emptyArray()
        } catch (e: NullPointerException) {
            Logger.e(e, TAG, "DB is closed")
            emptyArray()
        }
    }

    fun open(): LoggedEventDbAdapter {
        // Opens or creates the database file, running the helper's onCreate or onUpgrade as
        // needed; returns this so it can be chained after obtain.
        database = dbHelper.writableDatabase
        return this
    }

    companion object {
        private const val TAG = "LoggedEventDbAdapter"

        private const val DEFAULT_MAX_EVENTS_LIMIT = 200

        private const val COLUMN_NAME = "name"
        /**
         * These names must match the columns LoggedEventDbHelper creates, or reads fall into the
         * "Column is not found" paths.
         */
        private const val TIMESTAMP = "timestamp"
        private const val COLUMN_PARAMETERS = "parameters"

        /**
         * Volatile so the unlocked first check in obtain sees an instance published by another
         * thread.
         */
        @Volatile
        private var instance: LoggedEventDbAdapter? = null

        /**
         * Get instance of [LoggedEventDbAdapter]
         *
         * @param context The context from which [LoggedEventDbHelper] extends [SQLiteOpenHelper]
         * @return The instance of [LoggedEventDbAdapter]
         */
        @JvmStatic
        fun obtain(context: Context) = instance?.takeIf { it.appContext === (context.applicationContext ?: context) } ?: synchronized(this) {
            // Rechecked under the lock. A different application context replaces the shared
            // instance, and the new adapter is not opened here.
            instance?.takeIf { it.appContext === (context.applicationContext ?: context) } ?: LoggedEventDbAdapter(context)
                .also { instance = it }
        }
    }
}
