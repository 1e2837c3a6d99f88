/*
 * Walks a directory tree breadth-first on the AsyncTask worker thread, counting image files and
 * their total size. It groups photos in the same directory whose PhotoItem times, built from the
 * EXIF date-time text, lie close together. doInBackground passes the first path to scanRootPath,
 * which drains pathList while scanFolder handles one directory and queues its subdirectories.
 * Every ScanListener callback runs on the worker thread, so the listener must move UI work to the
 * main thread itself.
 */
package unnamed;

import android.content.Context;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.lorvaria.cleaner.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class PhotoScanTask extends AsyncTask<String, Integer, Long> {

    private ScanListener listener;
    private Context context;
    private int counter;
    private long totalSize;
    /**
     * Step count fed to calcProgressFraction. It rises by 1 for every 20 image files in a
     * directory and by 5 for every 5 items in a grouping pass, and it is never reset during the
     * scan.
     */
    private int progress; // 进度
    /**
     * FIFO queue of directory paths still to scan: scanFolder appends subdirectories and
     * scanRootPath removes from the front.
     */
    private ArrayList<String> pathList; //目录队列

    public PhotoScanTask(ScanListener listener, Context context) {
        this.listener = null;
        this.counter = 0;
        this.totalSize = 0;
        this.progress = 0;
        this.pathList = new ArrayList<>();
        this.listener = listener;
        this.context = context;
    }

    private void init() {
    }

    private void scanFolder(File parent) {
        // Hidden directories are skipped along with their whole subtrees, but hidden files are not
        // filtered here.
        if (parent != null && parent.isDirectory() && parent.isHidden()) {
            return;
        }
        if (listener != null) {
            listener.onFileFound(parent.getAbsolutePath(), 0);
        }
        ArrayList<PhotoItem> items = new ArrayList<>();
        if (parent.isDirectory()) {
            File[] subs = parent.listFiles();
            if (subs == null) {
                return;
            }
            int fileCount = 0;
            for (final File item : subs) {
                if (item.isDirectory()) {
                    pathList.add(item.getAbsolutePath());
                } else {
                    if (!FileTypes.isImageFile(item.getName())) { //检查是不是扩展名符合标准
                        continue;
                    }
                    final String time = readExifDate(item);
                    String sig = readExifSignature(item);
                    final long size = item.length();
                    // The count and total size include images without an EXIF date, even though
                    // those are never grouped.
                    totalSize += size;
                    counter++;
                    // fileCount restarts in each directory, so a directory with fewer than 20
                    // images adds no progress. Only every 20th file is reported through
                    // onFileProcessed here.
                    if (++fileCount == 20) {
                        fileCount = 0;
                        progress++;
                        if (listener != null) {
                            listener.onFileProcessed(item.getAbsolutePath(), item.length());
                            double phase = calcProgressFraction(progress);
                            listener.onProgress(phase);
                        }
                    }
                    if (time == null) {
                        continue;
                    } else {
                        items.add(new PhotoItem(item.getAbsolutePath(), time, size, sig));
                    }
                }
            }
        }
        Object[] array = items.toArray();
        // Sorting by time makes neighbours in the array the candidates for the same group.
        Arrays.sort(array, new SizeComparator());
        if (array.length > 1) {
            PhotoItem base = (PhotoItem) array[0];
            ArrayList<PhotoItem> list = new ArrayList<PhotoItem>();
            list.add(base);
            int fcounter = 0;
            for (int i = 1; i < array.length; ++i) {
                PhotoItem item2 = (PhotoItem) array[i];
                if (listener != null) {
                    // In this pass, every item after the first is reported through
                    // onFileProcessed.
                    listener.onFileProcessed(item2.getPath(), item2.getSize());
                }
                fcounter++;
                if (fcounter == 5) {
                    fcounter = 0;
                    progress += 5;
                    if (listener != null) {
                        double phase2 = calcProgressFraction(progress);
                        listener.onProgress(phase2);
                    }
                    try {
                        Thread.sleep(1L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // An item with time 0 is skipped without becoming the new base, so it neither
                // joins nor splits a group.
                if (item2.time == 0L) {
                    continue;
                }
                // Each item is compared with the previous kept item, not with the group's first
                // item. Times 1000, 6000 and 11000 differ by 5000 each and form one group, while a
                // step of 5200 starts a new group.
                if (item2.time - base.time < 5100L) {
                    list.add(item2);
                } else {
                    // Only groups of two or more are reported. The title is the count, a space and
                    // the localized photos string.
                    if (listener != null && list.size() > 1) {
                        PhotoGroup group = new PhotoGroup(list.size() + " " + context.getString(R.string.photos), list);
                        listener.onGroupReady(group);
                    }
                    list = new ArrayList<PhotoItem>();
                    list.add(item2);
                }
                base = item2;
            }
            // Flushes the last run, which the loop closes only when a later item breaks it.
            if (listener != null && list.size() > 1) {
                PhotoGroup group2 = new PhotoGroup(list.size() + " " + context.getString(R.string.photos), list);
                listener.onGroupReady(group2);
            }
        }
    }

    /**
     * Maps the step count to a fraction below 1. A count of 50 gives atan(0.75) × 2/π ≈ 0.41, and
     * 100 gives atan(1) × 2/π = 0.5 on both branches, so the curve is continuous. A count of 200
     * gives atan(2) × 2/π ≈ 0.70.
     */
    private double calcProgressFraction(int photoCount) {
        if (photoCount <= 100) {
            return Math.atan(-1.0E-4 * photoCount * photoCount + 0.02 * photoCount) * 2.0 / 3.141592653589793;
        }
        return Math.atan(0.01 * photoCount) * 2.0 / 3.141592653589793;
    }

    private String readExifDate(File item) {
        String date = null;

        try {
            ExifInterface exif = new ExifInterface(item.getAbsolutePath());
            date = exif.getAttribute(ExifInterface.TAG_DATETIME);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return date;
    }

    private void scanRootPath(String path) {
        pathList.add(path);
        while (pathList.size() > 0) {
            String fp = pathList.remove(0);
            File f = new File(fp);
            scanFolder(f);
        }
    }

    /**
     * Joins two EXIF attributes with a separator. An IOException gives null, and a missing
     * attribute appears as the text null through Java string concatenation.
     */
    private String readExifSignature(File item) {
        String sig = null;
        ExifInterface exif;
        try {
            exif = new ExifInterface(item.getAbsolutePath());
            sig = exif.getAttribute(StringDecoder.decode("")) + StringDecoder.decode("")
                    + exif.getAttribute(StringDecoder.decode(""));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sig;
    }

    /**
     * Scans only the first argument, then reports the totals through onScanDone even when no path
     * was given. The returned 0L carries no result.
     */
    @Override
    public Long doInBackground(String... strings) {
        if (strings != null && strings.length > 0) {
            // 入口参数: path为传入的头目录
            scanRootPath(strings[0]);
        }
        if (listener != null) {
            listener.onScanDone(counter, totalSize);
        }
        return 0L;
    }

    public interface ScanListener {

        void onGroupReady(PhotoGroup group);

        void onScanDone(int photoCount, long totalSize);

        void onFileFound(String item, int mask);

        void onFileProcessed(String item, long size);

        void onProgress(double progress);
    }

    /**
     * Compares PhotoItems by their time field, ascending. The elements are typed Object because
     * the sort runs on the Object[] from toArray.
     */
    public class SizeComparator implements Comparator<Object> {
        @Override
        public int compare(Object o1, Object o2) {
            PhotoItem left = (PhotoItem) o1;
            PhotoItem right = (PhotoItem) o2;
            return left.time.compareTo(right.time);
        }
    }

    public static class PhotoGroup {
        private String name;
        private ArrayList<PhotoItem> photos;

        public PhotoGroup(String title, ArrayList<PhotoItem> data) {
            this.name = title;
            this.photos = data;
        }

        public String getName() {
            return name;
        }

        public ArrayList<PhotoItem> getPhotos() {
            return photos;
        }
    }
}
