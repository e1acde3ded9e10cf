/*
 * Turns the data source's answer into the result fragment's horizontal effect list. onSuccess
 * hands the raw string to RemoteListRepository.loadList, whose consumer gets the parsed effects,
 * builds the adapter with the fragment's click handler, marks the effect whose name matches the
 * fragment's current effect, installs the adapter in avatarResultsParent and keeps it as
 * fragment.mainAdapter. onError does nothing, so no adapter is set.
 */
package aimain;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnenia.generator.adapter.AIEffectMainListAdapter;
import com.melnenia.generator.fragments.AIMainFragment;
import com.melnenia.generator.home.bean.EffectBean;

import java.util.List;

import functions.ResultConsumer;
import handlers.MainFragmentClickHandler;
import network.DataLoadCallback;
import repository.RemoteListRepository;

/**
 * Builds the result screen's effect list from the data source's answer, with the current effect
 * marked. A failed load leaves the list empty.
 */
public final class NetworkLoadCallback implements DataLoadCallback {

    public final AIMainFragment fragment;

    public NetworkLoadCallback(AIMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(@NonNull String data) {
        RemoteListRepository.loadList(data, new ResultConsumer() {
            @Override
            public void accept(Object result) throws Exception {
                List<EffectBean> list = (List<EffectBean>) result;
                AIEffectMainListAdapter adapter = new AIEffectMainListAdapter(list);
                adapter.listener = new MainFragmentClickHandler(fragment);
                // The loop does not stop at the first match, so if two effects share the name the
                // later index wins; effects with a null name are never marked, and with no match
                // selectedIndex and selectedPosition keep their earlier values.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getEffectsName() != null && list.get(i).getEffectsName().equals(fragment.effectBean.getEffectsName())) {
                        fragment.selectedIndex = i;
                        adapter.selectedPosition = i;
                    }
                }
                RecyclerView recyclerView = fragment.binding.avatarResultsParent;
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
                recyclerView.setAdapter(adapter);
                fragment.mainAdapter = adapter;
            }
        });
    }

    @Override
    public void onError(@NonNull Exception e) {
    }
}
