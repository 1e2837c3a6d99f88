// Stand-in for the maker's ad SDK BaseModel: the base type of the server's response models.
package com.obraren.sceneadsdk.base.net;

public class BaseModel {
}
