/*
 * Binds one field of a Wire message class to its builder through reflection, driven by the field's
 * WireField annotation. The constructor records the label, tag, redaction flag and adapter names,
 * and looks up the builder's public field and one-argument setter. Adapters are resolved by name
 * on first use and then cached. Values enter the builder through the setter for oneof fields,
 * through the field otherwise, or by adding to the existing list or map for repeated and map
 * fields.
 */
package unnamed;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public final class WireFieldBinding<M extends Message<M, B>, B extends Message.Builder<M, B>> {
    public final WireField.Label label;
    public final String name;
    public final int tag;
    public final boolean redacted;
    private final Field field;
    private final Field builderField;
    private final Method builderMethod;
    private final String adapterName;
    /**
     * A non-empty name marks a map field, and adapterName then gives the value adapter.
     */
    private final String keyAdapterName;
    private ProtoAdapter<?> cachedAdapter;
    private ProtoAdapter<?> cachedKeyAdapter;
    private ProtoAdapter<Object> cachedFieldAdapter;

    public WireFieldBinding(WireField wireField, Field field, Class<B> cls) {
        this.label = wireField.label();
        this.name = field.getName();
        this.tag = wireField.tag();
        this.keyAdapterName = wireField.keyAdapter();
        this.adapterName = wireField.adapter();
        this.redacted = wireField.redacted();
        this.field = field;
        // Both lookups run eagerly, so creating a binding throws AssertionError unless the builder
        // has both a public field and a public setter taking the field's type.
        this.builderField = findBuilderField(cls, this.name);
        this.builderMethod = findBuilderMethod(cls, this.name, field.getType());
    }

    private static Field findBuilderField(Class<?> cls, String str) {
        try {
            // getField finds public fields only, inherited ones included; a missing field gives a
            // message like "No builder field Foo$Builder.name".
            return cls.getField(str);
        } catch (NoSuchFieldException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("No builder field ");
            sb.append(cls.getName());
            sb.append(".");
            sb.append(str);
            throw new AssertionError(sb.toString());
        }
    }

    private static Method findBuilderMethod(Class<?> cls, String str, Class<?> cls2) {
        try {
            // The parameter type must match exactly: a String field needs name(java.lang.String).
            return cls.getMethod(str, new Class[]{cls2});
        } catch (NoSuchMethodException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("No builder method ");
            sb.append(cls.getName());
            sb.append(".");
            sb.append(str);
            sb.append("(");
            sb.append(cls2.getName());
            sb.append(")");
            throw new AssertionError(sb.toString());
        }
    }

    public ProtoAdapter<?> getAdapter() {
        ProtoAdapter<?> protoAdapter = this.cachedAdapter;
        if (protoAdapter != null) {
            return protoAdapter;
        }
        this.cachedAdapter = ProtoAdapter.get(this.adapterName);
        return this.cachedAdapter;
    }

    public ProtoAdapter<?> getKeyAdapter() {
        ProtoAdapter<?> protoAdapter = this.cachedKeyAdapter;
        if (protoAdapter != null) {
            return protoAdapter;
        }
        this.cachedKeyAdapter = ProtoAdapter.get(this.keyAdapterName);
        return this.cachedKeyAdapter;
    }

    public ProtoAdapter<Object> getFieldAdapter() {
        ProtoAdapter<Object> protoAdapter = this.cachedFieldAdapter;
        if (protoAdapter != null) {
            return protoAdapter;
        }
        // A map field combines its key and value adapters into one map adapter; any other field
        // wraps the value adapter for its label, such as repeated.
        if (isMap()) {
            this.cachedFieldAdapter = (ProtoAdapter) ProtoAdapter.newMapAdapter(getKeyAdapter(), getAdapter());
        } else {
            this.cachedFieldAdapter = (ProtoAdapter<Object>) getAdapter().withLabel(this.label);
        }
        return this.cachedFieldAdapter;
    }

    public void setBuilderValue(B b, Object obj) {
        try {
            // Oneof fields go through the setter so that its code runs; other fields are written
            // directly. Access and invocation failures become AssertionError, while a value of the
            // wrong type still throws IllegalArgumentException.
            if (this.label.isOneOf()) {
                this.builderMethod.invoke(b, new Object[]{obj});
            } else {
                this.builderField.set(b, obj);
            }
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    public void addValue(B b, Object obj) {
        // Repeated values are appended to the builder's existing list and map values are merged
        // into its existing map, so both collections must already be present and mutable; single
        // values replace the current one.
        if (this.label.isRepeated()) {
            ((List) getBuilderValue(b)).add(obj);
        } else if (!this.keyAdapterName.isEmpty()) {
            ((Map) getBuilderValue(b)).putAll((Map) obj);
        } else {
            setBuilderValue(b, obj);
        }
    }

    public Object getFieldValue(M m) {
        try {
            return this.field.get(m);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public Object getBuilderValue(B b) {
        try {
            return this.builderField.get(b);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    public boolean isMap() {
        return !this.keyAdapterName.isEmpty();
    }
}
