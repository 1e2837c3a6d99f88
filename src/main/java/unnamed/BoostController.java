/*
 * Keeps one process-wide boost state in static fields: energy, its maximum, the active flag, the
 * start time and step and segment settings. startBoost stores the start time through AdUtils, sets
 * energy to 30% of maxEnergy and posts it on EventBus. startTimer sets active and may reset energy
 * to 15%. Both then call runCountdown, which starts at most one background thread that lowers
 * energy every three seconds once the three-minute window has passed, posting each value until
 * energy hits zero or stop() clears active. setMaxEnergy must run before these calls, or energy
 * starts at zero and no countdown starts.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

/**
 * 加速主逻辑
 */
public class BoostController {

    private static float maxEnergy;
    private static float energy;
    private static boolean active;
    private static long startTime;
    private static float rate;
    private static int step;
    private static int listLimit;
    private static List<Integer> segmentDelays;
    private static long lastBoostTime;
    /**
     * Returns the stored rate, or while it is still zero a fresh random whole number 2, 3 or 4 on
     * each call, since nextInt(3) yields 0 to 2.
     */
    public static float getRate() {
        //倍率
        return rate == 0 ? new Random().nextInt(3) + 2 : rate;
    }

    public static void setRate(float a) {
        rate = a;
    }
    /**
     * 是否已经激活
     *
     * @return boolean
     */
    public static boolean isActive() {
        return active;
    }

    public static float getEnergy() {
        return energy;
    }

    /**
     * 加速能量值
     *
     * @param progress 当前能量
     */
    public static float setEnergy(float progress) {
        energy = progress;
        return progress;
    }

    public static long getStartTime() {
        return startTime;
    }

    /**
     * 获取指定下标的间隔时长
     *
     * @param segment 下标
     * @return 间隔时长，越界时为 500
     */
    public static int getSegmentDelay(int segment) {

        // Indices below zero or above listLimit fall back to 500 ms; for example, with listLimit
        // 4, segment 5 gives 500 even if the list holds more entries.
        if (segment < 0 || segment > listLimit) return 500;
        // The list is null until buildSegments first runs and may be shorter than listLimit, so
        // both cases also give 500.
        if (segmentDelays == null || segment >= segmentDelays.size()) return 500;
        return segmentDelays.get(segment);
    }

    public static boolean setRunning(boolean running) {
        // Assigns the flag and returns the new value; the countdown thread calls this with false
        // on exit so a later call can start a new thread.
        return threadRunning = running;
    }

    public static int getSegmentCount() {
        return listLimit;
    }

    /**
     * 加速剩余能量
     *
     * @return 剩余能量
     */
    public static float getRemainingEnergy() {
        return energy;
    }
    public static float getMaxEnergy() {
        return maxEnergy;
    }
    public static void setMaxEnergy(float maxEnergy) {
        BoostController.maxEnergy = maxEnergy;
    }
    /**
     * 加速步数
     *
     * @return 步数
     */
    public static int getStep() {
        return step;
    }

    /**
     * 设置加速步数
     */
    public static void setStep(int s) {
        step = s;
    }

    public static void setSegmentCount(int count) {
        listLimit = count;
    }

        public static long getBoostStart() {
        return startTime;
    }

    /**
     * 生成加速能量梯度
     *
     * @param length 步数
     */
    public static float[] buildSegments(int length) {
        // Zero steps yield a single zero entry and leave segmentDelays as it was.
        if (length == 0) {
            return new float[]{0};
        }
        Random r = new Random();
        // One slot longer than the step count; the final slot is never written and stays 0.
        float[] arr = new float[length + 1];
        // Reuses the shared list so getSegmentDelay reads the latest plan.
        if (segmentDelays == null) {
            segmentDelays = new ArrayList<>();
        } else {
            segmentDelays.clear();
        }

        // Average share of the current energy per step; for example, energy 90 with length 3 gives
        // avg 30.
        float avg = energy / length;
        // Total duration is 4000, 5000, 6000 or 7000 ms, split evenly per step and truncated; for
        // example, 6000 over 4 steps gives 1500 ms each.
        int perTime = (int) ((4000f + r.nextInt(4) * 1000) / length);

        // Steps come in pairs: an even index takes a random 10 to 59 percent of avg and the next
        // odd index takes 100 minus that, so each pair sums to 2 × avg and all steps sum to
        // energy. For example, avg 30 with rd 20 gives 6 then 24, and delays are split the same
        // way.
        if (length % 2 == 0) {
            float rd = 50;
            for (int i = 0; i < length; i++) {
                if (i % 2 == 0) {
                    rd = r.nextInt(50) + 10;
                    arr[i] = avg * rd / 100f;
                    segmentDelays.add((int) (perTime * rd / 100f));
                } else {
                    rd = 100 - rd;
                    arr[i] = avg * rd / 100f;
                    segmentDelays.add((int) (perTime * rd / 100f));
                }
            }
        } else {
            // With an odd count, the last step gets exactly avg and, below, exactly perTime, while
            // the even number of steps before it are paired as above.
            arr[length - 1] = avg;

            float rd = 50;
            for (int i = 0; i < length - 1; i++) {
                if (i % 2 == 0) {
                    rd = r.nextInt(50) + 10;
                    arr[i] = avg * rd / 100f;
                    segmentDelays.add((int) (perTime * rd / 100f));
                } else {
                    rd = 100 - rd;
                    arr[i] = avg * rd / 100f;
                    segmentDelays.add((int) (perTime * rd / 100f));
                }
            }
            // Added after the paired delays, so its index in the list matches the final step's
            // index in arr.
            segmentDelays.add(perTime);
        }


        return arr;
    }

