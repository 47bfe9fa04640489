/*
 * Creates and versions the SQLite file that LoggedEventDbAdapter reads and writes. It holds one
 * event table with an integer id, a required name and timestamp, and optional parameters text,
 * plus an index on timestamp. Any version change, up or down, drops the table and rebuilds it
 * empty.
 */
package com.minevel.aiqua.sdk.storage

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Database helper class to use for creating, deleting and accessing DB data
 */
class LoggedEventDbHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
    override fun onCreate(db: SQLiteDatabase) {
        // To create table
        db.execSQL(
            """
    CREATE TABLE $TABLE_NAME (
        $COLUMN_ID INTEGER PRIMARY KEY,
        $COLUMN_NAME TEXT NOT NULL,
        $COLUMN_TIMESTAMP INTEGER NOT NULL,
        $COLUMN_PARAMETERS TEXT
    )
"""
        )

        // Serves the adapter's newest-first ordering and its timestamp range filters.
        db.execSQL(
            """
    CREATE INDEX IF NOT EXISTS idx_timestamp
    ON $TABLE_NAME ($COLUMN_TIMESTAMP)
"""
        )
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Stored events are discarded, not migrated.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    companion object {
        private const val DB_NAME = "minevel_logged_event.db"
        /**
         * Changing this number makes the next open run onUpgrade or onDowngrade, which wipes all
         * rows.
         */
        private const val DB_VERSION = 1
        const val TABLE_NAME = "minevel_logged_event"

        // columns
        private const val COLUMN_ID = "_id"
        private const val COLUMN_NAME = "name"
        private const val COLUMN_TIMESTAMP = "timestamp"
        private const val COLUMN_PARAMETERS = "parameters"
    }
}
