package com.gx.jdyy.viewpagerindicator;

/**
 * 带有Icon的indicator
 */
public interface IconPagerAdapter {
    /**
     * 获得指定index的Icon的res id
     * @param index index
     * @return res id
     */
    int getIconResId(int index);

    /**
     * adapter count
     * @return count
     */
    int getCount();
}
