/*
 * Routes push start, stop, resume, token reporting and action forwarding to one of several
 * delegate implementations, chosen from a push type byte resolved on first use. A single lazily
 * created instance holds the delegate, the resolved type and an initialized flag. Every public
 * entry point first rejects a null context, then calls ensureInitialized, which resolves the type
 * once and returns false when the type is 0. Action values reach JCoreInterface.sendAction through
 * dispatchAction, either passed in directly by sendAction or taken from the delegate's token by
 * reportStatus. Log tags, log messages and bundle keys all come from the STRINGS table filled in
 * the static initializer.
 */
package cn.jpush.android.control;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.jiguang.api.MultiSpHelper;
import cn.jiguang.api.SdkType;
import cn.jpush.android.PushConstants;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushReceiver;
import cn.jpush.android.util.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 推送方式前置分发器
 * 根据不同的推送方式进行不同的调用
 */
public class PushDispatcher {
    
    /**
     * Volatile so that the unsynchronized first null check in getInstance sees a fully constructed
     * instance published by another thread.
     */
    private static volatile PushDispatcher instance;

    /**
     * Holds 24 entries, used as log tag, log messages, preference key prefix, bundle keys and the
     * broadcast action.
     */
    private static final String[] STRINGS;
    
    /**
     * Null until initDelegate picks an implementation, and stays null for push type 4 and for any
     * type without a case.
     */
    private PushDelegate delegate;
    /**
     * Guards the one-time type resolution; all reads and writes happen inside the synchronized
     * ensureInitialized.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * 0 means no push type is available; the dispatcher then refuses every operation.
     */
    private byte pushType = 0;

