/*
 * Collects feedback text and sends it with the cached shop ID to the server, then closes the host
 * activity once the server accepts it. commitOnClick runs when btn_reset is tapped. The reply
 * arrives later through a RestfulCallback, which either finishes the screen or shows the server's
 * error message.
 */
package com.dorvivex.business.appfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorvivex.business.app.R;
import com.dorvivex.business.application.MapCacheUtils;
import com.dorvivex.business.application.RestfulCallback;
import com.dorvivex.business.application.RestfulUtils;
import com.dorvivex.business.application.ResultVo;

import java.util.HashMap;
import java.util.Map;

public class ShopsFeedbackFragment extends AbstractFragment {

    @BindView(R.id.et_feedback)
    TextView et_feedback;
    public static final String TAG = ShopsFeedbackFragment.class.getName();

    @Override
    public View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_shops_feedback, container, false);
        return rootView;
    }


    @OnClick(R.id.btn_reset)
    void commitOnClick() {
        // Empty input stops here with a toast and sends no request; text made only of spaces has a
        // length above zero and is sent.
        if (et_feedback.getText().length() <= 0) {
            Toast.makeText(getActivity(), "请输入意见信息", Toast.LENGTH_SHORT).show();
        } else {
            // The shop ID from the cache is sent under the key userId.
            Long id = MapCacheUtils.instance().findShopId();
            Map<String, Object> param = new HashMap<>();
            param.put("content", et_feedback.getText().toString());
            param.put("userId", id);
            RestfulUtils.centerFeedback(param, new RestfulCallback<ResultVo>() {
                @Override
                public void success(ResultVo resultVo) {
                    // The reply can arrive after the fragment has left its activity; getActivity()
                    // then returns null and the result is dropped.
                    if (getActivity() == null) {
                        return;
                    }
                    // Only the exact code "success" counts as accepted; any other code shows the
                    // server's errorMsg and keeps the screen open for another try.
                    if (resultVo.getErrorCode().equals("success")) {
                        Toast.makeText(getActivity(), "意见反馈成功!", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    } else {
                        Toast.makeText(getActivity(), resultVo.getErrorMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void failure() {

                }
            });
        }
    }

}
