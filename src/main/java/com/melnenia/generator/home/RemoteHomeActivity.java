/*
 * Runs the home screen: it fetches a layout from the network, parses it off the main thread into
 * list items, and turns taps into a data-source list, the photo selector or billing. loadLayout
 * switches between the loading and failure views, and the retry button calls it again. Pro status
 * toggles the pro button and redraws the list. A remotely configured chance may open billing a
 * limited number of times, and a second back press within two seconds exits the process.
 */
package com.melnenia.generator.home;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.DialogCounter;
import app.ai.LookCache;
import app.home.HomeListConsumer;
import app.home.OpenBillingRunnable;
import app.home.RemoteHomePermissionState;

import schedulers.SchedulerHolder;

import io.reactivex.rxjava3.core.Observable;
import com.melnenia.generator.MelneNiaApp;
import com.melnenia.generator.billing.BillingActivity;
import com.melnenia.generator.home.adapter.HomeAdapter;
import com.melnenia.generator.home.bean.DataTypeEnum;
import com.melnenia.generator.home.bean.EffectBean;
import com.melnenia.generator.ui.HomeSettingActivity;
import com.melnenia.generator.ui.SinglePhotoSelector;
import com.zenrilix.melnenia.ai.generator.anime.R;

import network.DataLoadCallback;
import network.NetworkRequester;
import network.RequestCacheConfig;

import parser.LayoutParser;

import permissions.PermissionChecker;

import uithread.MainThreadScheduler;

import org.json.JSONObject;

import remoteconfig.RemoteConfig;

import analytics.EventTracker;

public class RemoteHomeActivity extends FragmentActivity
{
    public RecyclerView recyclerView;
    public HomeAdapter adapter;
    /**
     * Time of the last back press that showed the exit hint. Because it starts at 0, the first
     * press always shows the hint.
     */
    public long lastBackPressTime=0;

