package com.example.dpsaver.async;

import com.example.dpsaver.Utils.WhatsAppUtils;
import com.example.dpsaver.models.UserPicInfo;

import java.util.List;

/**
 * Loads one user's pictures off the main thread. params[0] is the user name, and a null result
 * means the photos folder was absent or could not be listed.
 */
public class GetUserPicsAsync extends CoreAsync<String, Void, List<UserPicInfo>> {

    private UserPicsLoadListener mUserPicsLoadListener;

    public interface UserPicsLoadListener {
        void loadUserPics();
        void onUserPicsLoaded(List<UserPicInfo> userPicInfoList);
        void onNoUserPicsFound();
        void onUserPicsLoadFailed();
    }

    public GetUserPicsAsync(UserPicsLoadListener userPicsLoadListener) {
        mUserPicsLoadListener = userPicsLoadListener;
    }

    @Override
    protected List<UserPicInfo> doInBackground(String... params) {
        // Only the first parameter is read, so execute must be given at least one.
        String userName = params[0];
        return getUserPicsList(userName);
    }

    private List<UserPicInfo> getUserPicsList(String userName) {
        List<UserPicInfo> userPicInfos = null;
        if (WhatsAppUtils.isWhatsAppProfilePhotosDirectoryPresent()) {
            userPicInfos = WhatsAppUtils.getUserPicFiles(userName);
        } else if (WhatsAppUtils.isWhatsAppDirectoryPresent()) {

        }
        return userPicInfos;
    }

    @Override
    protected void onPostExecute(List<UserPicInfo> userPicInfos) {
        super.onPostExecute(userPicInfos);
        if (mUserPicsLoadListener != null) {
            // Empty list means no pictures, non-empty means loaded, and null means the folder was
            // not found or could not be listed.
            if (userPicInfos != null && userPicInfos.size() == 0) {
                mUserPicsLoadListener.onNoUserPicsFound();
            } else if (userPicInfos != null && userPicInfos.size() >= 1) {
                mUserPicsLoadListener.onUserPicsLoaded(userPicInfos);
            } else {
                mUserPicsLoadListener.onUserPicsLoadFailed();
            }
        }
    }
}
