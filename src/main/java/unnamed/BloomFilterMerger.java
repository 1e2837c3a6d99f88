/*
 * A reduction operator for Guava BloomFilter objects that passes both filters to
 * BloomFilter.OooO0O0 and returns the first filter object itself, not a new one.
 */
package unnamed;

import com.google.common.hash.BloomFilter;

import java.util.function.BinaryOperator;

public final class BloomFilterMerger implements BinaryOperator<BloomFilter<Object>> {

  public static final BloomFilterMerger INSTANCE = new BloomFilterMerger();

  @Override
  public final BloomFilter<Object> apply(BloomFilter<Object> bloomFilter1, BloomFilter<Object> bloomFilter2) {
    BloomFilter.OooO0O0(bloomFilter1, bloomFilter2);
    return bloomFilter1;
  }
}
