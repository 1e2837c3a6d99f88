/*
 * Read-only view shared by messages and builders: the type's default instance and whether it is
 * initialized.
 */
package unnamed;

public interface MessageLiteOrBuilder {

   ProtoMessage getDefaultInstanceForType();

   boolean isInitialized();
}
