/*
 * Speaks the texts queued in VoiceUtils one by one with Android's TextToSpeech, in Chinese.
 * Nothing is spoken until onInit reports success and sets ready. After that, onInit,
 * onStartCommand or the end of each utterance calls speakNext. When poll() finds the queue empty,
 * speakNext clears speaking and stops the service with the last start id.
 */
package com.altator.travel.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.altator.travel.model.entity.SpeakInfo;
import com.altator.travel.utils.LogUtils;
import com.altator.travel.utils.VoiceUtils;

import java.util.Locale;

/**
 * 语音播报服务: 用系统的文字转语音(中文)一条接一条地播 VoiceUtils 的队列, 队列空了就停止.
 */
public class SpeakService extends Service implements TextToSpeech.OnInitListener {

    /**
     * Utterance callbacks are posted to the main looper, so speakNext runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            speakNext();
        }
    };
    private TextToSpeech tts;
    private boolean ready;
    /**
     * Stays true from a speak call until its done or error callback. This keeps onStartCommand
     * from starting a second utterance alongside it.
     */
    private boolean speaking;
    /**
     * stopSelf(startId) stops the service only if no newer start has arrived. A request that comes
     * in after the queue empties therefore keeps the service alive.
     */
    private int lastStartId;
    /**
     * Gives each utterance a unique id: speak1, speak2 and so on.
     */
    private int count;

    @Override
    public void onCreate() {
        super.onCreate();
        tts = new TextToSpeech(this, this);
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                // An error also moves on to the next item, so one failed text does not stall the
                // queue.
                handler.post(next);
            }

            @Override
            public void onError(String utteranceId) {
                handler.post(next);
            }
        });
    }

    @Override
    public void onInit(int status) {
        // If the engine cannot start, the service stops and the queued items are left unspoken.
        if (status != TextToSpeech.SUCCESS) {
            LogUtils.e("SpeakService: text to speech unavailable " + status);
            stopSelf();
            return;
        }
        tts.setLanguage(Locale.CHINA);
        ready = true;
        // Speaks whatever was queued before the engine became ready.
        speakNext();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        lastStartId = startId;
        if (ready && !speaking) {
            speakNext();
        }
        // START_NOT_STICKY: the system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    private void speakNext() {
        SpeakInfo info = VoiceUtils.getInstance(this).poll();
        if (info == null) {
            speaking = false;
            stopSelf(lastStartId);
            return;
        }
        speaking = true;
        tts.speak(info.getBoBaoYuYin(), TextToSpeech.QUEUE_ADD, null, "speak" + (++count));
    }

    @Override
    public void onDestroy() {
        // Removes any pending next call so that speakNext cannot run against the engine after
        // shutdown.
        handler.removeCallbacks(next);
        tts.stop();
        tts.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
