/*
 * Base for driver statements over a SupportSQLiteDatabase, and the factory that picks their kind.
 * SQL whose trimmed text starts with PRA, SEL or WIT, in any case, becomes a QueryStatement with
 * empty binding arrays, and everything else becomes a SqliteStatement. Subclasses call
 * checkNotClosed before their operations, and close sets the closed flag.
 */
package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

import driver.DriverStatement;

import java.util.Locale;

import kotlin.text.StringsKt;

import util.InsetsUtils;

public abstract class BaseStatement implements DriverStatement {

    public final String sql;
    public final SupportSQLiteDatabase connection;
    /**
     * Set by a subclass's close, as in SqliteStatement; once true, every later checked call fails.
     */
    public boolean closed;

    public BaseStatement(SupportSQLiteDatabase connection, String sql) {
        this.connection = connection;
        this.sql = sql;
    }

    public final void checkNotClosed() {
        if (this.closed) {
            InsetsUtils.raise("statement is closed", 21);
            // If raise returned, throwing null would raise a NullPointerException, so this method
            // never returns normally while closed.
            throw null;
        }
    }

    // statements starting with PRA, SEL or WIT are prepared as queries
    public static BaseStatement create(SupportSQLiteDatabase connection, String sql) {
        // Trimming first keeps leading whitespace from hiding the keyword: "  select 1" becomes
        // "select 1" and then the prefix "SEL".
        String trimmed = StringsKt.trim((CharSequence) sql).toString();
        // SQL shorter than three characters after trimming is always a SqliteStatement.
        if (trimmed.length() >= 3) {
            // Locale.ROOT keeps the uppercasing independent of the device locale; "with t as ..."
            // gives "WIT".
            String upperCase = trimmed.substring(0, 3).toUpperCase(Locale.ROOT);
            // The cases are String.hashCode values of the prefixes, checked again with equals in
            // case of collisions; for "PRA", 80·961 + 82·31 + 65 = 79487.
            switch (upperCase.hashCode()) {
                case 79487:
                    if (upperCase.equals("PRA")) {
                        QueryStatement queryStatement = new QueryStatement(connection, sql);
                        // A query starts with zero-length binding arrays, one for each value type.
                        queryStatement.bindingTypes = new int[0];
                        queryStatement.longBindings = new long[0];
                        queryStatement.doubleBindings = new double[0];
                        queryStatement.textBindings = new String[0];
                        queryStatement.blobBindings = new byte[0][];
                        return queryStatement;
                    }
                    break;
                case 81978:
                    if (upperCase.equals("SEL")) {
                        QueryStatement queryStatement = new QueryStatement(connection, sql);
                        queryStatement.bindingTypes = new int[0];
                        queryStatement.longBindings = new long[0];
                        queryStatement.doubleBindings = new double[0];
                        queryStatement.textBindings = new String[0];
                        queryStatement.blobBindings = new byte[0][];
                        return queryStatement;
                    }
                    break;
                case 85954:
                    if (upperCase.equals("WIT")) {
                        QueryStatement queryStatement = new QueryStatement(connection, sql);
                        queryStatement.bindingTypes = new int[0];
                        queryStatement.longBindings = new long[0];
                        queryStatement.doubleBindings = new double[0];
                        queryStatement.textBindings = new String[0];
                        queryStatement.blobBindings = new byte[0][];
                        return queryStatement;
                    }
                    break;
            }
        }

        // Any other prefix, such as INS, UPD or BEG, is compiled at once as a statement that
        // yields no rows.
        return new SqliteStatement(connection, sql);
    }
}
