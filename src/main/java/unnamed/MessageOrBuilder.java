/*
 * Extends MessageLiteOrBuilder without adding any methods of its own.
 */
package unnamed;

public interface MessageOrBuilder extends MessageLiteOrBuilder {
}
