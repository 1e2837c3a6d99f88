/*
 * Implements the ad SDK's before-logout hook, and its only action is writing a debug log line.
 */
package com.lorvaria.cleaner.scenead

import com.obraren.sceneadsdk.adcore.logout.IBeforeLogoutHint
import unnamed.LogHelper
import unnamed.StringDecoder

internal class BeforeLogoutHint : IBeforeLogoutHint {
    override fun run() {
        LogHelper.d(StringDecoder.decode(""))
    }
}
