// Stand-in for the maker's content SDK BaiduInfoFragment: the Baidu info-feed page; the feed itself is the Baidu SDK's, so the page stays empty.
package com.obraren.content.info;

import androidx.fragment.app.Fragment;

public class BaiduInfoFragment extends Fragment {
    private InfoParams infoParams;

    public void setInfoParams(InfoParams infoParams) {
        this.infoParams = infoParams;
    }
}
