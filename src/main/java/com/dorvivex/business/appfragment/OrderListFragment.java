/*
 * Lists orders from the settleOrder call page by page. Pulling to refresh reloads from page 0, and
 * scrolling to the end fetches the next page. Both paths go through loadData, which sends
 * currentPage and the cached shop id. A DOWN task replaces the adapter's rows and an UP task
 * appends them, and after each response the list learns whether more pages remain and the refresh
 * spinner stops. Tapping a row opens OrderDetailActivity with that row under
 * OrderDetailFragment.TAG.
 */
package com.dorvivex.business.appfragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import butterknife.BindView;

import com.baoyz.widget.PullRefreshLayout;
import com.dorvivex.business.adapter.OrderListViewAdapter;
import com.dorvivex.business.app.OrderDetailActivity;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.CustomRefreshDrawable;
import com.dorvivex.business.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListFragment extends AbstractFragment {
    public static final String TAG = OrderListFragment.class.getName();

    @BindView(R.id.listview)
    LoadMoreListView listview;
    @BindView(R.id.pull_refresh)
    PullRefreshLayout refreshLayout;

    private OrderListViewAdapter adapter;

    //当前页
    private int currentPage = 0;

    PullRefreshLayout.OnRefreshListener onRefreshListener = new PullRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            currentPage = 0;
            loadData(LoadMoreListView.TaskType.DOWN);
        }
    };


    LoadMoreListView.LoadMoreListener onLoadListener = new LoadMoreListView.LoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The page is raised before the request is sent and is not lowered if the request
            // fails.
            currentPage = currentPage + 1;
            loadData(LoadMoreListView.TaskType.UP);

        }
    };

    /**
     * 列表监听事件
     */
    AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            Bundle bundle = new Bundle();
            // The row's map travels as a Serializable extra, with OrderDetailFragment.TAG as its
            // key.
            bundle.putSerializable(OrderDetailFragment.TAG, adapter.getItem(position));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };

    /**
     * 加载订单列表
     */
    private void loadData(final LoadMoreListView.TaskType taskType) {
        final Long shopId = MapCacheUtils.instance().findShopId();
        Map<String, Object> param = new HashMap<>();
        param.put("currentPage",currentPage);
        param.put("shopId",shopId);

        RestfulUtils.settleOrder(param, new RestfulCallback<ResultVo>() {
            @Override
            public void success(ResultVo resultVo) {
                if (getActivity() == null) {
                    return;
                }
                // hasMore stays true when the server reports an error, so the list still allows
                // load-more.
                boolean hasMore = true;
                if (resultVo.getErrorCode().equals("success")) {
                    Map<String, Object> result = (HashMap) resultVo.getResult();
                    Integer page = new Integer(result.get("start").toString());
                    Integer pageCount = new Integer(result.get("pageCount").toString());
                    List<HashMap<String, Object>> orderList = (List) result.get("data");
                    if (LoadMoreListView.TaskType.DOWN == taskType) {
                        adapter.setData(orderList);
                    } else {
                        adapter.addDatas(orderList);
                    }
                    // start is the page index returned and pageCount is the number of pages. For
                    // example, start 2 with pageCount 3 tests 2 < 2, which is false, so loading
                    // stops on the last page.
                    hasMore = page < pageCount - 1;
                    adapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                }
                // This runs on both branches, so the list leaves its loading state either way.
                listview.notifyMoreFinish(hasMore);
                refreshLayout.setRefreshing(false);

            }

            @Override
            public void failure() {
                // A failed request also ends loading and reports that no more pages remain.
                refreshLayout.setRefreshing(false);
                listview.notifyMoreFinish(false);
            }
        });
    }

    @Override
    protected void initView(View view) {

        //刷新监听
        refreshLayout.setOnRefreshListener(onRefreshListener);
        refreshLayout.setRefreshDrawable(new CustomRefreshDrawable(getActivity(), refreshLayout));
        // Triggers the first load as if the user had pulled to refresh, which resets currentPage
        // to 0 and replaces the rows.
        onRefreshListener.onRefresh();

        //列表加载监听
        listview.setLoadMoreListener(onLoadListener);
        // The adapter starts empty; the first DOWN response fills it through setData.
        adapter = new OrderListViewAdapter(getActivity(), R.layout.item_order_list, new ArrayList<>());
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(listener);
    }

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_order_list, container, false);
        return rootView;
    }


}
