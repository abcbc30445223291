/*
 * Lets the user search bus lines by typed text and keeps a most-recent-first history of the lines
 * they opened. Each text change sends a getRealList request; a reply fills the search list only if
 * the text is still the same, and an empty field clears and hides that list. Tapping an entry in
 * either list opens the line's real-time info and moves it to the front of the history. The
 * history is saved as JSON in SPUtils under BUS_HISTORY_KEY and reloaded in configRecyclerView,
 * which needs gson to be created first in configView.
 */
package com.talnevo.bus.ui.real;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.ui.real.adapter.SearchBusAdapter;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchBusListActivity extends BaseActivity {

    /**
     * Preference key for the JSON history list; the clear-history button removes it.
     */
    private static final String BUS_HISTORY_KEY = "bus_history_key";

    @BindView(R.id.search_bus)
    EditText searchBus;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler_view_history)
    RecyclerView historyRecyclerView;
    @BindView(R.id.recycler_view_search)
    RecyclerView searchRecyclerView;

    private SearchBusAdapter historyAdapter;
    private SearchBusAdapter searchAdapter;

    /**
     * mHistroys is the in-memory history, most recent first; mSearchLists holds the latest
     * accepted search reply so that item clicks can map a position back to a model.
     */
    private List<BusSearchModel> mHistroys;
    private List<BusSearchModel> mSearchLists;

    private Gson gson;

    @Override
    public void configView() {
        gson = new Gson();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchBus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    // Every edit that leaves text sends its own request, and search filters out
                    // stale replies.
                    search(s.toString());
                } else {
                    // searchAdapter is created in configRecyclerView, which runs right after this
                    // listener is added, so it exists by the time the user types.
                    searchAdapter.clear();
                    searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        configRecyclerView();
    }

    private void search(String search) {
        // putCall receives the call before it is enqueued.
        Call<BaseModel<List<BusSearchModel>>> call = Api.getInstance().service.getRealList(search);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<BusSearchModel>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<BusSearchModel>>> call, Response<BaseModel<List<BusSearchModel>>> response) {
                BaseModel<List<BusSearchModel>> body = response.body();
                // A reply for text that has since changed is dropped.
                if (!TextUtils.equals(search, searchBus.getText().toString())) {
                    return;
                }
                if (response.isSuccessful() && body != null) {
                    // Code "200" hides the results and "00" shows them; any other code shows the
                    // server's message.
                    if (TextUtils.equals(body.responseCode, "200")) {
                        searchRecyclerView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(body.responseCode, "00")) {
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        // Keeping the list lets the search click listener look up the tapped model
                        // by position.
                        mSearchLists = body.responseData;
                        searchAdapter.refreshView(body.responseData);
                    } else {
                        ToastUtils.showToast(mContext, body.responseMessage);
                    }
                } else {
                    // A non-2xx reply or an empty body shows the HTTP status message instead.
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<BusSearchModel>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_bus_activity;
    }

    @Override
    public void requestData() {

    }

    private void configRecyclerView() {
        // When nothing usable is saved, fromJson can return null, so the next line falls back to
        // an empty list.
        mHistroys = gson.fromJson(SPUtils.getString(BUS_HISTORY_KEY), new TypeToken<List<BusSearchModel>>() {
        }.getType());
        if (mHistroys == null) mHistroys = new ArrayList<>();

        searchAdapter = new SearchBusAdapter(mContext);
        searchRecyclerView.setAdapter(searchAdapter);

        // The history adapter starts with the loaded list, while the search adapter starts empty
        // until a reply arrives.
        historyAdapter = new SearchBusAdapter(mContext, mHistroys);
        historyRecyclerView.setAdapter(historyAdapter);

        LinearLayoutManager searchLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        LinearLayoutManager historyLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        searchRecyclerView.setLayoutManager(searchLayoutManager);
        historyRecyclerView.setLayoutManager(historyLayoutManager);

        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Moves the tapped entry to the front and saves it. With history [A, B, C],
                // tapping C at position 2 launches C and leaves [C, A, B].
                BusSearchModel model = mHistroys.get(position);
                LaunchUtils.launchRealBusInfo(mContext, model.lineId, "", model.udType);

                mHistroys.remove(position);
                mHistroys.add(0, model);
                historyAdapter.refreshView(mHistroys);

                SPUtils.put(BUS_HISTORY_KEY, gson.toJson(mHistroys));
            }
        });
        searchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BusSearchModel model = mSearchLists.get(position);
                LaunchUtils.launchRealBusInfo(mContext, model.lineId, "", model.udType);

                // contains and remove rely on BusSearchModel.equals. An entry found equal is moved
                // to the front, otherwise the model is prepended, so with history [A, B], tapping
                // B gives [B, A] and tapping a new D gives [D, A, B].
                if (mHistroys.contains(model)) {
                    mHistroys.remove(model);
                    mHistroys.add(0, model);
                } else
                    mHistroys.add(0, model);
                SPUtils.put(BUS_HISTORY_KEY, gson.toJson(mHistroys));
                historyAdapter.refreshView(mHistroys);
            }
        });
    }

    /**
     * Empties the visible history and deletes the saved key, so the next configRecyclerView loads
     * no history.
     */
    @OnClick(R.id.clear_history)
    public void onViewClicked() {
        historyAdapter.clear();
        SPUtils.remove(BUS_HISTORY_KEY);
    }
}
