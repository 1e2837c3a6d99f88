/*
 * Holds one record of a label, key, weight, message and timestamp with plain getters and setters,
 * and gives it value equality over all five fields. equals and hashCode use the same fields and
 * matching comparisons, so equal records always hash alike. canEqual lets a subclass refuse
 * equality with this class, and equals asks the other object through it so the check stays
 * symmetric.
 */
package unnamed;

public class PermissionRecord {

    private String label;
    private String key;
    private double weight;
    private String message;
    private long timestamp;

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean canEqual(final Object other) {
        return other instanceof PermissionRecord;
    }

    public double getWeight() {
        return this.weight;
    }

    public String getLabel() {
        return this.label;
    }

    public String getMessage() {
        return this.message;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getKey() {
        return this.key;
    }

    public void setWeight(final double weight) {
        this.weight = weight;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setKey(final String key) {
        this.key = key;
    }

    public void setTimestamp(final long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PermissionRecord)) return false;
        final PermissionRecord other = (PermissionRecord) o;
        if (!other.canEqual((Object) this)) return false;
        // Double.compare rather than ==, so 0.0 and -0.0 count as different and NaN equals NaN,
        // matching the bit pattern hashCode uses.
        if (Double.compare(this.getWeight(), other.getWeight()) != 0) return false;
        if (this.getTimestamp() != other.getTimestamp()) return false;
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) return false;
        final Object this$key = this.getKey();
        final Object other$key = other.getKey();
        if (this$key == null ? other$key != null : !this$key.equals(other$key)) return false;
        final Object this$message = this.getMessage();
        final Object other$message = other.getMessage();
        if (this$message == null ? other$message != null : !this$message.equals(other$message)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field, multiplies by 59 and adds that field's hash; a null
        // string adds 43. A long is folded to an int by xor of its high and low halves: timestamp
        // 2^32 + 5 gives 1 ^ (2^32 + 5), whose low 32 bits are 4.
        final int PRIME = 59;
        int result = 1;
        final long $weight = Double.doubleToLongBits(this.getWeight());
        result = result * PRIME + (int) ($weight >>> 32 ^ $weight);
        final long $timestamp = this.getTimestamp();
        result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
        final Object $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        final Object $key = this.getKey();
        result = result * PRIME + ($key == null ? 43 : $key.hashCode());
        final Object $message = this.getMessage();
        result = result * PRIME + ($message == null ? 43 : $message.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Joins the five fields in declaration order, each after its own prefix string, with a
        // closing string at the end.
        return zg.OooO00o("") + getLabel() +
                zg.OooO00o("") + getKey() +
                zg.OooO00o("") + getWeight() +
                zg.OooO00o("") + getMessage() +
                zg.OooO00o("") + getTimestamp() +
                zg.OooO00o("");
    }
}
