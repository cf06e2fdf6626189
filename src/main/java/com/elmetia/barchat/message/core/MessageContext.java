/*
 * Keeps the logged-in user's chat state for the whole process: maps of user and group profiles
 * keyed by decimal id strings, plus the friend list. Lookups read these maps first. On a miss they
 * start an asynchronous server query whose callback fills the map, and in-flight id sets and
 * per-id failure counters with a five-minute back-off limit those queries. On exit the three
 * collections are written to ACache under keys that end in the current user's m_id, and
 * restoreChatCache reads them back. The send methods build private, group or text messages, some
 * carrying a JSON command payload, and pass them to RongIMClient.sendMessage with a push text.
 */
package com.elmetia.barchat.message.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.app.Appdatas;
import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.GroupEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.ShowEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserResultEntity;
import com.elmetia.barchat.entity.request.GroupMemberContrlEntity;
import com.elmetia.barchat.entity.request.UserInfoRequestEngtity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.message.entity.MessageComandResultEntity;
import com.elmetia.barchat.message.entity.MessageCommandDataEntity;
import com.elmetia.barchat.message.util.ChatMessageSendUtil;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.CommandNotificationMessage;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 融云及Meetim消息核心类
 */
public class MessageContext {
	/**
	 * Single shared instance; both constructors also assign it, so init(Context) replaces whatever
	 * getInstance created earlier.
	 */
	private static MessageContext msgContext;
	/*聊天数据保存时长 60*24*60*4 */
	private int userCacheTimeLenth = 60 * 60 * 24 * 4;
	/**
	 * 60*60*24*4 = 345600, the number of seconds in four days; onAppExit passes both lifetimes to
	 * ACache.put, and it uses the user lifetime for the friend list too.
	 */
	private int groupCacheTimeLenth = 60 * 60 * 24 * 4;
	
	/*用户信息和群组信息缓存*/
	private HashMap<String, User> mUserCache;
	/**
	 * Keyed by Long.toString of the group id, as addGrouInfo writes it, so getGroupInfoById must
	 * be given the same decimal form.
	 */
	private HashMap<String, GroupEntity> mGroupCache;
	/**
	 * Per user id, the number of lookups whose success response held no parsable user; this class
	 * only ever increments it, and needUserRefresh reads it together with the time map below.
	 */
	private HashMap<String, Integer> queryUserFailedCountMap = new HashMap<String, Integer>();
	/**
	 * Wall-clock millis of the latest counted failure for each user id; the five-minute back-off
	 * is measured from it.
	 */
	private HashMap<String, Long> queryUserFailedTimeInfoMap = new HashMap<>();
	
	/*群组信息查询失败记录*/
	private HashMap<String, Integer> queryGroupFailedCountMap = new HashMap<String, Integer>();
	/**
	 * Group counterpart of the time map above; it is written together with
	 * queryGroupFailedCountMap whenever a group response is not a success.
	 */
	private HashMap<String, Long> queryGroupFailedTimeInfoMap = new HashMap<>();
	
	/**
	 * Ids with a request in flight: queryUserById adds the id before sending and the callback
	 * removes it, so repeated cache misses for one id do not send duplicate requests.
	 */
	private HashSet<String> queryedUserId = new HashSet<String>();
	/**
	 * Same in-flight guard for groups, cleared in the group callback using the g_id of the request
	 * object.
	 */
	private HashSet<String> queryedGroupId = new HashSet<String>();

	//联系人 好友关系列表
	private ArrayList<User> friendsList;
 	
	/**
	 * Both query methods, ACache and the toast need it; it stays null when getInstance built the
	 * instance without a prior init, and then the query methods return without sending anything.
	 */
	public Context mContext;
	public static String ROSE_SEND_KEY_ROSE_NUM = "rosenumber";
	 
	/**
	 * Lazily creates an instance without a Context when none exists; call init first if the
	 * instance must reach the network or the cache.
	 */
	public static MessageContext getInstance(){
		if( msgContext == null)
			msgContext = new MessageContext();
		return msgContext;
	}
	
	private MessageContext() {
		super();
		MessageContext.msgContext = this;
		initDatas();
		LogUtil.i("MessageContext(Context mActivity)--->"+SysUtil.getCurProcessName( mContext ));
	}
	
	private MessageContext(Context context) {
		super();
		this.mContext = context;
		MessageContext.msgContext = this;
		initDatas();		
		LogUtil.i("MessageContext(Context mActivity)--->"+SysUtil.getCurProcessName( mContext ));
	}

	/**
	 * Replaces the shared instance with a fresh one bound to the Context, so the caches of the
	 * previous instance are dropped until restoreChatCache reloads them.
	 */
	public static void init(Context context){
		MessageContext.msgContext = new MessageContext( context );
	}
	
	/**
	 * Fills only fields that are still null, which gives a freshly built instance empty
	 * collections.
	 */
	private void initDatas(){
		if( mGroupCache == null){
			mGroupCache = new HashMap<String, GroupEntity>();
		}
		if( friendsList == null){
			friendsList = new ArrayList<User>();
		}
		if( mUserCache == null ){
			mUserCache = new HashMap<String, User>();
		}
	}
	
