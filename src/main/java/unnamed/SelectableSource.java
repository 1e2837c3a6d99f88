/*
 * Observable2 source that also reports whether it is currently selected.
 */
package unnamed;

public interface SelectableSource<T> extends Observable2<T> {
  boolean isSelected();
}
