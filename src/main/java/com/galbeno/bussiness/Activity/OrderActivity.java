/*
 * Lists orders in three tabs inside a pull-to-refresh list that loads further pages on demand.
 * init wires the refresh helper, whose refresh and load-more listeners call oder with the current
 * page and type. oder posts the request and either replaces or appends rows, depending on the
 * isRefresh and isLoadMore flags set just before the call. Tabs 1 and 2 share list and
 * orderAdapter, while tab 3 uses info and refundAdapter, so onClick swaps the ListView adapter on
 * each tab change. Adapter callbacks open refund details, agree to or refuse a refund, or ask for
 * express details to ship an order, and then reload.
 */
package com.galbeno.bussiness.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.loadmore.SwipeRefreshHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galbeno.bussiness.Base.BaseActivity;
import com.galbeno.bussiness.Base.CallBackClassInterface;
import com.galbeno.bussiness.Base.DebugLog;
import com.galbeno.bussiness.Base.HttpCallback;
import com.galbeno.bussiness.Base.XutilsHttp;
import com.galbeno.bussiness.R;
import com.galbeno.bussiness.adapter.OrderAdapter;
import com.galbeno.bussiness.adapter.RefundOrderAdapter;
import com.galbeno.bussiness.info.DirectionInfo;
import com.galbeno.bussiness.info.OderInfo;
import com.galbeno.bussiness.info.bean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.content_test)
public class OrderActivity extends BaseActivity {

