/*
 * Defines one migration step from startVersion to endVersion whose default methods hand off to
 * each other. migrate accepts only an SqliteConnection and passes its wrapped connection to
 * migrateDatabase. migrateDatabase throws until a subclass overrides it. A subclass must override
 * one of the two methods; if it overrides neither, every call ends in NotImplementedError.
 */
package data.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import driver.DriverConnection;

import sqlite.SqliteConnection;

import kotlin.NotImplementedError;

public abstract class Migration {
  public final int startVersion;
  public final int endVersion;

  public Migration(int startVersion, int endVersion) {
    this.startVersion = startVersion;
    this.endVersion = endVersion;
  }

  public void migrateDatabase(SupportSQLiteDatabase db) {
    throw new NotImplementedError(
        "Migration functionality with a SupportSQLiteDatabase"
            + " (without a provided SQLiteDriver) requires overriding the migrate(SupportSQLiteDatabase) function.");
  }

  public void migrate(DriverConnection driver) {
    // Any other connection type throws here, so a subclass used with other drivers must override
    // migrate itself.
    if (!(driver instanceof SqliteConnection)) {
      throw new NotImplementedError(
          "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.");
    }
    // a connection wrapping a support database falls back to migrateDatabase
    migrateDatabase(((SqliteConnection) driver).connection);
  }
}
