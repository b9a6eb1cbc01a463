package storage;

/**
 * Work done on the database inside one transaction.
 */
public interface TransactionFunction {
  /**
   * database is the SQLiteDatabase inside an open transaction; a throw rolls it back.
   */
  Object apply(Object database);
}
