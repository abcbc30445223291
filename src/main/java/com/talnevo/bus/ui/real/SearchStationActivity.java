/*
 * Looks up bus lines by stop name and keeps a saved history of opened lines. Typing sends the text
 * to the server for matching stop names, shown in one list; tapping a name writes it into the box,
 * and that text change, flagged by click and index, fetches the lines through that stop into a
 * second list. Opening a line from the results or the history moves its entry to the front of the
 * history, stored as JSON under one SPUtils key. The other methods rely on the Gson instance and
 * adapters created in configView, so it must run first.
 */
package com.talnevo.bus.ui.real;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildLongClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemLongClickListener;

import com.cr.framework.utils.ToastUtils;
import com.cr.framework.widget.recyclerview.MultiItemTypeAdapter;
import com.talnevo.bus.R;
import com.talnevo.bus.api.Api;
import com.talnevo.bus.base.BaseActivity;
import com.talnevo.bus.model.BaseModel;
import com.talnevo.bus.model.BusSearchModel;
import com.talnevo.bus.model.StationLineBean;
import com.talnevo.bus.model.StationNameBean;
import com.talnevo.bus.ui.real.adapter.SearchBusAdapter;
import com.talnevo.bus.ui.real.adapter.SearchBusNameAdapter;
import com.talnevo.bus.ui.real.adapter.SearchStationAdapter;
import com.talnevo.bus.utils.LaunchUtils;
import com.talnevo.bus.utils.SPUtils;
import com.talnevo.bus.widget.realrecycle.Divider;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 通过站点搜索公交线路
 */

public class SearchStationActivity extends BaseActivity implements BGAOnRVItemClickListener, BGAOnRVItemLongClickListener, BGAOnItemChildClickListener, BGAOnItemChildLongClickListener {


