/*
 * Lets the player pick the reward task for an adventure game, either by choosing one of the
 * challenges fetched from the server or by typing one, and then starts the game with it. initView
 * wires the list to GameAdvenAdapter over Taskdatas and requests challenges, and the reply is
 * appended to that list. The adapter keeps at most one selected challenge in its Tasks list, and
 * typing in the input clears that selection. onStartAdventure prefers the selected challenge,
 * falls back to the trimmed typed text, and otherwise shows a toast.
 */
package com.elmetia.barchat.ui.adventure;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.GameAdventureChanllegeItemContent;
import com.elmetia.barchat.entity.GameAdventureChanllegeListContent;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.GameAdventureItemRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.IConnResult;

import java.util.ArrayList;
import java.util.List;

public class AdventureTaskActivity extends BaseActivity {

	@InjectView(R.id.titlebar_title)
	TextView titleTv;
	@InjectView(R.id.adventure_task_listview)
	ListView mListView;
	@InjectView(R.id.adventure_misson_input_edt)
	EditText etTaskInput;
	@InjectView(R.id.titlebar_back)
	View backButn;
	@InjectView(R.id.titlebar_right_tv)
	TextView rightTv;
	
	String TaskContent = "";

	@Override
	public void setView() {
		setContentView(R.layout.bg_adventure_task_layout);
		ButterKnife.inject(this);
	}

	@OnClick(R.id.adventure_next_butn)
	void onStartAdventure(final View view) {

		// getTasks returns null rather than an empty list when nothing is selected, hence the null
		// check; the selection holds at most one item, so index 0 is the chosen one.
		List<GameAdventureChanllegeItemContent> tasks = mAdapter.getTasks();
		if(tasks != null && tasks.size() > 0){
			TaskContent = tasks.get(0).getContent();
		}
		
		// A selected challenge whose content is empty also falls through to the typed text.
		if(TextUtils.isEmpty(TaskContent)){
			TaskContent = etTaskInput.getText().toString().trim();
		}
		
		if(TextUtils.isEmpty(TaskContent)){
			showToast("请选择任务");
			return;
		}

		// Example: with a challenge selected after typing, the challenge content is passed; with
		// nothing selected and "  abc " typed, "abc" is passed.
		AdventureStartActivity.StartGame(mActivity, TaskContent);
		this.finish();
	}

	GameAdvenAdapter mAdapter;
	List<GameAdventureChanllegeItemContent> Taskdatas = new ArrayList<GameAdventureChanllegeItemContent>();

