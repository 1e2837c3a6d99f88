/*
 * Recursive file-system walks that report regular files with their sizes. Directories are
 * descended by listing child names and joining them to the absolute path; a directory whose list()
 * returns null is skipped. Results are gathered into path-to-size maps, sent to a callback, summed
 * into a total, or shaped into a JSON tree. Several entry points start from
 * PathConstants.ROOT_DIR.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileUtils3 {

    /**
     * 根目录下以 suffix 结尾的文件  key 文件路径  value  文件大小
     */
    public static HashMap<String, Long> collectFileSizes(String suffix) {
        HashMap<String, Long> map = new HashMap<>();
        // Keys are absolute paths below the root, so each file appears once.
        collectFilesBySuffix(PathConstants.ROOT_DIR, suffix, map);
        return map;
    }

    /**
     * 文件最小大小. 遍历文件目录找到不小于最小大小的文件回调.
     */
    private static void visitFilesAtLeast(String path, long size, FileSizeCallback callback) {
        File root = new File(path);
        // Anything that is not a directory is treated as a file, including a missing path, whose
        // length() is 0.
        if (root.isDirectory()) {
            String[] names = root.list();
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    visitFilesAtLeast(root.getAbsolutePath() + File.separator + names[i], size, callback);
                }
            }
        } else {
            long length = root.length();
            if (length >= size) {
                // With a null callback the tree is still walked, but nothing is reported.
                if (callback != null) {
                    callback.onFileFound(path, length);
                }
            }
        }
    }


    private static void collectFilesAtLeast(String path, long size, Map<String, Long> map) {
        File root = new File(path);
        if (root.isDirectory()) {
            String[] names = root.list();
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    collectFilesAtLeast(root.getAbsolutePath() + File.separator + names[i], size, map);
                }
            }
        } else {
            long length = root.length();
            if (length >= size) {
                // A file of exactly size bytes is included, since the comparison is >=.
                map.put(path, length);
            }
        }
    }

    private static void collectFilesBySuffix(String path, String suffix, Map<String, Long> map) {
        File root = new File(path);
        if (root.isDirectory()) {
            String[] names = root.list();
            if (names != null && names.length > 0) {
                for (int i = 0; i < names.length; i++) {
                    collectFilesBySuffix(root.getAbsolutePath() + File.separator + names[i], suffix, map);
                }
            }
        } else {
            // The match is case-sensitive against the whole path, so ".mp4" matches "/d/a.mp4" but
            // not "/d/A.MP4".
            if (path.endsWith(suffix)) {
                map.put(path, root.length());
            }
        }
    }


    /**
     * 生成Json目录层级关系
     */
    public static JSONObject buildTree(String path) throws JSONException {

        JSONObject json=new JSONObject();
        File file=new File(path);
        // A path that is not a directory yields an empty object.
        if(file.isDirectory()){
            // 如果是文件夹  返回文件名
            json.put(StringDecoder.decode(""), file.getName());
            JSONArray children=new JSONArray();  // 文件夹层级
            JSONArray files=new JSONArray();   // 文件集合
            String[] list=file.list();
            if(list!=null){
                for(int i=0;i<list.length;i++){
                    String childPath=file.getAbsolutePath()+ File.separator+list[i];
                    File child=new File(childPath);
                    if(child.isDirectory()){
                        // Subdirectories recurse into nested objects, so the JSON depth mirrors
                        // the directory depth.
                        JSONObject jsonChild=buildTree(path+File.separator+list[i]);
                        children.put(jsonChild);
                        json.put(StringDecoder.decode(""), children);
                    }else{
                        files.put(list[i]);
                    }
                }
            }
            // 文件夹的子文件集合
            json.put(StringDecoder.decode(""), files);
        }
        return json;
    }

    /**
     * 获取根目录下的子目录名称集合
     */
    public static List<String> listSubdirectories() {
        List<String> list = new ArrayList<>();
        String path = PathConstants.ROOT_DIR;
        File root = new File(path);
        if (root.isDirectory()) {
            String[] names = root.list();
            if (names != null) {
                for (int i = 0; i < names.length; i++) {
                    String child = path + File.separator + names[i];
                    File file = new File(child);
                    if (file.isDirectory()) {
                        // Only bare names are collected, not full paths, and plain files are
                        // skipped.
                        list.add(names[i]);
                    }
                }
            }
        }
        return list;
    }

    /**
     * 大小
     */
    public static long sizeOf(String path) {
        File file = new File(path);
        long size = 0;
        // A missing path gives 0. For a directory holding a 10-byte file and a subdirectory with a
        // 5-byte file, the result is 15.
        if (file.exists()) {
            if (file.isDirectory()) {
                String[] list = file.list();
                if (list != null) {
                    for (int i = 0; i < list.length; i++) {
                        String childed = file.getAbsolutePath() + File.separator + list[i];
                        File childe = new File(childed);
                        if (childe.isDirectory()) {
                            size += sizeOf(path + File.separator + list[i]);
                        } else {
                            if (childe.exists()) {
                                size += childe.length();
                            }
                        }
                    }
                }
            } else {
                if (file.exists()) {
                    size += file.length();
                }
            }

        }
        return size;
    }


    /**
     * 根目录下不小于 size 的文件  key 文件路径  value  文件的大小
     */
    public static HashMap<String, Long> collectRootFilesAtLeast(long size) {
        HashMap<String, Long> map = new HashMap<>();
        collectFilesAtLeast(PathConstants.ROOT_DIR, size, map);
        return map;
    }


    public static void visitRootFilesAtLeast(long size, FileSizeCallback callback) {
        visitFilesAtLeast(PathConstants.ROOT_DIR, size, callback);
    }


    /**
     * 遍历文件 key 文件路径   value  文件大小
     */
    public static HashMap<String, Long> collectFilesBySuffixMap(String fileType, String key) {
        HashMap<String, Long> map = new HashMap<>();
        // Whatever the parameter names suggest, fileType is used as the start path and key as the
        // suffix to match.
        collectFilesBySuffix(fileType, key, map);
        return map;
    }


    /**
     * Receives each file that meets the size limit, with its path and length in bytes.
     */
    public interface FileSizeCallback {

        void onFileFound(String path, long size);
    }
}
