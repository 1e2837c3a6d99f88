/*
 * Data holder for one server configuration item: name, type, key, channel and source, each a
 * nullable String with a getter and setter. equals and hashCode both use all five fields and treat
 * two nulls as equal. canEqual lets a subclass refuse equality with this class. toString joins the
 * five values between decoded labels.
 */
package unnamed;

public class ServerConfigBean {

    private String name ;
    private String type ;
    /***
     * 配置项
     */
    private String key ;
    /***
     * 渠道
     */
    private String channel ;
    /**
     * 数据源
     */
    private String source;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * equals calls other.canEqual(this), so a subclass that overrides this to test for its own
     * type keeps equality symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof ServerConfigBean;
    }

    public String getSource() {
        return this.source;
    }

    public String getName() {
        return this.name;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getType() {
        return this.type;
    }

    public String getKey() {
        return this.key;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once. A non-ServerConfigBean, including null, is unequal,
        // since instanceof is false for null.
        if (o == this) {
            return true;
        } else if (!(o instanceof ServerConfigBean)) {
            return false;
        } else {
            ServerConfigBean other = (ServerConfigBean)o;
            // The test runs on the other object, so an instance of a subclass that narrows
            // canEqual never equals a plain ServerConfigBean in either direction.
            if (!other.canEqual(this)) {
                return false;
            } else {
                // Each labeled block breaks out when both values are null or equal, and otherwise
                // falls through to return false. Fields are checked in the order name, type, key,
                // channel, source.
                label83: {
                    String this$name = this.getName();
                    String other$name = other.getName();
                    if (this$name == null) {
                        if (other$name == null) {
                            break label83;
                        }
                    } else if (this$name.equals(other$name)) {
                        break label83;
                    }

                    return false;
                }

                // type and source use the direct form, returning false on any mismatch by the same
                // null-equals-null rule.
                String this$type = this.getType();
                String other$type = other.getType();
                if (this$type == null) {
                    if (other$type != null) {
                        return false;
                    }
                } else if (!this$type.equals(other$type)) {
                    return false;
                }

                label69: {
                    String this$key = this.getKey();
                    String other$key = other.getKey();
                    if (this$key == null) {
                        if (other$key == null) {
                            break label69;
                        }
                    } else if (this$key.equals(other$key)) {
                        break label69;
                    }

                    return false;
                }

                label62: {
                    String this$channel = this.getChannel();
                    String other$channel = other.getChannel();
                    if (this$channel == null) {
                        if (other$channel == null) {
                            break label62;
                        }
                    } else if (this$channel.equals(other$channel)) {
                        break label62;
                    }

                    return false;
                }

                String this$source = this.getSource();
                String other$source = other.getSource();
                if (this$source == null) {
                    if (other$source != null) {
                        return false;
                    }
                } else if (!this$source.equals(other$source)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public int hashCode() {

        // Each field is folded in as result * 59 plus its hash, with 43 for null. With all fields
        // null the result is 1244954382; int overflow on longer values simply wraps.
        int result = 1;
        String $name = this.getName();
        result = result * 59 + ($name == null ? 43 : $name.hashCode());
        String $type = this.getType();
        result = result * 59 + ($type == null ? 43 : $type.hashCode());
        String $key = this.getKey();
        result = result * 59 + ($key == null ? 43 : $key.hashCode());
        String $channel = this.getChannel();
        result = result * 59 + ($channel == null ? 43 : $channel.hashCode());
        String $source = this.getSource();
        result = result * 59 + ($source == null ? 43 : $source.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Null fields appear as "null", since string concatenation renders null that way.
        return (StringDecoder.decode("")) + this.getName() + (StringDecoder.decode("")) + this.getType() + (StringDecoder.decode("")) + this.getKey() + (StringDecoder.decode("")) + this.getChannel() + (StringDecoder.decode("")) + this.getSource() + (StringDecoder.decode(""));
    }
}
