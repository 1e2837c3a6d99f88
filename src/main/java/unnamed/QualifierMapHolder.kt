/*
 * Wraps a read-only map from Int keys to kg3 values.
 */
package unnamed

class QualifierMapHolder(val map: Map<Int, kg3>)