	/**
	 * Clears only the friend list; the user and group caches stay in memory.
	 */
	public void onAppLogoff() {
		 
		friendsList.clear();
	}
	
	/**
	 * 程序退出时 缓存聊天对象
	 */
	public void onAppExit() {
		// Each collection goes under a key ending in the current user's m_id, so different
		// accounts on one device keep separate copies; this needs a cached current user and a
		// non-null mContext.
		ACache.get( mContext ).put( getSavedUserKey(), mUserCache, userCacheTimeLenth );
		ACache.get( mContext ).put(getSavedGroupKey(), mGroupCache, groupCacheTimeLenth);
		ACache.get( mContext ).put(getSavedFriendListKey(), friendsList, userCacheTimeLenth);
		LogUtil.e("联系人和群组已保存");
	}
	
	/**
	 * 恢复群组和用户信息缓存
	 */
	public void restoreChatCache() {

		// Each of the three reads is cast unchecked and wrapped in try/catch, so a missing entry
		// or any exception from the read or the cast leaves the field as a new empty collection
		// instead of null.
		HashMap<String,GroupEntity> groupResore = null;
		try {

			groupResore = ( HashMap<String,GroupEntity> ) ACache.get( mContext ).getAsObject( getSavedGroupKey() );	
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		if ( groupResore != null ) {
			mGroupCache = groupResore;
		} else {
			mGroupCache = new HashMap<String,GroupEntity>();
		}

		// The local variable shadows the field, which is why the assignments below use
		// this.mUserCache to replace the cache.
		HashMap<String, User> mUserCache = null;
		try {
			mUserCache = ( HashMap<String, User> ) ACache.get( mContext ).getAsObject( getSavedUserKey() );
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ( mUserCache != null ) {
			this.mUserCache = mUserCache;
		} else {
			this.mUserCache = new HashMap<String, User>();
		}

		ArrayList<User> mFriendCache = null;
		try {
			mFriendCache = ( ArrayList<User> ) ACache.get( mContext ).getAsObject( getSavedFriendListKey());
		} catch (Exception e) {
			e.printStackTrace();
		}
		if ( mFriendCache != null ) {
			friendsList = mFriendCache;
		} else {
			friendsList = new ArrayList<User>();
		}
		LogUtil.e("联系人和群组已恢复");
	}
	
	/**
	 * The key is the literal prefix text followed by the id, e.g. m_id 42 gives
	 * "Constant.KEY_CHAT_GROUP_SAVED_DATA42"; saving and restoring must both build the same key.
	 */
	public  String getSavedGroupKey(){
		Long m_id = User.getCachedCurrUser().getM_id();
		return "Constant.KEY_CHAT_GROUP_SAVED_DATA" +  m_id;
	}
	
	public  String getSavedUserKey(){
		Long m_id = User.getCachedCurrUser().getM_id();
		return "Constant.KEY_CHAT_USER_SAVED_DATA" +  m_id;
	}
	public  String getSavedFriendListKey(){
		Long m_id = User.getCachedCurrUser().getM_id();
		return "Constant.KEY_CHAT_FRIEND_LIST_SAVED_DATA" +  m_id;
	}

	/**
	 * Checks only the in-memory map and never starts a query, unlike getUserInfoById.
	 */
	public boolean isUserExist(String userId){
		return mUserCache.get(userId) != null;
	}

	/**
	 * Returns the map field itself, so any change a caller makes alters the cache directly.
	 */
	public HashMap<String, User> getUserInfos(){
		return mUserCache;
	}

	public HashMap<String,GroupEntity> getGroupInfos(){
		return mGroupCache;
	}
	
	/**
	 * Null or empty lists are ignored; each entry goes through addUserInfo, which skips entries
	 * without an id and overwrites existing ones.
	 */
	public void addUserInfos(ArrayList<User> userInfos){
		if( userInfos == null || userInfos.isEmpty()){
			return;
		}
		for ( User userInfo : userInfos ) {
			addUserInfo( userInfo );
		}
	}
	
	/**
	 * Each entry goes through addGrouInfo, which drops null entries and entries without an id and
	 * overwrites any earlier entry for the same id.
	 */
	public void addGroupInfos(List<GroupEntity> groupInfos){
		if( mGroupCache == null){
			return;
		}
		for(GroupEntity groupEntityInfo : groupInfos) {
			addGrouInfo(groupEntityInfo);
		}
	}

	/**
	 * Stores the user under the decimal string of m_id and replaces any earlier entry, e.g. m_id
	 * 1001 is stored as "1001", the same form getUserInfoById(long) builds by appending an empty
	 * string.
	 */
	public void addUserInfo(User userInfo) {
		if( userInfo == null || userInfo.getM_id() == null){
			LogUtil.e("addUserInfo(User userInfo) 传了null 或者mid为null");
			return;
		}
		Long userId = userInfo.getM_id();
		String userIdValue = Long.toString(userId);
		LogUtil.e("添加新的用户"+userIdValue);
		mUserCache.put( userIdValue , userInfo);
 	}
	
	public void addGrouInfo(GroupEntity groupEntity) {
		if( groupEntity == null || groupEntity.getId() == null){
			LogUtil.e("addGrouInfo(GroupEntity groupEntity 传了null 或者gid为null");
			return;
		}
		Long groupId = groupEntity.getId();
		String groupIdValue = Long.toString(groupId);
		mGroupCache.put(groupIdValue, groupEntity);
	}

	public User getUserInfoById(long userId ) {
		return getUserInfoById( userId  + "");
	}
	
	public User getUserInfoById(String userId ) {
		return getUserInfoById( userId , true);
	}

	/**
	 * Returns the cached user or null; a miss with queryFromWeb true starts an asynchronous query
	 * but still returns null, so callers see the data only on a later call, after the callback has
	 * filled the cache.
	 */
	public User getUserInfoById(String userId , boolean queryFromWeb ) {
		User user = mUserCache.get( userId );
		if (user == null) {
			if( queryFromWeb ){
				LogUtil.e("获取缓存用户信息时未查询到，重新查询"+userId);
				queryUserById(userId);
			}
		}
		return user;
	}

	/**
	 * Always starts a query on a miss and returns null now; the group appears in mGroupCache only
	 * after the callback succeeds.
	 */
	public GroupEntity getGroupInfoById(String groupId) {
		GroupEntity groupEntity =   mGroupCache.get(groupId);
		if( groupEntity == null){
			LogUtil.e("获取缓存群组信息时未查询到，重新查询"+groupId);
			if( groupEntity == null){
				queryGroupById(groupId);
			}
		}
		return groupEntity;
	}
	 /**
     * 如果查询群组或者用户信息失败超过指定次数 一段时间内不会再查
     */
	public  boolean needUserRefresh(String userId){
		//失败达到3次 一定时间内不再请求
		if(queryUserFailedCountMap.containsKey(userId)) {
				// A query is blocked only when at least three failures are recorded (count > 2)
				// and the last one is under 300000 ms (5*60*1000) old, e.g. a third failure at
				// time t blocks queries until t plus five minutes. The time map is written
				// together with the count, so this get finds an entry whenever the count exists.
				long failedCount = queryUserFailedCountMap.get(userId);
				long failedTime = queryUserFailedTimeInfoMap.get(userId);
				long failedLength = System.currentTimeMillis() - failedTime;
				long retryMinValue = 5 * 60 * 1000;
				if (failedCount > 2 && failedLength < retryMinValue) {
					LogUtil.i("MessageContext 查询用户信息短时间内失败多次 不再查询 " + userId);
					return false;
				}
		}
		return true;
	}

	public  boolean needGroupRefresh(String groupId) {
		// Same rule for groups: three or more recorded failures, with the last one under five
		// minutes old, suppress the query.
		if (queryGroupFailedCountMap.containsKey(groupId)) {
			long failedCount = queryGroupFailedCountMap.get(groupId);
			long failedTime = queryGroupFailedTimeInfoMap.get(groupId);
			long failedLength = System.currentTimeMillis() - failedTime;
			long retryMinValue = 5 * 60 * 1000;
			if (failedCount > 2 && failedLength < retryMinValue) {
				LogUtil.i("MessageContext 查询群组信息短时间内失败多次 不再查询 " + groupId);
				return false;
			}
		}
		return true;
	}

	/**
	 * Empty ids, a null context or an id that is not a valid long return before any state changes;
	 * otherwise at most one request per id is in flight, and ids in back-off are skipped.
	 */
	private void queryUserById(String userId) {
		if (TextUtils.isEmpty(userId) || mContext == null) {
			return;
		}
		long mId = 0;
		try {
			mId = Long.parseLong(userId);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		// The id is marked before the back-off check and the request, because the callback is what
		// removes it; when back-off blocks the request, the else branch below releases the mark.
		if (queryedUserId.contains(userId)) {
			LogUtil.e("用户id已在查询且还没有返回" + userId);
			return;
		}
		queryedUserId.add(userId);
		boolean needRefresh = needUserRefresh(userId);
		if (needRefresh) {
			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result,
											   int connectionType, Object requestObject) {
					LogUtil.i(result);
					UserInfoRequestEngtity requestEngtity = (UserInfoRequestEngtity) requestObject;
					// The in-flight mark is cleared only when the request object carries a
					// non-null m_id; otherwise the id stays marked and later misses for it send
					// nothing.
					if (requestEngtity != null && requestEngtity.getM_id() != null) {
						Long m_id = requestEngtity.getM_id();
						String midValue = Long.toString(m_id);
						queryedUserId.remove(midValue);
						LogUtil.e("已删除查询了得userid");
					}
					NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);
					// A failure is counted only when the response is a success but holds no
					// parsable user; a non-success response is just logged and does not feed the
					// back-off.
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						User userInfo = NetResultDataEntity.parseResultObject(resultEntity, User.class);
						if (userInfo == null) {
							LogUtil.i("MessageContext 查询用户信息失败 userInfo == null");
							UserInfoRequestEngtity userRequest = (UserInfoRequestEngtity) requestObject;
							if (userRequest != null) {
								Long userId = userRequest.getM_id();
								if (userId == null) {
								} else {
									String queryKey = "" + userId;
									Integer preTime = queryUserFailedCountMap
											.get(queryKey);
									if (preTime == null) {
										preTime = 0;
									}
									// e.g. with two earlier failures preTime becomes 3 here, which
									// is enough for needUserRefresh to block queries for the next
									// five minutes.
									preTime = preTime + 1;
									queryUserFailedCountMap.put(queryKey,
											preTime);
									queryUserFailedTimeInfoMap.put(queryKey,
											System.currentTimeMillis());
								}
							}
						} else {
							UserInfoRequestEngtity engtity = (UserInfoRequestEngtity) requestObject;
							LogUtil.e("查询用户信息成功");
							// Stores the user in mUserCache so the next getUserInfoById call finds
							// it; the failure counters for the id are left unchanged.
							addUserInfo(userInfo);
						}
					} else {
						String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
						LogUtil.e("会话查询用户信息失败 MesssageContext NetResultDataEntity.isSuccess(resultEntity) false "
								+ errorMsg);
					}
				}
			};
			
			NetRequests.requestUserInfo(mContext, null, mId, true, resultProcessor);
		} else {
			// 未发起请求 不能一直占着查询标记
			queryedUserId.remove(userId);
		}
	}

	/**
	 * Unlike the user query, the back-off check runs before the in-flight check, so an id that
	 * back-off blocks is never marked in flight.
	 */
	public void queryGroupById(String groupId) {
		if (mContext  == null || groupId == null) {
			return;
		}
		boolean needRefresh = needGroupRefresh(groupId);
		if (needRefresh) {
			long gropIdLongValue = 0;
			try {
				gropIdLongValue = Long.parseLong(groupId);
			} catch (Exception e) {
				e.printStackTrace();
				return;

			}
			if( queryedGroupId.contains(groupId)){
				LogUtil.e("群组id已在查询且还没有返回"+groupId);
				return;
			}
			queryedGroupId.add(groupId);
			GroupMemberContrlEntity requestEntity = new GroupMemberContrlEntity();
			// Type 4 and the parsed g_id are the values this query sends; the callback reads g_id
			// back from the request object to clear the in-flight mark.
			requestEntity.setType( 4);
			requestEntity.setG_id(gropIdLongValue);

			IConnResult resultProcessor = new IConnResult() {
				@Override
				public void commonConectResult(String result,
											   int connectionType, Object requestObject) {

					GroupMemberContrlEntity reqEntity = (GroupMemberContrlEntity) requestObject;
					Long g_id = reqEntity.getG_id();
					String targetGroupId = Long.toString(g_id);
					queryedGroupId.remove(targetGroupId);
					
					System.out.println(result);
					NetResultDataEntity resultEntity = NetResultDataEntity
							.parseDataResultEntity(result);

					// Here, unlike the user query, only a non-success response counts as a
					// failure; a success whose body does not parse is dropped without counting.
					if (NetResultDataEntity.isSuccess(resultEntity)) {
						GroupEntity groupEntity = NetResultDataEntity.parseResultObject(resultEntity, GroupEntity.class);
						if (groupEntity != null) {
							addGrouInfo(groupEntity);
						}
					} else {
						LogUtil.e("查询群组信息失败");
						String errorMsg = NetResultDataEntity
								.getErrorMsg(resultEntity);
						Integer preTime = queryGroupFailedCountMap
								.get(targetGroupId);
						if (preTime == null) {
							preTime = 0;
						}
						preTime = preTime + 1;
						queryGroupFailedCountMap.put(targetGroupId, preTime);
						queryGroupFailedTimeInfoMap.put(targetGroupId,
								System.currentTimeMillis());
					}
				}
			};
			NetRequests.requestGroupMemberControl(mContext, requestEntity,
					resultProcessor );
		}
	}

	private void onGetGrouInfo(GroupEntity groupEntityInfo) {
		addGrouInfo(groupEntityInfo);
	}

	/**
	 * Goes through getUserInfoById, so a cache miss starts a query and passes null to
	 * User.getUserName.
	 */
	public String getUserNameByUserId(String userId) {
		User user = getUserInfoById(userId);
		return User.getUserName(user);
	}

	/**
	 * Misses are left out rather than added as null, so the list can be shorter than userIds and
	 * positions no longer match; each miss also starts a query.
	 */
	public List<User> getUserInfoByIds(String[] userIds) {
		List<User> userInfoList = new ArrayList<User>();
		if( userIds == null || userIds.length <= 0){
			return  userInfoList;
		}
		for( String userId : userIds ){
			User user = getUserInfoById(userId);
			if(user != null){
				userInfoList.add( user );
			}
		}
		return  userInfoList;
	}

	/**
	 * Loads the friend list either from the cached raw response or from the server and feeds both
	 * through the same callback, so parsing, the cache updates and the listener call are shared.
	 */
	public void queryFriendsList(final boolean showToast,final IGetFriendsList getFriendsListListener,boolean getFromCache) { 
		Log.i("chuxian","查询好友列表 ："+SysUtil.getCurProcessName( mContext ));
		UserRelationRequestEntity requestEntity = new UserRelationRequestEntity();
		// The request fields are fixed: relation type 15, page 0 and a page size of 250 for the
		// current user, so only one page is fetched.
		requestEntity.setRelation_type(15);
		requestEntity.setUser_master_id(User.getCachedCurrUser().getM_id());
		requestEntity.setCurrentPage(0);
		requestEntity.setPageSize(250);
		
		IConnResult resultProcessor = new IConnResult() {
			@Override
			public void commonConectResult(String result, int connectionType,
										   Object requestObject) {
				System.out.println(result);
				NetResultDataEntity resultEntity = NetResultDataEntity.parseDataResultEntity(result);

				if (NetResultDataEntity.isSuccess(resultEntity)) {
					try {
						UserResultEntity resultObject = NetResultDataEntity
								.parseResultObject(resultEntity,
										UserResultEntity.class);
						List<User> users =  resultObject.getMemberList();
						User sysUser = User.getCachedCurrUser();
						String headIconUrl = sysUser.getUrl_img();
						String backImageName = sysUser.getUrl_web();
							if (!TextUtils.isEmpty(resultObject.getUrl_img())) {
								headIconUrl = resultObject.getUrl_img();
							}
							if (!TextUtils.isEmpty(resultObject.getUrl_web())) {
								backImageName = resultObject.getUrl_web();
							}

						// The list is cleared only when the response carries a member list, and is
						// then rebuilt. Every member also goes into mUserCache, while
						// addSingleFriend drops members without an id or with an id below 10.
						if (users != null ) {
							friendsList.clear();
							for (User user : users) {
								addUserInfo(user);
								addSingleFriend( user );
							}
							ACache aCache = ACache.get(mContext);
							// The cache replay below passes a null request object, so replaying
							// never writes the same string back; only responses with a non-null
							// request object are stored, with a lifetime of 60.
							if (requestObject != null) {
								try {
									aCache.put( Constant.getUserFriendListSavedKey(User.getCachedCurrUser().getM_id()) , result,
											60);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					} catch (Exception e) {
						// Any parse failure, including a null result object, is swallowed here,
						// and the listener below still runs.
						e.printStackTrace();
					}

				} else {
					String errorMsg = NetResultDataEntity
							.getErrorMsg(resultEntity);
					if (showToast) {
						ToastUtil.showShort(mContext,mContext.getString(R.string.query_failed)+" "+errorMsg);
					}
				}
				// Runs after every outcome (success, failure, cache replay or a swallowed
				// exception), so callers can refresh when the load completes; on cache replay it
				// runs synchronously inside queryFriendsList.
				if (getFriendsListListener != null) {
					getFriendsListListener.onGetFriendsList();
				}

			}
		};

		boolean queryWeb = true;
		// With getFromCache, a non-empty cached response is replayed synchronously with
		// connectionType 0 and a null request object, and the server is not contacted.
		if (getFromCache) {
			ACache aCache = ACache.get(mContext);
			String result = aCache.getAsString( Constant.getUserFriendListSavedKey(User.getCachedCurrUser().getM_id()) );
			if (!TextUtils.isEmpty(result)) {
				queryWeb = false;
				LogUtil.e("从缓存中获取到了好友信息");
				resultProcessor.commonConectResult(result, 0,	null);
			}
		}
		if (queryWeb) {
			LogUtil.e("网络请求好友信息");
			NetRequests.requestUserRelationInfo(mContext, requestEntity,resultProcessor);
		}
	}

	/**
	 * When the list is empty, the users are appended directly and skip the null and id checks of
	 * addSingleFriend; otherwise each one goes through that deduplicating path.
	 */
	private void addFriendsList(List<User> users ) {
		if( friendsList.isEmpty()){
			friendsList.addAll( users );
		}else{
			for( User user : users){
				addSingleFriend( user );
			}
		}
	}

	/**
	 * Replaces any entry with the same id by removing it and appending the new object, so an
	 * updated friend moves to the end; ids whose intValue is below 10 are ignored, e.g. 5 is
	 * skipped while 12345 is kept.
	 */
	public void addSingleFriend(User user ) {
		if( user == null ){
			return;
		}
		Long userId = user.getM_id();
		if( userId == null || userId.intValue() < 10){
			return;
		}
		for( User tempUser : friendsList ){
			Long temUid = tempUser.getM_id();
			// The break right after remove is required: continuing a for-each over an ArrayList
			// after removing from it throws ConcurrentModificationException.
			if( userId.longValue() == temUid.longValue() ){
				friendsList.remove( tempUser );
				break;
			}
		}
		friendsList.add( user );
	}

	public interface IGetFriendsList {
		public void onGetFriendsList();
	}

	/**
	 * Returns the list field itself, so a caller that changes it changes the friend cache.
	 */
	public List<User> getFriendsList() {
		return friendsList;
	}

	/**
	 * 清除好友列表
	 */
	public void clearFriendsList(){
		friendsList.clear();
	}

	/**
	 * Linear scan of the friend list that skips entries without an id; the Long is unboxed to
	 * compare with the primitive argument.
	 */
	public boolean isFriend(long targetUserId) {
		for( User tempUser : friendsList ){
			Long temUid = tempUser.getM_id();
			if( temUid == null){
				continue;
			}
			if( targetUserId == temUid ){
 				return true;	 
			}
		} 
		return false;
	}



	/**
	 * 发送玫瑰消息
	 * @param receiveUserId
	 * @param packageId
	 * @param type 会话类型 1000为单聊 其他为群聊
	 */
	Message RoseMessage;
	/**
	 * Builds the command payload once and sends it to receiveUserId as a private message when type
	 * is 1000 and as a group message otherwise; the last message built is kept in the RoseMessage
	 * field.
	 */
	public void sendRoseMessage(String receiveUserId,
								Long packageId,int roseNum, Integer type) {
		User mUser = User.getCachedCurrUser();

		MessageComandResultEntity comandEntity = new MessageComandResultEntity();
		comandEntity.setCommand_action("");
		MessageCommandDataEntity content = new MessageCommandDataEntity();
		content.setHead_icon(mUser.getHead_icon());
		content.setUsername( User.getUserName(mUser ));
		content.setM_id(User.getUserMId(mUser));
		content.setP_id(packageId);
		content.setRoseNumber(roseNum);
		comandEntity.setContent(content);//content

		// fastjson turns the command entity into the JSON string that the command message carries
		// under the name MeetIM_Gift_Rose.
		String msg = JSONObject.toJSONString(comandEntity);
		String cmdName = "MeetIM_Gift_Rose";
		CommandNotificationMessage messageContent = CommandNotificationMessage
				.obtain(cmdName, msg);
		messageContent.setUserInfo(User.conver2UserInfo( User.getCachedCurrUser() ));
		Message message = Message.obtain(receiveUserId,
				Conversation.ConversationType.PRIVATE, messageContent);
		message.setMessageDirection(Message.MessageDirection.SEND);
		if(type == 1000){
			RoseMessage = Message.obtain(receiveUserId,
					Conversation.ConversationType.PRIVATE, messageContent);
		}
		else{
			RoseMessage = Message.obtain(receiveUserId,
					Conversation.ConversationType.GROUP, messageContent);
		}

		if(RoseMessage!=null) {
			RoseMessage.setMessageDirection(Message.MessageDirection.SEND);
			final Message sentRoseMessage = RoseMessage;
			// The push text is the sender's name followed by a fixed phrase; on failure the status
			// is stored as FAILED, and on success it is stored as SENT and RongCloudEvent.onSend
			// is notified.
			RongIMClient.getInstance().sendMessage(sentRoseMessage,User.getUserName(User.getCachedCurrUser())+"送你一个玫瑰红包", "",new RongIMClient.SendMessageCallback() {
				@Override
				public void onError(Integer arg0,
                                    RongIMClient.ErrorCode arg1) {
					// The callbacks read a local copy taken at send time, not the RoseMessage
					// field. They act on the message this call sent.
					sentRoseMessage.setSentStatus(Message.SentStatus.FAILED);
					ChatMessageSendUtil.savedMsgSendState(sentRoseMessage.getMessageId(), sentRoseMessage.getSentStatus(), "send rose方法");
				}
				@Override
				public void onSuccess(Integer arg0) {
					sentRoseMessage.setSentStatus(Message.SentStatus.SENT);
					ChatMessageSendUtil.savedMsgSendState(sentRoseMessage.getMessageId(), sentRoseMessage.getSentStatus(), "send rose 方法");
					RongCloudEvent.getInstance().onSend(sentRoseMessage);
				}
			});
		}
	}
	
	/**
	 * Returns early when the show has no id; otherwise it sends a command message describing a
	 * praise or a comment on that show and deletes it locally once the send finishes.
	 */
	public void sendCommentOrPraiseMessage(String receiveUserId,
                                           ShowEntity showEntity, String commentContent) {
		if( showEntity == null || showEntity.getId() == null){
			return;
		}
		String receiverName = "";
		// On a cache miss this lookup starts a background query for the receiver; the resulting
		// name is not put into the payload.
		User savedUseInfo = getUserInfoById(receiveUserId);
		if( savedUseInfo != null){
			receiverName = User.getUserName( savedUseInfo );
		}
		StringUtils.doNullStr(receiverName);
		
		User user = User.getCachedCurrUser();
		String userName = User.getUserName( user);
		
		MessageComandResultEntity comandEntity = new MessageComandResultEntity();
		comandEntity.setCommand_action("");
		
		MessageCommandDataEntity content = new MessageCommandDataEntity();
		content.setM_id( User.getUserMId( user ));
		content.setHead_icon(user.getHead_icon());
		content.setUsername( User.getUserName(user));
		content.setLevel( User.getLevel(user));
		content.setAction_time(System.currentTimeMillis());
		// action_type is 0 when commentContent is null and 1 otherwise; the show's first original
		// image and its text are sent, each replaced by an empty string when absent.
		content.setAction_type(commentContent == null ? 0 : 1 );
		content.setShow_id(showEntity.getId());
		String imgUrl = null; 
		ArrayList<String> imgOrgList = showEntity.getImgOrgList();
		
		if( imgOrgList != null && ! imgOrgList.isEmpty()){
			imgUrl = imgOrgList.get( 0);
		}
		if( imgUrl == null ){
			imgUrl = "";
		}
		content.setShow_img_url(imgUrl);
		String showTxt = showEntity.getText();
		if( showTxt == null ){
			showTxt = "";
		}
		content.setShow_content(showTxt);
		content.setShow_comment(commentContent);
		comandEntity.setContent( content );
		
		String msgContent = JSONObject.toJSONString(comandEntity);
		String cmdName = "MeetIM_Praise_Or_Comment";
		CommandNotificationMessage messageContent = CommandNotificationMessage.obtain(cmdName, msgContent);
		messageContent.setUserInfo( User.conver2UserInfo(User.getCachedCurrUser()));
		
		final Message message = Message.obtain(receiveUserId,	Conversation.ConversationType.PRIVATE, messageContent);
		StringBuffer pushContent = new StringBuffer();
		pushContent.append( userName );
		pushContent.append( "给你的帖子" );
		// The push wording uses the praise phrase for a null or empty comment and the comment
		// phrase otherwise.
		pushContent.append(TextUtils.isEmpty(commentContent) ? "点赞了~" : "发来评论~");
		RongIMClient.getInstance().sendMessage(message,pushContent.toString(),"",new RongIMClient.SendMessageCallback() {
					@Override
					public void onError(Integer arg0,
                                        RongIMClient.ErrorCode arg1) {
						int messageId = message.getMessageId() ;
						// Deleted after either outcome, so the notification does not stay in local
						// history whether or not it reached the server.
						deleteMessage( messageId );
					}

					@Override
					public void onSuccess(Integer arg0) {
						int messageId = message.getMessageId() ;
						deleteMessage( messageId );
					}
				});
	}

	/**
	 *  临时消息 直接删除
	 *@param messageId
	 */
	private void deleteMessage(int messageId ) {
		// Wraps the id in a one-element array for deleteMessages; both callbacks are empty, so the
		// result of the deletion is ignored.
		int[] messageIds = new int [1];
		messageIds[0] = messageId;
		RongIMClient.getInstance().deleteMessages( messageIds, new RongIMClient.ResultCallback<Boolean>(){
            @Override
            public void onSuccess(Boolean paramT) {

            }

            @Override
            public void onError(RongIMClient.ErrorCode paramErrorCode) {

            }
        }  );
	} 
	
	/**
	 * 发送约台信息
	 * @param receiveUserId
	 * @param msg
	 */
	public void  sendTableInfoMessage(String receiveUserId,String msg) {
		// Sends a plain text message whose body and push text are the same string: a prefix, the
		// sender name, a label and msg.
		User user = User.getCachedCurrUser();
		String receiverName = "";
		User savedUseInfo = getUserInfoById(receiveUserId);
		if( savedUseInfo != null){
			receiverName = User.getUserName( savedUseInfo );
		}
		StringUtils.doNullStr(receiverName);
		String userName = User.getUserName( user );
		StringBuffer pushContent = new StringBuffer();
		pushContent.append("提示：");
		pushContent.append( userName );
		pushContent.append("预定信息：");
		pushContent.append(msg);
		String msgContent = pushContent.toString();
		TextMessage textMessage = TextMessage.obtain(msgContent);
		textMessage.setContent( msgContent );
		textMessage.setUserInfo( User.conver2UserInfo( User.getCachedCurrUser() ) );
		final Message message = Message.obtain(receiveUserId,	Conversation.ConversationType.PRIVATE, textMessage );
		 
		RongIMClient.getInstance().sendMessage(message, msgContent ,"",new RongIMClient.SendMessageCallback() {
			@Override
			public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
				LogUtil.d( "onError",arg1.toString() );
			}

			@Override
			public void onSuccess(Integer arg0) {
				// Only success is reported to RongCloudEvent; a failure is just logged with its
				// error code.
				RongCloudEvent.getInstance().onSend( message );
			}
		});
	}

	/**
	 * 发送酒水信息
	 * @param receiveUserId
	 * @param msg
	 */
	public void  sendDrinksInfoMessage(String receiveUserId,String msg) {
		User user = User.getCachedCurrUser();
		String receiverName = "";
		User savedUseInfo = getUserInfoById(receiveUserId);
		if( savedUseInfo != null){
			receiverName = User.getUserName( savedUseInfo );
		}
		StringUtils.doNullStr(receiverName);		 
		// msg is both the command payload and the push text; both callbacks are empty, so no send
		// status is recorded for this message.
		String cmdName = "drinks_info";
		CommandNotificationMessage messageContent = CommandNotificationMessage.obtain(cmdName,msg);
		messageContent.setUserInfo( User.conver2UserInfo( User.getCachedCurrUser() ) );
		
		final Message message = Message.obtain(receiveUserId,	Conversation.ConversationType.PRIVATE, messageContent);
		 
		RongIMClient.getInstance().sendMessage(message,msg, "",new RongIMClient.SendMessageCallback() {
					@Override
					public void onError(Integer arg0,
                                        RongIMClient.ErrorCode arg1) {
					}

					@Override
					public void onSuccess(Integer arg0) {
					
					}
				});
	}


	/**
	 * 发送赠送酒信息
	 * @param receiveUserId
	 * @param msg
	 */
	public void  sendDrinksGiftMessage(String receiveUserId,String msg) {
		User user = User.getCachedCurrUser();
		String receiverName = "";
		User savedUseInfo = getUserInfoById(receiveUserId);
		if( savedUseInfo != null){
			receiverName = User.getUserName( savedUseInfo );
		}
		StringUtils.doNullStr(receiverName);
		String userName = User.getUserName( user );
		
		String cmdName = "MeetIM_Gift_Wine";
		CommandNotificationMessage messageContent = CommandNotificationMessage.obtain(cmdName,msg);
		messageContent.setUserInfo( User.conver2UserInfo( User.getCachedCurrUser() ) );
		
		final  Message message = Message.obtain(receiveUserId,	Conversation.ConversationType.PRIVATE, messageContent);
		 
		// Both outcomes store the send status and broadcast the message, but only success also
		// calls onSend.
		RongIMClient.getInstance().sendMessage(message,msg, "",new RongIMClient.SendMessageCallback() {
					@Override
					public void onError(Integer arg0,
                                        RongIMClient.ErrorCode arg1) {
						message.setSentStatus(Message.SentStatus.FAILED);
						ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "sendDrinksGiftMessage方法");
						RongCloudEvent.getInstance().broadCastNewMessage(message, false);
					}

					@Override
					public void onSuccess(Integer arg0) {
						message.setSentStatus(Message.SentStatus.SENT);
						ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "send rose 方法");
						RongCloudEvent.getInstance().broadCastNewMessage(message, false);
						RongCloudEvent.getInstance().onSend(message);
					}
				});


	}

	/**
	 * 发送已领取红包信息
	 * @param receiveUserId
	 * @param convType
	 * @param msg
     */
	public void sendPackageReceivedMessage(String receiveUserId,Conversation.ConversationType convType ,String msg) {
		User user = User.getCachedCurrUser();
		String receiverName = "";
		User savedUseInfo = getUserInfoById(receiveUserId);
		if( savedUseInfo != null){
			receiverName = User.getUserName( savedUseInfo );
		}
		StringUtils.doNullStr(receiverName);
		String userName = User.getUserName(user);
		String cmdName = "MeetIM_RosePackage_Received";
		CommandNotificationMessage messageContent = CommandNotificationMessage.obtain(cmdName,msg);
		messageContent.setUserInfo( User.conver2UserInfo( User.getCachedCurrUser() ) );

		// The caller supplies the conversation type, so this can go to a private or a group
		// conversation; the callbacks follow the same status, broadcast and onSend pattern as the
		// wine gift.
		final  Message message = Message.obtain(receiveUserId,convType, messageContent);

		RongIMClient.getInstance().sendMessage(message,msg, "",new RongIMClient.SendMessageCallback() {
			@Override
			public void onError(Integer arg0,
								RongIMClient.ErrorCode arg1) {
				message.setSentStatus(Message.SentStatus.FAILED);
				ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "sendPackageReceivedMessage方法");
				RongCloudEvent.getInstance().broadCastNewMessage(message, false);
			}

			@Override
			public void onSuccess(Integer arg0) {
				message.setSentStatus(Message.SentStatus.SENT);
				ChatMessageSendUtil.savedMsgSendState(message.getMessageId(), message.getSentStatus(), "sendPackageReceivedMessage方法");
				RongCloudEvent.getInstance().broadCastNewMessage(message, false);
				RongCloudEvent.getInstance().onSend(message);
			}
		});
	}


	/**
	 * 向客服发送文本信息
	 * @param msg
	 */
	public void sendSerivceMessage(String msg) {
		String receiverName = "";
		// Looks up user "1" in the cache, which starts a background query for that id on a miss;
		// the message itself goes to Appdatas.serviceMid.
		User savedUseInfo = getUserInfoById( "1" );
		if ( savedUseInfo != null ) {
			receiverName = User.getUserName( savedUseInfo );
		}
		StringUtils.doNullStr(receiverName);

		TextMessage textMessage   = TextMessage.obtain(msg);
		textMessage.setUserInfo( User.conver2UserInfo( User.getCachedCurrUser() ) );
        final Message message = Message.obtain(String.valueOf( Appdatas.serviceMid), Conversation.ConversationType.PRIVATE, textMessage);
		// Both callbacks are empty, so the send status of a service message is not recorded here.
		RongIMClient.getInstance().sendMessage(message, msg, "",new RongIMClient.SendMessageCallback() {
					@Override
					public void onError(Integer arg0, RongIMClient.ErrorCode arg1) {
					}

					@Override
					public void onSuccess(Integer arg0) {
					}
				});
	}

	/**
	 * Removes only the first entry with a matching id and returns at once, so the loop never
	 * continues after a removal.
	 */
	public void deleteFriend(Long userId) {
		if( userId == null){
			return;
		}
		long uIdValue = userId;
		for( User user : friendsList ){
			Long m_id = user.getM_id();
			if( m_id != null && uIdValue == m_id ){
				friendsList.remove( user );
				return;
			}
		}
	}

	/**
	 * Appends without checking for an existing entry or applying the id rules of addSingleFriend,
	 * so the same user can appear twice.
	 */
	public void addFriend(User friend) {
		if( friend != null){
			friendsList.add( friend );
		}
	}
}
