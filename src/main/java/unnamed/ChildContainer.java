/*
 * Declares a container type that exposes its child type parameters and an inner flag.
 */
package unnamed;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface ChildContainer extends ContentFrame, Annotated, Member, Declaration<ChildContainer> {

    @NotNull
    List<TypeParameterDescriptor> getChildren();

    boolean isInner();
}
