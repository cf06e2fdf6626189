/*
 * Robolectric tests of chat, contacts and groups, where the other party is played through an IM
 * relay reached over HTTP. im posts a JSON body to a relay path, send posts a message as another
 * user, and poll and command read what the relay holds for a user. token fetches a user's IM token
 * from the app server via memberToken. Friends and groups are set up on the app server with
 * Jobs.call before Jobs.launch, and connected waits for the RongIMClient connection before
 * messages are expected on screen.
 */
package com.elmetia.barchat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.elmetia.barchat.config.Constant;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.VersionInfo;
import com.elmetia.barchat.game.punchtadpole.EmptyChooseActivity;
import com.elmetia.barchat.message.ChatDetailActivity;
import com.elmetia.barchat.message.PhotoActivity;
import com.elmetia.barchat.message.util.VoicePlayClickListener;
import com.elmetia.barchat.message.util.VoiceRecorder;
import com.elmetia.barchat.support.Jobs;
import com.elmetia.barchat.ui.GroupCreateActivity;
import com.elmetia.barchat.ui.GroupDetaileInfoActivity;
import com.elmetia.barchat.ui.GroupListActivity;
import com.elmetia.barchat.ui.GroupNearbyActivity;
import com.elmetia.barchat.ui.GroupQueryRecommendActivity;
import com.elmetia.barchat.ui.GroupQueryResultListActivity;
import com.elmetia.barchat.ui.MainActivity;
import com.elmetia.barchat.ui.RobRoseActivity;
import com.elmetia.barchat.ui.SendRoseAcivity;
import com.elmetia.barchat.ui.UserDetailActivity;
import com.elmetia.barchat.ui.fragments.ConversationFragment;
import com.elmetia.barchat.ui.fragments.CreateGroupHeadFragment;
import com.elmetia.barchat.ui.fragments.CreateGroupIntroFragment;
import com.elmetia.barchat.ui.fragments.CreateGroupLocationFragment;
import com.elmetia.barchat.ui.fragments.CreateGroupNameFragment;

import com.global.barchat.R;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.decoding.QRCodeBitmapGenerateAndDecoder;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.VoiceMessage;

