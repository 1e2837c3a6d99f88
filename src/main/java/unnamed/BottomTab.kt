/*
 * Holds one bottom tab's two icon values, its name and its isOpen flag.
 */
package unnamed

data class BottomTab(val normalIc: Int, val selectIc: Int, val name: String, val isOpen: Boolean)
