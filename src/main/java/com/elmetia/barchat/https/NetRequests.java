/*
 * Sends the app's server calls as background tasks, with one public static method per remote
 * operation. Each method builds or receives a request object, pairs it with a fixed endpoint
 * string, and hands both to one of two private helpers. The helpers serialize the object to JSON,
 * wrap it in a NetworkConnectThread together with the Context, the IConnResult callback and a
 * method code, and start that task on the parallel executor. Each call returns at once, and its
 * outcome reaches the caller only through the callback it passed in. The class keeps no fields, so
 * separate calls share no state here and need no particular order.
 */
package com.elmetia.barchat.https;

import android.content.Context;
import android.support.v4.os.AsyncTaskCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elmetia.barchat.entity.AutonymAuthEntity;
import com.elmetia.barchat.entity.CreateOrderRequestEntity;
import com.elmetia.barchat.entity.GiftPackageEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.UserEntity;
import com.elmetia.barchat.entity.request.AccountChangeRequest;
import com.elmetia.barchat.entity.request.AccusationRequest;
import com.elmetia.barchat.entity.request.ActAccusrevEntity;
import com.elmetia.barchat.entity.request.ActEnrollInfoEntity;
import com.elmetia.barchat.entity.request.ActEnrollRequest;
import com.elmetia.barchat.entity.request.ActFollowRequest;
import com.elmetia.barchat.entity.request.ActRmindRequest;
import com.elmetia.barchat.entity.request.AffirmOrderRequst;
import com.elmetia.barchat.entity.request.AlipayCashRequest;
import com.elmetia.barchat.entity.request.BarActivityRequest;
import com.elmetia.barchat.entity.request.BarCommidyRequestEntity;
import com.elmetia.barchat.entity.request.BarDetailReqEntity;
import com.elmetia.barchat.entity.request.BarOrgId;
import com.elmetia.barchat.entity.request.BarRequestEntity;
import com.elmetia.barchat.entity.request.ChatStatisticsRequest;
import com.elmetia.barchat.entity.request.CollectOrganRequst;
import com.elmetia.barchat.entity.request.CreateOfflineOrderRequest;
import com.elmetia.barchat.entity.request.FeedBackEntity;
import com.elmetia.barchat.entity.request.GameAdventureItemRequest;
import com.elmetia.barchat.entity.request.GameInviteRequest;
import com.elmetia.barchat.entity.request.GameStartRequest;
import com.elmetia.barchat.entity.request.GameSubmitScoreRequest;
import com.elmetia.barchat.entity.request.GetPackageEntity;
import com.elmetia.barchat.entity.request.GiftExchangeRequst;
import com.elmetia.barchat.entity.request.GiftsCentreRequest;
import com.elmetia.barchat.entity.request.GoodsQueryRequset;
import com.elmetia.barchat.entity.request.GroupCreateEntity;
import com.elmetia.barchat.entity.request.GroupDetailRequest;
import com.elmetia.barchat.entity.request.GroupListRequest;
import com.elmetia.barchat.entity.request.GroupMemberContrlBatchEntity;
import com.elmetia.barchat.entity.request.GroupMemberContrlEntity;
import com.elmetia.barchat.entity.request.InvitationFollowRequest;
import com.elmetia.barchat.entity.request.InvitationListRequest;
import com.elmetia.barchat.entity.request.InvitationPublishRequest;
import com.elmetia.barchat.entity.request.MemberEntity;
import com.elmetia.barchat.entity.request.MyPhotoRequst;
import com.elmetia.barchat.entity.request.OfflineOrderPayinfoRequest;
import com.elmetia.barchat.entity.request.OrderDeleteRequest;
import com.elmetia.barchat.entity.request.OrderPayRequestBean;
import com.elmetia.barchat.entity.request.OrderQueryRequest;
import com.elmetia.barchat.entity.request.RequestAuth;
import com.elmetia.barchat.entity.request.SendGiftRequestEntity;
import com.elmetia.barchat.entity.request.SendGiftsEnyity;
import com.elmetia.barchat.entity.request.ShowCommentListRequestEntity;
import com.elmetia.barchat.entity.request.ShowDizDelete;
import com.elmetia.barchat.entity.request.ShowListRequestEntity;
import com.elmetia.barchat.entity.request.ShowPraiseEntity;
import com.elmetia.barchat.entity.request.ShowUploadEntity;
import com.elmetia.barchat.entity.request.TableGoodsRequest;
import com.elmetia.barchat.entity.request.TableScanRequestEntity;
import com.elmetia.barchat.entity.request.TableUserRequestEntity;
import com.elmetia.barchat.entity.request.UserInfoRequestEngtity;
import com.elmetia.barchat.entity.request.UserRankRequestEntity;
import com.elmetia.barchat.entity.request.UserRelationRequestEntity;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.LogUtil;

/**
 * Every endpoint literal below repeats the same scheme, host, port and path prefix, so pointing
 * the app at another server means editing each string. Every public method also passes 0 as the
 * httpMethod code, so no method here differs from another in that argument.
 */
