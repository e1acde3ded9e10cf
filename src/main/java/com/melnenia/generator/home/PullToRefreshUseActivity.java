/*
 * Shows one data source's effects as a two-column staggered list fetched by id. Tapping an effect
 * opens it in the photo selector, or in the billing screen for paid items without pro status.
 * onCreate reads data_id and page_title from the intent, builds the spaced list and starts the
 * request that HomeListLoadCallback handles. The list is redrawn when pro status turns true, and
 * permission results resume a pending request kept in EffectPermissionState.
 */
package com.melnenia.generator.home;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ai.LookCache;
import app.home.EffectItemClickListener;
import app.home.EffectPermissionState;
import app.home.HomeListLoadCallback;

import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.home.adapter.PullToRefreshAdapter;
import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.ui.SinglePhotoSelector;
import com.zenrilix.melnenia.ai.generator.anime.R;

import network.NetworkRequester;

import permissions.PermissionChecker;

import org.json.JSONObject;

import analytics.EventTracker;

public class PullToRefreshUseActivity extends FragmentActivity
{
    public RecyclerView recyclerView;
    public PullToRefreshAdapter<EffectBean> adapter;
    public String dataId;
    public String pageTitle;
    /**
     * Ten dp converted to pixels and rounded: at density 2.75 this is 10*2.75+0.5 = 28.0, so 28
     * px.
     */
    public int edgeSpacing = (int) (10 * Resources.getSystem().getDisplayMetrics().density + 0.5f); //内容和屏幕边距
    /**
     * Five dp rounded the same way: at density 2.75 this is 5*2.75+0.5 = 14.25, truncated to 14
     * px, and it is used between neighbouring items.
     */
    public int gapSpacing = (int) (5 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    public void openEffect(String groupName, String dataId, EffectBean bean) {

        // The look cache is emptied before the item opens or the user is redirected.
        LookCache.clear();
        try {
            JSONObject param = new JSONObject();
            param.put("name",bean.getName());
            param.put("action_type","click");
            EventTracker.track("material",param);
        }catch (Exception exception){
            //Nothing
        }

        // The selector opens when pro status is anything other than Boolean.FALSE (true or still
        // unset) or when the item is free. Only a paid item whose status is explicitly false goes
        // to billing, tagged list_effect.
        if(!Boolean.FALSE.equals(MelneNiaApp.proStatus.getValue())||!bean.isPay()){
            Intent intent = new Intent(getApplicationContext(), SinglePhotoSelector.class);
            intent.putExtra("ai_material", bean);
            intent.putExtra("dataId", dataId);
            intent.putExtra("group_name", groupName);
            startActivity(intent);
        }else {
            Intent intent = new Intent(getApplicationContext(), BillingActivity.class);
            intent.putExtra("action_type","list_effect");
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_pullto_fresh);
        recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Positions 0 and 1 get the edge margin on top, and the last two positions get it
                // at the bottom. For 6 items, positions 4 and 5 get a bottom margin of 28 px at
                // density 2.75. With one or two items the first branch wins, so those items keep
                // the smaller bottom gap.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0 || position == 1) {
                    outRect.top = edgeSpacing;
                    outRect.bottom = gapSpacing;
                } else if (position == state.getItemCount() - 1 || position == state.getItemCount() - 2) {
                    outRect.bottom = edgeSpacing;
                    outRect.top = gapSpacing;
                }else{
                    outRect.top = outRect.bottom = gapSpacing;
                }
                // Every item gets the gap on both sides, so two adjacent columns end up twice the
                // gap apart.
                outRect.left = outRect.right = gapSpacing;
            }
        });
        // RemoteHomeActivity puts both extras under these keys when it opens this screen.
        dataId = getIntent().getStringExtra("data_id");
        pageTitle = getIntent().getStringExtra("page_title");
        TextView tvPageTitle = findViewById(R.id.tv_page_title);
        tvPageTitle.setTypeface(MelneNiaApp.titleTypeface);
        tvPageTitle.setText(pageTitle);
        findViewById(R.id.iv_list_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new PullToRefreshAdapter();
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener =new EffectItemClickListener(this);
        // The data source is requested by id, and HomeListLoadCallback receives the response along
        // with a reference to this activity.
        String urlAddress = new StringBuilder("https://api.sample-host.example/services/publish/getDataSourceById").append("?id=").append(dataId).toString();
        NetworkRequester.getInstance().request(this, urlAddress, new HomeListLoadCallback(this));

        // The observer follows this activity's lifecycle. Only a true value redraws the whole
        // list; false emissions are ignored.
        MelneNiaApp.proStatus.observe(this,new Observer(){
            @Override
            public void onChanged(Object o) {
                if(((Boolean) o)&&adapter !=null) {
                    adapter.notifyDataSetChanged();
                }

            }
        });
        // A failure building or sending this page-view event is swallowed, so it cannot stop
        // onCreate.
        try {
            JSONObject param = new JSONObject();
            param.put("name","show");
            param.put("action_type","flow");
            EventTracker.track("page",param);
        }catch (Exception exception){
            //Nothing
        }

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                // The pending request resumes only if every permission was granted. The slot is
                // cleared either way, so a denied request is never resumed by a later result.
                if (PermissionChecker.allGranted(grantResults)) {
                    if (EffectPermissionState.pendingStorageRequest != null) {
                        EffectPermissionState.pendingStorageRequest.resume();
                    }
                }
                EffectPermissionState.pendingStorageRequest = null;
                break;

            case 1:
                if (PermissionChecker.allGranted(grantResults)) {
                    if (EffectPermissionState.pendingMediaRequest != null) {
                        EffectPermissionState.pendingMediaRequest.resume();
                    }
                }
                EffectPermissionState.pendingMediaRequest = null;
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
