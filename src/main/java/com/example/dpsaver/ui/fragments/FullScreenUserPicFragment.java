/*
 * Builds one pager page whose inflated root is itself the image view, and loads into it the file
 * named by the UserPicInfo in its arguments.
 */
package com.example.dpsaver.ui.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.dpsaver.R;
import com.example.dpsaver.models.UserPicInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

/**
 * One full-screen page: the "user_pic_info" UserPicInfo from the arguments, filling the page.
 */
public class FullScreenUserPicFragment extends Fragment {

    /**
     * Stores the caller's Bundle as the arguments; if that Bundle is null or holds no UserPicInfo
     * under user_pic_info, onCreateView throws a NullPointerException.
     */
    public static FullScreenUserPicFragment newInstance(Bundle args) {
        FullScreenUserPicFragment fragment = new FullScreenUserPicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast holds only while the layout's root element is a SimpleDraweeView.
        SimpleDraweeView view = (SimpleDraweeView) inflater.inflate(R.layout.fragment_full_screen_user_pic, container, false);
        UserPicInfo userPicInfo = getArguments().getParcelable("user_pic_info");
        view.setImageURI(Uri.fromFile(new File(userPicInfo.getPicPath())));
        return view;
    }
}
