/*
 * Moves the schema from version 2 to 3 by creating the DeviceEntity table, keyed on id, with its
 * 25 columns; IF NOT EXISTS leaves an existing table of that name untouched, and no rows are
 * copied or changed.
 */
package com.ui.unifi.play.model.database;

import androidx.annotation.NonNull;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class AppDatabase_AutoMigration_2_3_Impl extends Migration {
  public AppDatabase_AutoMigration_2_3_Impl() {
    // Room picks this step when the stored version is 2 and the target is 3.
    super(2, 3);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `DeviceEntity` (`id` TEXT NOT NULL, `model` TEXT NOT NULL, `adoptedAt` TEXT, `extraInfo` TEXT, `info` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `hostname` TEXT, `ip` TEXT NOT NULL, `lastBootTimestamp` INTEGER, `mac` TEXT NOT NULL, `name` TEXT NOT NULL, `online` INTEGER, `parent` TEXT, `shadow` TEXT, `state` TEXT NOT NULL, `platform` TEXT, `type` TEXT, `newVersion` TEXT, `featureFlags` TEXT NOT NULL, `enableDisplayLabel` INTEGER, `displayLabel` TEXT, `snapshot_state` TEXT, `favicon` TEXT, `title` TEXT, `url` TEXT, PRIMARY KEY(`id`))");
  }
}
