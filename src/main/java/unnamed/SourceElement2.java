/*
 * Gives a source element its containing file; NO_SOURCE is a shared placeholder that returns
 * NameProvider.EMPTY.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface SourceElement2 {

    @NotNull
    NameProvider getContainingFile();

    SourceElement2 NO_SOURCE = new SourceElement2() {
        @NotNull
        @Override
        public NameProvider getContainingFile() {
            return NameProvider.EMPTY;
        }

        @Override
        public String toString() {
            return "NO_SOURCE";
        }
    };
}
