/*
 * process takes its arguments and does nothing, leaving the list unchanged.
 */
package unnamed;

import java.util.List;

public final class UnusedListHandler {
  public static void process(ExceptionActions exceptionActions, List data,
      boolean versionComparable) {
    //no-op
  }
}
