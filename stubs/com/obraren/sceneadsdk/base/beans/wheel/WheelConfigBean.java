// Stand-in for the maker's ad SDK WheelConfigBean: the lucky-wheel settings.
package com.obraren.sceneadsdk.base.beans.wheel;

import java.io.Serializable;

public class WheelConfigBean implements Serializable {
}
