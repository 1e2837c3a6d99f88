/*
 * Mutable data holder for one tools entry, whose button text colour is worked out again from
 * buttonState on every read.
 */
package com.lorvaria.cleaner.module.home.index.data

import android.graphics.Color
import android.net.Uri
import android.text.Spanned

import unnamed.StringDecoder

data class HomeToolsItem(
  var title: String,
  var msgSpannable: Spanned,
  var icon: Int,
  var buttonText: String,
  var buttonState: Int,
  var routerUri: Uri) {

  val buttonTextColor: Int
    get() {
      // States 1 and 3 each map to their own colour string, and every other state, such as 0 or 2,
      // takes the else branch; Color.parseColor throws IllegalArgumentException if the decoded
      // string is not a colour it can parse.
      return when (buttonState) {
        1 -> Color.parseColor(StringDecoder.decode(""))
        3 -> Color.parseColor(StringDecoder.decode(""))
        else -> Color.parseColor(StringDecoder.decode(""))
      }
    }

}
