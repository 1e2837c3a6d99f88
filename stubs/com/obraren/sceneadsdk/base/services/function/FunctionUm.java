// Stand-in for the maker's ad SDK FunctionUm: the Umeng function handle (no member is called).
package com.obraren.sceneadsdk.base.services.function;

public interface FunctionUm {
}
