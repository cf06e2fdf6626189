/*
 * Static helpers that build an Intent for one of the app's screens, attach the extras that screen
 * reads under fixed string keys, and start it from the given context. Four of the methods target
 * MainActivity and differ only in which extra they set, so MainActivity decides what to show from
 * the key present. The class holds no state, so the methods can be called in any order. The
 * methods that need a start-for-result or a custom transition require a real Activity.
 */
package com.elmetia.barchat.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.global.barchat.R;
import com.elmetia.barchat.entity.BarEntity;
import com.elmetia.barchat.entity.DrinksEntity;
import com.elmetia.barchat.entity.MyPhotoEntity;
import com.elmetia.barchat.ui.BarDetailsShowActivity;
import com.elmetia.barchat.ui.ChangeInfoActivity;
import com.elmetia.barchat.ui.ChangePwdActivity;
import com.elmetia.barchat.ui.DrinksDetailsActivity;
import com.elmetia.barchat.ui.FeedBack;
import com.elmetia.barchat.ui.ImageBrowserActivity;
import com.elmetia.barchat.ui.LoginActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.MyPhotoActivity;
import com.elmetia.barchat.ui.SecretActivity;
import com.elmetia.barchat.ui.SetNewMsgActivity;
import com.elmetia.barchat.ui.StartRegisterActivity;
import com.elmetia.barchat.ui.base.BaseWebActivity;

public class UIHelper {

    /**
     * The extra key is the literal text "Constant.KEY_INTENT_TO_MAINT_PLAY", not a constant's
     * value, so MainActivity must read that exact string to see the flag.
     */
    public static void showMain(Context context, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("Constant.KEY_INTENT_TO_MAINT_PLAY", true);
        context.startActivity(intent);
    }
    public static void showLogin(Context context,Integer logintype) {
        Intent login = new Intent(context, LoginActivity.class);
        // logintype is an Integer put as a boxed extra, so a null argument reaches LoginActivity
        // as a missing or null value rather than a number.
        login.putExtra("logintype",logintype);
        context.startActivity(login);
    }
    public static void startRegister(Context context) {
        Intent intent = new Intent(context, StartRegisterActivity.class);
        context.startActivity(intent);
    }

    public static void showChangePwd(Context context){
        Intent intent=new Intent(context, ChangePwdActivity.class);
        context.startActivity(intent);
    }
    public static void showChangeInfo(Activity context, String value,int TYPE) {
        Intent intent = new Intent(context, ChangeInfoActivity.class);
        intent.putExtra("content", value);
        intent.putExtra("mode", TYPE);
        // Request code 101 is what the caller's onActivityResult receives when ChangeInfoActivity
        // finishes; "mode" carries TYPE so the one screen can edit different fields.
        context.startActivityForResult(intent, 101);
    }
    /**
     * The context is cast to Activity for the transition, so passing an application or service
     * context throws ClassCastException after the browser has already been started.
     */
    public static void showImageBrowser(Context context, int position , MyPhotoEntity urls , int type) {
        Intent intent = new Intent(context, ImageBrowserActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("fromActivity",type);
        intent.putExtra("photos", urls);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.zoom_enter, R.anim.base_slide_remain);
    }
    public static void showPhoneUI(Context context,String phoneNum){
        // ACTION_CALL places the call directly without showing the dialer, which on Android needs
        // the CALL_PHONE permission; phoneNum "123" becomes the URI "tel:123".
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));  // Initiates the Intent
        context.startActivity(intent);
    }

    public static void showBarDetails(Context context,BarEntity barEntity){
        Intent intent=new Intent(context,BarDetailsShowActivity.class);
        intent.putExtra("BarDetailsShowActivity.KEY_EXTRA_BAR_ENTITY", barEntity);
        context.startActivity(intent);
    }

    public static void showWebView(Context context, String title,
                                   String linkUrl) {
        Intent intent = new Intent(context, BaseWebActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", linkUrl);
        // FLAG_ACTIVITY_NEW_TASK lets this be started from a non-Activity context such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showMyPhotos(Context context, String nickName, Long id) {
        Intent intent = new Intent(context, MyPhotoActivity.class);
        // Only the id is sent, under "userId"; MyPhotoActivity receives no name.
        intent.putExtra("userId",id);
        context.startActivity(intent);
    }

    public static void showNewMsgSet(Context context) {
        Intent intent = new Intent(context, SetNewMsgActivity.class);
        context.startActivity(intent);
    }

    public static void showFeedBack(Context context) {
        Intent intent = new Intent(context, FeedBack.class);
        context.startActivity(intent);
    }
public static  void showSecret(Context context){
    context.startActivity(new Intent(context,SecretActivity.class));
}


    /**
     * 进入酒详情
     * @param context
     * @param drinksEntity
     */
    public static void showDrinksDetails(Context context,DrinksEntity drinksEntity) {
        Intent intent=new Intent(context,DrinksDetailsActivity.class);
        intent.putExtra("DrinksDetailsActivity.KEY_EXTRA_DRINKS_ENTITY",drinksEntity);
        context.startActivity(intent);
    }


    public static void showMessageMainTab(Context mContext) {
        Intent intent=new Intent();
        intent.setClass(mContext,MainActivity.class);
        //控制会话窗口显示
        intent.putExtra("Constant.KEY_INTENT_TO_MAINT_CHAT_TAB",0);
        mContext.startActivity(intent);
    }


    /**
     * 进入扫码页
     *
     * @param activity
     * @param isBack
     */
    public static void showScanTab(Activity activity, boolean isBack) {
        Intent intent = new Intent();
        // isBack is forwarded under the scan key, so MainActivity gets the caller's choice rather
        // than a fixed true.
        intent.putExtra("Constant.KEY_INTENT_TO_MAINT_SCAN", isBack);
        intent.setClass(activity, MainActivity.class);
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the transition, so the switch to the scan tab
        // appears instant.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 扫码页的活动领取处理
     *
     */
    public static void showScanGameAwardType(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        // The award flag goes to MainActivity, which must handle it; the same no-animation
        // transition as the scan route follows.
        intent.putExtra("Constant.KEY_INTENT_TO_MAINT_SCAN_AWARD_GET", true);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

}
