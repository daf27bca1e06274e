/*
 * Reads the WhatsApp profile photos folder on external storage and groups its picture files by the
 * contact name embedded in each file name. The three readers (getUsers, getUserPicFiles and
 * getUsersProfilePicsHashMap) each list the folder afresh on every call and derive names through
 * getUserName. Each of them returns null when the folder cannot be listed, which callers treat
 * differently from an empty result. The presence checks only test that a path exists, so callers
 * run them before reading.
 */
package com.example.dpsaver.Utils;

import android.os.Environment;

import com.example.dpsaver.models.User;
import com.example.dpsaver.models.UserPicInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WhatsAppUtils {

    /**
     * True when the WhatsApp root folder exists; it is checked only as a fallback when the photos
     * folder is missing.
     */
    public static boolean isWhatsAppDirectoryPresent() {
        File file = new File(Environment.getExternalStorageDirectory() + "/WhatsApp");
        return file.exists();
    }

    public static boolean isWhatsAppProfilePhotosDirectoryPresent() {
        File file = new File(Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Profile Photos");
        return file.exists();
    }

    /**
     * Builds a map from user name to the list of picture ids for that name. Files whose names lack
     * the numeric suffix are skipped.
     */
    public static Map<String, List<String>> getUsersProfilePicsHashMap() {
        Map<String, List<String>> usersHashMap = new HashMap<>();
        String directoryPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Profile Photos";
        File[] files = FileUtils.getDirectoryFiles(directoryPath);
        // File.listFiles gives null when the path is not a directory or cannot be read.
        if (files == null) {
            return null;
        }
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].toString();
            addToUsersProfilePicsHashMap(usersHashMap, fileName);
        }
        return usersHashMap;
    }

    public static List<User> getUsers() {
        List<User> users = new ArrayList<>();
        String directoryPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Profile Photos";
        File[] files = FileUtils.getDirectoryFiles(directoryPath);
        if (files == null) {
            return null;
        }
        List<String> userNames = new ArrayList<>();

        // one User per distinct name, keeping the first picture found
        for (int i = 0; i < files.length; i++) {
            String fileName = files[i].toString();
            String userName = getUserName(fileName);
            if (userName == null) {
                continue;
            }
            // The first picture found is the first in listing order, and File.listFiles does not
            // sort its results.
            if (!userNames.contains(userName)) {
                userNames.add(userName);
                User user = new User(userName, fileName);
                users.add(user);
            }
        }

        return users;
    }

    /**
     * Returns an empty list when the name has no pictures, and null only when the folder listing
     * fails.
     */
    public static List<UserPicInfo> getUserPicFiles(String userName) {
        List<UserPicInfo> userPicInfos = new ArrayList<>();
        String directoryPath = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Profile Photos";
        File[] files = FileUtils.getDirectoryFilesStartingWith(directoryPath, userName);
        if (files == null) {
            return null;
        }

        if (files.length > 0) {
            for (File file : files) {
                String userPicPath = file.toString();
                // The prefix match also picks up longer names, so "Anna" is dropped for "Ann".
                if (!userName.equals(getUserName(userPicPath))) {
                    continue;
                }
                UserPicInfo userPicInfo = new UserPicInfo(userPicPath);
                userPicInfos.add(userPicInfo);
            }
        }

        return userPicInfos;
    }

    /**
     * Creates the list for a name on first sight, then appends the id, so a name with three files
     * ends with three ids.
     */
    private static void addToUsersProfilePicsHashMap(Map<String, List<String>> userProfilePicsHashMap, String fileName) {
        String userName = getUserName(fileName);
        if (userName == null) {
            return;
        }
        if (!userProfilePicsHashMap.containsKey(userName)) {
            userProfilePicsHashMap.put(userName, new ArrayList<String>());
        }
        userProfilePicsHashMap.get(userName).add(getPicId(fileName));
    }

    // strips the "<digits>_<digits>.jpg" suffix from the file name; null for names without it
    private static String getUserName(String fileName) {
        String userName = null;
        // For "/x/Ann 123_456.jpg" the match is "123_456.jpg". Removing it from "Ann 123_456.jpg"
        // leaves "Ann ", which is trimmed to "Ann".
        Pattern pattern = Pattern.compile("\\d+_\\d+.jpg");
        Matcher matcher = pattern.matcher(fileName);

        if (matcher.find()) {
            String timeStamp = matcher.group();
            // lastIndexOf gives -1 when there is no slash, so the whole string is used as the bare
            // name.
            int startIndex = fileName.lastIndexOf("/") + 1;
            userName = fileName.substring(startIndex).replace(timeStamp,"");
        }

        return userName == null ? null : userName.trim();
    }

    /**
     * Returns the first digits_digits run in the full path, for example "123_456", or null when
     * there is none.
     */
    private static String getPicId(String fileName) {
        String picId = null;
        Pattern pattern = Pattern.compile("\\d+_\\d+");
        Matcher matcher = pattern.matcher(fileName);

        if (matcher.find()) {
            picId = matcher.group();
        }

        return picId;
    }
}
