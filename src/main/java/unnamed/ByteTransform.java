/*
 * Contract for turning one byte array into another, guided by an int seed.
 */
package unnamed;

public interface ByteTransform {
    byte[] apply(byte[] bytes, int seed);
}