    @BindView(R.id.search_bus)
    EditText searchBus;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.recycler_view_history)
    RecyclerView historyRecyclerView;
    @BindView(R.id.recycler_view_search_name)
    RecyclerView searchRecyclerViewName;
    @BindView(R.id.recycler_view_search)
    RecyclerView searchRecyclerView;
    /**
     * Key under which the whole history list is saved as one JSON array of BusSearchModel.
     */
    private static final String STATION_HISTORY_KEY = "station_history_key";
    private List<BusSearchModel> mHistroys = new ArrayList<>();
    private List<StationLineBean> mSearchLists = new ArrayList<>();
    private List<StationNameBean> mSearchNameLists = new ArrayList<>();
    private SearchStationAdapter searchAdapter;
    private SearchBusAdapter historyAdapter;
    private SearchBusNameAdapter searchNameAdapter;
    private Gson gson;

    /**
     * Set by a tap on a stop-name suggestion so that the next afterTextChanged runs a line search
     * for mSearchNameLists at index instead of another name search; it is cleared as soon as it is
     * consumed or the box becomes empty.
     */
    private boolean click = false;
    private int index = 0;


    @Override
    public int getLayoutId() {
        return R.layout.search_station_activity;
    }


    @Override
    public void configView() {
        gson = new Gson();
        back.setOnClickListener(v -> finish());
        searchBus.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Three outcomes: after a suggestion tap, search lines for the chosen stop and
                // swap to the line list; for typed text, search names and swap to the suggestion
                // list; for empty text, reset the flag and clear and hide both lists.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if (click) {
                        click = false;
                        // The query uses the stored position, not the box text; after a tap on
                        // position 2 the line query is for mSearchNameLists.get(2).getName(), the
                        // same string just written into the box.
                        search(mSearchNameLists.get(index).getName());
                        searchRecyclerViewName.setVisibility(View.GONE);
                        searchRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        searchName(editable.toString());
                        searchRecyclerView.setVisibility(View.GONE);
                        searchRecyclerViewName.setVisibility(View.VISIBLE);
                    }
                } else {
                    click = false;
                    searchNameAdapter.clear();
                    searchRecyclerViewName.setVisibility(View.GONE);
                    searchAdapter.clear();
                    searchRecyclerView.setVisibility(View.GONE);
                }
            }
        });
        configRecyclerView();
    }


    /**
     * Starts an asynchronous stop-name query for key; the call is passed to putCall before being
     * queued, and the reply arrives in the callback below.
     */
    private void searchName(String key) {
        // Each new name query starts with no pending selection and an empty suggestion list; the
        // list is replaced, not appended to, when a reply arrives.
        click = false;
        index = 0;
        mSearchNameLists.clear();
        Call<BaseModel<List<StationNameBean>>> call = Api.getInstance().service.getSates(key);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<StationNameBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<StationNameBean>>> call, Response<BaseModel<List<StationNameBean>>> response) {
                BaseModel<List<StationNameBean>> model = response.body();
                // A reply for text that has since changed is dropped.
                if (!TextUtils.equals(key, searchBus.getText().toString())) {
                    return;
                }
                if (response.isSuccessful() && model != null) {
                    // Code "200" hides the suggestions, "00" shows them and replaces them with the
                    // reply's data, and any other code shows the reply's message as a toast.
                    if (TextUtils.equals(model.responseCode, "200")) {
                        searchRecyclerViewName.setVisibility(View.GONE);
                    } else if (TextUtils.equals(model.responseCode, "00")) {
                        searchRecyclerViewName.setVisibility(View.VISIBLE);
                        // The field now references the reply's list, the same list given to the
                        // adapter, so the positions the click listener receives index the rows
                        // that are shown.
                        mSearchNameLists = model.responseData;
                        searchNameAdapter.refreshView(model.responseData);
                        // The listener is installed again on every successful reply; each tap sets
                        // click and index before setText, because setText triggers
                        // afterTextChanged synchronously and that callback reads both.
                        searchNameAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                click = true;
                                index = position;
                                searchBus.setText(mSearchNameLists.get(position).getName());
                                searchBus.setSelection(mSearchNameLists.get(position).getName().length());

                            }

                        });
                    } else {
                        ToastUtils.showToast(mContext, model.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<StationNameBean>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }


    /**
     * Requests the lines serving station; on code "00" it shows them and keeps them in
     * mSearchLists, which onRVItemClick reads by position.
     */
    private void search(String station) {
        Call<BaseModel<List<StationLineBean>>> call = Api.getInstance().service.getGoBySiteLineList(station);
        putCall(call);
        call.enqueue(new Callback<BaseModel<List<StationLineBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<List<StationLineBean>>> call, Response<BaseModel<List<StationLineBean>>> response) {
                BaseModel<List<StationLineBean>> model = response.body();
                if (response.isSuccessful() && model != null) {
                    if (TextUtils.equals(model.responseCode, "200")) {
                        searchRecyclerView.setVisibility(View.GONE);
                    } else if (TextUtils.equals(model.responseCode, "00")) {
                        searchRecyclerView.setVisibility(View.VISIBLE);
                        mSearchLists = model.responseData;
                        searchAdapter.setData(model.responseData);

                    } else {
                        ToastUtils.showToast(mContext, model.responseMessage);
                    }
                } else {
                    ToastUtils.showToast(mContext, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseModel<List<StationLineBean>>> call, Throwable t) {
                ToastUtils.showToast(mContext, "服务器连接失败");
            }
        });
    }


    /**
     * The history is restored first because historyAdapter below is built on mHistroys; when
     * fromJson yields null, as it does when no text is stored, an empty list is used instead.
     */
    private void configRecyclerView() {
        mHistroys = gson.fromJson(SPUtils.getString(STATION_HISTORY_KEY), new TypeToken<List<BusSearchModel>>() {
        }.getType());
        if (mHistroys == null) {
            mHistroys = new ArrayList<>();
        }
        searchNameAdapter = new SearchBusNameAdapter(mContext);
        searchRecyclerViewName.setAdapter(searchNameAdapter);
        searchRecyclerView.addItemDecoration(new Divider(mContext));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(linearLayoutManager);
        searchRecyclerView.setNestedScrollingEnabled(false);
        searchAdapter = new SearchStationAdapter(searchRecyclerView);
        searchAdapter.setOnRVItemClickListener(this);
        searchAdapter.setOnRVItemLongClickListener(this);
        searchAdapter.setOnItemChildClickListener(this);
        searchAdapter.setOnItemChildLongClickListener(this);
        // Starting a drag closes any swiped-open row with an animation, so an opened row does not
        // stay open while the list scrolls.
        searchRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    searchAdapter.closeOpenedSwipeItemLayoutWithAnim();
                }
            }
        });
        searchRecyclerView.setAdapter(searchAdapter);

        historyAdapter = new SearchBusAdapter(mContext, mHistroys);
        historyRecyclerView.setAdapter(historyAdapter);
        final LinearLayoutManager searchLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        //初始化布局管理器
        final LinearLayoutManager searchNameLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        final LinearLayoutManager historyLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL, false);
        // These managers replace the one set earlier on searchRecyclerView; all three are
        // vertical, non-reversed layouts.
        searchRecyclerView.setLayoutManager(searchLayoutManager);                        //设置布局管理器
        searchRecyclerViewName.setLayoutManager(searchNameLayoutManager);                        //设置布局管理器
        historyRecyclerView.setLayoutManager(historyLayoutManager);                        //设置布局管理器
        // Reopening a history entry moves it to the front and saves the reordered list; for
        // history [A, B, C] a tap on C at position 2 gives [C, A, B].
        historyAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                BusSearchModel bean = mHistroys.get(position);
                LaunchUtils.launchRealBusInfo(mContext, bean.lineId, "",bean.udType);
                mHistroys.remove(position);
                mHistroys.add(0, bean);
                historyAdapter.refreshView(mHistroys);
                SPUtils.put(STATION_HISTORY_KEY, gson.toJson(mHistroys));
            }

        });
    }

    @Override
    public void requestData() {

    }

    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        // The toggle flips the row's udType in place: 2 becomes 1, and 1 or any other value
        // becomes 2; the row is then redrawn with notifyItemChanged.
        if (childView.getId() == R.id.bus_change || childView.getId() == R.id.tv_item_bgaswipe_change) {
            Toast.makeText(mContext, "点击切换上下行 " + searchAdapter.getItem(position).getLineName(), Toast.LENGTH_SHORT).show();
            if (searchAdapter.getItem(position).getUdType() == 2) {
                searchAdapter.getItem(position).setUdType(1);
            } else {
                searchAdapter.getItem(position).setUdType(2);
            }
            searchAdapter.closeOpenedSwipeItemLayoutWithAnim();
            searchAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public boolean onItemChildLongClick(ViewGroup parent, View childView, int position) {
        if (childView.getId() == R.id.bus_change || childView.getId() == R.id.tv_item_bgaswipe_change) {
            Toast.makeText(mContext, "长按切换上下行 " + searchAdapter.getItem(position).getLineName(), Toast.LENGTH_SHORT).show();
            if (searchAdapter.getItem(position).getUdType() == 2) {
                searchAdapter.getItem(position).setUdType(1);
            } else {
                searchAdapter.getItem(position).setUdType(2);
            }
            searchAdapter.closeOpenedSwipeItemLayoutWithAnim();
            searchAdapter.notifyItemChanged(position);
            return true;
        }
        return false;
    }

    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {
        // Builds a history entry from the tapped result: udType 1 takes the end station of the up
        // direction, 2 that of the down direction, with "暂无" when that direction or its end
        // station is missing; any other udType leaves the end station unset.
        BusSearchModel busSearchModel = new BusSearchModel();
        busSearchModel.setUdType(mSearchLists.get(position).getUdType());
        busSearchModel.setLineId(mSearchLists.get(position).getLineId());
        busSearchModel.setBusLineName(mSearchLists.get(position).getLineName());
        if (mSearchLists.get(position).getUdType() == 1) {
            busSearchModel.setEndStationName(mSearchLists.get(position).getUp() != null && mSearchLists.get(position).getUp().getEndStation() != null ? mSearchLists.get(position).getUp().getEndStation() : "暂无");
        } else if (mSearchLists.get(position).getUdType() == 2) {
            busSearchModel.setEndStationName(mSearchLists.get(position).getDown() != null && mSearchLists.get(position).getDown().getEndStation() != null ? mSearchLists.get(position).getDown().getEndStation() : "暂无");
        }

        LaunchUtils.launchRealBusInfo(mContext, busSearchModel.lineId, "",busSearchModel.udType);

        // contains and remove rely on BusSearchModel's equals, so an entry equal to an existing
        // one is moved to the front rather than duplicated; otherwise it is simply prepended.
        if (mHistroys.contains(busSearchModel)) {
            mHistroys.remove(busSearchModel);
            mHistroys.add(0, busSearchModel);
        } else {
            mHistroys.add(0, busSearchModel);
        }
        // The whole list is rewritten under STATION_HISTORY_KEY on every open, so the stored order
        // always matches the in-memory order.
        SPUtils.put(STATION_HISTORY_KEY, gson.toJson(mHistroys));
        historyAdapter.refreshView(mHistroys);
    }

    @Override
    public boolean onRVItemLongClick(ViewGroup parent, View itemView, int position) {
        // Returning true marks every long press on a result row as handled without doing anything
        // else.
        return true;
    }

    @OnClick(R.id.clear_history)
    public void onViewClicked() {
        // Empties the shown history and deletes the stored key, so the next configRecyclerView
        // starts from an empty list.
        historyAdapter.clear();
        SPUtils.remove(STATION_HISTORY_KEY);
    }
}
