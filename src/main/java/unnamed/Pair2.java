/*
 * Holds two values that cannot change after construction, built through of(); equality and hashing
 * use both components, and either may be null.
 */
package unnamed;

/**
 * 不可变的成对
 */
public final class Pair2<A, B> {

    private final A first;
    private final B second;

    private Pair2(A first, B second) {
        super();
        this.first = first;
        this.second = second;
    }

    public static <A, B> Pair2<A, B> of(final A a, final B b) {
        return new Pair2<A, B>(a, b);
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        final Pair2 other = (Pair2) o;
        if (first == null) {
            if (other.first != null) {
                return false;
            }
        } else if (!first.equals(other.first)) {
            return false;
        }
        if (second == null) {
            if (other.second != null) {
                return false;
            }
        } else if (!second.equals(other.second)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: two null components give 31*1+0 = 31, then 31*31+0 = 961.
        final int prime = 31;
        int result = 1;
        result = prime * result + (first == null ? 0 : first.hashCode());
        result = prime * result + (second == null ? 0 : second.hashCode());
        return result;
    }
}
