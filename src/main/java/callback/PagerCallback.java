package callback;

/** Callback type a group-grid pager is given (HomeGroupGridPagerAdapter.setCallBack). */
public interface PagerCallback {
}