	public void initView() {
		hideScanNotiButn();
		
		backButn.setVisibility(View.VISIBLE);
		// The rules entry is hidden on this screen, so the rules case in onClick only runs if it
		// is made visible again.
		rightTv.setVisibility(View.GONE);
		
		titleTv.setText("设置悬赏任务");
		rightTv.setText("游戏规则");
		// The adapter is built over Taskdatas, which requestGameAdven later appends to before
		// calling notifyDataSetChanged.
		mAdapter = new GameAdvenAdapter(mActivity, Taskdatas);
		mListView.setAdapter(mAdapter);

		etTaskInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit to the typed task drops the selected challenge, so onStartAdventure
				// then falls back to the typed text.
				if(mAdapter != null && mAdapter.getTasks() != null ){
					mAdapter.clearTasks();
					mAdapter.notifyDataSetChanged();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		// The list stays empty until the reply adds challenges; a non-success reply, missing data
		// or a parse error leaves it as it is.
		requestGameAdven();
	}

	private void requestGameAdven() {

		IConnResult connResult = new IConnResult() {

			@Override
			public void commonConectResult(String result, int connectionType, Object requestObject) {

				System.out.println(result);
				NetResultDataEntity resultDataEntity = NetResultDataEntity.parseDataResultEntity(result);
				if (NetResultDataEntity.isSuccess(resultDataEntity)) {
					String datas = NetResultDataEntity.getDatas(resultDataEntity);

					if (datas != null) {
						User.getCachedCurrUser();
						GameAdventureChanllegeListContent chanlleges;
						try {
							chanlleges = JSONObject.parseObject(datas, GameAdventureChanllegeListContent.class);
							if (chanlleges != null) {
								System.out.println(chanlleges + "挑战");
								ArrayList<GameAdventureChanllegeItemContent> challengeContent = chanlleges.getChallenge();
								if (challengeContent != null && !challengeContent.isEmpty()) {
									// Challenges are appended to the rows already present rather
									// than replacing them, and only a non-empty list is added.
									Taskdatas.addAll(challengeContent);
									mAdapter.notifyDataSetChanged();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

		};
		// Asks for a page size of six with challenges on and punishments off.
		GameAdventureItemRequest request = new GameAdventureItemRequest();
		request.setNeedsChallenge(true);
		request.setPageSize(6);
		request.setNeedspunish(false);

		NetRequests.requestGameAdventureV2(mActivity, request, connResult);
	}

	@Override
	public void setListener() {

	}

	@OnClick({R.id.titlebar_back, R.id.titlebar_right_tv})
	void onClick(View v){
		switch (v.getId()) {
		case R.id.titlebar_back:
			onBackPressed();
			break;
		case R.id.titlebar_right_tv://游戏规则
			
			Intent ruleIntent = new Intent(v.getContext(), AdventureRuleActivity.class);
			startActivity(ruleIntent);

			break;
		default:
			break;
		}
	}
	
	@Override
	public void onBackPressed() {
		// Finishes directly without calling the superclass, matching the title bar back button.
		finish();
	}

	class GameAdvenAdapter extends AdapterBase<GameAdventureChanllegeItemContent> {

		/**
		 * Holds the selected challenges, kept apart from the displayed data list; the row click
		 * keeps it at one item by clearing before adding.
		 */
		List<GameAdventureChanllegeItemContent> Tasks = new ArrayList<GameAdventureChanllegeItemContent>();

		public GameAdvenAdapter(Context context, List<GameAdventureChanllegeItemContent> datas) {
			super(context, datas);
		}

		public List<GameAdventureChanllegeItemContent> getTasks() {
			// Returns null, not an empty list, when nothing is selected, so callers must
			// null-check.
			return Tasks.isEmpty() || Tasks.size() == 0 ? null : Tasks;
		}

		public void clearTasks(){
			if(Tasks != null){
				Tasks.clear();
			}
			// Notifies even when nothing was selected, so every visible radio button is redrawn
			// from the now empty Tasks.
			notifyDataSetChanged();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {

				// A row is inflated only when no view is given for reuse, and its ViewHolder is
				// kept in the view's tag for later binds.
				convertView = mInflater.inflate(R.layout.listitem_for_adventure_task, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final GameAdventureChanllegeItemContent item = (GameAdventureChanllegeItemContent) getItem(position);
			final String TaskContent = item.getContent();

			holder.tvtaskName.setText(TaskContent);

			holder.viewLayout.setTag(item);
			// The checked state is set from Tasks on every bind, because a reused row may still
			// show the state of another item.
			holder.cbTask.setChecked(Tasks.contains(item));

			final ViewHolder finalHolder = holder;
			holder.viewLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					GameAdventureChanllegeItemContent itemContent = (GameAdventureChanllegeItemContent) v.getTag();
					// Tapping the row that is already selected changes nothing, so a selection can
					// be replaced but not removed by tapping. Example: with A selected, tapping B
					// leaves Tasks as [B], and A's button is unchecked on redraw.
					if (Tasks != null && !Tasks.contains(itemContent)) {
						clearTasks();
						Tasks.add(itemContent);
					}

					finalHolder.cbTask.setChecked(Tasks.contains(itemContent));
					// Rebinding the visible rows is what unchecks the previously selected row,
					// which the direct setChecked above cannot reach.
					notifyDataSetChanged();
				}
			});

			return convertView;
		}

		/**
		 * Holds one row's views, which ButterKnife fills from the row view in the constructor.
		 */
		class ViewHolder {

			public ViewHolder(View v) {
				ButterKnife.inject(this, v);
			}

			@InjectView(R.id.item_task_layout)
			View viewLayout;
			@InjectView(R.id.item_task_name)
			TextView tvtaskName;
			@InjectView(R.id.item_task_checkbox)
			RadioButton cbTask;

		}

	}

}
