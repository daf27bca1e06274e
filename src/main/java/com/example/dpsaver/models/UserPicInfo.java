/*
 * Wraps one picture path so a list of them can travel inside an intent; UserPicsTest reads such a
 * list back under the key user_pic_infos.
 */
package com.example.dpsaver.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One profile picture, by its full path.
 */
public class UserPicInfo implements Parcelable {

    private String mPicPath;

    public UserPicInfo(String picPath) {
        mPicPath = picPath;
    }

    /**
     * Reads back the single string writeToParcel writes, which may be null.
     */
    protected UserPicInfo(Parcel in) {
        mPicPath = in.readString();
    }

    public String getPicPath() {
        return mPicPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPicPath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by the framework to rebuild instances, for example from a parcelable array list extra.
     */
    public static final Creator<UserPicInfo> CREATOR = new Creator<UserPicInfo>() {
        @Override
        public UserPicInfo createFromParcel(Parcel in) {
            return new UserPicInfo(in);
        }

        @Override
        public UserPicInfo[] newArray(int size) {
            return new UserPicInfo[size];
        }
    };
}
