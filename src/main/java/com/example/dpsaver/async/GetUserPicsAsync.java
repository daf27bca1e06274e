package com.example.dpsaver.async;

import com.example.dpsaver.Utils.WhatsAppUtils;
import com.example.dpsaver.models.UserPicInfo;

import java.util.List;

/**
 * Loads one user's pictures off the main thread. params[0] is the user name, and a null result
 * means the photos folder was absent or could not be listed.
 */
public class GetUserPicsAsync extends CoreAsync<String, Void, List<UserPicInfo>> {

    private UserPicsLoadListener mUserLoadListener;

    public interface UserPicsLoadListener {
        void loadUserPics();
        void onUserPicsLoaded(List<UserPicInfo> userPicInfoList);
        void onNoUserPicsFound();
        void onUserPicsLoadFailed();
    }

    public GetUserPicsAsync(UserPicsLoadListener userPicsLoadListener) {
        mUserLoadListener = userPicsLoadListener;
    }

    @Override
    protected List<UserPicInfo> doInBackground(String... params) {
        // Only the first parameter is read, so execute must be given at least one.
        String userName = params[0];
        List<UserPicInfo> users = getUserPicsList(userName);
        return users;
    }

    private List<UserPicInfo> getUserPicsList(String userName) {
        List<UserPicInfo> users = null;
        if (WhatsAppUtils.isWhatsAppProfilePhotosDirectoryPresent()) {
            users = WhatsAppUtils.getUserPicFiles(userName);
        } else if (WhatsAppUtils.isWhatsAppDirectoryPresent()) {

        }
        return users;
    }

    @Override
    protected void onPostExecute(List<UserPicInfo> userPicInfos) {
        super.onPostExecute(userPicInfos);
        if (mUserLoadListener != null) {
            // Empty list means no pictures, non-empty means loaded, and null means the folder was
            // not found or could not be listed.
            if (userPicInfos != null && userPicInfos.size() == 0) {
                mUserLoadListener.onNoUserPicsFound();
            } else if (userPicInfos != null && userPicInfos.size() >= 1) {
                mUserLoadListener.onUserPicsLoaded(userPicInfos);
            } else {
                mUserLoadListener.onUserPicsLoadFailed();
            }
        }
    }
}
