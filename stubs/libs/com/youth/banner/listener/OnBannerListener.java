// Stand-in for Banner 1.x's OnBannerListener: a tap on the page at this position.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
