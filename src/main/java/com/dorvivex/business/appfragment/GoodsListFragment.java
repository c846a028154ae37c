/*
 * Shows the current shop's offline goods in a LoadMoreListView. The first load and every load-more
 * go through the same loadData. It posts only the shop id taken from MapCacheUtils, and a
 * successful response replaces the adapter's whole data set. Tapping a row opens
 * OffLineGoodsActivity with that row's "id" as a string extra.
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

import com.dorvivex.business.adapter.GoodsListViewAdapter;
import com.dorvivex.business.app.OffLineGoodsActivity;
import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;
import com.dorvivex.business.widget.LoadMoreListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GoodsListFragment extends AbstractFragment {
	public static final String TAG = GoodsListFragment.class.getName();

	@BindView(R.id.listview)
	LoadMoreListView listview;

	private GoodsListViewAdapter adapter;

	/**
	 * This listener serves twice: initView calls it directly for the first load, and the list
	 * calls it when the user reaches the bottom.
	 */
	LoadMoreListView.LoadMoreListener onLoadListener = new LoadMoreListView.LoadMoreListener() {
		@Override
		public void onLoadMore() {
			loadData(LoadMoreListView.TaskType.UP);
		}
	};

	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent = new Intent();
			intent.setClass(getActivity(), OffLineGoodsActivity.class);
			// The concatenation turns the id into a String; a missing "id" becomes the text
			// "null".
			intent.putExtra("offLineGoodsId", "" + adapter.getItem(position).get("id"));
			startActivity(intent);
		}
	};

	private void loadData(LoadMoreListView.TaskType taskType) {
		Long shopId = MapCacheUtils.instance().findShopId();
		// The request holds only "shopId", so each load asks for the same list rather than a
		// following page.
		final Map<String, Object> param = new HashMap<>();
		param.put("shopId", shopId);

		RestfulUtils.offLineGoodsList(param, new RestfulCallback<ResultVo>() {
			@Override
			public void success(ResultVo resultVo) {
				if (getActivity() == null) {
					return;
				}
				if (resultVo.getErrorCode().equals("success")) {
					// The result is cast straight to ArrayList and set as the adapter's data,
					// replacing what was shown before.
					ArrayList list = (ArrayList) resultVo.getResult();
					adapter.setData(list);
					adapter.notifyDataSetChanged();
				} else {
					Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
				}

				// Loading ends on both the success and error branches, and again in failure(). The
				// early return for a detached fragment is the one path that skips it.
				listview.notifyMoreFinish(false);
			}

			@Override
			public void failure() {
				listview.notifyMoreFinish(false);
			}
		});
	}

	@Override
	protected void initView(View view) {
		// The first request is sent before the adapter exists. success() uses adapter, so the
		// response must arrive after the adapter is created below.
		this.onLoadListener.onLoadMore();
		listview.setLoadMoreListener(onLoadListener);

		adapter = new GoodsListViewAdapter(getActivity(), R.layout.item_goods_list, new ArrayList<HashMap<String, Object>>());
		listview.setAdapter(adapter);
		listview.setOnItemClickListener(listener);
	}

	@Override
	public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View rootView = inflater.inflate(R.layout.fragment_goods_list, container, false);

		return rootView;
	}
}
