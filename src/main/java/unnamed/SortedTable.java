/*
 * Narrows all four map views of Table to SortedMap, so implementations must return maps ordered by
 * key.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;

import java.util.SortedMap;

@GwtCompatible
public interface SortedTable<K, V> extends Table<K, V>{
	
	@Override
    SortedMap<K, V> entries();

	@Override
    SortedMap<K, V> otherEntries();

	@Override
    SortedMap<K, Table.ValueHolder<V>> valueHolders();

	@Override
    SortedMap<K, V> remainingEntries();

}
