/*
 * Holds one reusable write statement that binds no entity; kind chooses between lowering every
 * sortCredit and emptying one of the two tables.
 */
package app.core;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SharedMediaStatement extends SharedSQLiteStatement {
    // 0 = sort credit update, 1 = clear played media, anything else = clear video data
    public final int kind;
    public final Object owner;

    public SharedMediaStatement(Object owner, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        if (this.kind == 0) {
            // Affects every row: the bound amount is subtracted and the result is clamped at zero,
            // so 3 minus 5 gives 0 and 7 minus 5 gives 2.
            return "UPDATE playedmediadata SET sortCredit = MAX(sortCredit - ?, 0)";
        }
        if (this.kind != 1) {
            return "DELETE FROM videodata";
        }
        return "DELETE FROM playedmediadata";
    }

}
