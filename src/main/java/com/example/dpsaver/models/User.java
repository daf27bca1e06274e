/*
 * Carries a user's name and picture path between screens as a Parcelable; neither string is
 * checked, and a null one comes back as null after the round trip.
 */
package com.example.dpsaver.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A person found in the profile photos folder, with the full path of their first picture.
 */
public class User implements Parcelable {

    private String mUserName;
    private String mFileName;

    public User(String userName, String fileName) {
        mUserName = userName;
        mFileName = fileName;
    }

    /**
     * Must read in the order writeToParcel writes, name then path; a mismatch would silently swap
     * the two fields.
     */
    protected User(Parcel in) {
        mUserName = in.readString();
        mFileName = in.readString();
    }

    public String getUserName() {
        return mUserName;
    }

    public String getFileName() {
        return mFileName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUserName);
        dest.writeString(mFileName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this public static field named CREATOR; the framework uses it to rebuild
     * single Users and arrays of them.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
