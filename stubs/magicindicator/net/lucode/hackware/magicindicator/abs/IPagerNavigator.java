// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator.abs, not served by the
// registry): the navigator a MagicIndicator shows and forwards page callbacks to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void notifyDataSetChanged();
}