    /**
     * 生成衰减能量梯度
     *
     * @param length 步数
     */
    public static float[] buildDecayPlan(int length) {
        if (length == 0) {
            return new float[]{0};
        }
        Random r = new Random();
        float[] arr = new float[length + 1];
        // Same pairing as buildSegments, but spread over 30% of maxEnergy rather than current
        // energy, and segmentDelays is not touched; for example, maxEnergy 100 with length 5 gives
        // avg 6.
        float avg = 0.3f*maxEnergy / length;
        if (length % 2 == 0) {
            float rd = 50;
            for (int i = 0; i < length; i++) {
                if (i % 2 == 0) {
                    rd = r.nextInt(50) + 10;
                    arr[i] = avg * rd / 100f;
                } else {
                    rd = 100 - rd;
                    arr[i] = avg * rd / 100f;
                }
            }
        } else {
            arr[length - 1] = avg;

            float rd = 50;
            for (int i = 0; i < length - 1; i++) {
                if (i % 2 == 0) {
                    rd = r.nextInt(50) + 10;
                    arr[i] = avg * rd / 100f;
                } else {
                    rd = 100 - rd;
                    arr[i] = avg * rd / 100f;
                }
            }
        }
        return arr;
    }
    /**
     * 当前加速已过期
     *
     * @return boolean
     */
    public static boolean isExpired() {
        // A zero start time is loaded once from AdUtils; if the loaded value is also 0, the gap
        // from now is huge and the result is true.
        if (startTime == 0) {
            startTime = AdUtils.getStoredStartTime();
        }
        // Expired once more than 180000 ms, three minutes, have passed since startTime.
        return System.currentTimeMillis() - startTime > 1000 * 60 * 3;
    }

    /**
     * 上次加速已过期
     *
     */
    public static boolean isLastBoostExpired() {
        // Same lazy load as isExpired, using the stored last-boost time and the same three-minute
        // limit.
        if (lastBoostTime == 0) {
            lastBoostTime = AdUtils.getLastBoostTime();
        }
        return System.currentTimeMillis() - lastBoostTime > 1000 * 60 * 3;
    }
    /**
     * 设置上次加速时间
     */
    public static void setLastBoostTime(long time) {
        // Keeps memory and storage in step, so a later lazy load in isLastBoostExpired sees the
        // same value.
        lastBoostTime = time;
        AdUtils.storeLastBoostTime(time);
    }
    /**
     * Start boost
     */
    public static void startBoost(long startTime) {
        // Stored as well, so isExpired can reload it whenever the static field is zero.
        BoostController.startTime = startTime;
        AdUtils.storeStartTime(startTime);
        // Starting energy is 30% of maxEnergy, posted at once so subscribers see it before any
        // decay.
        energy = 0.3f*maxEnergy;
        EventBus.getDefault().post(new FloatHolder(energy));
        if(energy>0) {
            // Each decay tick removes one fortieth of the starting energy, so a full drain takes
            // about 40 ticks of three seconds each.
            runCountdown((energy / 40f), 180000);
        }
    }
    public static  void startTimer(){
        // Only while the stored boost is still inside its three minutes is energy reset to 15% of
        // maxEnergy; otherwise the current energy carries over.
        if(!isExpired()){
            float persent=0.15f;
            energy = persent*maxEnergy;
        }
        // Must be set before runCountdown, because the countdown loop runs only while active is
        // true; a thread started by startBoost while inactive exits at once.
        active = true;
        if(energy>0) {
            runCountdown((energy / 40f), 90000);
        }
    }
    /**
     * Set by runCountdown and cleared through setRunning when the thread ends.
     */
    private static boolean threadRunning;

    /**
     * 开始倒计时
     *
     * @param needTime  每次衰减的能量
     * @param energyAmount 自开始时间起到开始衰减的等待时长（毫秒）
     */
    private static void runCountdown(float needTime, long energyAmount) {
        // If a countdown thread is already running, this call does nothing, and its step size and
        // wait time are dropped.
        if (threadRunning) {
            return;
        }
        threadRunning = true;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Leaves the loop once stop() clears active, but a sleeping thread notices
                    // only after its current sleep ends.
                    while (isActive()) {
                        if (getEnergy() <= 0) {
                                EventBus.getDefault().post(new FloatHolder(0f));
                            break;
                        } else if (isExpired()) {
                            setEnergy(getEnergy()-needTime);
                            if (getEnergy() <= 0) {
                                // Clamps to zero so subscribers never receive a negative value.
                                setEnergy(0);
                                EventBus.getDefault().post(new FloatHolder(0f));
                                break;
                            } else {
                                EventBus.getDefault().post(new FloatHolder(getEnergy()));
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            try {
                                // Before expiry, sleeps until energyAmount ms after startTime and
                                // then checks again.
                                long sleepTime = getStartTime() + energyAmount - System.currentTimeMillis();
                                if (sleepTime > 0) {
                                    Thread.sleep(sleepTime);
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Clears the guard so the next startBoost or startTimer can start a new
                    // thread.
                    setRunning(false);
                }
            }).start();

    }

    /**
     * 非激活
     */
    public static void stop() {
        // Only clears the flag; a running countdown leaves after its current sleep, and energy
        // keeps its last value.
        active = false;
    }
}
