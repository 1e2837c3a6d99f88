/*
 * Walks the subdirectories of a directory named by a decoded string and treats each numeric name
 * as a process id. For each id it builds process info and merges it into a list of BoostAppInfo
 * through mergeProcessInfo. After every batchSize counted entries, the listener receives the whole
 * list gathered so far, and the full list is returned at the end. hasInstalledFiles reports
 * whether any process entry's status, appended to a decoded base path, names an existing file.
 */
package unnamed;

import android.content.Context;

import com.lorvaria.cleaner.module.home.boost.data.BoostAppInfo;
import com.jaredrummler.android.processes.models.AndroidAppProcess;

import java.io.File;
import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ProcessAppScanner extends AbstractBoostProcessor{

    public ProcessAppScanner(Context context) {
        super(context);
    }

    @Override
    public ArrayList<BoostAppInfo> scanRunningApps(int batchSize, BoostScanContext.ScanResultListener listener) {
        ArrayList<BoostAppInfo> bootAppInfo = new ArrayList<>();
        int ct = 0;
        File file = new File(StringDecoder.decode(""));
        File[] files = file.listFiles();
        for (File pp : files) {
            if (pp.isDirectory()) {
                try {
                    String filename = pp.getName();
                    // Only names that match the decoded pattern in isNumeric are parsed as a pid.
                    if (isNumeric(filename)) {
                        int pid = Integer.parseInt(filename);
                        AndroidAppProcess process = new AndroidAppProcess(pid);
                        PackageAppInfo processInfo = ProcessInfoFactory.create(context, process);
                        if (processInfo != null) {
                            // Only non-null infos are merged and counted toward the current batch.
                            mergeProcessInfo(processInfo, bootAppInfo);
                            ct++;
                        }
                        if (batchSize > 0 && ct >= batchSize) {
                            if (listener != null) {
                                // The listener gets the same growing list every time, not only the
                                // newest batch; with batchSize 3 it is called after the 3rd and
                                // the 6th counted process.
                                listener.onBatchScanned(bootAppInfo);
                            }
                            ct = 0;
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    // A failure on one directory is printed and posted as a ScanErrorEvent, and
                    // the scan then moves on to the next directory.
                    EventBus.getDefault().post(new ScanErrorEvent());

                }
            }
        }
        return bootAppInfo;
    }

    @Override
    public boolean hasInstalledFiles(BoostAppInfo boostAppInfo) {
        if(boostAppInfo==null){
            return false;
        }
        ArrayList<PackageAppInfo> packageAppInfos = boostAppInfo.getProcessList();
        if(packageAppInfos==null||packageAppInfos.isEmpty()){
            return false;
        }
        for(PackageAppInfo pa:packageAppInfos){
            // Returns true at the first process whose built path exists; a null or empty process
            // list gives false.
            String filePath = StringDecoder.decode("")+pa.getStatus();
            File file = new File(filePath);
            if(file.exists()){
                return true;
            }
        }
        return false;
    }



    public static boolean isNumeric(String str) {
        Pattern pattern =Pattern.compile(StringDecoder.decode(""));
        return pattern.matcher(str).matches();
    }
}
