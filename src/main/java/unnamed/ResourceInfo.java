/*
 * Plain data holder; priority stays -1 until assigned.
 */
package unnamed;

import java.util.List;

public final class ResourceInfo {
  public List<String> tags;
  public String description;
  public String name;
  public int priority = -1;
}
