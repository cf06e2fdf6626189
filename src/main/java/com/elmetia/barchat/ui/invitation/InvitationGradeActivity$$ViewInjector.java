/*
 * Binds every annotated view field of the anonymous rating screen to its view by resource id, and
 * clears those fields again. inject looks up each view in the given source through the ButterKnife
 * finder, which reports the quoted field description when a view is missing. Where the field's
 * type is narrower than View, it then casts the view to that type. reset sets the same seventeen
 * fields back to null, so the activity must not touch them after it runs.
 */
package com.elmetia.barchat.ui.invitation;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.global.barchat.R;

/**
 * Implements ButterKnife's Injector for InvitationGradeActivity or any subclass of it, which is
 * how the activity's ButterKnife.inject(this) call fills its fields.
 */
public class InvitationGradeActivity$$ViewInjector<T extends InvitationGradeActivity> implements ButterKnife.Injector<T> {
  /**
   * The source is where views are searched. When the activity injects itself, the target and the
   * source are the same object.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fields declared as plain View, such as this one, take the found view directly, because no
    // cast is needed.
    view = finder.findRequiredView(source, R.id.act_grade_view, "field 'ViewActGrade'");
    target.ViewActGrade = view;
    view = finder.findRequiredView(source, R.id.act_grade_commit_butn, "field 'butnCommit'");
    // castView checks that the view really is the field's widget class and names the id and field
    // if it is not.
    target.butnCommit = finder.castView(view, R.id.act_grade_commit_butn, "field 'butnCommit'");
    view = finder.findRequiredView(source, R.id.act_grade_cb2, "field 'cbGrade2'");
    target.cbGrade2 = finder.castView(view, R.id.act_grade_cb2, "field 'cbGrade2'");
    view = finder.findRequiredView(source, R.id.act_grade_cb3_and_cb4, "field 'cbView34'");
    target.cbView34 = view;
    view = finder.findRequiredView(source, R.id.act_grade_cb4, "field 'cbGrade4'");
    target.cbGrade4 = finder.castView(view, R.id.act_grade_cb4, "field 'cbGrade4'");
    view = finder.findRequiredView(source, R.id.act_grade_finish_view, "field 'ViewActGradeFinish'");
    target.ViewActGradeFinish = view;
    view = finder.findRequiredView(source, R.id.act_grade_editinfo_view, "field 'vEditInfoView'");
    target.vEditInfoView = view;
    view = finder.findRequiredView(source, R.id.act_grade_rating_finish_bar, "field 'RbarRatingFinish'");
    target.RbarRatingFinish = finder.castView(view, R.id.act_grade_rating_finish_bar, "field 'RbarRatingFinish'");
    view = finder.findRequiredView(source, R.id.act_grade_cb1, "field 'cbGrade1'");
    target.cbGrade1 = finder.castView(view, R.id.act_grade_cb1, "field 'cbGrade1'");
    view = finder.findRequiredView(source, R.id.act_grade_feedback_edit, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.act_grade_feedback_edit, "field 'etFeedback'");
    view = finder.findRequiredView(source, R.id.act_grade_satisfaction_tv, "field 'tvSatisFation'");
    target.tvSatisFation = finder.castView(view, R.id.act_grade_satisfaction_tv, "field 'tvSatisFation'");
    view = finder.findRequiredView(source, R.id.act_grade_comment_num_tv, "field 'tvCommentNum'");
    target.tvCommentNum = finder.castView(view, R.id.act_grade_comment_num_tv, "field 'tvCommentNum'");
    view = finder.findRequiredView(source, R.id.act_grade_username_tv, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.act_grade_username_tv, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.act_grade_rating_bar, "field 'RbarRating'");
    target.RbarRating = finder.castView(view, R.id.act_grade_rating_bar, "field 'RbarRating'");
    view = finder.findRequiredView(source, R.id.act_grade_cb3, "field 'cbGrade3'");
    target.cbGrade3 = finder.castView(view, R.id.act_grade_cb3, "field 'cbGrade3'");
    view = finder.findRequiredView(source, R.id.act_grade_upblish_headicon, "field 'ivUpblishHead'");
    target.ivUpblishHead = finder.castView(view, R.id.act_grade_upblish_headicon, "field 'ivUpblishHead'");
    view = finder.findRequiredView(source, R.id.act_grade_user_credit_bar, "field 'RbUserCredit'");
    target.RbUserCredit = finder.castView(view, R.id.act_grade_user_credit_bar, "field 'RbUserCredit'");
  }

  /**
   * Nulls exactly the fields that inject assigned, so the released views are no longer referenced
   * from the activity.
   */
  @Override public void reset(T target) {
    target.ViewActGrade = null;
    target.butnCommit = null;
    target.cbGrade2 = null;
    target.cbView34 = null;
    target.cbGrade4 = null;
    target.ViewActGradeFinish = null;
    target.vEditInfoView = null;
    target.RbarRatingFinish = null;
    target.cbGrade1 = null;
    target.etFeedback = null;
    target.tvSatisFation = null;
    target.tvCommentNum = null;
    target.tvUsername = null;
    target.RbarRating = null;
    target.cbGrade3 = null;
    target.ivUpblishHead = null;
    target.RbUserCredit = null;
  }
}
