/*
 * Interface exposing two String constants, each produced by its own StringDecoder.decode call.
 */
package unnamed;

public interface Constants4 {
    String keyFirst = StringDecoder.decode("");
    String keySecond = StringDecoder.decode("");
}
