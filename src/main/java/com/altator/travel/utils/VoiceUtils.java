/*
 * Keeps one app-wide queue of SpeakInfo items. setMessage filters repeats per danger-level key,
 * appends the item and starts SpeakService. poll hands items out in arrival order, and
 * deleteListByKey drops pending ones. All three lock the same instance.
 */
package com.altator.travel.utils;

import android.content.Context;
import android.content.Intent;

import com.altator.travel.model.entity.SpeakInfo;
import com.altator.travel.service.SpeakService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

/**
 * 语音播报队列: setMessage 排入一条并启动 SpeakService 依次播报.
 * 危险等级1-6的提示在 time1..time6 秒(平台0x8A01下发)内不重复; 其他键(如导航99)都播.
 */
public class VoiceUtils {

    /** 危险等级1-6的重复播报间隔(秒, 按无符号字节). */
    public static int time1, time2, time3, time4, time5, time6;

    private static VoiceUtils instance;

    private final Context context;
    private final LinkedList<SpeakInfo> list = new LinkedList<>();
    private final Map<Integer, Long> lastTime = new HashMap<>();

    private VoiceUtils(Context context) {
        this.context = context;
    }

    public static synchronized VoiceUtils getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context, so the singleton holds no activity.
            instance = new VoiceUtils(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized void setMessage(SpeakInfo info) {
        int key = info.getWeiXianDengJi();
        Long last = lastTime.get(key);
        // Times are compared in milliseconds against an interval in seconds. With a 30 s interval,
        // an item 20000 ms after the last one of its key is dropped and one 30000 ms after is
        // queued. Keys outside 1-6 have interval 0, so only an item older than the last one of its
        // key is dropped.
        if (last != null && info.getTime() - last < interval(key) * 1000L) {
            return;
        }
        lastTime.put(key, info.getTime());
        list.add(info);
        context.startService(new Intent(context, SpeakService.class));
    }

    /** 取出下一条, 队列空时为null. */
    public synchronized SpeakInfo poll() {
        return list.poll();
    }

    /** 删除队列中尚未播报的该键的各条. */
    public synchronized void deleteListByKey(int key) {
        for (Iterator<SpeakInfo> it = list.iterator(); it.hasNext(); ) {
            if (it.next().getWeiXianDengJi() == key) {
                it.remove();
            }
        }
    }

    private static int interval(int key) {
        int[] times = {time1, time2, time3, time4, time5, time6};
        // & 0xFF reads the stored value as an unsigned byte; for example, -56 becomes 200 seconds.
        return key >= 1 && key <= 6 ? times[key - 1] & 0xFF : 0;
    }
}
