/*
 * A view holder that remembers each findViewById result by id in a SparseArray, so rebinding a
 * recycled cell does not search its views again.
 */
package org.obvivex.homelayout;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrilix.melnenia.ai.generator.anime.R;

/** Holder of one cell of a BaseQuickAdapter; looks its views up once and keeps them. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The cell's view with this id. */
    public View getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            // A missing id stores null, and a null entry is looked up again on the next call.
            views.put(id, view);
        }
        return view;
    }

    /** Sets the cell's title (the tv_title text view). */
    public BaseViewHolder setTitle(String title) {
        ((TextView) getView(R.id.tv_title)).setText(title);
        // Returns this so calls can be chained. The cell's layout must hold a TextView with id
        // tv_title.
        return this;
    }
}
