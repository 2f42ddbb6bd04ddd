// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator, not served by the
// registry): the indicator drawn under the titles. CommonNavigator hands it the titles' bounds (in the
// navigator's coordinates) after layout, and the page callbacks.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
