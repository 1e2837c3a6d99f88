/*
 * Parses protobuf messages from input streams and byte sources, with each entry point split into a
 * partial parse that only reads bytes and a checked parse that also requires the result to be
 * initialized. The checked parseFrom and parseDelimitedFrom methods pass their partial
 * counterparts' results through checkInitialized. The partial methods wrap the input in a
 * CodedInputStream, call the parsePartialFrom(CodedInputStream, registry) overload that subclasses
 * supply, and then require the last tag read to be 0. Any such failure carries the partly built
 * message through setUnfinishedMessage.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException;

public abstract class AbstractParser<MessageType extends ProtoMessage> implements Parser<MessageType> {
    private static final ExtensionRegistryLite defaultRegistry;

    /**
     * Null passes through unchanged, so a delimited stream that is already at its end yields null
     * rather than an error. A non-null message that is not initialized is thrown back inside the
     * exception.
     */
    private MessageType checkInitialized(MessageType messagetype) throws InvalidProtocolBufferException {
        if (messagetype != null && !messagetype.isInitialized()) {
            throw newUninitializedException(messagetype).asInvalidProtocolBufferException().setUnfinishedMessage(messagetype);
        }
        return messagetype;
    }

    /**
     * Uses the message's own exception builder when it is an AbstractMessage, and otherwise falls
     * back to the generic constructor for any other ProtoMessage.
     */
    private UninitializedMessageException newUninitializedException(MessageType messagetype) {
        if (messagetype instanceof AbstractMessage) {
            return ((AbstractMessage) messagetype).newUninitializedMessageException();
        }
        return new UninitializedMessageException(messagetype);
    }

    @Override
    public MessageType parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialDelimitedFrom(inputStream, extensionRegistryLite));
    }

    @Override
    public MessageType parseFrom(ByteSource byteSource, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFromInput(byteSource, extensionRegistryLite));
    }

    public MessageType parsePartialFromInput(ByteSource byteSource, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        MessageType messagetype;
        try {
            CodedInputStream input = byteSource.newCodedInput();
            messagetype = (MessageType) ((ProtoMessage) parsePartialFrom(input, extensionRegistryLite));
            try {
                // A last tag other than 0 means the read did not end at a clean message boundary,
                // so the exception is rethrown with the message read so far attached.
                input.checkLastTagWas(0);
                return messagetype;
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(messagetype);
            }
        } catch (InvalidProtocolBufferException e2) {
            throw e2;
        }
    }

    public MessageType parsePartialDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        int size;
        try {
            // The first byte is read on its own so that an exhausted stream returns null. That
            // same byte is then passed in as the first byte of the varint length prefix.
            int read = inputStream.read();
            if (read == -1) {
                return null;
            }
            size = CodedInputStream.readRawVarint32(read, inputStream);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage());
        }
        // The stream is limited to size bytes, so the parse stops at this message's end and leaves
        // any following delimited messages unread.
        return parsePartialFrom(new AbstractMessage.Builder.LimitedInputStream(inputStream, size), extensionRegistryLite);
    }

    @Override
    public MessageType parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        return checkInitialized(parsePartialFrom(inputStream, extensionRegistryLite));
    }

    public MessageType parsePartialFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
        CodedInputStream input = CodedInputStream.newInstance(inputStream);
        ProtoMessage protoMessage = (ProtoMessage) parsePartialFrom(input, extensionRegistryLite);
        try {
            // This has the same end-of-input check as parsePartialFromInput, but for a plain
            // InputStream.
            input.checkLastTagWas(0);
            return (MessageType) protoMessage;
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(protoMessage);
        }
    }

    static {
        // The default registry is the shared empty registry, which registers no extensions.
        ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
        defaultRegistry = registry;
    }
}
