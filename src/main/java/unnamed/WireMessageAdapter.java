/*
 * A ProtoAdapter that serializes Wire messages by reflection. create scans the message class's
 * declared fields for @WireField, binds each to the nested Builder class and stores the bindings
 * by tag; every other operation walks that map. decode fills a fresh builder and keeps unbound
 * tags and unknown enum numbers as unknown fields, which encode and encodedSize count after the
 * bound fields, so such data survives a round trip. redact returns a copy with marked fields
 * masked and nested messages redacted in turn.
 */
package unnamed;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A protobuf binding for generated {@link Message} classes.
 *
 * @param <M> the associated message class
 * @param <B> the builder used to construct instances of {@code M}
 */

public final class WireMessageAdapter<M extends Message<M, B>, B extends Message.Builder<M, B>>
        extends ProtoAdapter<M> {
    /**
     * Printed by toString in place of a redacted field's value.
     */
    private static final String REDACTED_MASK = "██";

    private final Class<M> messageType;
    private final Class<B> builderType;
    /**
     * Keyed by proto tag; from create the order is field declaration order, which fixes the order
     * of encoded fields and of toString output.
     */
    private final Map<Integer, WireFieldBinding<M, B>> fieldsByTag;

    public WireMessageAdapter(Class<M> messageType, Class<B> builderType,
                              Map<Integer, WireFieldBinding<M, B>> fieldsByTag) {
        super(FieldEncoding.LENGTH_DELIMITED, messageType);
        this.messageType = messageType;
        this.builderType = builderType;
        this.fieldsByTag = fieldsByTag;
    }

    public static <M extends Message<M, B>, B extends Message.Builder<M, B>>
    WireMessageAdapter<M, B> create(Class<M> messageType) {
        Class<B> builderClass = findBuilderClass(messageType);
        Map<Integer, WireFieldBinding<M, B>> tagMap = new LinkedHashMap<>();
        for (Field messageField : messageType.getDeclaredFields()) {
            WireField wireField = messageField.getAnnotation(WireField.class);
            if (wireField != null) {
                // A second field with the same tag replaces the earlier binding.
                tagMap.put(wireField.tag(),
                        new WireFieldBinding<>(wireField, messageField, builderClass));
            }
        }

        return new WireMessageAdapter<>(messageType, builderClass, Collections.unmodifiableMap(tagMap));
    }

    @SuppressWarnings("unchecked")
    private static <M extends Message<M, B>, B extends Message.Builder<M, B>> Class<B>
    findBuilderClass(Class<M> messageType) {
        try {
            // Nested classes use a dollar sign in getName, so com.a.Person looks up
            // com.a.Person$Builder.
            return (Class<B>) Class.forName(messageType.getName() + "$Builder");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(
                    "No builder class found for message type " + messageType.getName());
        }
    }

    @Override
    public String toString(M value) {
        StringBuilder sb = new StringBuilder();
        for (WireFieldBinding<M, B> field : fieldsByTag.values()) {
            Object fieldValue = field.getFieldValue(value);
            if (fieldValue != null) {
                sb.append(", ")
                        .append(field.name)
                        .append('=')
                        .append(field.redacted ? REDACTED_MASK : fieldValue);
            }
        }
        // Each non-null field was written with a leading comma, so replacing the first two
        // characters turns id=1 and name=a into Person{id=1, name=a}; with no non-null fields the
        // empty buffer becomes Person{}.
        sb.replace(0, 2, messageType.getSimpleName() + '{');
        sb.append('}');
        return sb.toString();
    }

    @Override
    public M decode(ProtoReader reader) throws IOException {
        B builder = createBuilder();

        long token = reader.beginMessage();
        // nextTag returns -1 at the end of this message, and the token from beginMessage must be
        // passed back to endMessage.
        for (int tag; (tag = reader.nextTag()) != -1; ) {
            WireFieldBinding<M, B> field = fieldsByTag.get(tag);
            try {
                if (field != null) {
                    // Map fields read a whole entry with the field adapter, other fields read one
                    // value with the element adapter; either value goes to addValue.
                    Object value = field.isMap()
                            ? field.getFieldAdapter().decode(reader)
                            : field.getAdapter().decode(reader);
                    field.addValue(builder, value);
                } else {
                    // An unbound tag is read with the raw adapter of its wire encoding and kept on
                    // the builder so encode writes it out again.
                    FieldEncoding fieldEncoding = reader.peekFieldEncoding();
                    Object value = fieldEncoding.rawProtoAdapter().decode(reader);
                    builder.addUnknownField(tag, fieldEncoding, value);
                }
            } catch (ProtoAdapter.EnumConstantNotFoundException e) {
                // An enum number with no matching constant is kept as a varint unknown field
                // holding that number.
                builder.addUnknownField(tag, FieldEncoding.VARINT, (long) e.value);
            }
        }
        reader.endMessage(token);

        return builder.build();
    }

    @Override
    public void encode(ProtoWriter writer, M value) throws IOException {
        for (WireFieldBinding<M, B> field : fieldsByTag.values()) {
            Object fieldValue = field.getFieldValue(value);
            // Null fields are skipped, so unset fields add no bytes.
            if (fieldValue != null) {
                field.getFieldAdapter().encodeWithTag(writer, field.tag, fieldValue);
            }
        }
        writer.writeBytes(value.unknownFields());
    }

    @Override
    public int encodedSize(M value) {
        int result = value.cachedSerializedSize;
        // Zero means not yet computed, so a message whose true size is zero is measured again on
        // every call.
        if (result != 0) return result;

        int size = 0;
        for (WireFieldBinding<M, B> field : fieldsByTag.values()) {
            Object fieldValue = field.getFieldValue(value);
            if (fieldValue != null) {
                size += field.getFieldAdapter().encodedSizeWithTag(field.tag, fieldValue);
            }
        }
        size += value.unknownFields().size();

        // Cached on the message itself, so later calls return at once.
        value.cachedSerializedSize = size;
        return size;
    }

    public Map<Integer, WireFieldBinding<M, B>> getFieldsByTag() {
        return fieldsByTag;
    }

    public B createBuilder() {
        try {
            // Needs an accessible no-argument constructor on the builder; a reflective failure
            // becomes an AssertionError.
            return builderType.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            throw new AssertionError(e);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public M redact(M message) {
        B builder = message.newBuilder();
        for (WireFieldBinding<M, B> f : fieldsByTag.values()) {
            boolean innerMessage = Message.class.isAssignableFrom(f.getAdapter().javaType);
            // Marked fields and singular nested messages are redacted through the field adapter,
            // repeated nested messages element by element; a marked required field throws instead.
            if (f.redacted || (innerMessage && !f.label.isRepeated())) {
                if (f.redacted && f.label == WireField.Label.REQUIRED) {
                    throw new UnsupportedOperationException(String.format(
                            "Field '%s' in %s is required and cannot be redacted.", f.name, javaType.getName()));
                }
                Object redactedValue = f.getBuilderValue(builder);
                if (redactedValue != null) {
                    redactedValue = f.getFieldAdapter().redact(redactedValue);
                    f.setBuilderValue(builder, redactedValue);
                }
            } else if (innerMessage && f.label.isRepeated()) {
                List<?> elements = (List<?>) f.getBuilderValue(builder);
                WireUtils.redactElements(elements, (ProtoAdapter<Object>) f.getAdapter());
            }
        }
        // Unknown fields are dropped from the copy, since no binding says which of them may be
        // shown.
        builder.clearUnknownFields();
        return builder.build();
    }

    @Override
    public boolean equals(Object other) {
        // Adapters are equal when they serve the same message class, matching hashCode.
        return other instanceof WireMessageAdapter<?, ?> &&
                ((WireMessageAdapter<?, ?>) other).messageType == messageType;
    }

    @Override
    public int hashCode() {
        return messageType.hashCode();
    }
}
