/*
 * Stores User objects as JSON strings in ACache under the key "DETAIL_DATA" plus the member id,
 * and reads them back. One shared instance is created lazily by getInstance and keeps the context
 * it was first given. The long, String and two-argument lookups all end in the two-argument
 * getUserById.
 */
package com.elmetia.barchat.message.core;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.LogUtil;

/**
 * 用户信息缓存单例
 *
 */
public class UserContent {
    private final int ACACHE_TIME = 60 * 60;
    public Context mContext;
    private static UserContent userContent;

    /**
     * Not synchronized; once the instance exists, a context passed by later calls is ignored.
     */
    public static UserContent getInstance(Context context) {
        if (null == userContent) {
            userContent = new UserContent(context);
        }
        return userContent;
    }

    public UserContent(Context context) {
        mContext = context;
    }


    /**
     * 获取存的key
     *
     * @return
     */
    public String getSavedUserKey(String m_id) {
        // Id "42" yields "DETAIL_DATA42"; addUser and getUserById both build keys here, so they
        // always agree.
        String detailKey = "DETAIL_DATA" + m_id;
        return detailKey;
    }

    /**
     * 将用户对象缓存
     *
     * @param userInfo
     */
    public void addUser(User userInfo) {
        // A null user or id is logged and nothing is cached.
        if (userInfo == null || userInfo.getM_id() == null) {
            LogUtil.e("addUserInfo(User userInfo) 传了null 或者mid为null");
            return;
        }
        Long userId = userInfo.getM_id();
        String str_userId = Long.toString(userId);
        String jsonString = JSONObject.toJSONString(userInfo);
        ACache cache = ACache.get(mContext);
        cache.put(getSavedUserKey(str_userId), jsonString);
    }

    public User getUserById(long m_id) {
        // The long 42 becomes "42", matching the key addUser builds with Long.toString.
        return getUserById(m_id + "");
    }

    /**
     * 根据用户ID获取User对象
     *
     * @param mId
     * @return
     */
    public User getUserById(String mId) {
        return getUserById(mId, true);
    }

    /**
     * 根据用户ID获取User对象
     *
     * @param mId
     * @param fromWebIfnull 为true时，解析不到用户则打印日志
     * @return
     */
    public User getUserById(String mId, boolean fromWebIfnull) {
        ACache cache = ACache.get(mContext);
        String firstJsonString = cache.getAsString(getSavedUserKey(mId));
        User firstUserInfo = null;
        // A missing or empty entry returns null without parsing.
        if (TextUtils.isEmpty(firstJsonString)) {
            return firstUserInfo;
        } else {
            firstUserInfo = JSONObject.parseObject(firstJsonString,
                    User.class);
            if (firstUserInfo == null) {
                // The flag only controls this log line; no other lookup is attempted.
                if (fromWebIfnull) {
                    LogUtil.e("获取缓存用户信息时未查询到，重新查询" + mId);
                }
                return firstUserInfo;
            }
            return firstUserInfo;
        }
    }
}
