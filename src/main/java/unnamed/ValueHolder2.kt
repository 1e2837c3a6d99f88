/*
 * Two file-private integers, starting at 1 and 2, exposed through top-level getters and setters.
 */
package unnamed

private var secondValue = 2
private var firstValue = 1

fun getSecondValue() = secondValue
fun getFirstValue() = firstValue

fun setSecondValue(newValue: Int) {
    secondValue = newValue
}

fun setFirstValue(newValue: Int) {
    firstValue = newValue
}
