package app.ui;

import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class MigrationSpecOne implements AutoMigrationSpec {
    @Override
    public final void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
        // Adds no steps of its own; passes this spec and database to a_2.a.
        androidx.room.migration.a_2.a(this, supportSQLiteDatabase);
    }
}
