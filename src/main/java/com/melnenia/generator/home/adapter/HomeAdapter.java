/*
 * Renders the home feed as a list of several types, binding each HomeListInfo row by its item type
 * as an icon strip, a banner, a section title, a single grid cell or a horizontal effect list.
 * When a row's data is not yet on the item, convert builds a data-source request from the item's
 * data id and count and passes a callback to NetworkRequester. ListLoadCallback stores its result
 * on the item. On later binds the stored lists (iconBeanList, bannerBeanList, rectangleList,
 * squareList) are used when present, so no new request is made. A nested RecyclerView that already
 * carries the right adapter is reused, so its layout manager and decoration are set up only on
 * first use.
 */
package com.melnenia.generator.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.miribex.banner.XBanner;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.home.bean.HomeListInfo;
import com.melnenia.generator.home.bean.ViewTypeEnum;
import com.melnenia.generator.home.utils.HomeSortItemDecoration;
import com.zenrilix.melnenia.ai.generator.anime.R;

import app.home.PermissionActionCallback;

import app.home.adapter.BannerDataCallback;
import app.home.adapter.BannerItemClickListener;
import app.home.adapter.EffectItemClickListener;
import app.home.adapter.GridClickListener;
import app.home.adapter.HomeItemClickListener;
import app.home.adapter.HomeItemExpandCallback;
import app.home.adapter.IconDataCallback;
import app.home.adapter.ItemToastClickListener;

import network.NetworkRequester;

import model.BannerBean;

import util.DisplayUtils;
import util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.obvivex.homelayout.BaseMultiItemQuickAdapter;
import org.obvivex.homelayout.BaseViewHolder;

public class HomeAdapter extends BaseMultiItemQuickAdapter {

    public PermissionActionCallback listener;