    /**
     * Posts work to the main looper; loadLayout's callbacks go through it before touching any
     * view.
     */
    public Handler handler=new Handler(Looper.getMainLooper());
    /**
     * LookCache is cleared on every tap. A bean that is neither DATA_SOURCE_TYPE nor AI_SD_TYPE
     * does nothing else.
     */
    public void onEffectClick(String groupName, String dataId, EffectBean bean) {
        LookCache.clear();
        if (bean.getDataType() == DataTypeEnum.DATA_SOURCE_TYPE) {

            try {
                JSONObject param = new JSONObject();
                param.put("position",bean.getName());
                param.put("action_type","home_click");
                EventTracker.track("page",param);
            }catch (Exception exception){
                //Nothing
            }


            // Open use activity.
            Intent intent=new Intent(this, PullToRefreshUseActivity.class);
            // The bean's effects name goes out as data_id, which PullToRefreshUseActivity uses as
            // the id of the data source to fetch, and its name becomes that page's title.
            intent.putExtra("data_id", bean.getEffectsName());
            intent.putExtra("page_title", bean.getName());
            startActivity(intent);
        } else if (bean.getDataType() == DataTypeEnum.AI_SD_TYPE) {

            try {
                JSONObject param = new JSONObject();
                param.put("position",groupName);
                param.put("name",bean.getName());
                param.put("action_type","home_click");
                EventTracker.track("page",param);
            }catch (Exception exception){
                //Nothing
            }

            // AI_SD control.
            if(!Boolean.FALSE.equals(MelneNiaApp.proStatus.getValue())||!bean.isPay()){
                Log.e("dataId","home data:"+dataId);
                // Reached when pro status is not explicitly false or the item is free. The extras
                // match the ones PullToRefreshUseActivity.openEffect sends; paid items without pro
                // go to billing tagged home_effect.
                Intent intent = new Intent(this,SinglePhotoSelector.class);
                intent.putExtra("ai_material", bean);
                intent.putExtra("dataId", dataId);
                intent.putExtra("group_name", groupName);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getApplicationContext(), BillingActivity.class);
                intent.putExtra("action_type","home_effect");
                startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_remote_home);

        // The spinner is tinted white and stays visible until one of loadLayout's callbacks hides
        // it.
        ProgressBar pb=this.findViewById(R.id.loading_view);
        pb.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.white),
                PorterDuff.Mode.SRC_IN);

        findViewById(R.id.iv_app_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    JSONObject param = new JSONObject();
                    param.put("position","setting");
                    param.put("action_type","home_click");
                    EventTracker.track("page",param);
                }catch (Exception exception){
                    //Nothing
                }


                startActivity(new Intent(RemoteHomeActivity.this, HomeSettingActivity.class));
            }
        });
        findViewById(R.id.iv_app_pro).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BillingActivity.class);
                intent.putExtra("action_type","home_pro");
                startActivity(intent);
            }
        });
        // Retry puts the screen back into the loading state onCreate starts in, then repeats the
        // request.
        findViewById(R.id.fail_txt2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
                findViewById(R.id.fail_data_view).setVisibility(View.GONE);
                loadLayout();
            }
        });

        recyclerView=this.findViewById(R.id.rv_list);

        // Load layout.
        loadLayout();

        // Tied to this activity's lifecycle. True hides the pro entry and any other value shows
        // it. The adapter is redrawn only once it has been assigned.
        MelneNiaApp.proStatus.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if((Boolean)o){
                    findViewById(R.id.iv_app_pro).setVisibility(View.GONE);
                }else{
                    findViewById(R.id.iv_app_pro).setVisibility(View.VISIBLE);
                }
                if(null!=adapter) adapter.notifyDataSetChanged();

            }
        });


        // Show the billing dialog a limited number of times.
        boolean showBilling=false;
        int showTimes=0;
        try
        {
            // Both settings come from remote config, and any exception while reading them leaves
            // showBilling false. rollChance decides from the rate string whether to try at all.
            RemoteConfig remoteConfig=RemoteConfig.getInstance();
            String rateStr=remoteConfig.getString("billing_main_rate");
            showBilling= DialogCounter.rollChance(rateStr);
            String maxTimerStr=remoteConfig.getString("billing_day_max_times");
            try
            {
                // An unparsable maximum keeps showTimes at 0. The stored count is never negative,
                // so times<0 fails and no dialog is scheduled.
                showTimes=Integer.parseInt(maxTimerStr);
            }
            catch (Exception ignored)
            {
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if(showBilling)
        {
            SharedPreferences sp=getSharedPreferences("create_dialog",Context.MODE_PRIVATE);
            // The count lives in the create_dialog preferences and grows by one each time a dialog
            // is scheduled. With a maximum of 3, the fourth qualifying launch sees times = 3 and
            // skips it.
            int times=sp.getInt("main_billing_show_times",0);
            if(times<showTimes)
            {
                // OpenBillingRunnable runs 500 ms later on the main looper. The counter is written
                // now with commit, which writes synchronously.
                new Handler(Looper.getMainLooper()).postDelayed(new OpenBillingRunnable(RemoteHomeActivity.this), 500);
                SharedPreferences.Editor editor= sp.edit();
                editor.putInt("main_billing_show_times", sp.getInt("main_billing_show_times",0)+1);
                editor.commit();
            }
        }
        try {
            JSONObject param = new JSONObject();
            param.put("name","show");
            param.put("action_type","home");
            EventTracker.track("page",param);
        }catch (Exception exception){
            //Nothing
        }

    }

    /**
     * Requests the home layout and hands the returned text to a background parse. Both callbacks
     * post to the main-thread handler before touching views, and both hide the spinner.
     */
    public void loadLayout(){
        DataLoadCallback layoutCallback=new DataLoadCallback(){
            @Override
            public void onError(@NonNull Exception exception) {
                exception.printStackTrace();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.loading_view).setVisibility(View.GONE);
                        findViewById(R.id.fail_data_view).setVisibility(View.VISIBLE);
                    }
                });
            }
            @Override
            public void onSuccess(@NonNull final String data) {
                handler.post(new Runnable(){
                    @Override
                    public void run() {
                        findViewById(R.id.loading_view).setVisibility(View.GONE);
                        // A null payload is treated like a failure: the failure view is shown and
                        // nothing is parsed.
                        if(data==null)
                        {
                            findViewById(R.id.fail_data_view).setVisibility(View.VISIBLE);
                            return;
                        }
                        HomeListConsumer layoutConsumer = new HomeListConsumer(RemoteHomeActivity.this);
                        // LayoutParser runs as a Callable on the background scheduler.
                        // HomeLayoutMapping.TO_HOME_ITEMS maps its result to home items, and
                        // HomeListConsumer, built with this activity, receives them on the main
                        // thread.
                        Observable.fromCallable(new LayoutParser(data))
                                .map(HomeLayoutMapping.TO_HOME_ITEMS)
                                .subscribeOn(SchedulerHolder.background)
                                .observeOn(MainThreadScheduler.get())
                                .subscribe(layoutConsumer);
                    }
                });
            }
        };
        // Sets the shared cache expiry to one day, 1000*60*60*24 = 86,400,000 ms, before every
        // request.
        RequestCacheConfig.getInstance(this).expireMillis = 1000*60*60*24;

        // The layout is chosen by this app's package name and the home page.
        String urlAddress=new StringBuilder("https://api.sample-host.example/services/layout/get").append("?package=")
                .append(getPackageName()).append("&page=home").toString();
        NetworkRequester.getInstance().request(this, urlAddress,layoutCallback);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if(keyCode==KeyEvent.KEYCODE_BACK)
        {
            // A press more than 2000 ms after the last hint shows the hint again and resets the
            // timer; a press within 2000 ms ends the process. For example, presses at 10,000 ms
            // and 11,500 ms exit, while presses at 10,000 ms and 12,500 ms show the hint twice.
            if(System.currentTimeMillis()- lastBackPressTime >2000)
            {
                Toast.makeText(getApplicationContext(),"Tap back again to exit app",Toast.LENGTH_SHORT).show();
                lastBackPressTime =System.currentTimeMillis();
            }
            else
            {
                System.exit(0);
            }
            // Back is always consumed here, so super never handles it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Request codes 2 and 3 use RemoteHomePermissionState rather than
                // EffectPermissionState. The pending request resumes only when every permission
                // was granted, and the slot is cleared either way.
                if (PermissionChecker.allGranted(grantResults)) {
                    if (RemoteHomePermissionState.pendingStorageRequest != null) {
                        RemoteHomePermissionState.pendingStorageRequest.resume();
                    }
                }
                RemoteHomePermissionState.pendingStorageRequest = null;
                break;
            case 3:
                if (PermissionChecker.allGranted(grantResults)) {
                    if (RemoteHomePermissionState.pendingMediaRequest != null) {
                        RemoteHomePermissionState.pendingMediaRequest.resume();
                    }
                }
                RemoteHomePermissionState.pendingMediaRequest = null;
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
