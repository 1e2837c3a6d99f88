/*
 * Mutable holder of a file size, a state, an app name, the formatted size text and an optional
 * unit pair.
 */
package com.lorvaria.cleaner.module.home.index.data

import unnamed.StringDecoder

data class HomeTopScanData(
  var fileSize: Long,
  var state: Int,
  var currentAppName: String,
  var fileSizeText: String,
  var fileSizeUnit: Pair<String, String>?) {

    /**
     * Declared in the class body, so equals, hashCode, toString and copy ignore it, and copy
     * resets it to this initial value.
     */
    var unitStr: String = StringDecoder.decode("")
}
