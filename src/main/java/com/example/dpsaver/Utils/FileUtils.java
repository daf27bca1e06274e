package com.example.dpsaver.Utils;

import java.io.File;
import java.io.FilenameFilter;

public class FileUtils {

    public static File[] getDirectoryFiles(String directoryPath) {
        File directoryFile = new File(directoryPath);
        // Null, not an empty array, when the path is missing, not a directory or unreadable.
        return directoryFile.listFiles();
    }

    /**
     * Prefix match on the bare name, so "Ann" also picks up files of "Anna"; callers narrow it.
     */
    public static File[] getDirectoryFilesStartingWith(String directoryPath, final String startingText) {
        File directoryFile = new File(directoryPath);
        return directoryFile.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                return name.startsWith(startingText);
            }
        });
    }

}