    // 解码字符串表
    static {
        // Slots are filled in a fixed order: state -1 writes slot 0, each later state writes the
        // next slot, and state 22 writes slot 23 and then assigns the finished array to STRINGS.
        String[] table = new String[24];
        String encoded = "";
        int state = -1;
        int index = 0;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos;
            int pending;
            if (length <= 1) {
                pos = 0;
                pending = 1;
            } else {
                pos = 0;
                pending = 0;
            }
            while (true) {
                if (pending != 0) {
                    int keyPos = pos;
                    while (true) {
                        char ch = chars[pos];
                        int key;
                        switch (keyPos % 5) {
                            case 0:
                                key = 122;
                                break;
                            case 1:
                                key = 99;
                                break;
                            case 2:
                                key = 43;
                                break;
                            case 3:
                                key = 63;
                                break;
                            default:
                                key = 124;
                                break;
                        }
                        chars[pos] = (char) (ch ^ key);
                        keyPos++;
                        if (length != 0) {
                            break;
                        }
                        pos = length;
                    }
                    pos = keyPos;
                    pending = 0;
                    continue;
                }
                if (length <= pos) {
                    String decoded = new String(chars).intern();
                    // Each state stores the finished string in the current slot, then moves index
                    // and state on by one and clears the input for the next round.
                    switch (state) {
                        case 0:
                            table[index] = decoded;
                            encoded = "";
                            state = 1;
                            index = 2;
                            break;
                        case 1:
                            table[index] = decoded;
                            encoded = "";
                            state = 2;
                            index = 3;
                            break;
                        case 2:
                            table[index] = decoded;
                            encoded = "";
                            state = 3;
                            index = 4;
                            break;
                        case 3:
                            table[index] = decoded;
                            encoded = "";
                            state = 4;
                            index = 5;
                            break;
                        case 4:
                            table[index] = decoded;
                            encoded = "";
                            state = 5;
                            index = 6;
                            break;
                        case 5:
                            table[index] = decoded;
                            encoded = "";
                            state = 6;
                            index = 7;
                            break;
                        case 6:
                            table[index] = decoded;
                            encoded = "";
                            state = 7;
                            index = 8;
                            break;
                        case 7:
                            table[index] = decoded;
                            encoded = "";
                            state = 8;
                            index = 9;
                            break;
                        case 8:
                            table[index] = decoded;
                            encoded = "";
                            state = 9;
                            index = 10;
                            break;
                        case 9:
                            table[index] = decoded;
                            encoded = "";
                            state = 10;
                            index = 11;
                            break;
                        case 10:
                            table[index] = decoded;
                            encoded = "";
                            state = 11;
                            index = 12;
                            break;
                        case 11:
                            table[index] = decoded;
                            encoded = "";
                            state = 12;
                            index = 13;
                            break;
                        case 12:
                            table[index] = decoded;
                            encoded = "";
                            state = 13;
                            index = 14;
                            break;
                        case 13:
                            table[index] = decoded;
                            index = 15;
                            encoded = "";
                            state = 14;
                            break;
                        case 14:
                            table[index] = decoded;
                            index = 16;
                            encoded = "";
                            state = 15;
                            break;
                        case 15:
                            table[index] = decoded;
                            index = 17;
                            encoded = "";
                            state = 16;
                            break;
                        case 16:
                            table[index] = decoded;
                            index = 18;
                            encoded = "";
                            state = 17;
                            break;
                        case 17:
                            table[index] = decoded;
                            index = 19;
                            encoded = "";
                            state = 18;
                            break;
                        case 18:
                            table[index] = decoded;
                            index = 20;
                            encoded = "";
                            state = 19;
                            break;
                        case 19:
                            table[index] = decoded;
                            index = 21;
                            encoded = "";
                            state = 20;
                            break;
                        case 20:
                            table[index] = decoded;
                            index = 22;
                            encoded = "";
                            state = 21;
                            break;
                        case 21:
                            table[index] = decoded;
                            index = 23;
                            encoded = "";
                            state = 22;
                            break;
                        case 22:
                            table[index] = decoded;
                            // STRINGS is assigned only here, after all 24 slots are written, which
                            // is what lets the final field be set exactly once.
                            STRINGS = table;
                            break decode;
                        default:
                            table[index] = decoded;
                            encoded = "";
                            state = 0;
                            index = 1;
                            break;
                    }
                    break;
                }
                pending = 1;
            }
        }
    }

    private PushDispatcher() {
    }

    /**
     * Double-checked locking: the synchronized block runs only while instance is still null, so
     * later calls return without locking.
     */
    public static PushDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化代理实现
     */
    private void initDelegate(Context context) {
        // The resolved type is kept even when no delegate matches it, so getPushType and the
        // pushType check in ensureInitialized use it either way.
        pushType = PushTypeResolver.resolve(context);
        Logger.debug(STRINGS[0], STRINGS[1] + pushType);

        switch (pushType) {
            case 1:
                delegate = new JCoreDelegate();
                break;
            case 2:
                delegate = new ContextDelegate(context);
                break;
            case 3:
                delegate = new ReceiverDelegate(context);
                break;
            // Type 4 is accepted as a valid non-zero type but gets no delegate, so callers reach
            // their delegate-null branch.
            case 4:
                break;
            default:
                break;
        }
    }

    /**
     * 通用初始化检查
     * @return true if a push type is available
     */
    private synchronized boolean ensureInitialized(Context context) {
        if (context == null) {
            Logger.error(STRINGS[0], STRINGS[2]);
            return false;
        }

        // Only the first successful call resolves the type; a null context returns earlier and
        // leaves the flag unset.
        if (!initialized.get()) {
            initDelegate(context);
            initialized.set(true);
        }

        Logger.info(STRINGS[0], STRINGS[9] + pushType);

        // A type of 0 blocks the operation even after initialization, so all public methods log
        // the STRINGS[3] warning instead of acting.
        if (pushType == 0) {
            return false;
        }
        
        // With a non-zero type but no delegate, such as type 4, the type is resolved again on
        // every call, so a later call can still get a delegate if the resolver's answer changes.
        if (delegate == null) {
            initDelegate(context);
        }
        
        return true;
    }

    /**
     * 推送服务拉起
     */
    public final void startPush(Context context) {
        // The same null check is repeated in ensureInitialized, but here it returns before that
        // method logs, so only the fatal message is written.
        if (context == null) {
            Logger.fatal(STRINGS[0], STRINGS[2]);
            return;
        }

        if (ensureInitialized(context)) {
            try {
                // Start is skipped while push is stopped for the application context; stopPush and
                // resumePush do not make this check.
                if (delegate != null && !JPushInterface.isPushStopped(context.getApplicationContext())) {
                    delegate.startPush(context);
                } else {
                    Logger.error(STRINGS[0], STRINGS[6]);
                }
            } catch (Throwable e) {
                // Any Throwable from the delegate is logged with the push type in front and not
                // rethrown.
                Logger.error(STRINGS[0], pushType + STRINGS[5] + e);
            }
        } else {
            Logger.warn(STRINGS[0], STRINGS[3]);
        }
    }

    public final void sendAction(Context context, String action) {
        if (context == null) {
            Logger.fatal(STRINGS[0], STRINGS[2]);
            return;
        }

        // The action is logged before initialization, so it is recorded even when the push type
        // turns out to be 0.
        Logger.debug(STRINGS[0], STRINGS[4] + action);

        if (ensureInitialized(context)) {
            dispatchAction(context, action);
        } else {
            Logger.warn(STRINGS[0], STRINGS[3]);
        }
    }

    /**
     * Shared by sendAction and reportStatus; callers must already have passed ensureInitialized,
     * since this method does not check the context or the push type itself.
     */
    private void dispatchAction(Context context, String action) {
        try {
            if (delegate == null) {
                Logger.error(STRINGS[0], STRINGS[6]);
                return;
            }
            // Nothing is sent until the core layer reports a valid registration.
            if (!JCoreInterface.isValidRegistered()) {
                Logger.error(STRINGS[0], STRINGS[20]);
                return;
            }

            // The saved value is looked up under a key ending in the push type, so each type keeps
            // its own last value; for type 3 the key is STRINGS[12] followed by "3".
            String targetAction = MultiSpHelper.getString(context, STRINGS[12] + pushType, null);

            Logger.debug(STRINGS[0], STRINGS[16] + action + STRINGS[19] + targetAction);

            // 与已保存的值相同时不再发送
            boolean unchanged = !TextUtils.isEmpty(targetAction) && !TextUtils.isEmpty(action)
                    && TextUtils.equals(action, targetAction);
            
            // Only a non-empty action equal to a non-empty saved value is skipped: saved "abc" and
            // action "abc" return here, while a null or empty action, or no saved value, still
            // goes on to send.
            if (unchanged) {
                Logger.debug(STRINGS[0], STRINGS[15]);
                return;
            }
            
            Logger.debug(STRINGS[0], STRINGS[18] + action);
            // The bundle carries the STRINGS[21] marker, the action itself and the push type as a
            // byte; the marker is the same string sendPushBroadcast uses as its intent action.
            Bundle data = new Bundle();
            data.putString(STRINGS[13], STRINGS[21]);
            data.putString(STRINGS[14], action);
            data.putByte(STRINGS[17], pushType);
            // This method only reads the saved value and never writes it, so the skip above
            // depends on whatever stores that value after sending.
            JCoreInterface.sendAction(context, PushConstants.SDK_TYPE, data);

        } catch (Throwable e) {
            Logger.error(STRINGS[0], pushType + STRINGS[11] + e);
        }
    }

    /**
     * 停止推送服务调用
     */
    public final void stopPush(Context context) {
        if (context == null) {
            Logger.fatal(STRINGS[0], STRINGS[2]);
            return;
        }

        if (ensureInitialized(context)) {
            try {
                if (delegate != null) {
                    delegate.stopPush(context);
                } else {
                    Logger.error(STRINGS[0], STRINGS[6]);
                }
            } catch (Throwable e) {
                Logger.error(STRINGS[0], pushType + STRINGS[8] + e);
            }
        } else {
            Logger.warn(STRINGS[0], STRINGS[3]);
        }
    }

    /**
     * 停止后恢复
     */
    public final void resumePush(Context context) {
        if (context == null) {
            Logger.fatal(STRINGS[0], STRINGS[2]);
            return;
        }

        if (ensureInitialized(context)) {
            try {
                if (delegate != null) {
                    delegate.resumePush(context);
                } else {
                    Logger.error(STRINGS[0], STRINGS[6]);
                }
            } catch (Throwable e) {
                Logger.error(STRINGS[0], pushType + STRINGS[7] + e);
            }
        } else {
            Logger.warn(STRINGS[0], STRINGS[3]);
        }
    }

    /**
     * 发送广播给 PushReceiver
     */
    public final void sendPushBroadcast(Context context) {
        if (context == null) {
            Logger.fatal(STRINGS[0], STRINGS[2]);
            return;
        }

        // The delegate is not used here, but a non-zero push type is still required before the
        // broadcast goes out.
        if (ensureInitialized(context)) {
            try {
                
                // An explicit intent aimed at PushReceiver inside this application, built with the
                // caller's context.
                Intent pushIntent = new Intent(context, PushReceiver.class);
                pushIntent.setAction(STRINGS[21]);
                Bundle extras = new Bundle();
                // The extra holds the enum constant name of SdkType.JPUSH, not its ordinal.
                extras.putString(STRINGS[22], SdkType.JPUSH.name());
                pushIntent.putExtras(extras);
                context.sendBroadcast(pushIntent);
                
            } catch (Throwable throwable) {
                Logger.fatal(STRINGS[0], STRINGS[23] + throwable);
            }
        } else {
            Logger.warn(STRINGS[0], STRINGS[3]);
        }
    }

    /**
     * 获取代理的值并分发
     */
    public final void reportStatus(Context context) {
        if (context == null) {
            Logger.fatal(STRINGS[0], STRINGS[2]);
            return;
        }

        Logger.debug(STRINGS[0], STRINGS[10]);
        
        // Unlike sendAction, the action is not logged on entry here; dispatchAction logs it once
        // it has both the action and the saved value.
        if (ensureInitialized(context)) {
            try {
                if (delegate == null) {
                    Logger.error(STRINGS[0], STRINGS[6]);
                    return;
                }
                
                // For type 2 the token is requested but its return value is dropped and nothing is
                // dispatched from here.
                if (pushType == 2) {
                    delegate.getToken(context);
                } else {
                    // For every other type the delegate's token becomes the action, so a null
                    // token is still sent because the skip check needs a non-empty action.
                    String action = delegate.getToken(context);
                    dispatchAction(context, action);
                }
            } catch (Throwable e) {
                Logger.error(STRINGS[0], pushType + STRINGS[11] + e);
            }
        } else {
            Logger.warn(STRINGS[0], STRINGS[3]);
        }
    }

    /**
     * 获取当前推送类型
     */
    public final byte getPushType(Context context) {
        // The boolean result is ignored: with a null context or an unresolved type this returns
        // the current field value, which is 0 before the first successful initialization.
        ensureInitialized(context);
        return pushType;
    }
}
