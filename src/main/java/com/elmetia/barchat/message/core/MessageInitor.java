/*
 * Gets a chat token for the logged-in user, connects RongIMClient with it and broadcasts whether
 * the connection succeeded. getChatToken first checks that a user is stored, then looks for a
 * token in the default SharedPreferences under a per-user key, and asks the server through
 * NetRequests only when none is found. A token fetched from the server is saved before connecting.
 * onGetChatToken starts the connection and then at once passes the token to the optional ITokenGet
 * listener, so the listener can hear of the token before the connection result arrives. Connection
 * callbacks set the static CONNECTED flag and send ACTION_ON_CHAT_CONNECT broadcasts, which
 * activities receive through registConnectBroadCast.
 */
package com.elmetia.barchat.message.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.entity.RongyunTokeRequest;
import com.elmetia.barchat.message.entity.RongyunTokeResultEntity;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;

import io.rong.imlib.RongIMClient;

/**
 * 消息工具类
 */
public class MessageInitor {
    /**
     * Prefix of the preferences key: the user id is appended to it, so each user id gets its own
     * stored token.
     */
    private static final String MAIN_CHAT_TOKEN_STORE_KEY = "MessageUtil.MAIN_CHAT_TOKEN_STORE_KEY";
    /**
     * Serves both as the broadcast action and as the name of the boolean extra that carries the
     * connection state.
     */
    public static final String ACTION_ON_CHAT_CONNECT = "MessageInitor.ACTION_ON_CHAT_CONNECT";
    private Context context;
    /**
     * Optional; when it is null, the token is still used to connect but nobody is told the result.
     */
    private ITokenGet tokenGetListener;
    /**
     * 是否已连接
     */
    public static boolean CONNECTED = false;

    public ITokenGet getTokenGetListener() {
        return tokenGetListener;
    }

    public void setTokenGetListener(ITokenGet tokenGetListener) {
        this.tokenGetListener = tokenGetListener;
    }

    /**
     * 获取token
     *
     * @param context
     * @param tokenGetListener
     */
    public static void getChatToken(Context context, ITokenGet tokenGetListener) {
        // Each call builds a fresh instance, so every request carries its own listener and never
        // reuses an earlier one.
        MessageInitor messInitor = new MessageInitor(context);
        if (tokenGetListener != null) {
            messInitor.setTokenGetListener(tokenGetListener);
        }
        messInitor.getChatToken();
    }

    public interface ITokenGet {
        void onGetToken(MessageInitor initor, String token);
    }

    public MessageInitor(Context context) {
        this.context = context;
    }

    /**
     * 发送连接状态广播
     *
     * @param connected
     */
    private void sendConnectBroadCast(boolean connected) {
        // Receivers read the state with getBooleanExtra, using ACTION_ON_CHAT_CONNECT as the extra
        // name.
        Intent intent = new Intent();
        intent.setAction(ACTION_ON_CHAT_CONNECT);
        intent.putExtra(ACTION_ON_CHAT_CONNECT, connected);
        context.sendBroadcast(intent);
    }

