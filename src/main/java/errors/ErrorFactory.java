package errors;

import failures.ParseException;
import tokens.Token;

/**
 * Builds the error that a rejected token raises (DataSource kind 13).
 */
public interface ErrorFactory {
  /**
   * Returns the exception rather than throwing it; the caller decides when to throw.
   */
  ParseException createError(Token token);
}
