/*
 * Shows a short toast with the text of the tapped icon, using the home adapter's context.
 */
package app.home.adapter;

import android.widget.Toast;

import com.melnenia.generator.home.adapter.HomeAdapter;

import org.obvivex.homelayout.BaseQuickAdapter;

import model.IconBean;

public final class ItemToastClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final HomeAdapter adapter;

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, int position) {
        // The cast requires every item in the clicked adapter to be an IconBean.
        IconBean iconBean = (IconBean) baseQuickAdapter.getItem(position);
        Toast.makeText(adapter.context, iconBean.text, Toast.LENGTH_SHORT).show();
    }

    public ItemToastClickListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }
}
