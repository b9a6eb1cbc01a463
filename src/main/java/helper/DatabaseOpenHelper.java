/*
 * Wraps the SupportSQLiteOpenHelper that FrameworkSQLiteOpenHelperFactory builds from a context,
 * name, callback and no-backup flag. Each method below forwards straight to that helper.
 */
package helper;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import sqlite.DatabaseConfig;

/**
 * The framework SQLite open helper, made through its public factory. The callback is a
 * SupportSQLiteOpenHelper.Callback. sqlite 2.1.0 has no data-loss-on-recovery option, so that flag
 * is not used.
 */
public final class DatabaseOpenHelper implements DatabaseConfig {
  private final SupportSQLiteOpenHelper delegate;

  public DatabaseOpenHelper(Context context, String name, Object callback, boolean useNoBackupDirectory,
      boolean allowDataLossOnRecovery) {
    // The callback is cast here, so passing an object that is not a
    // SupportSQLiteOpenHelper.Callback throws ClassCastException at construction.
    delegate = new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(name)
        .callback((SupportSQLiteOpenHelper.Callback) callback)
        .noBackupDirectory(useNoBackupDirectory)
        .build());
  }

  @Override
  public String getDatabaseName() {
    return delegate.getDatabaseName();
  }

  @Override
  public void setWriteAheadLoggingEnabled(boolean enabled) {
    // Switches write-ahead logging on the wrapped helper.
    delegate.setWriteAheadLoggingEnabled(enabled);
  }

  @Override
  public SupportSQLiteDatabase getWritableDatabase() {
    // The first open may run the callback's create or upgrade steps before returning the database.
    return delegate.getWritableDatabase();
  }

  @Override
  public SupportSQLiteDatabase getReadableDatabase() {
    return delegate.getReadableDatabase();
  }

  @Override
  public void close() {
    // Closes any database the wrapped helper has opened; later calls would need to reopen it.
    delegate.close();
  }
}
