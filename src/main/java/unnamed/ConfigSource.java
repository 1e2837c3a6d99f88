/*
 * A Typed object that can always supply a ConfigNode; getConfigNode must not return null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface ConfigSource extends Typed {

    @NotNull
    ConfigNode getConfigNode();
}
