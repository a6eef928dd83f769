/*
 * Defines Room Migration steps that move an existing database one version at a time, from 1 up to
 * 9, adding columns to UserEntity and MapSearch and creating the TempUserEntity, MiniAppInfo,
 * District and DistrictEntity tables. The column definitions here have to agree with the entity
 * classes, because Room checks the migrated schema against them. From step 3→4 onward, each body
 * catches SQLException and continues. A failing statement therefore also skips the statements
 * after it in that block, while the version still advances.
 */
package com.fenvonia.trucpal.db

import android.database.SQLException

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

val migration1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // SQLite adds a NOT NULL column only when it has a default, so existing UserEntity rows
        // get substitutePayStatus 0.
        database.execSQL("alter table UserEntity add COLUMN substitutePayStatus INTEGER NOT NULL DEFAULT 0;")
        // IF NOT EXISTS makes the create a no-op when the table is already present; mainId is its
        // primary key.
        database.execSQL(
            ("CREATE TABLE IF NOT EXISTS `TempUserEntity` (`mainId` TEXT NOT NULL, "
                + "`authenticationStatus` TEXT, `entityName` TEXT, `entityType` TEXT, `userMainId` TEXT, "
                + "`roleName` TEXT, `identity` TEXT, `idno` TEXT, `unifiedCode` TEXT, `createTime` INTEGER NOT NULL, PRIMARY KEY(`mainId`))")
        )
    }
}
val migration2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // appId is the primary key, which MiniDao's REPLACE inserts overwrite on.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `MiniAppInfo` (`appId` TEXT NOT NULL," +
                    " `path` TEXT, `name` TEXT, `icon` TEXT, PRIMARY KEY(`appId`))"
        )
    }
}
val migration3_4: Migration = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // These three TEXT columns are nullable, so rows saved before this step read back
            // NULL.
            database.execSQL("alter table UserEntity add COLUMN taxType TEXT;")
            database.execSQL("alter table UserEntity add COLUMN regionCode TEXT;")
            database.execSQL("alter table UserEntity add COLUMN address TEXT;")
        } catch (e: SQLException) {

        }
    }
}
val migration4_5: Migration = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Every existing entity starts at 0 unread messages, the column that UserEntityDao
            // later updates.
            database.execSQL("alter table UserEntity add COLUMN `unreadMsgCount` INTEGER NOT NULL DEFAULT 0;")
        } catch (e: SQLException) {

        }
    }
}


val migration5_6: Migration = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // The new MapSearch address fields stay NULL for history saved before this step.
            database.execSQL("alter table MapSearch add COLUMN `province` TEXT;")
            database.execSQL("alter table MapSearch add COLUMN `city` TEXT;")
            database.execSQL("alter table MapSearch add COLUMN `area` TEXT;")
            database.execSQL("alter table MapSearch add COLUMN `postCode` TEXT;")
        } catch (e: SQLException) {

        }
    }
}

val migration6_7: Migration = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // All District columns are NOT NULL, and code is the primary key that DistrictDao's
            // REPLACE inserts overwrite on.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `District` (`code` TEXT NOT NULL, `pCode` TEXT NOT NULL, `cityCode` TEXT NOT NULL," +
                        " `name` TEXT NOT NULL, `level` INTEGER NOT NULL, `pinyin` TEXT NOT NULL, `letter` TEXT NOT NULL," +
                        "`firstLetter` TEXT NOT NULL,  `lat` TEXT NOT NULL, `lng` TEXT NOT NULL, PRIMARY KEY(`code`))"
            )
        } catch (e: SQLException) {
        }
    }
}

val migration7_8: Migration = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // DistrictEntity is keyed by id; regionPid is the column that DistrictEntityDao
            // filters children by.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DistrictEntity` (`id` TEXT NOT NULL, `plateNoArea` TEXT, `regionCode` TEXT NOT NULL, `regionName` TEXT NOT NULL, `name` TEXT NOT NULL, `regionPid` TEXT NOT NULL, `zipcode` TEXT, `abbreviation` TEXT, PRIMARY KEY(`id`))")
            database.execSQL("alter table UserEntity add COLUMN `abbName` TEXT;")
        } catch (e: SQLException) {
        }
    }
}

val migration8_9: Migration = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Existing entities get isAdmin 0.
            database.execSQL("alter table UserEntity add COLUMN `isAdmin` INTEGER NOT NULL DEFAULT 0;")
        } catch (e: SQLException) {
        }
    }
}
