/*
 * Moves the schema from version 3 to 4 by rebuilding DeviceEntity down to 14 columns. A new table
 * is created, the kept columns are copied into it, the old table is dropped, and the new one is
 * renamed into its place. It then hands the database to the CleanUpDeviceTable spec for further
 * post-migration work.
 */
package com.ui.unifi.play.model.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class AppDatabase_AutoMigration_3_4_Impl extends Migration {
  /**
   * The spec whose onPostMigrate runs after the table rebuild.
   */
  private final AutoMigrationSpec callback = new AppDatabase.CleanUpDeviceTable();

  public AppDatabase_AutoMigration_3_4_Impl() {
    super(3, 4);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // Makes sure a DeviceEntity source table exists, so the copy below has something to select
    // from even when the table is absent.
    database.execSQL("CREATE TABLE IF NOT EXISTS `DeviceEntity` (`id` TEXT NOT NULL, `model` TEXT NOT NULL, `adoptedAt` TEXT, `extraInfo` TEXT, `info` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `name` TEXT NOT NULL, `hostname` TEXT, `ip` TEXT NOT NULL, `lastBootTimestamp` INTEGER, `mac` TEXT NOT NULL, `online` INTEGER, `state` TEXT NOT NULL, `platform` TEXT, PRIMARY KEY(`id`))");
    database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DeviceEntity` (`id` TEXT NOT NULL, `model` TEXT NOT NULL, `adoptedAt` TEXT, `extraInfo` TEXT, `info` TEXT NOT NULL, `firmwareVersion` TEXT NOT NULL, `name` TEXT NOT NULL, `hostname` TEXT, `ip` TEXT NOT NULL, `lastBootTimestamp` INTEGER, `mac` TEXT NOT NULL, `online` INTEGER, `state` TEXT NOT NULL, `platform` TEXT, PRIMARY KEY(`id`))");
    // Copies only the 14 kept columns by name; the columns not listed, such as parent,
    // featureFlags and url, are lost when the old table is dropped next.
    database.execSQL("INSERT INTO `_new_DeviceEntity` (`id`,`model`,`adoptedAt`,`extraInfo`,`info`,`firmwareVersion`,`name`,`hostname`,`ip`,`lastBootTimestamp`,`mac`,`online`,`state`,`platform`) SELECT `id`,`model`,`adoptedAt`,`extraInfo`,`info`,`firmwareVersion`,`name`,`hostname`,`ip`,`lastBootTimestamp`,`mac`,`online`,`state`,`platform` FROM `DeviceEntity`");
    database.execSQL("DROP TABLE `DeviceEntity`");
    database.execSQL("ALTER TABLE `_new_DeviceEntity` RENAME TO `DeviceEntity`");
    // Runs after the rename, so the spec sees the rebuilt table.
    callback.onPostMigrate(database);
  }
}
