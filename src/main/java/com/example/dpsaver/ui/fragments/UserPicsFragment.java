/*
 * Shows one user's pictures in a two-column grid and opens a full-screen viewer on tap. onCreate
 * reads the User from the fragment arguments and titles the activity with its user name.
 * onViewCreated sets up the grid and starts a GetUserPicsAsync load for that name, and that load's
 * result callback installs the adapter. A tapped picture sends the whole list and its position to
 * FullScreenUserPicsActivity.
 */
package com.example.dpsaver.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.dpsaver.R;
import com.example.dpsaver.async.GetUserPicsAsync;
import com.example.dpsaver.models.User;
import com.example.dpsaver.models.UserPicInfo;
import com.example.dpsaver.ui.activities.FullScreenUserPicsActivity;
import com.example.dpsaver.ui.adapters.UserPicsRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class UserPicsFragment extends Fragment implements GetUserPicsAsync.UserPicsLoadListener, UserPicsRecyclerViewAdapter.UserPicInteractionListener {



    private GetUserPicsAsync mGetUserPicsAsync;
    private User mUser;
    private UserPicsRecyclerViewAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public static UserPicsFragment newInstance(Bundle args) {
        UserPicsFragment fragment = new UserPicsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }


    /**
     * initUserData must run first because setActivityTitle reads mUser.
     */
    private void initData() {
        initUserData();
        setActivityTitle();
    }

    private void initUserData() {
        // Precondition: the arguments hold a User under "user", since setActivityTitle and
        // loadUserPics both call mUser.getUserName().
        Bundle bundle = getArguments();
        if (bundle != null) {
            mUser = bundle.getParcelable("user");
        }
    }

    private void setActivityTitle() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle(mUser.getUserName());
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_user_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The grid must exist before loading starts, because onUserPicsLoaded attaches its adapter
        // to mRecyclerView.
        initViews();
        loadUserPics();
    }


    private void initViews() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // getView() is non-null here because this runs from onViewCreated.
        mRecyclerView = getView().findViewById(R.id.userPicsRecyclerView);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }


    @Override
    public void loadUserPics() {
        mGetUserPicsAsync = new GetUserPicsAsync(this);
        mGetUserPicsAsync.executeTask(mUser.getUserName());
    }

    @Override
    public void onUserPicsLoaded(List<UserPicInfo> userPicInfos) {
        // The load finishes asynchronously, so if the fragment was detached in the meantime the
        // result is dropped instead of building an adapter for it.
        if (isAdded()) {
            // The adapter gets this fragment as its listener, so taps on a picture come back to
            // onUserPicClicked.
            mAdapter = new UserPicsRecyclerViewAdapter(userPicInfos, this);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    @Override
    public void onUserPicsLoadFailed() {

    }

    @Override
    public void onNoUserPicsFound() {

    }

    @Override
    public void onUserPicClicked(List<UserPicInfo> userPicInfos, int position) {
        Intent intent = new Intent(getActivity(), FullScreenUserPicsActivity.class);
        // putParcelableArrayListExtra takes an ArrayList, so the cast relies on the adapter
        // handing back one; any other List type throws ClassCastException.
        intent.putParcelableArrayListExtra(FullScreenUserPicsActivity.ARG_USER_PIC_INFOS, (ArrayList) userPicInfos);
        intent.putExtra(FullScreenUserPicsActivity.ARG_CURRENT_USER_PIC_POSITION, position);
        getActivity().startActivity(intent);
    }
}
