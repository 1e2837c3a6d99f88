/*
 * Adds no members of its own and only extends BaseMessageOrBuilder.
 */
package unnamed;

public interface LiteMessageOrBuilder
    extends
    BaseMessageOrBuilder {
}
