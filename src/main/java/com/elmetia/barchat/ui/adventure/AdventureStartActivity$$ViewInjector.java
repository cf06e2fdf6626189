/*
 * Binds the views and click handlers of AdventureStartActivity after its layout has been set.
 * inject looks up each view by ID in source, stores it in the matching package-visible field of
 * the target, and routes every bound click to the single method target.onViewClick, which tells
 * the views apart by ID. reset clears those same fields so the activity no longer holds the view
 * tree. inject must run after the layout is inflated, because every lookup is a required one.
 */
package com.elmetia.barchat.ui.adventure;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.global.barchat.R;

/**
 * The type parameter lets the same binder serve AdventureStartActivity or a subclass, since it
 * only touches fields and the method declared on that activity.
 */
public class AdventureStartActivity$$ViewInjector<T extends com.elmetia.barchat.ui.adventure.AdventureStartActivity> implements ButterKnife.Injector<T> {

  /**
   * Each step finds the view, stores it, and for clickable IDs attaches a listener. The quoted
   * text names the field and method being bound, so a failed lookup or cast can report which
   * binding broke.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the ID is absent from the layout, so
    // every field set here is non-null after inject returns.
    view = finder.findRequiredView(source, R.id.rose_num_descrease, "field 'roseDecreaseView' and method 'onViewClick'");
    // The field is declared as plain View, so the found view is stored without a cast.
    target.roseDecreaseView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap reaches onViewClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // Every click listener in this method calls the same handler, so adding a clickable ID
          // also needs a matching case in onViewClick's switch.
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.adventure_select_by_person_rabutn, "field 'singleRadio'");
    // castView converts the found view to the field's declared type, here RadioButton; a layout
    // element of another type fails at this point instead of later.
    target.singleRadio = finder.castView(view, R.id.adventure_select_by_person_rabutn, "field 'singleRadio'");
    view = finder.findRequiredView(source, R.id.adventure_misson_input_edt, "field 'conditionInputEdt' and method 'onViewClick'");
    target.conditionInputEdt = finder.castView(view, R.id.adventure_misson_input_edt, "field 'conditionInputEdt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.adventure_select_by_all_male, "field 'allMaleRadio'");
    target.allMaleRadio = finder.castView(view, R.id.adventure_select_by_all_male, "field 'allMaleRadio'");
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_two_tv, "field 'conditionTwoTv'");
    target.conditionTwoTv = finder.castView(view, R.id.adventure_misson_condition_two_tv, "field 'conditionTwoTv'");
    view = finder.findRequiredView(source, R.id.adventure_select_person_by_rank_butn, "field 'choosePersonByRankButn' and method 'onViewClick'");
    target.choosePersonByRankButn = finder.castView(view, R.id.adventure_select_person_by_rank_butn, "field 'choosePersonByRankButn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_one_tv, "field 'conditionOneTv'");
    target.conditionOneTv = finder.castView(view, R.id.adventure_misson_condition_one_tv, "field 'conditionOneTv'");
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_one, "field 'conditionOneView' and method 'onViewClick'");
    target.conditionOneView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    // Container views are stored only for visibility changes; they get no click listener.
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_view, "field 'conditionContainer'");
    target.conditionContainer = view;
    view = finder.findRequiredView(source, R.id.adventure_select_by_range_rabutn, "field 'rangeRadio'");
    target.rangeRadio = finder.castView(view, R.id.adventure_select_by_range_rabutn, "field 'rangeRadio'");
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_custom, "field 'conditionCustomView'");
    target.conditionCustomView = view;
    view = finder.findRequiredView(source, R.id.user_account_change_imageview, "field 'ivChangeImage'");
    target.ivChangeImage = finder.castView(view, R.id.user_account_change_imageview, "field 'ivChangeImage'");
    view = finder.findRequiredView(source, R.id.rose_num_edt, "field 'roseNumEdt'");
    target.roseNumEdt = finder.castView(view, R.id.rose_num_edt, "field 'roseNumEdt'");
    view = finder.findRequiredView(source, R.id.adventure_select_by_all, "field 'allSelectedRadio'");
    target.allSelectedRadio = finder.castView(view, R.id.adventure_select_by_all, "field 'allSelectedRadio'");
    view = finder.findRequiredView(source, R.id.user_account_change_view, "field 'AccountChangeView'");
    target.AccountChangeView = view;
    view = finder.findRequiredView(source, R.id.adventure_select_by_all_female, "field 'allFemaleRadio'");
    target.allFemaleRadio = finder.castView(view, R.id.adventure_select_by_all_female, "field 'allFemaleRadio'");
    view = finder.findRequiredView(source, R.id.rose_receiver_number, "field 'roseReceiverEdt'");
    target.roseReceiverEdt = finder.castView(view, R.id.rose_receiver_number, "field 'roseReceiverEdt'");
    view = finder.findRequiredView(source, R.id.adventure_start_butn, "field 'adventureStart' and method 'onViewClick'");
    target.adventureStart = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.rose_num_increase, "field 'roseIncreaseView' and method 'onViewClick'");
    target.roseIncreaseView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.adventure_misson_input_ico, "field 'conditionCustomIco'");
    target.conditionCustomIco = view;
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_one_ico, "field 'conditionOneIco'");
    target.conditionOneIco = view;
    view = finder.findRequiredView(source, R.id.adventure_select_by_range_view, "field 'rangeContainer'");
    // Both radio groups are stored as RadioGroup so the activity can attach
    // OnCheckedChangeListener to them.
    target.rangeContainer = finder.castView(view, R.id.adventure_select_by_range_view, "field 'rangeContainer'");
    view = finder.findRequiredView(source, R.id.adventure_range_select_group, "field 'rangeSelectGroup'");
    target.rangeSelectGroup = finder.castView(view, R.id.adventure_range_select_group, "field 'rangeSelectGroup'");
    view = finder.findRequiredView(source, R.id.adventure_misson_ico, "field 'adventureMissionIco'");
    target.adventureMissionIco = finder.castView(view, R.id.adventure_misson_ico, "field 'adventureMissionIco'");
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_two, "field 'conditionTwoView' and method 'onViewClick'");
    target.conditionTwoView = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.user_account_change_text, "field 'tvChangeText'");
    target.tvChangeText = finder.castView(view, R.id.user_account_change_text, "field 'tvChangeText'");
    view = finder.findRequiredView(source, R.id.adventure_select_person_name_tv, "field 'choosedPersonTv'");
    target.choosedPersonTv = finder.castView(view, R.id.adventure_select_person_name_tv, "field 'choosedPersonTv'");
    view = finder.findRequiredView(source, R.id.adventure_rose_ramain_tv, "field 'roseRemainTv'");
    target.roseRemainTv = finder.castView(view, R.id.adventure_rose_ramain_tv, "field 'roseRemainTv'");
    view = finder.findRequiredView(source, R.id.titlebar_back, "field 'backButn' and method 'onViewClick'");
    target.backButn = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.adventure_select_person_by_table_butn, "field 'choosePersonByTable' and method 'onViewClick'");
    target.choosePersonByTable = finder.castView(view, R.id.adventure_select_person_by_table_butn, "field 'choosePersonByTable'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.onViewClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.titlebar_title, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.titlebar_title, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.adventure_select_by_person_view, "field 'singleContainer'");
    target.singleContainer = view;
    view = finder.findRequiredView(source, R.id.adventure_misson_condition_two_ico, "field 'conditionTwoIco'");
    target.conditionTwoIco = view;
    // This ID is bound only to the click handler and has no field, so reset below has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.adventure_misson_view, "method 'onViewClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // The handler for this view keeps its expanded or collapsed state in the view's tag, so
          // the view passed in here must be the same view each time.
          target.onViewClick(v);
        }
      });
  }

  /**
   * Nulls every field that inject assigned, so the activity drops its references to the view tree.
   * Listeners already attached to the views are not removed here.
   */
  @Override public void reset(T target) {
    target.roseDecreaseView = null;
    target.singleRadio = null;
    target.conditionInputEdt = null;
    target.allMaleRadio = null;
    target.conditionTwoTv = null;
    target.choosePersonByRankButn = null;
    target.conditionOneTv = null;
    target.conditionOneView = null;
    target.conditionContainer = null;
    target.rangeRadio = null;
    target.conditionCustomView = null;
    target.ivChangeImage = null;
    target.roseNumEdt = null;
    target.allSelectedRadio = null;
    target.AccountChangeView = null;
    target.allFemaleRadio = null;
    target.roseReceiverEdt = null;
    target.adventureStart = null;
    target.roseIncreaseView = null;
    target.conditionCustomIco = null;
    target.conditionOneIco = null;
    target.rangeContainer = null;
    target.rangeSelectGroup = null;
    target.adventureMissionIco = null;
    target.conditionTwoView = null;
    target.tvChangeText = null;
    target.choosedPersonTv = null;
    target.roseRemainTv = null;
    target.backButn = null;
    target.choosePersonByTable = null;
    target.titleTv = null;
    target.singleContainer = null;
    target.conditionTwoIco = null;
  }
}