    /**
     * Registers a layout for each view type. Square and rectangle list rows share item_type_list
     * and differ only in the inner adapter's item layout, which convert chooses.
     */
    public HomeAdapter(List data) {
        super(data);
        addItemType(ViewTypeEnum.LIST_ICON_TYPE.getValue(), R.layout.item_type_icon);
        addItemType(ViewTypeEnum.BANNER_TYPE.getValue(), R.layout.item_type_banner);

        addItemType(ViewTypeEnum.TITLE_TYPE.getValue(), R.layout.item_type_title);
        addItemType(ViewTypeEnum.LIST_GRID_TYPE.getValue(), R.layout.item_type_content_1);

        addItemType(ViewTypeEnum.LIST_SQUARE_TYPE.getValue(), R.layout.item_type_list);
        addItemType(ViewTypeEnum.LIST_RECTANGLE_TYPE.getValue(), R.layout.item_type_list);
        spanSizeLookup = new HomeSpanSizeLookup(this);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        HomeListInfo item = (HomeListInfo) o;

        // toEnum maps the stored item type back to a ViewTypeEnum. The switch has no default, so a
        // type without a case binds nothing.
        switch (ViewTypeEnum.toEnum(item.getItemType())) {
            case LIST_ICON_TYPE:
                RecyclerView rvList = (RecyclerView) helper.getView(R.id.rv_list);
                HomeIconAdapter adapterIcon;
                // A recycled row's RecyclerView already holds a HomeIconAdapter, so only the cell
                // size is updated. A new one gets its decoration, horizontal layout manager and
                // adapter once, because calling addItemDecoration on every bind would stack the
                // spacing.
                if (rvList.getAdapter() != null && (rvList.getAdapter() instanceof HomeIconAdapter)) {
                    adapterIcon = (HomeIconAdapter) rvList.getAdapter();
                    adapterIcon.setItemSize(item.getWidth(), item.getHeight());
                } else {
                    adapterIcon = new HomeIconAdapter();
                    adapterIcon.setItemSize(item.getWidth(), item.getHeight());
                    rvList.addItemDecoration(new HomeSortItemDecoration(DisplayUtils.dp(14.0f), DisplayUtils.dp(16.0f), DisplayUtils.dp(16.0f)));
                    rvList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    adapterIcon.bindToRecyclerView(rvList);
                }
                // The click listener is set on every bind, for reused and new adapters alike.
                adapterIcon.onItemClickListener = new ItemToastClickListener(this);
                // While iconBeanList is null, each bind requests up to getCount icons and passes
                // the item and the inner adapter to IconDataCallback.
                if (item.iconBeanList == null) {
                    String url = "https://www.feed-host.example/services/publish/getDataSourceById" + "?id=" + item.getDataId() + "&pageSize=" + item.getCount();
                    NetworkRequester.getInstance().request(context, url, new IconDataCallback(item, adapterIcon));
                } else {
                    adapterIcon.setNewData(item.iconBeanList);
                }
                break;
            case BANNER_TYPE:
                XBanner banner = (XBanner) helper.getView(R.id.xbanner);
                banner.setOverlapStyle(true);
                // The banner spans the screen less 14dp on each side and keeps the item's
                // height-to-width ratio. E.g. 1080 px at density 3 gives a width of 996, and an
                // item of 690 by 300 gives a height of (int)(300 * 996 / 690) = 433.
                int screenWidth = DisplayUtils.screenWidth() - DisplayUtils.dp(14.0f * 2);
                int height = (int) (item.getHeight() * screenWidth * 1.0f / item.getWidth());
                banner.getLayoutParams().height = height;

                //banner item 点事件
                banner.setOnItemClickListener(new BannerItemClickListener(this, item));

                // With stored banner data the method returns here instead of breaking. Nothing
                // follows the switch, so this ends convert the same way and skips the request
                // below.
                if (item.bannerBeanList != null) {
                    setupBanner(banner, item.bannerBeanList);
                    return;
                }

                //banner 加载数据
                StringBuilder builder = new StringBuilder();
                builder.append("https://www.feed-host.example/services/publish/getDataSourceById");
                builder.append("?id=").append(item.getDataId()).append("&pageSize=").append(item.getCount());
                NetworkRequester.getInstance().request(context, builder.toString(), new BannerDataCallback(this, item, banner));
                break;
            case TITLE_TYPE:
                TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                TextView ivMore = (TextView) helper.getView(R.id.iv_more);
                tvTitle.setTypeface(MelneNiaApp.typeface);
                ivMore.setTypeface(MelneNiaApp.typeface);

                //标题
                tvTitle.setText(item.getTitle());
                //更多
                ivMore.setOnClickListener(new HomeItemClickListener(this, item));
                break;
            case LIST_GRID_TYPE:
                //接口不包含资源数据
                if (item.gridBean == null) {
                    // Without gridBean this bind only sends a request: the title, id and size are
                    // copied into locals for HomeItemExpandCallback, and the cover view is neither
                    // sized nor given a click listener.
                    String iTitle = item.getTitle();
                    String dataId = item.getDataId();

                    final int iWidth = item.getWidth();
                    final int iHeight = item.getHeight();

                    //列表请求
                    StringBuilder builderList = new StringBuilder();
                    builderList.append("https://www.feed-host.example/services/publish/getDataSourceById");
                    builderList.append("?id=").append(dataId).append("&pageSize=").append(item.getCount());
                    NetworkRequester.getInstance().request(context, builderList.toString(), new HomeItemExpandCallback(this, item, iTitle, dataId, iWidth, iHeight));
                } else {
                    int width = DisplayUtils.screenWidth();
                    // Item sizes are in a 720-wide design space scaled to the screen, and height
                    // keeps the ratio. E.g. width 360, height 480 on 1080 px gives cellWidth 540,
                    // cellHeight 720. These values are stored in the adapter's fields, so the last bound
                    // grid item's size remains there.
                    cellWidth = (int) (item.getWidth() * width * 1.0f / 720);
                    cellHeight = (int) (item.getHeight() * cellWidth * 1.0f / item.getWidth());

                    helper.getView(R.id.iv_cover).getLayoutParams().width = cellWidth;
                    helper.getView(R.id.iv_cover).getLayoutParams().height = cellHeight;
                    if (item.gridBean != null) {
                        helper.setTitle(item.gridBean.getName());
                        ImageLoader.load(context, item.gridBean.getDisplay(), (ImageView) helper.getView(R.id.iv_cover), cellWidth, cellHeight);
                    }
                    helper.getView(R.id.iv_cover).setOnClickListener(new GridClickListener(this, item));
                }
                break;

            case LIST_SQUARE_TYPE:
            case LIST_RECTANGLE_TYPE:
                OnlineEffectAdapter targetAdapter;
                // The inner item layout is chosen by getViewType, not by the item type the switch
                // used, although both cases arrive here.
                final ViewTypeEnum viewTypeEnum = ViewTypeEnum.toEnum(item.getViewType());

                RecyclerView rv = (RecyclerView) helper.getView(R.id.rv_list);
                // A reused list keeps its layout manager, decoration and item layout, and only
                // takes the new cover size.
                if (rv.getAdapter() != null && (rv.getAdapter() instanceof OnlineEffectAdapter)) {
                    //被复用
                    targetAdapter = (OnlineEffectAdapter) rv.getAdapter();
                    targetAdapter.updateCoverSize(item.getWidth(), item.getHeight());
                } else {
                    rv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    rv.addItemDecoration(new HomeSortItemDecoration(DisplayUtils.dp(10.0f), DisplayUtils.dp(15.0f), DisplayUtils.dp(15.0f)));
                    // A new list starts with getCount empty EffectBeans as placeholders until
                    // loaded data replaces them. A count of 0 or less gives an empty list.
                    List<EffectBean> data = new ArrayList<>();
                    for (int i = 0; i < item.getCount(); i++) {
                        data.add(new EffectBean());
                    }
                    if (viewTypeEnum == ViewTypeEnum.LIST_RECTANGLE_TYPE) {
                        targetAdapter = new OnlineEffectAdapter(R.layout.adapter_item_content_1, data);
                    } else {
                        targetAdapter = new OnlineEffectAdapter(R.layout.adapter_item_content_2, data);
                    }
                    targetAdapter.updateCoverSize(item.getWidth(), item.getHeight());
                    targetAdapter.bindToRecyclerView(rv);
                }
                targetAdapter.onItemClickListener = new EffectItemClickListener(this, item);

                //请求数据
                if (viewTypeEnum == ViewTypeEnum.LIST_RECTANGLE_TYPE) {
                    if (item.rectangleList != null) {
                        targetAdapter.setNewData(item.rectangleList);
                    } else {
                        loadAdapterData(item, viewTypeEnum, targetAdapter);
                    }
                } else {
                    if (item.squareList != null) {
                        targetAdapter.setNewData(item.squareList);
                    } else {
                        loadAdapterData(item, viewTypeEnum, targetAdapter);
                    }
                }

                break;
        }
    }

