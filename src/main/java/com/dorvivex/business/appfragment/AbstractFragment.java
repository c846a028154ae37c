/*
 * Builds every screen's frame. onCreateView inflates the title layout, asks the subclass for its
 * content, binds views, then runs the initView hooks before filling the title bar. Subclasses
 * override only the hooks they need. The defaults do nothing or return null, which keeps the
 * activity title and gives the right button no text or listener.
 */
package com.dorvivex.business.appfragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorvivex.business.app.R;

import java.util.Map;

/**
 * Base of every screen: a title bar (back, title, right button) over the content that
 * onCreateSubView makes. The fragment's argument is the arguments' entry under its class name.
 */
public abstract class AbstractFragment extends Fragment {

    public abstract View onCreateSubView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abstract, container, false);
        FrameLayout content = (FrameLayout) view.findViewById(R.id.title_content);
        // The content is added before ButterKnife.bind, so fields that subclasses bind inside
        // their own layout are already found when the hooks run.
        View subView = onCreateSubView(inflater, content, savedInstanceState);
        content.addView(subView);
        ButterKnife.bind(this, view);

        // The argument is the entry keyed by the concrete class name. It is null when there are no
        // arguments or no such key.
        Object args = getArguments() == null ? null : getArguments().get(getClass().getName());
        // All three hooks run in this order, and a Map argument reaches both the Object overload
        // and the Map overload.
        initView(subView);
        initView(subView, args);
        if (args instanceof Map) {
            initView(subView, (Map<String, Object>) args);
        }

        String title = setTitle();
        ((TextView) view.findViewById(R.id.title_text)).setText(title != null ? title : getActivity().getTitle());
        Button rightButton = (Button) view.findViewById(R.id.title_right);
        String rightTitle = setRightButtonTitle(rightButton);
        // A null title skips the setup, so the button gets neither text, visibility nor a click
        // listener.
        if (rightTitle != null) {
            rightButton.setText(rightTitle);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTitleButtonOnClick();
                }
            });
        }
        view.findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return view;
    }

    protected void initView(View view) {
    }

    protected void initView(View view, Object args) {
    }

    protected void initView(View view, Map<String, Object> args) {
    }

    public String setTitle() {
        return null;
    }

    public String setRightButtonTitle(View titleButton) {
        return null;
    }

    public void setTitleButtonOnClick() {
    }
}
