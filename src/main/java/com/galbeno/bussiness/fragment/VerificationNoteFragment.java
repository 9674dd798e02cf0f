/*
 * Shows a paged list of card verification records with pull-to-refresh and load-more. A refresh
 * resets page to 1 and a load-more advances it, both calling list(), whose callback parses "list"
 * and "count" from the reply, appends to the shared data list and closes whichever operation the
 * isRefresh or isLoadMore flag marks.
 */
package com.galbeno.bussiness.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Base.BaseFragment;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.adapter.VerifNoteAdapter;
import com.galbeno.bussiness.info.BaseInfo;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.model.CardVerifInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_verif_note)
public class VerificationNoteFragment extends BaseFragment {

    private static final String TAG = "VerificationNoteFragmen";
    @ViewInject(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.note_list_view)
    ListView listView;
    SwipeRefreshHelper swipeRefreshHelper;
    VerifNoteAdapter verifNoteAdapter;
    private int page = 1;  //请求的page
    private int count = 0; //返回的总数量
    private boolean isRefresh = false;
    private boolean isLoadMore = false;//标识，是否在加载更多
    private int pageCount = 0;//总页数
    ArrayList<CardVerifInfo> data = new ArrayList<>();

    public static VerificationNoteFragment newInstance() {
        VerificationNoteFragment fragment = new VerificationNoteFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onViewCreated, so the page size is set before loadMore ever reads it back
        // through BaseInfo.getPageSize.
        BaseInfo.setBase_pageSize(sp, 10);//设置默认的pagesize
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initFragment();
        initData();
    }

    private void initFragment() {
        Log.d(TAG, "initFragment: note");
        // Receives the same data list that list() clears and appends to in place before calling
        // notifyDataSetChanged.
        verifNoteAdapter = new VerifNoteAdapter(activity, data, false);
        listView.setAdapter(verifNoteAdapter);
    }

    private void initData() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        swipeRefreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        // Posting defers autoRefresh to the view's message queue, so it runs after the current
        // layout pass rather than during initData.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshHelper.autoRefresh();
            }
        });
        swipeRefreshHelper.setOnSwipeRefreshListener(new SwipeRefreshHelper.OnSwipeRefreshListener() {

            @Override
            public void onfresh() {
                isRefresh = true;
                // Refresh always restarts from page 1; isRefresh makes the callback clear old rows
                // before adding the new ones.
                page = 1;
                list(page+"");
            }
        });
        swipeRefreshHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                isLoadMore = true;
                // pageCount is the ceiling of count / pageSize: count 23 with size 10 gives 23 %
                // 10 = 3, so 2 + 1 = 3 pages; count 20 gives exactly 2; count 0 gives 0, so
                // nothing is requested.
                if (count % BaseInfo.getPageSize(sp) == 0) {
                    pageCount = count / BaseInfo.getPageSize(sp);
                } else {
                    pageCount = count / BaseInfo.getPageSize(sp) + 1;
                }
                // page advances only while below pageCount, so it is never pushed past the last
                // page. On the last page no request is sent.
                if (page < pageCount) {
                    page++;
                    list(page+"");
                } else {
                    // The flag is cleared here because no callback will run to clear it.
                    isLoadMore = false;
                    swipeRefreshHelper.loadMoreComplete(false);
                }
            }
        });
    }

    /**
     * The parameter shadows the int field page and is only the text sent as the "page" form value.
     */
    private void list(String page){
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        XutilsHttp.xpostToData(getActivity(), DirectionInfo.couponRecord, map, new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d(result);
                JSONObject js = null;
                try {
                    js = new JSONObject(result);
                    String lists = js.getString("list");
                    // count is the server's total across all pages, overwritten on every reply,
                    // and drives both pageCount and the end-of-list check below.
                    count = js.getInt("count");
                    Gson g = new Gson();
                    ArrayList<CardVerifInfo> infos = g.fromJson(lists, new TypeToken<List<CardVerifInfo>>() {}.getType());
                    if(isRefresh){
                        // Clearing happens only after the reply has parsed, so a reply that fails
                        // to parse leaves the previous rows on screen.
                        data.clear();
                    }
                    data.addAll(infos);
                    verifNoteAdapter.notifyDataSetChanged();
                    if(isRefresh) {
                        swipeRefreshHelper.refreshComplete();
                        // A refresh re-enables load-more, undoing any disable left from reaching
                        // the end of an earlier list.
                        swipeRefreshHelper.setLoadMoreEnable(true);
                        isRefresh = false;
                        DebugLog.d("是否允许加载更多-->"+swipeRefreshHelper.isLoadMoreEnable());
                    }
                    if(isLoadMore){
                        isLoadMore = false;
                        DebugLog.d(data.size());
                        // Passes whether more rows remain: count 23 with 20 loaded gives true,
                        // while with 23 loaded it gives false and load-more is then switched off.
                        swipeRefreshHelper.loadMoreComplete(count > data.size());
                        if(count == data.size()){
                            swipeRefreshHelper.setLoadMoreEnable(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