    @ViewInject(R.id.title_name_white)
    private TextView titlebar;
    @ViewInject(R.id.swipe)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.list_view)
    ListView listView;
    @ViewInject(R.id.tv_daichuli)
    private TextView tv_daichuli;
    @ViewInject(R.id.tv_yichuli)
    private TextView tv_yichuli;
    @ViewInject(R.id.v_daichuli)
    private View v_daichuli;
    @ViewInject(R.id.v_yichuli)
    private View v_yichuli;
    @ViewInject(R.id.tv_shenqingtuikuan)
    private TextView tv_shenqingtuikuan;
    @ViewInject(R.id.v_shenqingtuikuan)
    private View v_shenqingtuikuan;

    SwipeRefreshHelper swipeRefreshHelper;

    private OrderAdapter orderAdapter;
    private RefundOrderAdapter refundAdapter;

    /**
     * Rows for tabs 1 and 2. Both tabs share this list, so a tab switch clears it before
     * requesting page 1.
     */
    private ArrayList<bean> list = new ArrayList<>();
    private ArrayList<OderInfo> info = new ArrayList<>();

    /**
     * One-based page last requested for the current tab. It is reset to 1 on refresh and on a tab
     * switch.
     */
    int page=1;
    /**
     * Total rows the server reported for the current tab. It is replaced on every reply and
     * decides how many pages exist and when loading more stops.
     */
    private int count=0;
    private int pageCount=0;
    //订单的状态
    /*
    * 1 待处理
    * 2 已办理
    * 3 申请退款
    * */
    private boolean isRefresh = false;
    /**
     * Set just before a request so oder appends the reply and finishes the load-more footer.
     * isRefresh plays the same part for replacing rows.
     */
    private boolean isLoadMore = false;
    /**
     * Status sent with every list request, and the tab currently shown. It starts as "1" to match
     * the tab highlighted in init.
     */
    String type = "1";
    /**
     * Page sent after a refund is agreed or refused, so the refund tab restarts from its first
     * page.
     */
    String firstPage="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        titlebar.setText("订单管理");
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // 设置滑动刷新、加载更多
        swipeRefreshHelper = new SwipeRefreshHelper(swipeRefreshLayout);
        // 设置开始自动加载
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers the first automatic refresh until the layout is attached, so the
                // spinner and initial load start once the view exists.
                swipeRefreshHelper.autoRefresh();
            }
        });
        swipeRefreshHelper.setOnSwipeRefreshListener(new SwipeRefreshHelper.OnSwipeRefreshListener() {
            @Override
            public void onfresh() {
                //刷新中
                isRefresh = true;
                page=1;
                oder(String.valueOf(page),type);
            }
        });
        swipeRefreshHelper.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                DebugLog.d("加载更多");
                //加载更多数据
                isLoadMore = true;
                // pageCount is count divided by 10, rounded up, so each page is taken to hold 10
                // rows. For example, count 25 gives 2 + 1 = 3 pages, and count 20 gives exactly 2.
                if(count%10==0){
                    pageCount=count/10;
                }else{
                    pageCount=count/10+1;
                }
                // More is requested only before the last page. With count 25 and page 3, no
                // request is made and the footer is told nothing more exists.
                if(page<pageCount) {
                    page=page+1;
                    oder(String.valueOf(page),type);
                } else {
                    isLoadMore = false;
                    swipeRefreshHelper.loadMoreComplete(false);
                }
            }
        });
        refundAdapter = new RefundOrderAdapter(this,info, agreeRefundCallBack,rejectRefundCallBack,reimburseCallBack);
        orderAdapter = new OrderAdapter(this,list,deliverCallBack);
        // The first tab's adapter is attached at start, matching type "1" and the highlight set
        // below.
        listView.setAdapter(orderAdapter);
        //设置头条选中状态
        change(tv_daichuli,tv_yichuli,tv_shenqingtuikuan,v_daichuli,v_yichuli,v_shenqingtuikuan);
    }


    /**
     * Posts page and status, then loads the parsed rows into the list that belongs to that status.
     * The reply's data field is a string whose outer characters are cut off before it is parsed as
     * an object holding list and count.
     */
    private void oder(String page,final String status){
        Map<String,String> map = new HashMap<>();
        map.put("page",page);
        map.put("status",status);
        XutilsHttp.xpostToData(this, DirectionInfo.oder, map, "正在获取列表",new HttpCallback(){
            @Override
            public void result(String result) {
                try {
                    String dataStr = new JSONObject(result).getString("data");
                    // Cutting the first and last character turns a one-element wrapper such as
                    // [{...}] into the object inside it. A data string shorter than two characters
                    // makes substring throw, which lands in the catch below.
                    JSONObject data = new JSONObject(dataStr.substring(1,dataStr.length()-1));

                    String lists = data.getString("list");
                    count=data.getInt("count");
                    Gson gson = new Gson();
                    // The target list follows the status this request was sent with, not the type
                    // field, so a late reply still fills the list it belongs to.
                    if("3".equals(status)){
                        ArrayList<OderInfo> infos=gson.fromJson(lists, new TypeToken<List<OderInfo>>(){}.getType());
                        // Old refund items are dropped only on a refresh (a pull, or after a refund
                        // is agreed or refused). Tab switches clear the list themselves before
                        // requesting page 1.
                        if(isRefresh){
                            info.clear();
                        }
                        info.addAll(infos);
                        refundAdapter.notifyDataSetChanged();

                    }else {
                        List<bean> userList=gson.fromJson(lists, new TypeToken<List<bean>>(){}.getType());
                        //刷新状态下清除旧数据
                        if(isRefresh){
                            list.clear();
                        }
                        list.addAll(userList);
                        orderAdapter.notifyDataSetChanged();
                    }
                    // After a refresh the spinner stops and load-more is re-enabled, since it may
                    // have been switched off when an earlier list ran out. The flag is cleared so
                    // the next reply is not treated as a refresh.
                    if (isRefresh) {
                        swipeRefreshHelper.refreshComplete();
                        // 如果在刷新时可加载更多，这将自动打开加载更多
                        swipeRefreshHelper.setLoadMoreEnable(true);
                        isRefresh = false;
                        DebugLog.d("是否允许加载更多-->"+swipeRefreshHelper.isLoadMoreEnable());
                    }
                    if (isLoadMore) {
                        isLoadMore = false;
                        DebugLog.d(list.size());
                        // Load more stays available while count exceeds the size of this tab's list.
                        // It is switched off once that size equals count.
                        int size = "3".equals(status) ? info.size() : list.size();
                        swipeRefreshHelper.loadMoreComplete(count>size);
                        if(count == size){
                        swipeRefreshHelper.setLoadMoreEnable(false);
                        }
                    }

                }  catch (Exception e) {
                    e.printStackTrace();
                    isRefresh = false;
                    swipeRefreshHelper.refreshComplete();
                    Toast.makeText(OrderActivity.this,"获取失败",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Each tab highlights itself, sets type, clears its own rows, attaches its adapter and
     * requests page 1. Since isRefresh is already set, oder's reply handling also ends the spinner
     * and re-enables load-more.
     */
    @Event({R.id.tv_daichuli,R.id.tv_yichuli,R.id.tv_shenqingtuikuan,R.id.title_back_left})
    private void onClick(View view){
        // A tab starts again from its first page, as a refresh does.
        page = 1;
        isRefresh = true;
        switch (view.getId()) {

            case R.id.tv_daichuli:
                change(tv_daichuli,tv_yichuli,tv_shenqingtuikuan,v_daichuli,v_yichuli,v_shenqingtuikuan);
                type = "1";
                list.clear();
                listView.setAdapter(orderAdapter);
                oder("1",type);
                break;
            case R.id.tv_yichuli:
                change(tv_yichuli,tv_daichuli,tv_shenqingtuikuan,v_yichuli,v_daichuli,v_shenqingtuikuan);
                type ="2";
                list.clear();
                listView.setAdapter(orderAdapter);
                oder("1",type);
                break;
            case R.id.tv_shenqingtuikuan:
                change(tv_shenqingtuikuan,tv_yichuli,tv_daichuli,v_shenqingtuikuan,v_yichuli,v_daichuli);
                listView.setAdapter(refundAdapter);
                info.clear();
                type ="3";
               oder("1",type);
                break;
            case R.id.title_back_left:
                    finish();
                break;
        }
    }

    /**
     * Opens refund details for the tapped order. ReimburseActivity reads the id back from the
     * "order_id" extra.
     */
    private CallBackClassInterface reimburseCallBack = new CallBackClassInterface() {
        @Override
        public void callBack(int position, String orderid) {
            Intent in = new Intent(OrderActivity.this,ReimburseActivity.class);
            in.putExtra("order_id",orderid);
            startActivity(in);
        }
    };

    /**
     * Agrees to a refund by posting the order id with confirm "1". It then marks a refresh and
     * reloads page 1 of the refund tab, so the refund rows are replaced with the server's current
     * list.
     */
    private CallBackClassInterface agreeRefundCallBack = new CallBackClassInterface() {
        @Override
        public void callBack(int position,String orderid) {
            Map<String,String> map = new HashMap<>();
            map.put("id",orderid);
            map.put("confirm","1");
            XutilsHttp.xpostToData(OrderActivity.this, DirectionInfo.confirmRefund, map, new HttpCallback(){
                @Override
                public void result(String result) {
                    DebugLog.d("*************"+result);
                    isRefresh = true;
                    oder(firstPage,"3");
                    Toast.makeText(OrderActivity.this,"同意退款成功",Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    /**
     * Refuses a refund the same way, but with confirm "3".
     */
    private CallBackClassInterface rejectRefundCallBack = new CallBackClassInterface() {
        @Override
        public void callBack(int position,String orderid) {
            Map<String,String> map = new HashMap<>();
            map.put("id",orderid);
            map.put("confirm","3");
            XutilsHttp.xpostToData(OrderActivity.this, DirectionInfo.confirmRefund, map, new HttpCallback(){
                @Override
                public void result(String result) {
                    DebugLog.d("*************"+result);
                    isRefresh = true;
                    oder(firstPage,"3");
                    Toast.makeText(OrderActivity.this,"拒绝退款成功",Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    private CallBackClassInterface deliverCallBack = new CallBackClassInterface() {
        @Override
        public void callBack( int position,final String orderid) {
            // 弹出输入框
            LayoutInflater factory = LayoutInflater.from(OrderActivity.this);
            final View textEntryView = factory.inflate(R.layout.dialog, null);
            final EditText editTextName = (EditText) textEntryView.findViewById(R.id.editTextName);
            final EditText editTextNumEditText = (EditText) textEntryView.findViewById(R.id.editTextNum);
            final AlertDialog.Builder ad1 = new AlertDialog.Builder(OrderActivity.this);// 创建对话框
            ad1.setTitle("请完善发货信息");
            ad1.setIcon(android.R.drawable.ic_dialog_info);
            ad1.setView(textEntryView);
            ad1.setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    // Both fields must be filled. The number goes in as express_no and the name as
                    // express_name, matching faHuo's parameter order.
                    if(!TextUtils.isEmpty(editTextName.getText().toString()) && !TextUtils.isEmpty(editTextNumEditText.getText().toString())){
                        faHuo(orderid,editTextNumEditText.getText().toString(),editTextName.getText().toString());
                        // This only redraws the current rows. The list is reloaded when the
                        // delivery request answers.
                        orderAdapter.notifyDataSetChanged();
                    }else{
                        Toast.makeText(OrderActivity.this,"请完善信息，否则不能发货",Toast.LENGTH_SHORT).show();
                    }

                }
            });
            ad1.setNegativeButton("否", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int i) {
                }
            });
            ad1.show();

        }
    };


    /**
     * Posts the order id with the express number and name. Once the server answers, it starts an
     * automatic refresh, as at start-up, and shows a success toast.
     */
    private void faHuo(String orderid, String express_no,String express_name){
        Map<String,String> map = new HashMap<>();
        map.put("order_id",orderid);
        map.put("express_no",express_no);
        map.put("express_name",express_name);
        XutilsHttp.xpostToData(this, DirectionInfo.deliver, map, new HttpCallback() {
            @Override
            public void result(String result) {
                DebugLog.d("*************"+result);
                swipeRefreshHelper.autoRefresh();
                Toast.makeText(OrderActivity.this,"发货成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The first text and indicator passed mark the selected tab. The other two get the title
     * colour, and their indicators become INVISIBLE, which keeps their space so the header does
     * not shift.
     */
    public void change(TextView tv1,TextView tv2,TextView tv3,View v1,View v2,View v3) {
        tv1.setTextColor(getResources().getColor(R.color.orange));
        tv2.setTextColor(getResources().getColor(R.color.text_title));
        tv3.setTextColor(getResources().getColor(R.color.text_title));

        v1.setVisibility(View.VISIBLE);
        v2.setVisibility(View.INVISIBLE);
        v3.setVisibility(View.INVISIBLE);
    }
}
