/*
 * Deletes a single file, and lists a folder's entries as RecordInfo objects that each hold a file
 * name and an absolute path.
 */
package app.util;

import com.Renvivex.xxdj.json.RecordInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 录音处理工具类
 */
public class RecordingUtil {

    /**
     * 删除文件
     * @param filePath 文件路径
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // Directories and missing paths return false and nothing is deleted.
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * 遍历出文件夹里的文件名称
     * @param folderPath 文件夹路径
     */
    public static List<RecordInfo> listRecords(String folderPath) {
        File[] files = new File(folderPath).listFiles();
        // listFiles gives null when the path is not a readable directory, so callers must tell
        // this null apart from an empty folder, which gives an empty list.
        if (files == null) {
            return null;
        }
        List<RecordInfo> records = new ArrayList<>();
        // Every entry is included, subfolders too, in the order listFiles returns, which is
        // unsorted.
        for (int i = 0; i < files.length; i++) {
            RecordInfo record = new RecordInfo();
            record.setName(files[i].getName());
            record.setPath(files[i].getAbsolutePath());
            records.add(record);
        }
        return records;
    }
}
