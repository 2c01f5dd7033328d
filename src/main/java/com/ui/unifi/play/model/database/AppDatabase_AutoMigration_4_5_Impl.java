/*
 * Moves the schema from version 4 to 5 without running any SQL of its own; all work is left to the
 * AddEqualizerColumn spec's onPostMigrate.
 */
package com.ui.unifi.play.model.database;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@SuppressWarnings("unchecked")
final class AppDatabase_AutoMigration_4_5_Impl extends Migration {
  private final AutoMigrationSpec callback = new AppDatabase.AddEqualizerColumn();

  public AppDatabase_AutoMigration_4_5_Impl() {
    super(4, 5);
  }

  @Override
  public void migrate(@NonNull final SupportSQLiteDatabase database) {
    // The only step, so whatever changes version 5 needs must come from this callback.
    callback.onPostMigrate(database);
  }
}
