/*
 * Lists users and opens a user's pictures on tap, falling back to an empty view with a play button
 * when loading fails or finds nothing. Each onResume starts a fresh GetUsersAsync load. Its
 * callbacks either fill the list, reusing the adapter after the first result, or swap the list out
 * for the empty view. The adapter is kept in a field across view recreation, and every load
 * callback first checks isAdded because results can arrive after the fragment has left its
 * activity.
 */
package com.example.dpsaver.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.example.dpsaver.R;
import com.example.dpsaver.Utils.Util;
import com.example.dpsaver.async.GetUsersAsync;
import com.example.dpsaver.models.User;
import com.example.dpsaver.ui.activities.UserPicsActivity;
import com.example.dpsaver.ui.adapters.UsersRecyclerViewAdapter;

import java.util.List;

public class UsersFragment extends Fragment implements GetUsersAsync.UserLoadListener,
        UsersRecyclerViewAdapter.OnUsersFragmentInteractionListener, View.OnClickListener {


    private GetUsersAsync mGetUsersAsync;
    private RecyclerView mUsersRecyclerView;
    private UsersRecyclerViewAdapter mUsersRecyclerViewAdapter;
    private RelativeLayout mEmptyViewContainerRL;
    private Button mPlayButton;

    /**
     * The arguments bundle is empty, and nothing in this fragment reads it.
     */
    public static UsersFragment newInstance() {
        UsersFragment fragment = new UsersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_users, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        initRecyclerView();
        initEmptyView();
    }

    private void initRecyclerView() {
        mUsersRecyclerView = getView().findViewById(R.id.usersRecyclerView);
        mUsersRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A recreated view takes the adapter that an earlier load built.
        mUsersRecyclerView.setAdapter(mUsersRecyclerViewAdapter);
    }

    private void hideRecyclerView() {
        mUsersRecyclerView.setVisibility(View.GONE);
    }

    private void showRecyclerView() {
        mUsersRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mEmptyViewContainerRL.setVisibility(View.VISIBLE);
    }

    private void hideEmptyView() {
        mEmptyViewContainerRL.setVisibility(View.GONE);
    }

    private void initEmptyView() {
        mEmptyViewContainerRL = getView().findViewById(R.id.emptyViewContainerRL);
        mPlayButton = getView().findViewById(R.id.playButton);
        mPlayButton.setOnClickListener(this);
        // The empty view starts hidden and appears only through onUsersLoadFailed or
        // onNoUsersFound.
        mEmptyViewContainerRL.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate means each return to this screen, such as coming
        // back from UserPicsActivity, fetches the users again.
        loadUsers();
    }

    @Override
    public void loadUsers() {
        // Each call builds a new GetUsersAsync; the field keeps only the latest one, and the
        // earlier task is not cancelled here.
        mGetUsersAsync = new GetUsersAsync(this);
        mGetUsersAsync.executeTask();
    }


    @Override
    public void onUsersLoaded(List<User> users) {

        if (isAdded()) {
            // Only the first result builds the adapter from users. Later results hand their users
            // to that adapter and call notifyDataSetChanged.
            if (mUsersRecyclerViewAdapter == null) {
                mUsersRecyclerViewAdapter = new UsersRecyclerViewAdapter(users, this);
                mUsersRecyclerView.setAdapter(mUsersRecyclerViewAdapter);
                // Both branches also switch back from the empty view, which an earlier failed or
                // empty load may have shown.
                showRecyclerView();
                hideEmptyView();
            } else {
                mUsersRecyclerViewAdapter.setUsers(users);
                mUsersRecyclerViewAdapter.notifyDataSetChanged();
                showRecyclerView();
                hideEmptyView();
            }
        }
    }

    @Override
    public void onUsersLoadFailed() {
        if (isAdded()) {
            // Failure and an empty result look the same to the user: the list hides and the empty
            // view with its play button shows.
            hideRecyclerView();
            showEmptyView();
        }
    }

    @Override
    public void onNoUsersFound() {
        if (isAdded()) {
            hideRecyclerView();
            showEmptyView();
        }
    }

    @Override
    public void onUserClicked(User user) {
        Intent intent = new Intent(getActivity(), UserPicsActivity.class);
        Bundle bundle = new Bundle();
        // The key "user" is the one UserPicsFragment.initUserData reads from its arguments.
        bundle.putParcelable("user", user);
        intent.putExtras(bundle);
        getActivity().startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the play button is handled, and clicks from any other view fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.playButton:
                onPlayButtonClicked();
                break;
        }
    }

    private void onPlayButtonClicked() {
        // The fixed id is passed together with the activity to Util.openYoutubeVideo.
        String id = "9b2WbF-j1MM";
        Util.openYoutubeVideo(getActivity(), id);
    }
}
