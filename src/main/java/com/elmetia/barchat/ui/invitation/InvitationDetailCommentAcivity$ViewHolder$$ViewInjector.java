/*
 * Binds the detail header of the comment screen to InvitationDetailCommentAcivity.ViewHolder:
 * loading bar, title, time, price, deposit, address, people limits, description, publisher avatar
 * and name, praise, remind and comment controls, and the image pager with its indicator. inject
 * finds each id inside the inflated header view passed as source, failing with the quoted
 * description when one is absent, and stores it on the holder. Six of the views (praise, comment
 * placeholder, publisher avatar, send, cancel and remind) get debounced listeners that all call
 * onTopClick, which tells them apart by view id. reset nulls every field again.
 */
package com.elmetia.barchat.ui.invitation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;
import com.elmetia.barchat.widget.CirclePageIndicator;

public class InvitationDetailCommentAcivity$ViewHolder$$ViewInjector<T extends com.elmetia.barchat.ui.invitation.InvitationDetailCommentAcivity.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The loading bar is shown and hidden by setLoadingBarVisible together with the page-load
    // dialog.
    view = finder.findRequiredView(source, R.id.loading_progress_bar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.loading_progress_bar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.invitation_detail_time_tv, "field 'tvStartStopTime'");
    target.tvStartStopTime = finder.castView(view, R.id.invitation_detail_time_tv, "field 'tvStartStopTime'");
    // This hint is shown by setHintVisible only when a comment list load succeeds and leaves the
    // adapter empty.
    view = finder.findRequiredView(source, R.id.invitation_comment_no_hint, "field 'hintView'");
    target.hintView = finder.castView(view, R.id.invitation_comment_no_hint, "field 'hintView'");
    view = finder.findRequiredView(source, R.id.invitation_detail_bg_img, "field 'itemBgImg'");
    target.itemBgImg = finder.castView(view, R.id.invitation_detail_bg_img, "field 'itemBgImg'");
    view = finder.findRequiredView(source, R.id.invitation_detail_describe, "field 'tvDescribe'");
    target.tvDescribe = finder.castView(view, R.id.invitation_detail_describe, "field 'tvDescribe'");
    // The praise field is typed as a plain View, so the found view is stored without a cast; any
    // view type with this id fits.
    view = finder.findRequiredView(source, R.id.invitation_praise_butn, "field 'butnPraise' and method 'onTopClick'");
    target.butnPraise = view;
    // All six debounced listeners forward the clicked view, because onTopClick switches on its id
    // rather than having one method per button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopClick(p0);
      }
    });
    // Tapping the comment placeholder makes onTopClick hide it, show the editor and raise the
    // keyboard.
    view = finder.findRequiredView(source, R.id.invitation_detail_editcomment, "field 'tvEditComment' and method 'onTopClick'");
    target.tvEditComment = finder.castView(view, R.id.invitation_detail_editcomment, "field 'tvEditComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopClick(p0);
      }
    });
    // The editor layout and the placeholder are likewise stored as plain Views; onTopClick and
    // onResult swap their visibility against each other.
    view = finder.findRequiredView(source, R.id.act_detail_comment_layoutview, "field 'vCommentEditView'");
    target.vCommentEditView = view;
    view = finder.findRequiredView(source, R.id.act_detail_comment_editview, "field 'vCommentEdit'");
    target.vCommentEdit = view;
    // The publisher avatar opens that user's profile when the activity has a publisher id.
    view = finder.findRequiredView(source, R.id.invitation_detail_publish_headimg, "field 'ivPublishHead' and method 'onTopClick'");
    target.ivPublishHead = finder.castView(view, R.id.invitation_detail_publish_headimg, "field 'ivPublishHead'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopClick(p0);
      }
    });
    // Rewritten with the server's count after each praise or unpraise.
    view = finder.findRequiredView(source, R.id.invitation_praise_num_tv, "field 'tvPraiseNum'");
    target.tvPraiseNum = finder.castView(view, R.id.invitation_praise_num_tv, "field 'tvPraiseNum'");
    view = finder.findRequiredView(source, R.id.invitation_detail_subscription_tv, "field 'tvSubscription'");
    target.tvSubscription = finder.castView(view, R.id.invitation_detail_subscription_tv, "field 'tvSubscription'");
    view = finder.findRequiredView(source, R.id.invitation_detail_address_tv, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.invitation_detail_address_tv, "field 'tvAddress'");
    // Send reads and trims etCommentContent and posts it only for a logged-in user and non-empty
    // text.
    view = finder.findRequiredView(source, R.id.act_detail_sendcomment_butn, "field 'butnSendComment' and method 'onTopClick'");
    target.butnSendComment = finder.castView(view, R.id.act_detail_sendcomment_butn, "field 'butnSendComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopClick(p0);
      }
    });
    // The pager and the indicator below are bound only when the activity has images.
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    // Cancel swaps back to the placeholder and hides the keyboard without sending.
    view = finder.findRequiredView(source, R.id.act_detail_cancelcomment_butn, "field 'butnCancel' and method 'onTopClick'");
    target.butnCancel = finder.castView(view, R.id.act_detail_cancelcomment_butn, "field 'butnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopClick(p0);
      }
    });
    // Remind toggles the start reminder for a logged-in user who has an order number.
    view = finder.findRequiredView(source, R.id.butn_act_start_remind, "field 'butnRemind' and method 'onTopClick'");
    target.butnRemind = finder.castView(view, R.id.butn_act_start_remind, "field 'butnRemind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTopClick(p0);
      }
    });
    // People limits are written here as male and female counts, with a missing limit shown as 0.
    view = finder.findRequiredView(source, R.id.invitation_detail_people_tv, "field 'tvPeopleType'");
    target.tvPeopleType = finder.castView(view, R.id.invitation_detail_people_tv, "field 'tvPeopleType'");
    view = finder.findRequiredView(source, R.id.invitation_apply_state, "field 'tvApplyState'");
    target.tvApplyState = finder.castView(view, R.id.invitation_apply_state, "field 'tvApplyState'");
    view = finder.findRequiredView(source, R.id.invitation_detail_title_tv, "field 'tvInvitationTitle'");
    target.tvInvitationTitle = finder.castView(view, R.id.invitation_detail_title_tv, "field 'tvInvitationTitle'");
    // The price, deposit and keyword views are filled by initTopDate, which hides the keyword view
    // for free activities.
    view = finder.findRequiredView(source, R.id.invitation_detail_price_tv, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.invitation_detail_price_tv, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.invitation_detail_keyword_tv1, "field 'tvKeyWords1'");
    target.tvKeyWords1 = finder.castView(view, R.id.invitation_detail_keyword_tv1, "field 'tvKeyWords1'");
    view = finder.findRequiredView(source, R.id.invitation_comment_num_tv, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.invitation_comment_num_tv, "field 'tvCommentNum'");
    // Comment text is read from this field when send is tapped.
    view = finder.findRequiredView(source, R.id.act_detail_comment_edit, "field 'etCommentContent'");
    target.etCommentContent = finder.castView(view, R.id.act_detail_comment_edit, "field 'etCommentContent'");
    view = finder.findRequiredView(source, R.id.viewpager_indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.viewpager_indicator, "field 'mIndicator'");
    // Shows the liked or unliked label and icon, chosen from the activity's praised flag.
    view = finder.findRequiredView(source, R.id.invitation_praise_state, "field 'tvPraiseState'");
    target.tvPraiseState = finder.castView(view, R.id.invitation_praise_state, "field 'tvPraiseState'");
    view = finder.findRequiredView(source, R.id.invitation_detail_joinway, "field 'tvJoinWay'");
    target.tvJoinWay = finder.castView(view, R.id.invitation_detail_joinway, "field 'tvJoinWay'");
    view = finder.findRequiredView(source, R.id.invitation_detail_publish_username, "field 'tvPublishName'");
    target.tvPublishName = finder.castView(view, R.id.invitation_detail_publish_username, "field 'tvPublishName'");
    view = finder.findRequiredView(source, R.id.invitation_apply_num_tv, "field 'tvApplyNum'");
    target.tvApplyNum = finder.castView(view, R.id.invitation_apply_num_tv, "field 'tvApplyNum'");
  }

  /**
   * Clears all 29 fields set in inject so the holder no longer keeps the header views; listeners
   * remain on the views.
   */
  @Override public void reset(T target) {
    target.progressBar = null;
    target.tvStartStopTime = null;
    target.hintView = null;
    target.itemBgImg = null;
    target.tvDescribe = null;
    target.butnPraise = null;
    target.tvEditComment = null;
    target.vCommentEditView = null;
    target.vCommentEdit = null;
    target.ivPublishHead = null;
    target.tvPraiseNum = null;
    target.tvSubscription = null;
    target.tvAddress = null;
    target.butnSendComment = null;
    target.mViewPager = null;
    target.butnCancel = null;
    target.butnRemind = null;
    target.tvPeopleType = null;
    target.tvApplyState = null;
    target.tvInvitationTitle = null;
    target.tvPrice = null;
    target.tvKeyWords1 = null;
    target.tvCommentNum = null;
    target.etCommentContent = null;
    target.mIndicator = null;
    target.tvPraiseState = null;
    target.tvJoinWay = null;
    target.tvPublishName = null;
    target.tvApplyNum = null;
  }
}
