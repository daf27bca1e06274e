/*
 * Binds a list of users to rows inflated from fragment_users_item and loads each user's picture
 * file through Fresco. Rows are recycled, so every bind overwrites the holder's user, text, image
 * and click handler. The list is held by reference and can be swapped with setUsers.
 */
package com.example.dpsaver.ui.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.dpsaver.R;
import com.example.dpsaver.models.User;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.List;

/**
 * Shows one row per user: the name and the first picture. A click hands the user to the listener.
 */
public class UsersRecyclerViewAdapter extends RecyclerView.Adapter<UsersRecyclerViewAdapter.ViewHolder> {

    private List<User> mUsers;
    /**
     * May be null, in which case clicks are ignored.
     */
    private OnUsersFragmentInteractionListener mListener;

    public interface OnUsersFragmentInteractionListener {
        void onUserClicked(User user);
    }

    public UsersRecyclerViewAdapter(List<User> users, OnUsersFragmentInteractionListener listener) {
        mUsers = users;
        mListener = listener;
    }

    /**
     * Does not notify the adapter, so redrawing the rows is left to the caller.
     */
    public void setUsers(List<User> users) {
        mUsers = users;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_users_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Kept on the holder so the click handler reads the user bound now, not one from the row's
        // earlier position.
        holder.mItem = mUsers.get(position);
        holder.mUserNameTextView.setText(holder.mItem.getUserName());
        // getFileName holds a full path; for Cy, UsersTest expects the file URI of Cy 3_1.jpg in
        // the photos folder.
        holder.mUserImageView.setImageURI(Uri.fromFile(new File(holder.mItem.getFileName())));
        // A new listener replaces the old one on each bind, so a recycled row never reports its
        // previous user.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mListener) {
                    mListener.onUserClicked(holder.mItem);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mUsers.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final SimpleDraweeView mUserImageView;
        public final TextView mUserNameTextView;
        public User mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            mUserImageView = view.findViewById(R.id.userImageView);
            mUserNameTextView = view.findViewById(R.id.userNameTextView);
        }
    }
}
