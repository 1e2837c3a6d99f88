/*
 * Mutable data holder for one feature entry: a title, an optional styled message, an icon
 * resource, a route path and a cleanable flag.
 */
package com.lorvaria.cleaner.module.home.index.data

import android.text.Spanned

data class HomeMiddleFeatureItem(var title: String, var msg: Spanned?, var icon: Int, var routerPath: String, var cleanable: Boolean)
