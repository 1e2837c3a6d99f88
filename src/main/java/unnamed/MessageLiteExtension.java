/*
 * Marker interface that adds nothing to the protobuf extendable message-or-builder interface it
 * extends.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;

public interface MessageLiteExtension extends GeneratedMessageLite.ExtendableMessageOrBuilder {}
