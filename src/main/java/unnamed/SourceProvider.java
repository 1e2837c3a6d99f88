/*
 * Supplies scene and ad configuration objects, both annotated never null.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SourceProvider {
    @NotNull
    SceneConfig2 getSceneConfig();
    @NotNull
    KotlinType getAdConfig();
}
