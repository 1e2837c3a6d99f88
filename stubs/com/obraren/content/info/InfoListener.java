// Stand-in for the maker's content SDK InfoListener: told when an info feed fails to load.
package com.obraren.content.info;

public interface InfoListener {
    void onLoadedError(String msg);
}