public class NetRequests {
	/**
	 * Starts a request that carries only a JSON body. The entity reaches the task in two forms:
	 * the object itself goes to the constructor, and its serialized string goes through
	 * setRequestParams. The string is fixed when this helper runs, so setters called on the entity
	 * after the call returns do not change the body text built here.
	 */
	private static void commRequestWithoutFile(int httpMethod,Context context,Object requestEntity,IConnResult resultProcessor, String url) {
		NetworkConnectThread connectThread = new NetworkConnectThread(context, requestEntity, resultProcessor, httpMethod);
		// The URL and body are set before executeParallel so that they are in place when the task
		// begins. JSONObject.toJSONString is the static method JSONObject inherits from JSON, so
		// this helper and the file helper build the body text the same way.
		connectThread.setRequestParams(url, JSONObject.toJSONString(requestEntity));
		// Logs each outgoing URL under the tag NetRequests, giving one log line per request
		// started through this class, whether or not the request later succeeds.
		LogUtil.e("NetRequests", url);
		// executeParallel runs the task on the shared AsyncTask thread pool instead of the serial
		// default, so one slow request does not hold up the others. The single empty string is the
		// only task parameter, and it is what separates this path from the file upload path.
		AsyncTaskCompat.executeParallel(connectThread, "");
	}
	/**
	 * Works like the JSON-only helper, except that the file path array becomes the task's execute
	 * parameters instead of one empty string. Callers pass a null array when there is nothing to
	 * attach (requestGameStart does this), and the array is passed on as given, with no check
	 * here.
	 */
	private static void commRequestWithFile(int httpMethod,Context context,Object requestEntity,String[] filePatsh,IConnResult resultProcessor,String url) {
		NetworkConnectThread connectThread = new NetworkConnectThread(context, requestEntity, resultProcessor, httpMethod);
		connectThread.setRequestParams(url, JSON.toJSONString(requestEntity));
		LogUtil.e("NetRequests", url);
		// The String array fills the varargs parameter directly, so each element becomes one task
		// parameter. For example, requestModifyUserHead passes an array of one path, and the task
		// receives exactly one parameter.
		AsyncTaskCompat.executeParallel(connectThread, filePatsh);
	}
	/**
	 * 登录
	 * @param context
	 * @param phoneNum
	 * @param pwd
	 * @param resultProcessor
	 */
	public static void login(Context context,String phoneNum,String pwd, IConnResult resultProcessor) {
		// Only the mobile number and password are set on a fresh UserEntity, so every other field
		// keeps whatever default UserEntity gives it when it is serialized.
		UserEntity userEntity=new UserEntity();
		userEntity.setMobile(phoneNum);
		userEntity.setPassword(pwd);
		commRequestWithoutFile(0, context, userEntity, resultProcessor,"http://203.0.113.1:8081/meet/api/mblogin");
	}
	/**
	 * 修改头像
	 * @param context
	 * @param user
	 * @param heandImg
	 * @param resultProcessor
	 */
	public static void requestModifyUserHead(Context context,User user,String heandImg,IConnResult resultProcessor){
		// The head image path is always wrapped in a one-element array, even when it is null or
		// empty, so the task always receives exactly one parameter. requestGameStart, by contrast,
		// leaves its array null when the path is empty.
		String[] headFile=new String[]{heandImg};
		
		// Posts to the same endpoint as requestModifyUserInfo and requestModifyPassword. This
		// variant differs only in attaching the image file, and the User object itself is the JSON
		// body.
		commRequestWithFile(0, context,user, headFile, resultProcessor, "http://203.0.113.1:8081/meet/api/mbmodify");
	} 
	/**
	 * Queries a user's details by mobile number and m_id, with simpleInfo copied into simple_mode.
	 * Both identifiers are set exactly as given, and nothing here checks that either one is
	 * present.
	 */
	public static void requestUserInfo(Context context,String phoneNum,Long m_id,Boolean simpleInfo,IConnResult resultProcessor) {
		UserInfoRequestEngtity userRequsetEntity = new UserInfoRequestEngtity();
		userRequsetEntity.setMobile(phoneNum);
		userRequsetEntity.setM_id(m_id);
		userRequsetEntity.setSimple_mode(simpleInfo);
		// The requester's own id is read from the cached current user each time the body is built.
		// The request therefore reflects whichever user is cached at the moment of this call.
		userRequsetEntity.setQuery_user_id(User.getUserMId(User.getCachedCurrUser()));
		commRequestWithoutFile(0, context, userRequsetEntity, resultProcessor,"http://203.0.113.1:8081/meet/api/mbdetailqueryv3");
	}
	/**
	 * 修改用户信息
	 * @param context
	 * @param user
	 * @param resultProcessor
	 */
	public static void requestModifyUserInfo(Context context,User user,IConnResult resultProcessor){	
		// The full User object is serialized as the body. No changed fields are selected here, so
		// the caller decides what is sent by what the object holds.
		commRequestWithoutFile(0, context, user, resultProcessor, "http://203.0.113.1:8081/meet/api/mbmodify");
	} 
	/**
	 * 酒吧列表请求
	 * @param context
	 * @param barRequestEntity
	 * @param resultProcessor
	 */
	public static void requestBarListInfo(Context context,BarRequestEntity barRequestEntity,IConnResult resultProcessor){
		// BarRequestEntity also serves requestBusinessList and requestCancelFavor against other
		// endpoints. The method called, not the entity type, decides which operation the server
		// performs.
		commRequestWithoutFile(0, context, barRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orglist");
	}
	/**
	 * 酒吧详情请求
	 * @param context
	 * @param barDetailReqEntity
	 * @param resultProcessor
	 */
	public static void requestBarDetailInfo(Context context,BarDetailReqEntity barDetailReqEntity,IConnResult resultProcessor){
		// Passes the caller's entity through unchanged. Paging, ids and filters all come from the
		// caller's BarDetailReqEntity.
		commRequestWithoutFile(0, context, barDetailReqEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgpublishinfo");
	}
	/**
	 * 请求商品列表
	 * @param context
	 * @param barCommidyRequestEntity
	 * @param resultProcessor
	 */
	public static void requestGoodsList(Context context,BarCommidyRequestEntity barCommidyRequestEntity,IConnResult resultProcessor){
		// The same BarCommidyRequestEntity type is sent by requestSellManager to a different
		// endpoint, so a goods list query and a shelf change are told apart only by the method
		// used.
		commRequestWithoutFile(0, context, barCommidyRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/goodsList");
	}
	/**
	 * 酒吧动态信息
	 * @param context
	 * @param showListRequestEntity
	 * @param resultProcessor
	 */
	public static void requestShowList(Context context,ShowListRequestEntity showListRequestEntity,IConnResult resultProcessor){
		// Takes the same ShowListRequestEntity as requestMyShowList and requestUserShowList. Those
		// two share one endpoint with each other, while this method uses a separate one.
		commRequestWithoutFile(0, context, showListRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowdizquery");
	}
	/**
	 * 发布酒吧动态
	 * @param context
	 * @param showUploadEntity
	 * @param filePaths
	 * @param resultProcessor
	 */
	public static void requestPubShow(Context context,ShowUploadEntity showUploadEntity,
			String[] filePaths,IConnResult resultProcessor){
		// The null and length check only guards the print loop. The array, whether null or empty,
		// is still passed on to commRequestWithFile below.
		if(filePaths!=null&&filePaths.length>0){
			for (String string : filePaths) {
				// Prints each path to standard output, one line per file, before the request is
				// queued.
				System.out.println("上传的路径"+string);
			}
		}
		// Both requestPubShow overloads post to the same endpoint. Java picks the overload by
		// argument count, so a four-argument call selects this file variant even when the array is
		// null.
		commRequestWithFile(0, context, showUploadEntity, filePaths, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowdizaddasyncro");
	}
	/**
	 * 无图片发布酒吧动态
	 * @param context
	 * @param showUploadEntity
	 * @param resultProcessor
	 */
	public static void requestPubShow(Context context,ShowUploadEntity showUploadEntity,
			IConnResult resultProcessor){
		// The three-argument overload takes the JSON-only path, so the task receives one empty
		// string instead of a file list.
		commRequestWithoutFile(0, context, showUploadEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowdizaddasyncro");
	}
	/**
	 * 点赞
	 * @param context
	 * @param showPraiseEntity
	 * @param resultProcessor
	 */
	public static void requestShowPraise(Context context,ShowPraiseEntity showPraiseEntity,IConnResult resultProcessor){
		// Sends the praise entity as is. Which item is liked and by whom is whatever the caller
		// placed in ShowPraiseEntity.
		commRequestWithoutFile(0, context, showPraiseEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowdizpraisev4");
	}
	/**
	 * 创建订单
	 * @param context
	 * @param createOrderRequestEntity
	 * @param resultProcessor
	 */
	public static void requestCreateOrder(Context context,CreateOrderRequestEntity createOrderRequestEntity,IConnResult resultProcessor){
		// Creating, paying and confirming an order are three separate methods, and this class
		// keeps nothing between them. Any identifier returned by one response must be copied into
		// the next request object by the caller.
		commRequestWithoutFile(0, context, createOrderRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/createorder");
	}
	/**
	 * 订单支付
	 * @param context
	 * @param orderPaymentRequest
	 * @param resultProcessor
	 */
	public static void requestOrderPay(Context context,OrderPayRequestBean orderPaymentRequest,IConnResult resultProcessor){
		// Submits payment for an order. The entity alone carries the order reference, since no
		// state from requestCreateOrder is kept here.
		commRequestWithoutFile(0, context, orderPaymentRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/orderpaysubmitv2");
	}
	/**
	 * 订单查询
	 * @param context
	 * @param orderQueryRequest
	 * @param resultProcessor
	 */
	public static void requestOrderQuery(Context context,OrderQueryRequest orderQueryRequest,IConnResult resultProcessor){
		// OrderQueryRequest is also used by requestGiftsOrder, which sends the same shape to the
		// gift order endpoint instead.
		commRequestWithoutFile(0, context, orderQueryRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/orderhisquery");
	}
	/**
	 * 删除订单
	 * @param context
	 * @param orderDeleteRequest
	 * @param resultProcessor
	 */
	public static void requestOrderDelete(Context context,OrderDeleteRequest orderDeleteRequest,IConnResult resultProcessor){
		// OrderDeleteRequest is shared with requestGiftOrderDelete. The two differ only in
		// endpoint, so passing the right id is up to the caller.
		commRequestWithoutFile(0, context, orderDeleteRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/orderinvisible");
	}
	/**
	 * 确认支付
	 * @param context
	 * @param affirmOrderRequst
	 * @param resultProcessor
	 */
	public static void requestAffirmPay(Context context,AffirmOrderRequst affirmOrderRequst,IConnResult resultProcessor){
		// AffirmOrderRequst is reused by requestEnrollInfoAffirm for activity enrollment. Both
		// methods send the same type, to different confirm endpoints.
		commRequestWithoutFile(0, context, affirmOrderRequst, resultProcessor, "http://203.0.113.1:8081/meet/api/orderpayconfirmv2");
	}
	/**
	 * 赠送礼物
	 * @param context
	 * @param sendGiftsEnyity
	 * @param resultProcessor
	 */
	public static void requestSendGift(Context context,SendGiftsEnyity sendGiftsEnyity,IConnResult resultProcessor){
		// Overloaded with requestSendGift(Context, SendGiftRequestEntity, IConnResult) further
		// down. Java chooses by the entity's static type: a SendGiftsEnyity lands here, and a
		// SendGiftRequestEntity goes to the other endpoint.
		commRequestWithoutFile(0, context, sendGiftsEnyity, resultProcessor, "http://203.0.113.1:8081/meet/api/giftgivingoperate");
	}
	/**
	 * 提交反馈
	 * @param context
	 * @param feedBackEntity
	 * @param resultProcessor
	 */
	public static void requestFeedBack(Context context,FeedBackEntity feedBackEntity,IConnResult resultProcessor){
		// Sends the feedback entity unchanged. Its text and contact fields are filled by the
		// caller.
		commRequestWithoutFile(0, context, feedBackEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/feedback");
	}
	/**
	 * 修改密码
	 * @param context
	 * @param memberEntity
	 * @param resultProcessor
	 */
	public static void requestModifyPassword(Context context,MemberEntity memberEntity,IConnResult resultProcessor){
		// A third sender to the same modify endpoint as requestModifyUserInfo, here with a
		// MemberEntity body, so the password change travels as an ordinary JSON field.
		commRequestWithoutFile(0, context, memberEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/mbmodify");
	}
	/**
	 * 检查更新
	 * @param context
	 * @param versionInfo
	 * @param resultProcessor
	 */
	public static void requestCheckUpdateVersion(Context context,VersionInfo versionInfo,IConnResult resultProcessor){
		// The caller's VersionInfo becomes the whole body. Whatever version fields it holds are
		// what the server compares.
		commRequestWithoutFile(0, context, versionInfo, resultProcessor, "http://203.0.113.1:8081/meet/api/appversionv2_1");
	}
	/**
	 * 上传照片
	 * @param context
	 * @param myPhotoRequst
	 * @param resultProcessor
	 * @param filePaths
	 */
	public static void requestUpLoadPhoto(Context context,MyPhotoRequst myPhotoRequst, IConnResult resultProcessor,String[] filePaths){
		// Shares its endpoint with requestGetMyPhoto and differs only by attaching files. Its
		// parameter order puts resultProcessor before filePaths, unlike requestPubShow and
		// requestCreateGroup, so positional calls must follow this signature.
		commRequestWithFile(0, context,myPhotoRequst , filePaths,resultProcessor, "http://203.0.113.1:8081/meet/api/albumoperatev2");
	}
	/**
	 * 获取我的照片
	 * @param context
	 * @param myPhotoRequst
	 * @param resultProcessor
	 */
	public static void requestGetMyPhoto(Context context, MyPhotoRequst myPhotoRequst,IConnResult resultProcessor){
		// The same MyPhotoRequst type and endpoint as the upload, without files. The entity's own
		// fields must tell the server that this is a read.
		commRequestWithoutFile(0, context, myPhotoRequst, resultProcessor, "http://203.0.113.1:8081/meet/api/albumoperatev2");
	}
	/**
	 * 获取评论列表
	 * @param context
	 * @param showCommentListRequestEntity
	 * @param resultProcessor
	 */
	public static void requestShowCommentList(Context context,ShowCommentListRequestEntity showCommentListRequestEntity,IConnResult resultProcessor){
		// Sends the comment list query as given. Paging values live in the caller's
		// ShowCommentListRequestEntity.
		commRequestWithoutFile(0, context, showCommentListRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowdiztextquery");
	}
	/**
	 * 收藏店铺
	 * @param context
	 * @param collectOrganRequst
	 * @param resultProcessor
	 */
	public static void requestCollectOrgan(Context context,CollectOrganRequst collectOrganRequst,IConnResult resultProcessor){
		// Marks a shop as a favourite. Cancelling goes through requestCancelFavor with a different
		// entity type and endpoint.
		commRequestWithoutFile(0, context, collectOrganRequst, resultProcessor, "http://203.0.113.1:8081/meet/api/mbfavoper");
	}
	/**
	 * 我的动态列表
	 * @param context
	 * @param myPhotoRequst
	 * @param resultProcessor
	 */
	public static void requestMyShowList(Context context,ShowListRequestEntity myPhotoRequst,IConnResult resultProcessor){
		// Identical in endpoint and entity type to requestUserShowList. Which user's posts come
		// back depends only on the ids set in the entity.
		commRequestWithoutFile(0,context, myPhotoRequst, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowmydiz");
	}
	/**
	 * 我的礼物中心
	 * @param context
	 * @param giftsCentreRequest
	 * @param resultProcessor
	 */
	public static void requestGiftsCentre(Context context,GiftsCentreRequest giftsCentreRequest,IConnResult resultProcessor){
		// Reads the gift centre with the caller's GiftsCentreRequest unchanged.
		commRequestWithoutFile(0, context, giftsCentreRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/orggiftdiaquery");
	}
	/**
	 * 礼物兑换
	 * @param context
	 * @param giftExchangeRequst
	 * @param resultProcessor
	 */
	public static void requestGiftsExchange(Context context,GiftExchangeRequst giftExchangeRequst,IConnResult resultProcessor){
		// Submits an exchange. Listing and deleting exchange orders use requestGiftsOrder and
		// requestGiftOrderDelete.
		commRequestWithoutFile(0, context, giftExchangeRequst, resultProcessor, "http://203.0.113.1:8081/meet/api/giftordersubmitv2");
	}
	/**
	 * 查询兑换订单
	 * @param context
	 * @param orderQueryRequest
	 * @param resultProcessor
	 */
	public static void requestGiftsOrder(Context context,OrderQueryRequest orderQueryRequest,IConnResult resultProcessor){
		// Reuses OrderQueryRequest, so the same object shape queries either normal or gift orders
		// depending on which method is called.
		commRequestWithoutFile(0, context, orderQueryRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/giftorderdiaquery");
	}
	/**
	 * 删除礼物兑换
	 * @param context
	 * @param orderDeleteRequest
	 * @param resultProcessor
	 */
	public static void requestGiftOrderDelete(Context context,OrderDeleteRequest orderDeleteRequest,IConnResult resultProcessor){
		// Same entity as requestOrderDelete, sent to the gift order delete endpoint.
		commRequestWithoutFile(0, context, orderDeleteRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/giftorderdelete");
	}
	/**
	 * 删除酒堡动态
	 * @param context
	 * @param showDizDelete
	 * @param resultProcessor
	 */
	public static void requestShowDizDelete(Context context,ShowDizDelete showDizDelete,IConnResult resultProcessor){
		// Deletes one post. The ShowDizDelete entity must carry the post's id, since nothing else
		// is added here.
		commRequestWithoutFile(0, context, showDizDelete, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowdizdelete");
	}
	/**
	 * 桌信息
	 * @param context
	 * @param tableUserRequestEntity
	 * @param resultProcessor
	 */
	public static void requestTableUserInfo(Context context,TableUserRequestEntity tableUserRequestEntity,IConnResult resultProcessor){
		// Sends the table member query as given.
		commRequestWithoutFile(0, context, tableUserRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/tablemember");
	}
	/**
	 * 查询好友关系列表
	 * @param context
	 * @param userRelationRequestEntity
	 * @param resultProcessor
	 */
	public static void requestUserRelationInfo(Context context,UserRelationRequestEntity userRelationRequestEntity,IConnResult resultProcessor){
		// UserRelationRequestEntity is also sent by both add-friend methods and by the activity
		// summary and visitor list methods, each to its own endpoint.
		commRequestWithoutFile(0, context, userRelationRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/memberqueryfriendsv2");
	}
	/**
	 * 聊天密钥请求 
	 * @param context
	 * @param test
	 * @param resultProcessor
	 */
	public static void requestChatKey(Context context,Object test,IConnResult resultProcessor){
		// Takes any Object, so a JSONObject, a Map or an entity all work, as long as fastjson can
		// serialize it to the fields this endpoint expects.
		commRequestWithoutFile(0, context, test, resultProcessor, "http://203.0.113.1:8081/meet/api/memberToken");
	}
	/**
	 * 添加好友
	 * @param context
	 * @param userRelationRequestEntity
	 * @param resultProcessor
	 */
	public static void requestAddFirend(Context context,UserRelationRequestEntity userRelationRequestEntity,IConnResult resultProcessor){
		// requestAddFirend and requestAddFirendV2 send the same entity type to the same endpoint,
		// so they behave identically.
		commRequestWithoutFile(0, context, userRelationRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/memberaddfriendsv2_1");
	}
	/**
	 * 添加好友
	 * @param context
	 * @param userRelationRequestEntity
	 * @param resultProcessor
	 */
	public static void requestAddFirendV2(Context context,UserRelationRequestEntity userRelationRequestEntity,IConnResult resultProcessor){
		// Same body and endpoint as requestAddFirend above.
		commRequestWithoutFile(0, context, userRelationRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/memberaddfriendsv2_1");
	}
	/**
	 * 上传聊天统计记录
	 * @param context
	 * @param chatStatisticsRequest
	 * @param resultProcessor
	 */
	public static void requestUploadChatStatistics(Context context,ChatStatisticsRequest chatStatisticsRequest,IConnResult resultProcessor){
		// Uploads the caller's ChatStatisticsRequest as is. Batching or timing of uploads is left
		// to callers.
		commRequestWithoutFile(0, context, chatStatisticsRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/appresrecordv2");
	}
	/**
	 * 获取验证码
	 * @param context
	 * @param mobileNum
	 * @param resultProcessor
	 */
	public static void requetGetSmsVeryCode(Context context,String mobileNum,IConnResult resultProcessor){
		// Builds the body as an ad hoc JSONObject instead of an entity class, so exactly two keys
		// are sent.
		JSONObject jObject=new JSONObject();
		jObject.put("mobile", mobileNum);
		// The type is fixed at 1 on every call, so this method cannot ask for any other type
		// value.
		jObject.put("type", 1);
		// Because JSONObject is itself a fastjson value, serializing it yields exactly the two
		// keys put above.
		commRequestWithoutFile(0, context, jObject, resultProcessor, "http://203.0.113.1:8081/meet/api/verifycode");
	}
	/**
	 * 用户排名接口
	 * @param context
	 * @param userRankRequestEntity
	 * @param resultProcessor
	 */
	public static void requestUserRankList(Context context,UserRankRequestEntity userRankRequestEntity,IConnResult resultProcessor){
		// Sends the rank query unchanged. Paging and ranking scope come from the entity.
		commRequestWithoutFile(0, context, userRankRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/mbranking");
	}
	/**
	 * 获取桌性别分布
	 * @param context
	 * @param barOrgId
	 * @param resultProcessor
	 */
	public static void requestTableGender(Context context,BarOrgId barOrgId,IConnResult resultProcessor){
		// Only the organisation id wrapper is sent, so the gender split is requested for that bar
		// as a whole.
		commRequestWithoutFile(0, context, barOrgId, resultProcessor, "http://203.0.113.1:8081/meet/api/tablegender");
	}
	/**
	 * 桌信息v8
	 * @param context
	 * @param tableScanRequestEntity
	 * @param resultProcessor
	 */
	public static void requestTableInfov8(Context context,TableScanRequestEntity tableScanRequestEntity,IConnResult resultProcessor){
		// Scans table info with the caller's TableScanRequestEntity.
		commRequestWithoutFile(0, context, tableScanRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/tablescanv8");
	}
	/**
	 * 创建群
	 * @param context
	 * @param groupCreateEntity
	 * @param groupPics
	 * @param resultProcessor
	 */
	public static void requestCreateGroup(Context context,GroupCreateEntity groupCreateEntity,String[] groupPics,IConnResult resultProcessor) {
		// groupPics is handed on without any emptiness check, so a null array reaches the task as
		// it is, unlike requestGameStart, which builds its array itself.
		commRequestWithFile(0, context, groupCreateEntity, groupPics, resultProcessor, "http://203.0.113.1:8081/meet/api/createusergroup");
	}
	/**
	 * 创建线下订单
	 * @param context
	 * @param createOfflineOrderRequest
	 * @param resultProcessor
	 */
	public static void requestCreateOfflineOrder(Context context,CreateOfflineOrderRequest createOfflineOrderRequest,IConnResult resultProcessor){
		// Creates a temporary order from the caller's entity. Payment info for it is fetched
		// separately through requestOfflineOrderPayInfo.
		commRequestWithoutFile(0, context, createOfflineOrderRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/createtemporder");
	}
	/**
	 * 扫码点单
	 * @param context
	 * @param test
	 * @param resultProcessor
	 */
	public static void requestScanOfflineOrder(Context context,Object test,IConnResult resultProcessor){
		// Any serializable object works as the body, for example a JSONObject carrying an order
		// id.
		commRequestWithoutFile(0, context, test, resultProcessor, "http://203.0.113.1:8081/meet/api/orderdetail");
	}
	/**
	 * 扫码点单支付信息获取
	 * @param context
	 * @param payinfoRequest
	 * @param resultProcessor
	 */
	public static void requestOfflineOrderPayInfo(Context context,OfflineOrderPayinfoRequest payinfoRequest,IConnResult resultProcessor){
		// Submits payment for the temporary order described by the caller's entity.
		commRequestWithoutFile(0, context, payinfoRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/ordertemppaysubmit");
	}
	/**
	 * 群成员操作 - -多个
	 * @param context
	 * @param groupMemberContrlBatchEntity
	 * @param resultProcessor
	 */
	public static void requestGroupMemberControlBATCH(Context context,GroupMemberContrlBatchEntity groupMemberContrlBatchEntity,IConnResult resultProcessor){
		// Batch and single member operations use different entity types and endpoints. Choosing
		// between them depends on whether one or several members are affected.
		commRequestWithoutFile(0, context, groupMemberContrlBatchEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/groupmemberbatch");
	}
	/**
	 * 群成员操作-- -单个
	 * @param context
	 * @param groupMemberContrlEntity
	 * @param resultProcessor
	 */
	public static void requestGroupMemberControl(Context context,GroupMemberContrlEntity groupMemberContrlEntity,IConnResult resultProcessor){
		// The single-member variant of the call above.
		commRequestWithoutFile(0, context, groupMemberContrlEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/groupmember");
	}
	/**
	 * 礼物创建
	 * @param context
	 * @param giftPackageEntity
	 * @param resultProcessor
	 */
	public static void requestGiftPackageCreate(Context context,GiftPackageEntity giftPackageEntity,IConnResult resultProcessor){
		// GetPackageEntity, used by the next three methods and by requestOrderGift, is a different
		// type from GiftPackageEntity here, which is sent only at creation.
		commRequestWithoutFile(0, context, giftPackageEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/giftpackagecreatev2");
	}
	/**
	 * 获取礼物
	 * @param context
	 * @param getPackageEntity
	 * @param resultProcessor
	 */
	public static void requestGetGiftPackage(Context context,GetPackageEntity getPackageEntity,IConnResult resultProcessor){
		// Claims a package using GetPackageEntity. The same type is sent to four different
		// endpoints in this class.
		commRequestWithoutFile(0, context, getPackageEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/getgiftpackagev2_1");
	}
	/**
	 * 礼包详情
	 * @param context
	 * @param getPackageEntity
	 * @param resultProcessor
	 */
	public static void requestGiftPackageDetail(Context context,GetPackageEntity getPackageEntity,IConnResult resultProcessor){
		// Same entity as requestGetGiftPackage, sent to the receive list endpoint for package
		// details.
		commRequestWithoutFile(0, context, getPackageEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/preceivelist");
	}
	/**
	 * 收到的礼物列表
	 * @param context
	 * @param getPackageEntity
	 * @param resultProcessor
	 */
	public static void requestGiftRsInfo(Context context,GetPackageEntity getPackageEntity,IConnResult resultProcessor){
		// Again GetPackageEntity, to the received gifts list endpoint.
		commRequestWithoutFile(0, context, getPackageEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/recievegiftlist");
	}
	/**
	 * 上架商品/下架商品
	 * @param context
	 * @param sellManegerEntity
	 * @param resultProcessor
	 */
	public static void requestSellManager(Context context,BarCommidyRequestEntity sellManegerEntity,IConnResult resultProcessor){
		// Uses the goods list entity type for shelving changes. The server tells listing apart
		// from shelving only by endpoint.
		commRequestWithoutFile(0, context, sellManegerEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/sellmanager");
	}
	/**
	 * 请求桌描述信息
	 * @param context
	 * @param requestObj
	 * @param resultProcessor
	 */
	public static void requestTabledes(Context context,Object requestObj,IConnResult resultProcessor){
		// Accepts any Object as the table description query.
		commRequestWithoutFile(0, context, requestObj, resultProcessor, "http://203.0.113.1:8081/meet/api/tabledes");
	}
	/**
	 * 开始新游戏
	 * @param context
	 * @param requestEntity
	 * @param imgFilePath
	 * @param resultProcessor
	 */
	public static void requestGameStart(Context context,GameStartRequest requestEntity,String imgFilePath,IConnResult resultProcessor){
		// The array stays null unless a path is given. An empty or null imgFilePath therefore
		// starts the upload task with no file array at all, rather than an array holding an empty
		// string.
		String [] imgeNames=null;
		// TextUtils.isEmpty is true for both null and zero-length strings. For example, "" leaves
		// the array null, while a one-character path produces a one-element array.
		if(!TextUtils.isEmpty(imgFilePath)){
			imgeNames=new String[]{imgFilePath};
		}
		// Always goes through the file helper, even when no image is attached, so the null array
		// becomes the task's parameters.
		commRequestWithFile(0, context, requestEntity,imgeNames , resultProcessor, "http://203.0.113.1:8081/meet/api/giftgame1create");
	}
	/**
	 * 游戏成绩提交
	 * @param context
	 * @param requestObj
	 * @param resultProcessor
	 */
	public static void requestGameSubmitScore(Context context,GameSubmitScoreRequest requestObj,IConnResult resultProcessor){
		// Submits a score with the caller's entity. Nothing here links it to a game started by
		// requestGameStart.
		commRequestWithoutFile(0, context, requestObj, resultProcessor, "http://203.0.113.1:8081/meet/api/gamescoresubmit");
	}
	/**
	 * 桌商品列表
	 * @param context
	 * @param tableGoodsRequest
	 * @param resultProcessor
	 */
	public static void requestTableGoods(Context context,TableGoodsRequest tableGoodsRequest,IConnResult resultProcessor){
		// TableGoodsRequest is also used by requestOagGiftList for the gift goods list.
		commRequestWithoutFile(0, context, tableGoodsRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/tablemenugoodsList");
	}
	/**
	 * 群组列表查询
	 * @param context
	 * @param groupListRequest
	 * @param resultProcessor
	 */
	public static void requestGroupListQuery(Context context,GroupListRequest groupListRequest,IConnResult resultProcessor){
		// Sends the group list query unchanged.
		commRequestWithoutFile(0, context, groupListRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/mygroups");
	}
	/**
	 * 游戏邀请
	 * @param context
	 * @param gameInviteRequest
	 * @param resultProcessor
	 */
	public static void requestGameInvite(Context context,GameInviteRequest gameInviteRequest,IConnResult resultProcessor){
		// GameInviteRequest is also sent by requestAdventureInvite to a separate endpoint.
		commRequestWithoutFile(0, context, gameInviteRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/targetinvite");
	}
	/**
	 * 无请求体的请求，地址由调用方给出
	 * @param context
	 * @param resultProcessor
	 * @param url
	 */
	public static void requestProfession(Context context,IConnResult resultProcessor,String url){
		// The only method whose endpoint is not fixed in this class, since the caller supplies the
		// URL. The body entity is null in both the task constructor and the serialization call.
		commRequestWithoutFile(0, context, null, resultProcessor, url);
	}
	/**
	 * Takes no request object, so the body is built from null. requestGameAdventureV2 is the
	 * variant that sends an item request.
	 */
	public static void requestGameAdventure(Context context,IConnResult resultProcessor){
		commRequestWithoutFile(0, context, null, resultProcessor, "http://203.0.113.1:8081/meet/api/gameadventure");
	}
	public static void requestGameAdventureV2(Context context,GameAdventureItemRequest request,IConnResult resultProcessor){
		// Same game family as requestGameAdventure, but with a GameAdventureItemRequest body and
		// its own endpoint.
		commRequestWithoutFile(0, context, request, resultProcessor, "http://203.0.113.1:8081/meet/api/gameadventurev2");
	}
	/***
	 * 桌标记修改
	 * @param context
	 * @param requestObj
	 * @param resultProcessor
	 */
	public static void requestTableMarkModify(Context context,Object requestObj, IConnResult resultProcessor){
		// Takes any Object, so the caller controls exactly which table fields are modified.
		commRequestWithoutFile(0, context, requestObj, resultProcessor, "http://203.0.113.1:8081/meet/api/tableinfomodify");
	}
	
	/***
	 * 桌信息-交友
	 * @param context
	 * @param requestObj
	 * @param resultProcessor
	 */
	public static void requestTableAction(Context context,Object requestObj, IConnResult resultProcessor){
		// Also takes any Object. The interaction type must be carried inside it.
		commRequestWithoutFile(0, context, requestObj, resultProcessor, "http://203.0.113.1:8081/meet/api/tableinteraction");
	}
	/***
	 * 群信息请求
	 * @param context
	 * @param groupDetailRequest
	 * @param resultProcessor
	 */
	public static void requestGroupDetail(Context context,GroupDetailRequest groupDetailRequest,IConnResult resultProcessor){	
		// Sends the group detail query as given.
		commRequestWithoutFile(0, context, groupDetailRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/groupdetail");
	} 
	/**
	 * 认证请求
	 * @param context
	 * @param auth
	 * @param heandImg
	 * @param resultProcessor
	 */
	public static void requestAuthInfo(Context context,RequestAuth auth,String heandImg,IConnResult resultProcessor){
		// Like requestModifyUserHead, the image path is wrapped in a one-element array even when
		// it is null or empty.
		String[] headFile=new String[]{heandImg};
		// The RequestAuth object is the JSON body, and the single image is the attached file.
		commRequestWithFile(0, context,auth, headFile, resultProcessor, "http://203.0.113.1:8081/meet/api/mbextramodify");
	} 
	/**
	 * 举报酒吧请求
	 * @param context
	 * @param accusationRequest
	 * @param resultProcessor
	 */
	public static void requestAccusation(Context context,AccusationRequest accusationRequest, IConnResult resultProcessor){
		// Posts the report entity unchanged.
		commRequestWithoutFile(0, context, accusationRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/accusation");
	} 
	/**
	 * 酒吧活动列表请求
	 * @param context
	 * @param barActivityRequest
	 * @param resultProcessor
	 */
	public static void requestBarActivity(Context context,BarActivityRequest barActivityRequest,IConnResult resultProcessor){
		// Queries bar activities with the caller's paging and filters.
		commRequestWithoutFile(0, context, barActivityRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/activityquery");
	}
	
	/**
	 * 游戏支付信息获取
	 * @param context
	 * @param requestObj
	 * @param resultProcessor
	 */
	public static void requestGameGetPrice(Context context,Object requestObj, IConnResult resultProcessor){
		// Takes any Object as the price query body.
		commRequestWithoutFile(0, context, requestObj, resultProcessor, "http://203.0.113.1:8081/meet/api/game1price");
	}
	
	/***
	 * 冒险游戏邀请
	 * @param context
	 * @param requestObj
	 * @param resultProcessor
	 */
	public static void requestAdventureInvite(Context context,GameInviteRequest requestObj, IConnResult resultProcessor){
		// Reuses GameInviteRequest, the same type as requestGameInvite, for adventure invites.
		commRequestWithoutFile(0, context, requestObj, resultProcessor, "http://203.0.113.1:8081/meet/api/adventureinvite");
	}
	/**
	 * 礼物列表查询
	 * @param context
	 * @param barActivityRequest
	 * @param resultProcessor
	 */
	public static void requestOagGiftList(Context context,TableGoodsRequest barActivityRequest,IConnResult resultProcessor){
		// Shares TableGoodsRequest with requestTableGoods. Only the endpoint changes, to the
		// organisation gift goods list.
		commRequestWithoutFile(0, context, barActivityRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/orggiftgoodslist");
	}
	/**
	 * 商品查询
	 * @param context
	 * @param goodsQueryRequset
	 * @param resultProcessor
	 */
	public static void requestGoodsQuery(Context context,GoodsQueryRequset goodsQueryRequset,IConnResult resultProcessor){
		// Sends the goods query as given.
		commRequestWithoutFile(0, context, goodsQueryRequset, resultProcessor, "http://203.0.113.1:8081/meet/api/goodsquery");
	}
	/**
	 * 礼物获取确认
	 * @param context
	 * @param getPackageEntity
	 * @param resultProcessor
	 */
	public static void requestOrderGift(Context context,GetPackageEntity getPackageEntity,IConnResult resultProcessor){
		// The fourth GetPackageEntity endpoint, confirming a gift order.
		commRequestWithoutFile(0, context, getPackageEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/ordergiftconfirm");
	}
	/**
	 * 获取酒堡动态详情
	 * @param context
	 * @param idJson
	 * @param resultProcessor
	 */
	public static void requestShowInfo(Context context,Object idJson,IConnResult resultProcessor){
		// Any serializable object works here, such as a JSONObject holding the post's id.
		commRequestWithoutFile(0, context, idJson, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowdetail");
	}
	/**
	 * 获取封面女郎
	 * @param context
	 * @param idJson
	 * @param resultProcessor
	 */
	public static void requestCoverGirl(Context context,Object idJson,IConnResult resultProcessor){
		// Accepts any Object as the cover girl query.
		commRequestWithoutFile(0, context, idJson, resultProcessor, "http://203.0.113.1:8081/meet/api/covergirlquery");
	}
	/**
	 * 游戏接受邀请
	 * @param context
	 * @param idJson
	 * @param resultProcessor
	 */
	public static void requestAcceptGame(Context context,Object idJson,IConnResult resultProcessor){
		// Any Object can serve as the sign-up body when accepting an adventure game.
		commRequestWithoutFile(0, context, idJson, resultProcessor, "http://203.0.113.1:8081/meet/api/adventuresignup");
	}
	/**
	 * 获取用户动态列表
	 * @param context
	 * @param showListRequestEntity
	 * @param resultProcessor
	 */
	public static void requestUserShowList(Context context,ShowListRequestEntity showListRequestEntity,IConnResult resultProcessor){
		// Same endpoint and entity type as requestMyShowList, so the entity's ids alone decide
		// whose posts are returned.
		commRequestWithoutFile(0, context, showListRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgshowmydiz");
	}
	/**
	 * 发布活动
	 * @param context
	 * @param requestEntity
	 * @param filePaths
	 * @param resultProcessor
	 */
	public static void requestPublishAct(Context context,InvitationPublishRequest requestEntity,
			String[] filePaths,IConnResult resultProcessor){
		// The null and length check only guards the print loop. The array is passed on to
		// commRequestWithFile either way.
		if(filePaths!=null&&filePaths.length>0){
			for (String string : filePaths) {
				// One stdout line per file path, printed before the upload task is queued.
				System.out.println("上传的路径"+string);
			}
		}
		// Publishes the activity through the file helper, with the InvitationPublishRequest as the
		// JSON body.
		commRequestWithFile(0, context, requestEntity, filePaths, resultProcessor, "http://203.0.113.1:8081/meet/api/orgactpublish");
	}
	
	/**
	 * 热词搜索
	 * @param context
	 * @param resultProcessor
	 */
	public static void requestSearchWords(Context context, IConnResult resultProcessor){
		// No request object is taken, so the body is built from null.
		commRequestWithoutFile(0, context, null, resultProcessor, "http://203.0.113.1:8081/meet/api/orgactkeywords");
	}
	/**
	 * 活动列表查询
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActList(Context context,InvitationListRequest requestEntity,IConnResult resultProcessor){
		// InvitationListRequest is also sent by requestMineActList to the caller's own activity
		// list endpoint.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgactlistv2");
	}
	/**
	 * 活动关注
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActFollow(Context context,ActFollowRequest requestEntity,IConnResult resultProcessor){
		// Shares its endpoint with the four-argument requestActFollow below, which attaches files.
		// Overload resolution by argument count picks between them.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgfollow");
	}
	/**
	 * 获取活动评论
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActCommentList(Context context,InvitationFollowRequest requestEntity,IConnResult resultProcessor){
		// Sends an InvitationFollowRequest, a different type from ActFollowRequest, to fetch
		// comments.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgflist");
	}
	/**
	 * 活动报名
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActEnroll(Context context,ActEnrollRequest requestEntity,IConnResult resultProcessor){
		// ActEnrollRequest is also sent by requestMineActEnrollList and requestActDetail, each to
		// a different endpoint.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/actenroll");
	}
	/**
	 * 创建报名信息
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestCreateEnrollInfo(Context context,ActEnrollInfoEntity requestEntity,IConnResult resultProcessor){
		// Creates prepay enrollment data. Confirmation is a separate call through
		// requestEnrollInfoAffirm.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/actenrollprepayv2");
	}
	/**
	 * 活动报名确认
	 * @param context
	 * @param affirmOrderRequst
	 * @param resultProcessor
	 */
	public static void requestEnrollInfoAffirm(Context context,AffirmOrderRequst affirmOrderRequst,IConnResult resultProcessor){
		// Reuses AffirmOrderRequst, the type also sent by requestAffirmPay for orders.
		commRequestWithoutFile(0, context, affirmOrderRequst, resultProcessor, "http://203.0.113.1:8081/meet/api/actpayconfirm");
	}
	/**
	 * 实名认证
	 * @param context
	 * @param requestEntity
	 * @param filePaths
	 * @param resultProcessor
	 */
	public static void requestAutonymAuth(Context context,AutonymAuthEntity requestEntity,
			String[] filePaths,IConnResult resultProcessor){
		// The check guards only the print loop, and the array goes on unchanged.
		if(filePaths!=null&&filePaths.length>0){
			for (String string : filePaths) {
				// Prints each document path before the upload starts.
				System.out.println("上传的路径"+string);
			}
		}
		// Posts the identity documents through the file helper, with AutonymAuthEntity as the JSON
		// body.
		commRequestWithFile(0, context, requestEntity, filePaths, resultProcessor, "http://203.0.113.1:8081/meet/api/mbdocs");
	}
	/**
	 * 评论
	 * @param context
	 * @param requestEntity
	 * @param filePaths
	 * @param resultProcessor
	 */
	public static void requestActFollow(Context context,ActFollowRequest requestEntity,
			String[] filePaths,IConnResult resultProcessor){
		// Same endpoint and entity type as the three-argument requestActFollow, but the file
		// helper attaches images to the comment.
		commRequestWithFile(0, context, requestEntity, filePaths,resultProcessor, "http://203.0.113.1:8081/meet/api/orgfollow");
	}
	/**
	 * 我的活动发布列表
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestMineActList(Context context,InvitationListRequest requestEntity,IConnResult resultProcessor){
		// Shares InvitationListRequest with requestActList, pointed at the user's own published
		// activities.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/myorgactlist");
	}
	/**
	 * 我的活动报名列表
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestMineActEnrollList(Context context,ActEnrollRequest requestEntity,IConnResult resultProcessor){
		// Reuses ActEnrollRequest to list the user's enrollments.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/actenrolllist");
	}
	/**
	 * 支付宝转现请求
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestAlipayCash(Context context,AlipayCashRequest requestEntity,IConnResult resultProcessor){
		// AlipayCashRequest also drives requestCashToWallet. The endpoint alone decides whether
		// funds go out or into the wallet.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/memberencachement");
	}
	/**
	 * 转账详情请求
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestAlipayCashDetail(Context context,AccountChangeRequest requestEntity,IConnResult resultProcessor){
		// Identical in endpoint and entity type to requestAccountChange, so the two methods behave
		// the same.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/mbpropqueryv2");
	}
	/**
	 * 流水请求
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestAccountChange(Context context,AccountChangeRequest requestEntity,IConnResult resultProcessor){
		// Same as requestAlipayCashDetail. Any difference in results comes only from the fields
		// set in the entity.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/mbpropqueryv2");
	}
	/**
	 * 活动详情
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActDetail(Context context,ActEnrollRequest requestEntity,IConnResult resultProcessor){
		// Reads one activity's details with the ActEnrollRequest shape.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgactdetail");
	}
	/**
	 * 活动用户汇总
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActUserSummary(Context context,UserRelationRequestEntity requestEntity,IConnResult resultProcessor){
		// Shares UserRelationRequestEntity with the friend and visitor calls, here for the
		// activity user summary.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/actusersummary");
	}
	/**
	 * 访客列表
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestVisitorList(Context context,UserRelationRequestEntity requestEntity,IConnResult resultProcessor){
		// Visitor list query using the same relation entity type.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/visitorlist");
	}
	/**
	 * 赠送礼物
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestSendGift(Context context,SendGiftRequestEntity requestEntity,IConnResult resultProcessor){
		// The second requestSendGift overload, selected when the argument's static type is
		// SendGiftRequestEntity. It posts to a different endpoint from the SendGiftsEnyity
		// version.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/givegiftdirect");
	}
	/**
	 * 转换为余额请求
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestCashToWallet(Context context,AlipayCashRequest requestEntity,IConnResult resultProcessor){
		// Same AlipayCashRequest type as requestAlipayCash, but sent to the wallet submit
		// endpoint.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/enwalletsubmit");
	}
	/**
	 * 活动审核
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActAccusrev(Context context,ActAccusrevEntity requestEntity,IConnResult resultProcessor){
		// Sends the activity review entity unchanged.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/accusrev");
	}
	/**
	 * 活动提醒
	 * @param context
	 * @param requestEntity
	 * @param resultProcessor
	 */
	public static void requestActRemind(Context context,ActRmindRequest requestEntity,IConnResult resultProcessor){
		// Sends the reminder entity to the activity update endpoint.
		commRequestWithoutFile(0, context, requestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/actupdate");
	}
	
	/***
	 * 我关注的商家列表
	 * @param context
	 * @param membersSummaryRequest
	 * @param resultProcessor
	 */
	public static void requestBusinessList(Context context,BarRequestEntity membersSummaryRequest,IConnResult resultProcessor) {
		// Lists followed shops using BarRequestEntity, the same type as the bar list query.
		commRequestWithoutFile(0, context, membersSummaryRequest, resultProcessor, "http://203.0.113.1:8081/meet/api/orgfavoritelist");
	}
	/**
	 * 取消店铺关注
	 * @param context
	 * @param barRequestEntity
	 * @param resultProcessor
	 */
	public static void requestCancelFavor(Context context,BarRequestEntity barRequestEntity,IConnResult resultProcessor){
		// Cancels a favourite with BarRequestEntity, while adding one goes through
		// requestCollectOrgan with CollectOrganRequst, so the two directions use different entity
		// types.
		commRequestWithoutFile(0, context, barRequestEntity, resultProcessor, "http://203.0.113.1:8081/meet/api/orgfavoritecancel");
	}
}
