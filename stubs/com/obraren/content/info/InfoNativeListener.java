// Stand-in for the maker's content SDK InfoNativeListener: told of the items an info feed loaded, or its error.
package com.obraren.content.info;

import java.util.ArrayList;

public interface InfoNativeListener {
    void onLoadedContent(String sourceId, ArrayList<InfoData> items);

    void onLoadedContentError(String msg);
}