    /**
     * 注册接收连接状态广播
     *
     * @param broadcastReceiver
     * @param activity
     */
    public static void registConnectBroadCast(BroadcastReceiver broadcastReceiver, Activity activity) {
        // With a null activity nothing is registered and no error is raised.
        if (activity != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_ON_CHAT_CONNECT);
            activity.registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * 注销连接状态广播
     *
     * @param broadcastReceiver
     * @param activity
     */
    public static void unregistConnectBroadCast(BroadcastReceiver broadcastReceiver, Activity activity) {
        if (activity != null && broadcastReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; catching it means a second unregister, or one done before registering,
            // only prints a trace.
            try {
                activity.unregisterReceiver(broadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 获取保存在本地的聊天token
     * <p/>
     *
     * @param context
     * @param uId
     * @return
     */
    public static String getSavedChatToken(Context context, Long uId) {
        // A null uId, or no entry under the key, returns null.
        String returnValue = null;
        if (null != uId) {
            SharedPreferences prf = PreferenceManager
                    .getDefaultSharedPreferences(context);
            returnValue = prf.getString(MAIN_CHAT_TOKEN_STORE_KEY + uId, null);
        }
        return returnValue;
    }

    /**
     * 删除保存在本地的聊天token
     *
     * @param context
     * @param uId
     */
    public static void removeSavedChatToken(Context context, Long uId) {
        if (null != uId) {
            SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = prf.edit();
            edit.remove(MAIN_CHAT_TOKEN_STORE_KEY + uId);
            // commit writes synchronously and returns only once the change is stored.
            edit.commit();
        }
    }

    /**
     * 将聊天token保存到本地
     * <p/>
     *
     * @param context
     * @param tokenValue
     * @param uId
     */
    private static void savedChatToken(Context context, String tokenValue, Long uId) {
        // An empty or null token, or a null id, is ignored so that no blank token is cached.
        if (!TextUtils.isEmpty(tokenValue) && uId != null) {
            SharedPreferences prf = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor edit = prf.edit();
            edit.putString(MAIN_CHAT_TOKEN_STORE_KEY + uId, tokenValue);
            edit.commit();
        }
    }

    /**
     * 获取聊天服务器的token并连接。如果已保存，直接使用。
     */
    public void getChatToken() {
        LogUtil.e("getChatToken :" + SysUtil.getCurProcessName(context));
        boolean hasUser = User.getSavedUser(context);// 判断本地是否存在用户信息
        // Without a stored user, no request is made and the listener receives null.
        if (!hasUser) {
            // 如果本地无用户信息。尚未登录，直接返回空
            LogUtil.e("用户没有登录 不执行获取token" + SysUtil.getCurProcessName(context));
            onTokenResultArrive(null);
        } else {
            String chatToken = getSavedChatToken(context, User.getUserMId(User.getCachedCurrUser()));
            // A cached token skips the network; an empty string counts as no token.
            if (!TextUtils.isEmpty(chatToken)) {
                LogUtil.i("获取到保存的token");
                onGetChatToken(chatToken);
            } else {
                // 2.1向服务器发送请求获取token
                IConnResult resultProcessor = new IConnResult() {
                    @Override
                    public void commonConectResult(String result,
                                                   int connectionType, Object requestObject) {
                        LogUtil.i("token请求结果到了");
                        // Any exception raised while parsing the result or reading the token is
                        // caught, and the listener is told null.
                        try {
                            NetResultDataEntity resultDataEntity = NetResultDataEntity
                                    .parseDataResultEntity(result);
                            RongyunTokeResultEntity tokeEntity = null;
                            boolean isSuccess = NetResultDataEntity.isSuccess(resultDataEntity);
                            if (isSuccess) {
                                tokeEntity = NetResultDataEntity.parseResultObject(
                                        resultDataEntity, RongyunTokeResultEntity.class);
                                // The server reported success but no token entity could be parsed,
                                // so a toast is shown and the listener gets null.
                                if (tokeEntity == null) {
                                    ToastUtil.showShort(context, "获取token出错" + SysUtil.getCurProcessName(context));
                                    onTokenResultArrive(null);
                                    return;
                                }
                            }

                            Log.e("LoginActivity", "---------onSuccess gettoken----------:"
                                    + SysUtil.getCurProcessName(context));
                            String token = tokeEntity.getToken();
                            // The token is stored under the current user's id before connecting,
                            // so the next getChatToken for that user takes the cached path.
                            savedChatToken(context, token, User.getCachedCurrUser().getM_id());
                            onGetChatToken(token);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onTokenResultArrive(null);
                        }
                    }

                };
                RongyunTokeRequest rquestEntity = new RongyunTokeRequest();
                User user = User.getCachedCurrUser();
                Long m_id = user.getM_id();
                // The request carries only the member id of the cached current user.
                rquestEntity.setM_id(m_id);
                // 2.1向服务器发送请求获取token
                NetRequests.requestChatKey(context, rquestEntity, resultProcessor);
            }

        }
    }

    /**
     * 结果到达时的消息处理
     *
     * @param token
     */
    private void onTokenResultArrive(String token) {
        // A missing listener makes this a no-op.
        if (tokenGetListener != null) {
            tokenGetListener.onGetToken(this, token);
        }
    }

    private void onGetChatToken(String token) {
        // 2.2 获取到token后，连接聊天服务器
        User.getCachedCurrUser().setChatToken(token);

        LogUtil.i("RongIMClient.connect(token, connectCallback); ---->" + SysUtil.getCurProcessName(context));
        // connect is asynchronous; the callbacks below run later, after this method has already
        // returned.
        RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Log.e(SysUtil.getCurProcessName(context),
                        "connectCallback聊天服务连接成功---------onSuccess userId----------:"
                                + userId);
                // The flag is set before the other listeners are registered and the success
                // broadcast is sent.
                CONNECTED = true;
                // 5 注册监听器，收发通信
                RongCloudEvent.getInstance().setOtherListener();
                sendConnectBroadCast(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                Log.e("chuxian", "聊天连接onError(RongIMClient.ErrorCode errorCode):" + e);
                CONNECTED = false;
                sendConnectBroadCast(false);
            }

            @Override
            public void onTokenIncorrect() {
                Log.e(SysUtil.getCurProcessName(context), "connectCallback聊天服务连接onTokenIncorrect----:");
                // The cached token is dropped, so the next getChatToken requests a new one from
                // the server instead of reusing it.
                removeSavedChatToken(context, User.getCurrUserId());
                CONNECTED = false;
                sendConnectBroadCast(false);
            }
        });

        // This runs right after connect is started, not inside its callbacks, so the listener gets
        // the token whatever the connection outcome.
        onTokenResultArrive(token);
    }

}