/** Chat and groups through the IM stand-in: the second user speaks through the relay. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

	@Test
	public void conversationListShowsUnreadAndContactsSearchByPinyin() throws Exception {
		User me = Jobs.signIn("13911000011", "阿明", 1);
		User her = Jobs.member("13911000012", "小红", 2);
		User him = Jobs.member("13911000013", "张伟", 1);
		friend(me, her);
		friend(me, him);
		// Her message is sent before launch, so on connecting the app must show it as one unread
		// on the first tab's badge.
		send(her, String.valueOf(me.getM_id()), "text", JSON.parseObject("{\"content\":\"在吗\"}"));
		final MainActivity main = (MainActivity) Jobs.launch();
		connected();
		final View badge = ((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0).findViewById(R.id.tab_unread_notify);
		Jobs.waitFor("the unread badge", new Callable<Boolean>() {
			public Boolean call() {
				return badge.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals("1", ((TextView) badge).getText().toString());
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0).performClick();
		// Tab 0 is the conversation list, and her row shows her name and the last text.
		Jobs.waitFor("her conversation", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(main).contains("小红") && Jobs.text(main).contains("在吗");
			}
		});
		ListView conversations = (ListView) fragment(main, ConversationFragment.class).getView().findViewById(R.id.fragment_listview);
		clickRow(conversations, 0);
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		// Opening the chat must both show the text and bring the client's first conversation to 0
		// unread.
		Jobs.waitFor("her message read", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains("在吗") && RongIMClient.getInstance().getConversationList().get(0).getUnreadMessageCount() == 0;
			}
		});
		chat.finish();
		Jobs.click(main, R.id.conversation_tab_friends);
		final ListView friends = (ListView) fragment(main, ConversationFragment.class).getChildFragmentManager().findFragmentById(R.id.conversation_content).getView().findViewById(R.id.fragment_listview);
		// Each contact is listed as its sort letter then its name. The letter is the pinyin
		// initial of the name's first character, which here gives X before Z.
		assertEquals("[X小红, Z张伟]", contacts(friends));
		// the side bar's letter: a touch on "Z" (26th of 27 rows) shows the letter
		View sideBar = main.findViewById(R.id.contact_sidrbar);
		// y = height × 25.5 / 27 is the middle of the 26th row. For example, a 270-pixel bar is
		// touched at 255, inside Z's row from 250 to 260.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideBar.getHeight() * 25.5f / 27, 0));
		assertEquals("Z", ((TextView) main.findViewById(R.id.sidebar_letter_hint)).getText().toString());
		// The search matches pinyin initials, so zw leaves only the one contact whose name reads
		// zw; the list is polled until it does.
		Jobs.type(main, R.id.contact_search_edt, "zw");
		Jobs.waitFor("the contacts found", new Callable<Boolean>() {
			public Boolean call() {
				return "[Z张伟]".equals(contacts(friends));
			}
		});
		Jobs.click(main, R.id.contact_item_group);
		Jobs.next(GroupListActivity.class);
	}

	@Test
	public void theSideBarsLetterShowsItsContactsFirst() {
		User me = Jobs.signIn("13911921001", "阿明", 1);
		// Twelve friends with different initial letters are created and befriended before launch.
		String[] names = { "白一", "陈二", "丁三", "方四", "高五", "黄六", "金七", "孔八", "李九", "马十", "王十一", "张十二" };
		for (int i = 0; i < names.length; i++)
			friend(me, Jobs.member("139119211" + (10 + i), names[i], 2));
		MainActivity main = (MainActivity) Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0).performClick();
		Jobs.click(main, R.id.conversation_tab_friends);
		final ListView friends = (ListView) fragment(main, ConversationFragment.class).getChildFragmentManager().findFragmentById(R.id.conversation_content).getView().findViewById(R.id.fragment_listview);
		Jobs.waitFor("the contacts", new Callable<Boolean>() {
			public Boolean call() {
				return contacts(friends).contains("Z张十二");
			}
		});
		View sideBar = main.findViewById(R.id.contact_sidrbar);
		// 3.5 / 27 of the height is the middle of the fourth row, D, and the list must scroll so
		// that the D contact is the first visible item.
		sideBar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, sideBar.getHeight() * 3.5f / 27, 0));
		Jobs.waitFor("丁三 at the top", new Callable<Boolean>() {
			public Boolean call() {
				return "丁三".equals(User.getUserName((User) friends.getItemAtPosition(friends.getFirstVisiblePosition())));
			}
		});
	}

	/**
	 * Native graphics mode lets bitmaps be drawn and compressed for real, which the QR PNG written
	 * below and its detection in the photo viewer need.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPhotoFromTheAlbumReachesTheOtherWhoOpensItFullSize() throws Exception {
		User me = Jobs.signIn("13911000031", "阿明", 1);
		User her = Jobs.member("13911000032", "小红", 2);
		Activity main = Jobs.launch();
		connected();
		File photo = new File(main.getCacheDir(), "qr.png");
		FileOutputStream out = new FileOutputStream(photo);
		// A 300×300 QR code is written as a PNG to the cache dir, to be picked from the album
		// later.
		QRCodeBitmapGenerateAndDecoder.generateQRCode("2009000123", BarcodeFormat.QR_CODE, 300, 300)
				.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		final ChatDetailActivity chat = openChat(main, her);
		Jobs.click(chat, R.id.btn_more);
		// 相册里选中的文件不是图片: 不发送, 聊天页照常
		File notes = new File(main.getCacheDir(), "notes.txt");
		out = new FileOutputStream(notes);
		out.write("不是图片".getBytes("UTF-8"));
		out.close();
		// A text file picked as a picture is not sent: the chat stays open with no rows.
		pickFromAlbum(chat, notes);
		assertTrue(!chat.isFinishing());
		assertEquals(0, ((ListView) chat.findViewById(R.id.list)).getAdapter().getCount());
		pickFromAlbum(chat, photo);
		// The relay's first image for her must carry an http remoteUri, and the local copy must
		// reach SENT in the client's history.
		JSONObject image = poll(her, "image", 1).getJSONObject(0).getJSONObject("content");
		String remote = image.getString("remoteUri");
		assertTrue(remote, remote.startsWith("http://"));
		Jobs.waitFor("the photo sent", new Callable<Boolean>() {
			public Boolean call() {
				return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, chat.getIntent()
						.getStringExtra(ChatDetailActivity.EXTRA_KEY_TARGETID_TYPE), -1, 1).get(0).getSentStatus() == Message.SentStatus.SENT;
			}
		});
		// Her reply reuses both URIs, so she sends back the same QR picture and the viewer can
		// find the code in it.
		JSONObject back = new JSONObject();
		back.put("remoteUri", remote);
		back.put("thumbUri", image.getString("thumbUri"));
		send(her, String.valueOf(me.getM_id()), "image", back);
		final ListView list = (ListView) chat.findViewById(R.id.list);
		Jobs.waitFor("the photo from her", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2 && list.getChildCount() == 2;
			}
		});
		// Row 1 is her image. Tapping it opens PhotoActivity, which shows its scan view once a QR
		// code is found.
		list.getChildAt(1).findViewById(R.id.iv_sendPicture).performClick();
		final PhotoActivity viewer = Jobs.next(PhotoActivity.class);
		Jobs.waitFor("the QR code found", new Callable<Boolean>() {
			public Boolean call() {
				return viewer.findViewById(R.id.qr_scan_view).getVisibility() == View.VISIBLE;
			}
		});
		Jobs.click(viewer, R.id.qrcode_scan_butn);
		// Scanning shows a ProgressDialog. The long click then offers a menu whose first item
		// saves the picture, confirmed by the 文件保存成功！ toast.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		viewer.findViewById(R.id.pophead_big).performLongClick();
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Jobs.waitFor("the picture saved", new Callable<Boolean>() {
			public Boolean call() {
				return "文件保存成功！".equals(Jobs.toast());
			}
		});
	}

	/** 图片 → 相册: the file picked, answered as the device's album would. */
	static void pickFromAlbum(ChatDetailActivity chat, File picked) {
		Jobs.click(chat, R.id.btn_picture);
		Jobs.clickPopup(R.id.popup_choosepic_choose);
		// The ACTION_PICK intent is taken from the activity's for-result queue and also removed
		// from the application's started queue, so later getNextStartedActivity calls do not see
		// it. The file's URI is then delivered as a RESULT_OK answer.
		ShadowActivity.IntentForResult pick = Shadows.shadowOf(chat).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		Shadows.shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
	}

	@Test
	public void aVoiceMessageIsRecordedSentAndPlayedTooShortIsRefused() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		User me = Jobs.signIn("13911000041", "阿明", 1);
		User her = Jobs.member("13911000042", "小红", 2);
		Activity main = Jobs.launch();
		connected();
		ChatDetailActivity chat = openChat(main, her);
		Jobs.click(chat, R.id.btn_set_mode_voice);
		View speak = chat.findViewById(R.id.btn_press_to_speak);
		assertEquals(View.VISIBLE, speak.getVisibility());
		// A press released at once is refused with 录音时间太短 (recording too short). A 1300 ms press
		// is sent, and the relay sees a duration of 1.
		speak(chat, speak, 0);
		assertEquals("录音时间太短", Jobs.toast());
		speak(chat, speak, 1300);
		JSONObject voice = poll(her, "voice", 1).getJSONObject(0).getJSONObject("content");
		assertEquals(1, voice.getIntValue("duration"));
		assertTrue(voice.getString("voice").length() > 0);
		// She echoes the same voice back, so row 1 is an incoming voice with its unread dot.
		send(her, String.valueOf(me.getM_id()), "voice", voice);
		final ListView list = (ListView) chat.findViewById(R.id.list);
		Jobs.waitFor("her voice message", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 2 && list.getChildCount() == 2;
			}
		});
		View row = list.getChildAt(1);
		assertEquals(View.VISIBLE, row.findViewById(R.id.iv_unread_voice).getVisibility());
		String path = ((VoiceMessage) ((Message) list.getAdapter().getItem(1)).getContent()).getUri().getPath();
		// ShadowMediaPlayer must have media info registered for the file's path, here 1000 ms
		// long, before it can play it. Playing sets VoicePlayClickListener.isPlaying and hides the
		// unread dot.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
		row.findViewById(R.id.iv_voice).performClick();
		assertTrue(VoicePlayClickListener.isPlaying);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_unread_voice).getVisibility());
	}

	/** Holds the speak button for ms milliseconds; the microphone (a device) writes its bytes meanwhile. */
	static void speak(ChatDetailActivity chat, View speak, long ms) throws Exception {
		// Touch down starts recording. The private voiceRecorder is read by reflection for the
		// file it records into, and AMR header bytes are written there as the microphone's output.
		// settle(ms) lets ms pass before the up event at time ms, and a last 200 ms let the send
		// or the refusal finish.
		speak.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		Field f = ChatDetailActivity.class.getDeclaredField("voiceRecorder");
		f.setAccessible(true);
		FileOutputStream mic = new FileOutputStream(((VoiceRecorder) f.get(chat)).getVoiceFilePath());
		mic.write("#!AMR\n".getBytes("US-ASCII"));
		mic.close();
		Jobs.settle(ms);
		speak.dispatchTouchEvent(MotionEvent.obtain(0, ms, MotionEvent.ACTION_UP, 10, 10, 0));
		Jobs.settle(200);
	}

	@Test
	public void olderHistoryOnScrollUpDeleteRetryAndClear() throws Exception {
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		User me = Jobs.signIn("13911000051", "阿明", 1);
		final User her = Jobs.member("13911000052", "小红", 2);
		friend(me, her);
		// Texts 第1条 to 第25条 are queued for me before launch, and the client's history must hold
		// all 25 before the chat opens.
		for (int i = 1; i <= 25; i++)
			send(her, String.valueOf(me.getM_id()), "text", JSON.parseObject("{\"content\":\"第" + i + "条\"}"));
		Activity main = Jobs.launch();
		connected();
		Jobs.waitFor("her 25 messages", new Callable<Boolean>() {
			public Boolean call() {
				return history(her).size() == 25;
			}
		});
		Jobs.settle(500);
		final ChatDetailActivity chat = openChat(main, her);
		final ListView list = (ListView) chat.findViewById(R.id.list);
		// The chat first loads the latest 20. Bringing row 0 into view and firing
		// SCROLL_STATE_IDLE on the list's scroll listener loads the older 5, for 25 in all.
		Jobs.waitFor("the latest twenty", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 20;
			}
		});
		list.setSelection(0);
		Jobs.settle(200);
		Shadows.shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Jobs.waitFor("the older five", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 25;
			}
		});
		list.setSelection(0);
		Jobs.settle(200);
		// Row 0 is now the oldest message, 第1条. Long-clicking it deletes it from both the list and
		// the local history, going from 25 to 24.
		TextView first = (TextView) list.getChildAt(0).findViewById(R.id.tv_chatcontent);
		assertEquals("第1条", first.getText().toString());
		first.performLongClick();
		Jobs.waitFor("the message deleted", new Callable<Boolean>() {
			public Boolean call() {
				return "删除成功".equals(Jobs.toast()) && list.getAdapter().getCount() == 24;
			}
		});
		assertEquals(24, history(her).size());

		// http.proxyPort is pointed at the port of a ServerSocket closed at once, so requests
		// through the proxy find nothing listening. The old value is restored in finally. The new
		// text is item 24, after the 24 remaining.
		String proxyPort = System.getProperty("http.proxyPort");
		ServerSocket dead = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
		dead.close();
		try {
			Jobs.type(chat, R.id.et_sendmessage, "重发的话");
			Jobs.click(chat, R.id.btn_send);
			Jobs.waitFor("the failed send", new Callable<Boolean>() {
				public Boolean call() {
					return ((Message) list.getAdapter().getItem(24)).getSentStatus() == Message.SentStatus.FAILED;
				}
			});
			Jobs.settle(300);
		} finally {
			System.setProperty("http.proxyPort", proxyPort);
		}
		// Once the connection is back, the last row's status icon shows the failure. Tapping it
		// resends: the relay delivers the text to her, and 发送成功 shows.
		Jobs.waitFor("the connection back", new Callable<Boolean>() {
			public Boolean call() {
				return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
			}
		});
		View failed = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.msg_status);
		assertEquals(View.VISIBLE, failed.getVisibility());
		failed.performClick();
		assertEquals("重发的话", poll(her, "text", 1).getJSONObject(0).getJSONObject("content").getString("content"));
		assertEquals("发送成功", Jobs.toast());

		// The title button opens her profile, whose menu item clears the history. The chat is then
		// paused and resumed, and must show no rows.
		Jobs.click(chat, R.id.titlebar_right_imgbutn_default_scan);
		Activity profile = Jobs.next(UserDetailActivity.class);
		Jobs.settle(1000);
		Jobs.click(profile, R.id.titlebar_right_imgbutn_default_scan);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_contact_clear_his).performClick();
		Jobs.waitFor("the clear result", new Callable<Boolean>() {
			public Boolean call() {
				return "清空成功".equals(Jobs.toast());
			}
		});
		profile.finish();
		resume(chat);
		Jobs.waitFor("the cleared chat", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 0;
			}
		});
	}

	@Test
	public void myGroupsSearchAndAGroupChatReachesEveryMember() throws Exception {
		User me = Jobs.signIn("13911000081", "阿明", 1);
		User her = Jobs.member("13911000082", "小红", 2);
		User him = Jobs.member("13911000083", "张伟", 1);
		// Two groups are owned by me, and only the first has members. rose_total 10 gives me roses
		// for the packet later.
		long g = group(me, "周末酒局", her, him);
		group(me, "读书会");
		Jobs.server().store.user(me.getM_id()).put("rose_total", 10L);
		MainActivity main = (MainActivity) Jobs.launch();
		connected();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0).performClick();
		Jobs.click(main, R.id.conversation_tab_friends);
		Jobs.click(main, R.id.contact_item_group);
		final GroupListActivity groups = Jobs.next(GroupListActivity.class);
		// The header counts 2 groups, and the initials zmjj then leave only 周末酒局.
		Jobs.waitFor("my two groups", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(groups).contains("2个群组");
			}
		});
		Jobs.type(groups, R.id.contact_search_edt, "zmjj");
		Jobs.waitFor("the group found", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(groups).contains("周末酒局") && !Jobs.text(groups).contains("读书会");
			}
		});
		ListView list = (ListView) groups.findViewById(R.id.fragment_listview);
		// Child 1 at position 1 is the found group's row, and it opens the group chat titled with
		// its name.
		list.performItemClick(list.getChildAt(1), 1, 1);
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the group chat", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains("周末酒局");
			}
		});
		Jobs.type(chat, R.id.et_sendmessage, "今晚八点");
		Jobs.click(chat, R.id.btn_send);
		// Each member polls one text whose targetId is the group id, so the message reaches every
		// member.
		for (User member : new User[] { her, him }) {
			JSONObject item = poll(member, "text", 1).getJSONObject(0);
			assertEquals(String.valueOf(g), item.getString("targetId"));
			assertEquals("今晚八点", item.getJSONObject("content").getString("content"));
		}
		// Her reply carries her user id and name in its content, and the chat must show her name
		// above the text. He polls one more text, her reply.
		JSONObject reply = JSON.parseObject("{\"content\":\"好的\",\"user\":{\"id\":\"" + her.getM_id() + "\",\"name\":\"小红\"}}");
		JSONObject b = new JSONObject();
		b.put("token", token(her));
		b.put("conversationType", "GROUP");
		b.put("targetId", String.valueOf(g));
		b.put("type", "text");
		b.put("content", reply);
		assertEquals(0, im("send", b).getIntValue("code"));
		Jobs.waitFor("her answer with her name", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains("小红\n好的");
			}
		});
		assertEquals(1, poll(him, "text", 1).size());

		// 群里发红包, 自己抢
		Jobs.click(chat, R.id.btn_send_red_package);
		SendRoseAcivity send = Jobs.next(SendRoseAcivity.class);
		Jobs.type(send, R.id.send_rose_input, "3");
		Jobs.type(send, R.id.send_rose_divide, "1");
		Jobs.click(send, R.id.rose_send_butn);
		final ChatDetailActivity packet = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the packet in the group chat", new Callable<Boolean>() {
			public Boolean call() {
				return packet.findViewById(R.id.msg_gift_get) != null;
			}
		});
		Jobs.click(packet, R.id.msg_gift_get);
		Jobs.click(Jobs.next(RobRoseActivity.class), R.id.rob_rose_layout1);
		Jobs.waitFor("my own packet claimed", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(packet).contains("你领取了自己的红包");
			}
		});
	}

	@Test
	public void createAGroupFromTheChatTabMenu() throws Exception {
		final User me = Jobs.signIn("13911000091", "阿明", 1);
		MainActivity main = (MainActivity) Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0).performClick();
		Jobs.settle(300);
		Jobs.click(main, R.id.titlebar_right_imgbutn_for_group);
		Jobs.clickPopup(R.id.group_option_create);
		final GroupCreateActivity create = Jobs.next(GroupCreateActivity.class);
		// The name, intro, location and head fragments are filled in turn, each confirmed with its
		// own title-bar button. The settle lets the next fragment show before it is looked up.
		View name = fragment(create, CreateGroupNameFragment.class).getView();
		((EditText) name.findViewById(R.id.group_create_name_edt)).setText("夜猫子俱乐部");
		name.findViewById(R.id.titlebar_right_tv).performClick();
		Jobs.settle(200);
		View intro = fragment(create, CreateGroupIntroFragment.class).getView();
		((EditText) intro.findViewById(R.id.group_create_intro_edt)).setText("一起喝一杯");
		intro.findViewById(R.id.titlebar_right_tv).performClick();
		Jobs.settle(200);
		View place = fragment(create, CreateGroupLocationFragment.class).getView();
		((EditText) place.findViewById(R.id.group_search_edt)).setText("酒吧");
		// The place search for 酒吧 must list results, and the first result's name becomes the
		// group's create_area.
		final ListView places = (ListView) place.findViewById(R.id.group_edt_addr_list);
		Jobs.waitFor("the places found", new Callable<Boolean>() {
			public Boolean call() {
				return places.getAdapter() != null && places.getAdapter().getCount() > 0 && places.getChildCount() > 0;
			}
		});
		String placeName = ((TextView) places.getChildAt(0).findViewById(R.id.addr_item_name)).getText().toString();
		places.performItemClick(places.getChildAt(0), 0, 0);
		View head = fragment(create, CreateGroupHeadFragment.class).getView();
		head.findViewById(R.id.titlebar_right_tv).performClick();
		Jobs.waitFor("the new group", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.server().store.find("groups", "group_name", "夜猫子俱乐部") != null;
			}
		});
		// The stored group keeps the intro and the place and gets an icon under group/. The
		// creator is stored as its member with actor_type 1.
		JSONObject g = Jobs.server().store.find("groups", "group_name", "夜猫子俱乐部");
		assertEquals("一起喝一杯", g.getString("group_intro"));
		assertEquals(placeName, g.getString("create_area"));
		assertTrue(g.getString("group_icon"), g.getString("group_icon").startsWith("group/"));
		JSONObject owner = Jobs.server().store.find("groupMembers", "g_id", g.get("id"));
		assertEquals(me.getM_id(), owner.getLong("m_id"));
		assertEquals(1, owner.getIntValue("actor_type"));
	}

	@Test
	public void groupDetailMembersMuteInviteClearAndQuit() throws Exception {
		User me = Jobs.signIn("13911000111", "阿明", 1);
		User her = Jobs.member("13911000112", "小红", 2);
		final User him = Jobs.member("13911000113", "张伟", 1);
		friend(me, him);
		final long g = group(me, "周末酒局", her);
		Activity main = Jobs.launch();
		connected();
		// Type 2 opens the group conversation, and her message arrives while it is open.
		ChatDetailActivity.startChat(main, 2, String.valueOf(g), "周末酒局");
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		JSONObject b = new JSONObject();
		b.put("token", token(her));
		b.put("conversationType", "GROUP");
		b.put("targetId", String.valueOf(g));
		b.put("type", "text");
		b.put("content", JSON.parseObject("{\"content\":\"大家好\"}"));
		im("send", b);
		final ListView list = (ListView) chat.findViewById(R.id.list);
		Jobs.waitFor("her message", new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 1;
			}
		});
		// read where it arrives (the chat had no earlier message): nothing unread, no notification
		assertEquals(0, RongIMClient.getInstance().getConversation(Conversation.ConversationType.GROUP, String.valueOf(g)).getUnreadMessageCount());
		assertTrue(Shadows.shadowOf((android.app.NotificationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications().isEmpty());

		// The detail screen is started for a result. Its intent is kept so the detail's result can
		// be handed back to the chat with receiveResult.
		Jobs.click(chat, R.id.titlebar_right_imgbutn_default_scan);
		ShadowActivity.IntentForResult toDetail = Shadows.shadowOf(chat).getNextStartedActivityForResult();
		final GroupDetaileInfoActivity detail = Jobs.next(GroupDetaileInfoActivity.class);
		// The grid has three cells: me, her and the invite cell at index 2.
		final GridView members = (GridView) detail.findViewById(R.id.group_user_grid);
		Jobs.waitFor("the members", new Callable<Boolean>() {
			public Boolean call() {
				return members.getAdapter() != null && members.getChildCount() == 3;
			}
		});
		assertTrue(Jobs.text(detail), Jobs.text(detail).contains("阿明\n小红\n邀请") && Jobs.text(detail).contains("周末酒局"));
		// The mute switch puts the group id into Constant.groupIdNoNotifySet.
		detail.findViewById(R.id.group_message_ingorn_switcher).performClick();
		assertTrue(Constant.groupIdNoNotifySet.contains(String.valueOf(g)));

		members.getChildAt(2).performClick();
		// The invite starts the contact chooser for a result. Its result code and intent are
		// passed back to the detail by hand, after which the server must list him in groupMembers.
		// The toast text ends with a space and is compared exactly.
		ShadowActivity.IntentForResult toChoose = Shadows.shadowOf(detail).getNextStartedActivityForResult();
		EmptyChooseActivity choose = Jobs.next(EmptyChooseActivity.class);
		final ListView contacts = (ListView) choose.findViewById(R.id.fragment_listview);
		Jobs.waitFor("the contacts to choose", new Callable<Boolean>() {
			public Boolean call() {
				return contacts.getChildCount() > contacts.getHeaderViewsCount();
			}
		});
		clickRow(contacts, 0);
		Jobs.click(choose, R.id.titlebar_right_tv);
		Shadows.shadowOf(detail).receiveResult(toChoose.intent, Shadows.shadowOf(choose).getResultCode(), Shadows.shadowOf(choose).getResultIntent());
		Jobs.waitFor("him in the group", new Callable<Boolean>() {
			public Boolean call() {
				return "添加群组成员成功 ".equals(Jobs.toast());
			}
		});
		JSONObject added = null;
		for (JSONObject m : Jobs.server().store.all("groupMembers", "g_id", g))
			if (him.getM_id().equals(m.getLong("m_id")))
				added = m;
		assertTrue(added != null);

		// Clearing shows 删除成功 at once. Back from the detail, its result reaches the chat, which is
		// then left with no rows and no local history.
		Jobs.click(detail, R.id.group_clear_his_view);
		assertEquals("删除成功", Jobs.toast());
		detail.onBackPressed();
		Shadows.shadowOf(chat).receiveResult(toDetail.intent, Shadows.shadowOf(detail).getResultCode(), null);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(0, RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.GROUP, String.valueOf(g), -1, 10).size());

		Jobs.click(chat, R.id.titlebar_right_imgbutn_default_scan);
		toDetail = Shadows.shadowOf(chat).getNextStartedActivityForResult();
		final GroupDetaileInfoActivity again = Jobs.next(GroupDetaileInfoActivity.class);
		// A second detail screen quits the group: it finishes and toasts 退出群组成功, and the server no
		// longer lists me. Its result makes the chat finish too.
		Jobs.settle(1000);
		Jobs.click(again, R.id.group_quit_butn);
		Jobs.waitFor("the quit", new Callable<Boolean>() {
			public Boolean call() {
				return again.isFinishing();
			}
		});
		assertEquals("退出群组成功", Jobs.toast());
		assertEquals(false, ImApiMember(g, me));
		Shadows.shadowOf(chat).receiveResult(toDetail.intent, Shadows.shadowOf(again).getResultCode(), null);
		assertTrue(chat.isFinishing());
	}

	/** Taps the list's row of the i-th item (after the list's headers). */
	static void clickRow(ListView list, int i) {
		// The index becomes a list position after the headers, then a child index once the first
		// visible position is subtracted, so the item must be on screen. For example, with 1
		// header, i = 0 and first visible 0, the position and the child are both 1.
		int position = list.getHeaderViewsCount() + i;
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
		Jobs.settle(200);
	}

	static boolean ImApiMember(long g, User u) {
		// True when any groupMembers record of group g on the server has u's m_id.
		for (JSONObject m : Jobs.server().store.all("groupMembers", "g_id", g))
			if (u.getM_id().equals(m.getLong("m_id")))
				return true;
		return false;
	}

	@Test
	public void findGroupsByALabelOrAKeyword() throws Exception {
		Jobs.signIn("13911000121", "阿明", 1);
		MainActivity main = (MainActivity) Jobs.launch();
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0).performClick();
		Jobs.settle(300);
		// The popup's find item opens the recommend screen with 26 label rows. The first label
		// opens the result screen with its text already in the query box.
		Jobs.click(main, R.id.titlebar_right_imgbutn_for_group);
		Jobs.clickPopup(R.id.group_option_find);
		GroupQueryRecommendActivity recommend = Jobs.next(GroupQueryRecommendActivity.class);
		ViewGroup labels = (ViewGroup) recommend.findViewById(R.id.group_query_lable_container);
		assertEquals(26, labels.getChildCount());
		TextView label = (TextView) ((ViewGroup) labels.getChildAt(0)).getChildAt(0);
		label.performClick();
		final GroupQueryResultListActivity result = Jobs.next(GroupQueryResultListActivity.class);
		assertEquals(label.getText().toString(), ((EditText) result.findViewById(R.id.query_group_edt)).getText().toString());
		// A keyword must leave exactly one item between the headers and footers, one showing 蓝调.
		Jobs.type(result, R.id.query_group_edt, "蓝调");
		final ListView list = (ListView) result.findViewById(R.id.fragment_listview);
		Jobs.waitFor("the bar found", new Callable<Boolean>() {
			public Boolean call() {
				return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1 && Jobs.text(result).contains("蓝调");
			}
		});
		GroupNearbyActivity nearby = Jobs.start(GroupNearbyActivity.class);
		assertTrue(Jobs.text(nearby).contains("查找群组"));
	}

	/** A group made on the server by its owner, with the members added. */
	static long group(User owner, String name, User... members) {
		// createusergroup makes the group with a fixed intro and returns its id. When members are
		// given, one groupmemberbatch call adds them all with type 1 and actor_type 3.
		JSONObject b = new JSONObject();
		b.put("m_id", owner.getM_id());
		b.put("group_name", name);
		b.put("group_intro", "简介");
		long id = JSON.parseObject(Jobs.call("createusergroup", b)).getLongValue("id");
		if (members.length > 0) {
			JSONObject add = new JSONObject();
			add.put("g_id", id);
			add.put("oper_m_id", owner.getM_id());
			add.put("type", 1);
			add.put("actor_type", 3);
			JSONArray ids = new JSONArray();
			for (User m : members)
				ids.add(m.getM_id());
			add.put("m_ids", ids);
			Jobs.call("groupmemberbatch", add);
		}
		return id;
	}

	static List<Message> history(User with) {
		// Reads up to 100 messages of the private conversation with that user from the local
		// client, passing -1 as the message id.
		return RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, String.valueOf(with.getM_id()), -1, 100);
	}

	/** The screen comes back to the front (it was paused for the one above it). */
	static void resume(Activity a) {
		// A pause followed by a resume runs the screen's onResume again, and then 300 ms are let
		// pass.
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
		Jobs.settle(300);
	}

	@Test
	public void aGiftAndATruthOrDareFromTheChat() throws Exception {
		User me = Jobs.signIn("13911000071", "阿明", 1);
		User her = Jobs.member("13911000072", "小红", 2);
		Activity main = Jobs.launch();
		connected();
		UserDetailActivity.startUserShowActivity(main, her.getM_id());
		Activity profile = Jobs.next(UserDetailActivity.class);
		Jobs.settle(1000);
		Jobs.click(profile, R.id.butn_user_show_chat);
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.settle(1000);
		Jobs.click(chat, R.id.btn_more);
		// The gift button sends her a MeetIM_Gift_VirtualGoods command for the first gift of the
		// version info. It records one giftRecords entry for her and shows a sent-gift row with
		// the name and 1个.
		Jobs.click(chat, R.id.btn_send_rose_gift);
		JSONObject gift = command(her, "MeetIM_Gift_VirtualGoods").getJSONObject("content");
		final String giftName = VersionInfo.getVersionInfo(chat).getGift().get(0).getProduct_name();
		assertEquals(giftName, gift.getString("product_name"));
		assertEquals("小红", gift.getString("receiver_username"));
		assertEquals(1, Jobs.server().store.all("giftRecords", "receiver_m_id", her.getM_id()).size());
		Jobs.waitFor("my gift row", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains("送礼啦！你送小红礼物") && Jobs.text(chat).contains(giftName + "1个");
			}
		});
		// The truth-or-dare button sends an adventure command whose challenge and punishment are
		// both non-empty and show as one row.
		Jobs.click(chat, R.id.btn_game_adventure);
		JSONObject dare = command(her, "adventure").getJSONObject("content");
		final String challenge = dare.getString("challenge");
		final String punish = dare.getString("punish");
		assertTrue(challenge.length() > 0 && punish.length() > 0);
		Jobs.waitFor("my truth-or-dare row", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains(challenge + "\n" + punish);
			}
		});
	}

	@Test
	public void commandMessagesShowAsRowsWhoseButtonsLeadOnAndByCategory() throws Exception {
		InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
		User me = Jobs.signIn("13911000061", "阿明", 1);
		User her = Jobs.member("13911000062", "小红", 2);
		String to = String.valueOf(me.getM_id());
		String from = "\"m_id\":" + her.getM_id() + ",\"username\":\"小红\"";
		Calendar deadline = Calendar.getInstance();
		deadline.add(Calendar.DAY_OF_MONTH, 1);
		deadline.set(Calendar.HOUR_OF_DAY, 15);
		deadline.set(Calendar.MINUTE, 30);
		deadline.set(Calendar.SECOND, 0);
		// Each entry gives the command name, its data JSON, the text its row must show, the id
		// name of the button to tap, and the short class name of the screen that tap must start,
		// or null when none starts. The invite's deadline is tomorrow at 15:30:00.
		String[][] commands = {
				{ "rosepackage", "{\"content\":{" + from + ",\"p_id\":1,\"roseNumber\":9}}", "送给你9朵玫瑰", "msg_gift_get", "RobRoseActivity" },
				{ "MeetIM_Gift_VirtualGoods", "{\"content\":{" + from + ",\"gift_id\":1,\"product_name\":\"玫瑰\",\"numbers\":2,\"unit_price\":10}}",
						"收礼啦！小红送你礼物", "msg_gift_check_tv", "ReceivedGiftActivity" },
				{ "MeetIM_Gift_Wine", "{\"content\":{" + from + ",\"p_id\":5}}", "小红送给你一份酒水", "msg_gift_get", "RobDrinksActivity" },
				{ "game1_invite", "{\"content\":{" + from + ",\"p_id\":7,\"invalid_time\":" + deadline.getTimeInMillis() + "}}",
						"发起了打蝌蚪游戏,并邀请您一起参与，游戏截止时间到" + new SimpleDateFormat("yyyy-MM-dd").format(deadline.getTime()) + " 15:30:00",
						"command_butn_right", "PunchAdpoleGameActivity" },
				{ "MeetIM_Praise_Or_Comment", "{\"content\":{" + from + ",\"action_type\":1,\"show_comment\":\"真好看\",\"show_id\":3}}", "真好看",
						"message_parise_butn_chat", "ChatDetailActivity" },
				{ "act_msg", "{\"command_subtype\":\"act_enroll_success\",\"content\":{\"nickName\":\"小红\",\"act\":{\"info_title\":\"周末派对\"}}}",
						"新活动报名", "msg_chat_act_buttom", "MineInvitationEnrollInfoActivity" },
				{ "rr", "{\"content\":{" + from + "}}", "喜欢通知", "iv_default_userhead", "UserDetailActivity" },
				{ "tt", "{\"content\":{" + from + "}}", "和你配对成功啦", "msg_gift_user_info", "UserDetailActivity" },
				{ "drinks_info", "{\"groupList\":{\"type_id\":1,\"oragn_id\":1,\"type_name\":\"类型一\",\"msg\":\"为您推荐套餐，点击查看\"}}",
						"为您推荐套餐，点击查看", "msg_gift_get", null } };
		for (String[] c : commands) {
			JSONObject content = new JSONObject();
			content.put("name", c[0]);
			content.put("data", c[1]);
			// Every command carries her id and name as its sender.
			content.put("user", JSON.parseObject("{\"id\":\"" + her.getM_id() + "\",\"name\":\"小红\"}"));
			send(her, to, "command", content);
		}
		MainActivity main = (MainActivity) Jobs.launch();
		connected();
		ChatDetailActivity chat = openChat(main, her);
		// The first chat waits until all 9 are in the local history. It is then closed and
		// reopened, so the list is built with all 9.
		Jobs.waitFor("the nine rows", new Callable<Boolean>() {
			public Boolean call() {
				return history(her).size() == 9;
			}
		});
		chat.finish();
		chat = openChat(main, her);
		ListView list = (ListView) chat.findViewById(R.id.list);
		assertEquals(9, list.getAdapter().getCount());
		for (int i = 0; i < commands.length; i++) {
			View row = row(list, i);
			assertTrue(commands[i][0] + ": " + texts(row), texts(row).contains(commands[i][2]));
			// The button id is looked up by name. The next started intent's class name, stripped
			// of its package by the regex, must match the expected screen.
			row.findViewById(chat.getResources().getIdentifier(commands[i][3], "id", chat.getPackageName())).performClick();
			Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(commands[i][0], commands[i][4], next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		}
		((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(0).performClick();
		Jobs.settle(300);
		ListView conversations = (ListView) fragment(main, ConversationFragment.class).getView().findViewById(R.id.fragment_listview);
		// The first child of the conversation list is the category header. It must include the
		// four categories and not 漂流瓶, and its third child opens the hearts category, which holds
		// 4 of the 9 commands.
		String categories = texts(conversations.getChildAt(0));
		assertTrue(categories, categories.contains("活动信息") && categories.contains("心意信息") && categories.contains("游戏消息")
				&& categories.contains("订台信息") && !categories.contains("漂流瓶"));
		ViewGroup header = (ViewGroup) conversations.getChildAt(0);
		header.getChildAt(2).performClick();
		final ChatDetailActivity hearts = Jobs.next(ChatDetailActivity.class);
		Jobs.waitFor("the hearts", new Callable<Boolean>() {
			public Boolean call() {
				return ((ListView) hearts.findViewById(R.id.list)).getAdapter().getCount() == 4;
			}
		});
		assertEquals("心意信息", ((TextView) hearts.findViewById(R.id.titlebar_title)).getText().toString());
	}

	/** The row of the list's i-th item, scrolled into view. */
	static View row(ListView list, int i) {
		// setSelection scrolls item i into view, and after 200 ms its child is found by
		// subtracting the first visible position.
		list.setSelection(i);
		Jobs.settle(200);
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	/** The visible text of a view, one line per text view. */
	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		// A hidden view adds nothing, not even its children's text. A TextView adds its text and a
		// newline, and a group adds its children's texts in order.
		if (v.getVisibility() != View.VISIBLE)
			return "";
		if (v instanceof TextView)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
		return sb.toString();
	}

	static ChatDetailActivity openChat(Activity from, User with) {
		// Type 1 opens a private chat with the user's id as target and no title, and then 1000 ms
		// let it load.
		ChatDetailActivity.startChat(from, 1, String.valueOf(with.getM_id()), null);
		ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.settle(1000);
		return chat;
	}

	static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
		// Returns the first fragment of the type in the support fragment manager; if there is
		// none, it throws AssertionError.
		for (Fragment f : a.getSupportFragmentManager().getFragments())
			if (type.isInstance(f))
				return type.cast(f);
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** The contacts listed, each with its A-Z letter. */
	static String contacts(ListView list) {
		List<String> names = new java.util.ArrayList<String>();
		// Gives each item between the headers and footers as its sort letter plus name, in a list
		// such as [Z...] that the asserts compare.
		for (int i = list.getHeaderViewsCount(); i < list.getCount() - list.getFooterViewsCount(); i++) {
			User u = (User) list.getItemAtPosition(i);
			names.add(u.getSortLetters() + User.getUserName(u));
		}
		return names.toString();
	}

	static void friend(User me, User other) {
		// Asks the app server to make other a friend of me, with relation_type 2.
		JSONObject b = new JSONObject();
		b.put("user_master_id", me.getM_id());
		b.put("user_record_id", other.getM_id());
		b.put("relation_type", 2);
		Jobs.call("memberaddfriendsv2_1", b);
	}

	@Test
	public void oneToOneChatReachesTheOtherAndBack() throws Exception {
		User me = Jobs.signIn("13911000001", "阿明", 1);
		final User her = Jobs.member("13911000002", "小红", 2);
		Activity main = Jobs.launch();
		assertTrue(String.valueOf(main), main instanceof MainActivity);
		connected();
		UserDetailActivity.startUserShowActivity(main, her.getM_id());
		Activity profile = Jobs.next(UserDetailActivity.class);
		Jobs.settle(1000);
		Jobs.click(profile, R.id.butn_user_show_chat);
		final ChatDetailActivity chat = Jobs.next(ChatDetailActivity.class);
		Jobs.settle(1000);
		// The text holds an emoji as a surrogate pair, and it must reach the relay unchanged.
		Jobs.type(chat, R.id.et_sendmessage, "你好\uD83D\uDE00");
		Jobs.click(chat, R.id.btn_send);
		JSONArray got = poll(her, "text", 1);
		assertEquals("你好\uD83D\uDE00", got.getJSONObject(0).getJSONObject("content").getString("content"));
		send(her, String.valueOf(me.getM_id()), "text", JSON.parseObject("{\"content\":\"晚上好\"}"));
		Jobs.waitFor("the reply on screen", new Callable<Boolean>() {
			public Boolean call() {
				return Jobs.text(chat).contains("晚上好");
			}
		});
	}

	static void connected() {
		// Blocks until RongIMClient reports CONNECTED, so later checks on messages do not run
		// before the client can receive them.
		Jobs.waitFor("the IM connection", new Callable<Boolean>() {
			public Boolean call() {
				return RongIMClient.getInstance().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED;
			}
		});
	}

	static String token(User u) {
		JSONObject b = new JSONObject();
		b.put("m_id", u.getM_id());
		// memberToken on the app server returns the user's IM token, which the relay takes to tell
		// users apart.
		return JSON.parseObject(Jobs.call("memberToken", b)).getString("token");
	}

	/** The items of a type the relay holds for u, waiting until at least min came. */
	static JSONArray poll(User u, String type, int min) {
		// Asks the relay every 200 ms for up to 10 s, adding each message of the type until min
		// are collected. When time runs out, it returns what it has, which may be fewer.
		final JSONArray all = new JSONArray();
		final JSONObject b = new JSONObject();
		b.put("token", token(u));
		long end = System.currentTimeMillis() + 10000;
		while (all.size() < min && System.currentTimeMillis() < end) {
			for (Object o : im("poll", b).getJSONArray("messages"))
				if (type.equals(((JSONObject) o).getString("type")))
					all.add(o);
			Jobs.settle(200);
		}
		return all;
	}

	/** The data of the command of that name the relay holds for u (waits for it). */
	static JSONObject command(User u, String name) {
		// Polls commands for up to 10 s and skips those of other names. The first command with
		// that name has its data string parsed as JSON; if none comes, it throws AssertionError.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end)
			for (Object o : poll(u, "command", 1)) {
				JSONObject content = ((JSONObject) o).getJSONObject("content");
				if (name.equals(content.getString("name")))
					return JSON.parseObject(content.getString("data"));
			}
		throw new AssertionError("no command " + name);
	}

	static void send(User from, String target, String type, JSONObject content) {
		// Posts, with from's token, a private message of the type to target, and the relay must
		// answer code 0.
		JSONObject b = new JSONObject();
		b.put("token", token(from));
		b.put("conversationType", "PRIVATE");
		b.put("targetId", target);
		b.put("type", type);
		b.put("content", content);
		assertEquals(0, im("send", b).getIntValue("code"));
	}

	static JSONObject im(String path, JSONObject body) {
		// Posts the body as UTF-8 JSON to the relay path and reads the whole answer as UTF-8 JSON.
		// Any failure is wrapped in IllegalStateException, so callers need not declare it.
		try {
			HttpURLConnection c = (HttpURLConnection) new URL("http://im.rongcloud.stand-in/im/" + path).openConnection();
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			OutputStream out = c.getOutputStream();
			out.write(body.toJSONString().getBytes("UTF-8"));
			out.close();
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0)
				bytes.write(buf, 0, n);
			return JSON.parseObject(bytes.toString("UTF-8"));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
