/*
 * Loads the contact list in doInBackground through WhatsAppUtils.getUsers and reports it to an
 * optional listener in onPostExecute. Exactly one callback fires for each result, and loadUsers is
 * not called by this class.
 */
package com.example.dpsaver.async;

import com.example.dpsaver.Utils.WhatsAppUtils;
import com.example.dpsaver.models.User;

import java.util.List;

public class GetUsersAsync extends CoreAsync<Void, Void, List<User>> {


    private UserLoadListener mUserLoadListener;

    public interface UserLoadListener {
        void loadUsers();
        void onUsersLoaded(List<User> users);
        void onNoUsersFound();
        void onUsersLoadFailed();
    }

    public GetUsersAsync(UserLoadListener userLoadListener) {
        mUserLoadListener = userLoadListener;
    }

    @Override
    protected List<User> doInBackground(Void... params) {
        return getUserList();
    }

    private List<User> getUserList() {
        // Stays null unless the photos folder exists and can be listed. onPostExecute turns null
        // into onUsersLoadFailed.
        List<User> users = null;
        if (WhatsAppUtils.isWhatsAppProfilePhotosDirectoryPresent()) {
            users = WhatsAppUtils.getUsers();
        } else if (WhatsAppUtils.isWhatsAppDirectoryPresent()) {

        }
        return users;
    }

    @Override
    protected void onPostExecute(List<User> users) {
        super.onPostExecute(users);
        // Without a listener the result is dropped.
        if (mUserLoadListener != null) {
            // Empty and null are kept apart: an empty list means the folder was read but held no
            // named pictures.
            if (users != null && users.size() == 0) {
                mUserLoadListener.onNoUsersFound();
            } else if (users != null && users.size() >= 1) {
                mUserLoadListener.onUsersLoaded(users);
            } else {
                mUserLoadListener.onUsersLoadFailed();
            }
        }
    }
}
