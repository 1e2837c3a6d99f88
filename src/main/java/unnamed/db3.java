/*
 * Declares three abstract accessors, each annotated NotNull: two return lists and one returns a
 * set of ModuleDescriptorImpl.
 */
package unnamed;

import java.util.List;
import java.util.Set;

import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl;

import org.jetbrains.annotations.NotNull;

public interface db3 {
@NotNull
public abstract List<ModuleDescriptorImpl> OooO00o();

@NotNull
public abstract List<ModuleDescriptorImpl> OooO0O0();

@NotNull
public abstract Set<ModuleDescriptorImpl> OooO0OO();
}