    /**
     * Gives the banner its data and an empty XBannerAdapter on every call. With exactly one entry
     * it also passes slide mode 2 and turns off the indicator points, user scrolling and autoplay.
     */
    public final void setupBanner(@NonNull XBanner banner, @NonNull List<BannerBean> bannerBeans) {
        //设置数据
        banner.setBannerData(bannerBeans);
        banner.bannerAdapter = new XBanner.XBannerAdapter() {};

        if (bannerBeans.size() == 1) {
            banner.setSlideScrollMode(2);
            banner.setPointsIsVisible(false);
            banner.setAllowUserScrollable(false);
            banner.setAutoPlayAble(false);
        }
    }

    /**
     * Requests the data-source page for the item's data id, with its count as the page size.
     * ListLoadCallback stores the result in rectangleList or squareList according to typeEnum and
     * shows it in targetAdapter.
     */
    public final void loadAdapterData(@NonNull HomeListInfo item, final ViewTypeEnum typeEnum, @NonNull final OnlineEffectAdapter targetAdapter) {
        StringBuilder builder1 = new StringBuilder();
        builder1.append("https://www.feed-host.example/services/publish/getDataSourceById");
        builder1.append("?id=").append(item.getDataId()).append("&pageSize=").append(item.getCount());
        NetworkRequester.getInstance().request(context, builder1.toString(), new ListLoadCallback(typeEnum, item, targetAdapter));
    }
}
