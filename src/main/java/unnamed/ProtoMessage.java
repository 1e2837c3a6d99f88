/*
 * Declares a protobuf-style message contract: a message reports its serialized size, writes itself
 * to a CodedOutputStream, and supplies a parser and builders. Its Builder merges fields from an
 * input stream using an extension registry and then builds a message.
 */
package unnamed;

import java.io.IOException;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;

public interface ProtoMessage extends MessageLiteOrBuilder {

  interface Builder extends Cloneable, MessageLiteOrBuilder {

    Builder mergeFrom(
        MessageInputStream input,
        MessageExtensionRegistry extensionRegistry)
        throws IOException;

    ProtoMessage build();
  }

  MessageParser<? extends ProtoMessage> getParserForType();

  int getSerializedSize();

  Builder newBuilderForType();

  Builder toBuilder();

  void writeTo(CodedOutputStream output)
      throws IOException;
}
