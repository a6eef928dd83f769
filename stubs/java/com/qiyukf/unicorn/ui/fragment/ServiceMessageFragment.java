// Stand-in for Qiyu's ServiceMessageFragment (the chat screen): the chat service can't be reached, so it
// shows its title and says plainly that the chat is a stand-in.
package com.qiyukf.unicorn.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

public class ServiceMessageFragment extends Fragment {
    public static final String STAND_IN_TEXT = "客服聊天（替身）：此处无法连接七鱼客服服务";

    public static ServiceMessageFragment newInstance(String title) {
        ServiceMessageFragment fragment = new ServiceMessageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setGravity(Gravity.CENTER);
        text.setText(requireArguments().getString("title") + "\n" + STAND_IN_TEXT);
        return text;
    }
}
