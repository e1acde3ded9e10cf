/*
 * A home row that also carries the content its layout needs: banner, icon, square or rectangle
 * lists, or one grid effect with its index.
 */
package com.melnenia.generator.home.bean;

import androidx.annotation.NonNull;

import model.BannerBean;
import model.IconBean;

import java.util.List;

public class HomeListInfo extends HomeBean {
    public List<BannerBean> bannerBeanList = null;
    public List<IconBean> iconBeanList = null;
    public EffectBean gridBean = null;
    public List<EffectBean> squareList = null;
    public List<EffectBean> rectangleList = null;

    public int listIndex = 0;

    public HomeListInfo() {
    }

    /**
     * Setting "grid" makes getItemType return LIST_GRID_TYPE (3) for this row.
     */
    public HomeListInfo(@NonNull EffectBean bean, int listIndex) {
        this.gridBean = bean;
        this.listIndex = listIndex;
        setViewType("grid");
    }
}
