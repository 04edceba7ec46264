package app.ui;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationSpecTwo implements AutoMigrationSpec {
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Adds no steps of its own to the default one.
        AutoMigrationSpec.super.onPostMigrate(supportSQLiteDatabase);
    }
}
