/*
 * Adapts a list of UserPicInfo to grid rows, each showing its local file in a SimpleDraweeView. A
 * tap passes the whole list and the tapped position to the listener, which is enough to open the
 * full-screen pager at that picture.
 */
package com.example.dpsaver.ui.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.dpsaver.R;
import com.example.dpsaver.models.UserPicInfo;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

public class UserPicsRecyclerViewAdapter extends RecyclerView.Adapter<UserPicsRecyclerViewAdapter.ViewHolder> {

    private List<UserPicInfo> mUserPicInfos;
    private UserPicInteractionListener mListener;

    public interface UserPicInteractionListener {
        void onUserPicClicked(List<UserPicInfo> userPicInfos, int position);
    }

    /**
     * The list is held by reference, so later changes to it show only after the adapter is
     * notified.
     */
    public UserPicsRecyclerViewAdapter(List<UserPicInfo> userPicInfos, UserPicInteractionListener userPicInteractionListener) {
        mUserPicInfos = userPicInfos;
        mListener = userPicInteractionListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_user_pics_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mItem = mUserPicInfos.get(position);
        // Uri.fromFile turns the stored local path into a file URI for the drawee view.
        Uri uri = Uri.fromFile(new File(mUserPicInfos.get(position).getPicPath()));
        holder.mUserImageView.setImageURI(uri);
        // A fresh click listener is set on every bind, and it captures the position from that
        // bind.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps are ignored.
                if (null != mListener) {
                    mListener.onUserPicClicked(mUserPicInfos, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must not be null, since its size is read directly.
        return mUserPicInfos.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final SimpleDraweeView mUserImageView;
        public UserPicInfo mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mUserImageView = view.findViewById(R.id.userImageView);
        }
    }
}
