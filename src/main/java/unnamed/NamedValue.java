/*
 * Read-only pair of a name and an integer size.
 */
package unnamed;

public interface NamedValue {
  String getName();

  int getSize();
}
