/*
 * Edge storage backed by a map from each edge to its node, plus a softly held count of how often
 * each node occurs among the map's values. The count is built from edgeNodes the first time it is
 * needed. putEdge and removeEdge keep it in step while it is still reachable; once the garbage
 * collector clears it, the next read rebuilds it. uniqueNodes and the sizes of incidentEdges views
 * are read from this count.
 */
package unnamed;

import com.google.common.collect.HashMultiset;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.concurrent.LazyInit;

import java.lang.ref.Reference;
import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MapBackedGraph<N, E> extends AbstractNetworkGraph<N, E> {

	// Lazily built count of the map's values, held softly.
	@LazyInit
	private transient Reference<Multiset<N>> cachedMultiset;

	private Multiset<N> getCachedMultiset() {
		// A cleared or never-built reference yields null here, which triggers a full rebuild from
		// the current map values.
		Multiset<N> multiset = dereference(cachedMultiset);
		if (multiset == null) {
			multiset = HashMultiset.create(edgeNodes.values());
			cachedMultiset = new SoftReference<>(multiset);
		}
		return multiset;
	}

	private static <T> T dereference(Reference<T> reference) {
		return (reference == null) ? null : reference.get();
	}

	private MapBackedGraph(Map<E, N> map) {
		super(map);
	}

	public static <N, E> MapBackedGraph<N, E> create() {
		// Starts with capacity 2 and load factor 1.0, so the map resizes only when a third edge is
		// added.
		return new MapBackedGraph<>(new HashMap<E, N>(2, 1.0f));
	}

	/**
	 * Creates a graph backed by an immutable copy of {@code map}.
	 */
	public static <N, E> MapBackedGraph<N, E> createFromMap(Map<E, N> map) {
		return new MapBackedGraph<>(ImmutableMap.copyOf(map));
	}

	@Override
	public Set<N> uniqueNodes() {
		return Collections.unmodifiableSet(getCachedMultiset().elementSet_2());
	}

	@Override
	public N nodeForEdge(E edge, boolean doRemove) {
		return !doRemove ? removeEdge(edge) : null;
	}

	@Override
	public void addEdge(E edge, N node, boolean doRemove) {
		if (!doRemove) {
			putEdge(edge, node);
		}
	}

	@Override
	public void putEdge(E edge, N newNode) {
		super.putEdge(edge, newNode);
		// Only an existing count is updated; if none is held, the next getCachedMultiset call
		// rebuilds it from the map, which already contains the new edge.
		Multiset<N> multiset = dereference(cachedMultiset);
		if (multiset != null) {
			Preconditions.Oooooo0(multiset.add(newNode));
		}
	}

	@Override
	public N removeEdge(E edge) {
		N node = super.removeEdge(edge);
		Multiset<N> multiset = dereference(cachedMultiset);
		if (multiset != null) {
			Preconditions.Oooooo0(multiset.remove(node));
		}
		return node;
	}

	@Override
	public Set<E> incidentEdges(N node) {
		return new ElementSetView<E>(edgeNodes, node) {
			@Override
			public int size() {
				return getCachedMultiset().count(node);
			}
		};
	}

}
