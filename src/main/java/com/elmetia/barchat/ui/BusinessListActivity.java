/*
 * Shows the signed-in user's followed businesses as a list sorted by letter, with a search box, a
 * side letter index and swipe-to-unfollow, and can hand checked entries back to its caller.
 * initView needs the views injected by setView; it wires listeners, fills the shared barListData
 * from the disk cache and then calls getFriendsList. That method's network callback replaces
 * barListData with the server's rows and writes the list back to the cache. The adapter holds that
 * same list, or a filtered copy while a search is active, and re-sorts it on every
 * notifyDataSetChanged; the section headers and the side bar depend on that order. Choosing the
 * swipe item calls cancelFavor, which drops the entry from the list and the cache once the server
 * reports success.
 */
package com.elmetia.barchat.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.BarEntity;
import com.elmetia.barchat.entity.BarListResultEntity;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.BarRequestEntity;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.swipemenulistview.SwipeMenu;
import com.elmetia.barchat.swipemenulistview.SwipeMenuCreator;
import com.elmetia.barchat.swipemenulistview.SwipeMenuItem;
import com.elmetia.barchat.swipemenulistview.SwipeMenuListView;
import com.elmetia.barchat.ui.base.BaseActivity;
import com.elmetia.barchat.utils.ACache;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.ScreenUtils;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.SysUtil;
import com.elmetia.barchat.utils.ToastUtil;
import com.elmetia.barchat.widget.LoadingDialog;
import com.elmetia.barchat.widget.SideBar;
import com.elmetia.barchat.widget.pullrefresh.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class BusinessListActivity extends BaseActivity implements AdapterView.OnItemClickListener,
        XListView.IXListViewListener, View.OnClickListener {
    @InjectView(R.id.fragmen_empty_hint_tv)
    TextView hintTextView;
    @InjectView(R.id.titlebar_right_imgbutn_default_scan)
    View scanButn;
    @InjectView(R.id.titlebar_right_noty_imgbutn)
    View NotyButn;
    @InjectView(R.id.titlebar_title)
    TextView titlTv;
    @InjectView(R.id.contact_sidrbar)
    SideBar sideBar;
    @InjectView(R.id.sidebar_letter_hint)
    TextView sidebarLetterHint;
    @InjectView(R.id.title_view)
    View titlView;
    @InjectView(R.id.titlebar_left_tv)
    TextView titlLeftCancelTv;

    @InjectView(R.id.contact_search_edt)
    EditText searchEdt;

    @InjectView(R.id.contact_search_container)
    View searchContainer;

    @InjectView(R.id.titlebar_right_tv)
    TextView titlRightConfirmlTv;

    @InjectView(R.id.fragment_listview)
    SwipeMenuListView mListView;

    /**
     * Set to mActivity at the start of initView; the cache, the adapter and the network calls all
     * read it, so none of them may run before initView.
     */
    private Context context;

    private String tag = "ConversationContactUserListFragment";
    /**
     * 返回结果Intent中选中数据的key
     */
    public static final String KEY_RESULT_CHOOSE_CONTACT = "ConversationContactListFragment.KEY_RESULT_CHOOSE_CONTACT";

    /**
     * Created in initView, shown while an unfollow request runs and dismissed in onDestroy if it
     * is still up.
     */
    private LoadingDialog mDialog;

    /**
     * This one list backs the adapter, the cache and the search filter. It is changed in place
     * (cleared, filled, entries removed) and never replaced, so every holder keeps seeing the same
     * object.
     */
    private ArrayList<BarEntity> barListData = new ArrayList<BarEntity>();

    /**
     * Source list for the search filter: the loaded list itself. An empty query hands it back to
     * the adapter.
     */
    private List<BarEntity> friendUserList = barListData;

    /**
     * Built in initView; getFriendsList reads its count at once, so it must exist before that
     * call.
     */
    private ContactListAdapter mAdapter;

    /**
     * Reset to 0 by onRefresh, set from the server's page number on success, and stepped back by
     * one, but never below 0, on a failed query.
     */
    private int currPage = 0;
    private int pageSize = 50;
    int oldPosition = 0;

    /**
     * The whole list is stored under this key as one serialized object and is read in initView, so
     * cached rows show before the network reply.
     */
    private final String barDataSavedKey = "BusinessListActivity.barDataSavedKey";
    private ACache aCache;

    @OnClick({R.id.contact_search_container, R.id.titlebar_left_tv, R.id.titlebar_right_tv})
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                ArrayList<BarEntity> checkedUser = mAdapter.getCheckedUser();
                Intent intent = new Intent();
                // The ArrayList is put in as a Serializable extra, so its BarEntity elements must
                // be serializable when the Intent is marshalled.
                intent.putExtra(KEY_RESULT_CHOOSE_CONTACT, checkedUser);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.contact_search_container:
                searchEdt.requestFocus();
                SysUtil.showKeyBorad(view.getContext(), searchEdt);
                break;
            default:
                break;
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.business_list_contact);
        ButterKnife.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh() {
        if (mListView != null) {
            currPage = 0;
            mListView.setPullLoadEnable(false);
            getFriendsList();
        }
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 获取关注商户列表
     */
    private void getFriendsList() {
        // Shows the empty hint at once when the adapter has no rows, for example when nothing was
        // cached, and hides it otherwise; it is set again when the reply arrives.
        if (hintTextView != null) {
            hintTextView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        }
        // With no saved user there is nothing to query, so the loaded list is emptied and both
        // pull indicators are stopped to keep the spinners from hanging.
        if (!User.getSavedUser(context)) {
            friendUserList.clear();
            mAdapter.notifyDataSetChanged();
            mListView.stopLoadMore();
            mListView.stopRefresh();
        } else {
            BarRequestEntity requestEntity = new BarRequestEntity();
            requestEntity.setM_id(User.getCurrUserId());
            requestEntity.setPageSize(pageSize);
            requestEntity.setCurrentPage(0);

            IConnResult resultProcessor = new IConnResult() {
                @Override
                public void commonConectResult(String result, int connectionType,
                                               Object requestObject) {
                    // mListView is null after onDestroy has reset injection, so a reply that
                    // arrives after teardown is ignored.
                    if (mListView != null) {
                        mListView.stopLoadMore();
                        mListView.stopRefresh();
                        System.out.println(result);
                        try {
                            NetResultDataEntity resultEntity = NetResultDataEntity
                                    .parseDataResultEntity(result);
                            if (NetResultDataEntity.isSuccess(resultEntity)) {
                                // Old rows are cleared only once a successful response arrives, so a
                                // failed refresh keeps them.
                                if (barListData != null) {
                                    barListData.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                                // A successful reply without data leaves the list empty, because
                                // the list was already cleared above.
                                String barData = NetResultDataEntity.getDatas(resultEntity);
                                if (barData != null) {
                                    BarListResultEntity barListResultEntity = JSONObject.parseObject(
                                            barData, BarListResultEntity.class);
                                    ArrayList<BarEntity> clubList = barListResultEntity
                                            .getOrgList();
                                    // The image and web base URLs arrive once per reply and are
                                    // copied onto every entry, so each row can build its own
                                    // links.
                                    String url_img = barListResultEntity.getUrl_img();
                                    String url_web = barListResultEntity.getUrl_web();
                                    for (BarEntity barEntity : clubList) {
                                        barEntity.setUrl_img(url_img);
                                        barEntity.setUrl_web(url_web);
                                    }
                                    // currPage keeps its old value when the reply has no page
                                    // number.
                                    if (barListResultEntity.getCurrentPage() != null) {
                                        currPage = barListResultEntity.getCurrentPage();
                                    }
                                    // Load-more is turned on only for a full page. For example, 50
                                    // rows with a page size of 50 turn it on, while 37 rows turn
                                    // it off.
                                    mListView.setPullLoadEnable(clubList.size() >= barListResultEntity.getPageSize());

                                    barListData.addAll(clubList);
                                    mAdapter.notifyDataSetChanged();
                                    // An empty result is not written, so the cache keeps the last
                                    // non-empty list.
                                    if (!barListData.isEmpty()) {
                                        savdBarData();
                                    }
                                }
                            } else {
                                String errorMsg = NetResultDataEntity.getErrorMsg(resultEntity);
                                ToastUtil.showShort(context, getString(R.string.query_failed) + " " + errorMsg);
                                // A failure reported by the server rolls the page counter back by
                                // one, but not below 0.
                                if (currPage > 0) {
                                    --currPage;
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.showShort(context, R.string.query_failed);
                            e.printStackTrace();
                        }
                        if (hintTextView != null) {
                            hintTextView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }

            };

            NetRequests.requestBusinessList(context, requestEntity, resultProcessor);
        }
    }

    /**
     * Writes the whole current list under barDataSavedKey. The cache handle is created here if
     * needed, so this also works when initView has not set it.
     */
    public void savdBarData() {
        if (aCache == null) {
            aCache = ACache.get(context);
        }
        aCache.put(barDataSavedKey, barListData);
    }

    /**
     * Returns null when nothing is cached or the stored object cannot be read; such exceptions are
     * only logged. The cast is unchecked, so elements of another type would fail only later, when
     * they are used.
     */
    public ArrayList<BarEntity> getSavedBarData() {
        if (aCache == null) {
            aCache = ACache.get(context);
        }
        ArrayList<BarEntity> barData = null;
        try {
            barData = (ArrayList<BarEntity>) aCache.getAsObject(barDataSavedKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return barData;
    }

    /**
     * List positions include the header rows, so the index is shifted before the adapter is read.
     * For example, with one header, a tap at position 3 reads adapter row 2.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerViewsCount = mListView.getHeaderViewsCount();// 减去HeadView后的偏移量
        // 减去第一个headerView和最后一个footerView所占的位置
        position -= headerViewsCount;
        if (position < 0 || position > mAdapter.getCount() - 1) {
            return;// 当按下headerView或者footerView的时候position会不合法，比如手指向headerview按下，执行此句时position为-1，down事件和up事件前后定位于不同的元素时position也是不合法的。
        }
        final BarEntity user = mAdapter.getItem(position);
        UserDetailActivity.startUserShowActivity(context, user.getM_id());
    }

    @Override
    public void onDestroy() {
        // Resetting injection first nulls the view fields, which the null checks in the network
        // callbacks rely on. The dialog is dismissed so it does not outlive the window.
        ButterKnife.reset(this);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Adapter that keeps its list sorted: every notifyDataSetChanged first recomputes each entry's
     * sort letters and sorts the list in place. Because of that, getItem, the section headers and
     * getPositionForSection all see one order. The list it reads is barListData itself unless
     * setDataSoucre has swapped in a search result.
     */
    class ContactListAdapter extends AdapterBase<BarEntity> {
        /**
         * Returned by getCheckedUser. sortUserList drops any entry no longer in the current data,
         * so while a search filter is active, checked entries the filter hides are dropped too.
         */
        private ArrayList<BarEntity> checkedUserList = new ArrayList<BarEntity>();

        /**
         * When an image load fails or is cancelled, the ImageView gets a default avatar. The
         * female one is chosen only when the view's tag is a User that User.isFemale accepts;
         * otherwise it is the male one.
         */
        ImageLoadingListener imgLoader = new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (view instanceof ImageView) {
                    Object tag = view.getTag();
                    final User item = tag instanceof User ? (User) tag : null;
                    boolean isFemale = (item != null && User.isFemale(item));
                    ImageView img = (ImageView) view;
                    img.setImageResource(isFemale ? R.drawable.ico_head_default_female
                            : R.drawable.ico_head_default_male);
                }
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (view instanceof ImageView) {
                    Object tag = view.getTag();
                    final User item = tag instanceof User ? (User) tag : null;
                    boolean isFemale = (item != null && User.isFemale(item));
                    ImageView img = (ImageView) view;
                    img.setImageResource(isFemale ? R.drawable.ico_head_default_female
                            : R.drawable.ico_head_default_male);
                }
            }
        };

        public ContactListAdapter(Context context, List<BarEntity> datas, int defaultRes) {
            // sortUserList runs over the list handed to the superclass constructor, so the rows
            // are ordered before the first getView.
            super(context, datas, defaultRes);
            sortUserList();
        }

        /**
         * Swaps the list the adapter reads, without copying it, and re-sorts it through
         * notifyDataSetChanged. Passing friendUserList puts barListData back as the source.
         */
        public void setDataSoucre(List<BarEntity> datas) {
            this.datas = datas;
            notifyDataSetChanged();
        }

        @Override
        public void notifyDataSetChanged() {
            sortUserList();
            super.notifyDataSetChanged();
        }

        public ArrayList<BarEntity> getCheckedUser() {
            return checkedUserList;
        }

        private void removeItem(BarEntity item) {
            // Removes the entry only from a filtered list. When the adapter shows barListData
            // itself, cancelFavor has already removed the entry there.
            if (datas != barListData) {
                datas.remove(item);
            }
        }

        private PinyinComparator pinyinComparator = new PinyinComparator();

        /**
         * 按字母排列好友
         */
        private void sortUserList() {
            /* 首字母分类 */
            for (BarEntity barEntity : datas) {
                // The comparator reads the sort letters, so they are set on every entry before
                // sorting.
                barEntity.setUserSortLetter();
            }
            // Sorts in place, so the underlying list is reordered too; with no filter active, that
            // list is barListData.
            Collections.sort(datas, pinyinComparator);
            // 去除掉被删除了的好友
            Iterator<BarEntity> iterator = checkedUserList.iterator();
            while (iterator.hasNext()) {
                BarEntity user = iterator.next();
                // contains uses BarEntity equality, so a checked entry survives only while an
                // equal entry is still in the data.
                if (!datas.contains(user)) {
                    iterator.remove();
                }
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its holder in its tag, so only new rows pay for the id lookups.
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listitem_for_business_list, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            final BarEntity item = (BarEntity) getItem(position);
            String url = StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app/", item.getOrgan_logo());
            // The row's entry is set as the image tag before loading, so the imgLoader fallback
            // reads the tag of the item this row shows now.
            viewHolder.itemImg.setTag(item);
            ImageLoader.getInstance().displayImage(url, viewHolder.itemImg, cicleOptions, imgLoader);

            // Falls back to the anonymous-user string when the short name is null.
            String userName = StringUtils.getStringWithoutNull(item.getAbbr_name(),
                    BusinessListActivity.this.getString(R.string.anonymous_user));
            viewHolder.itemTypeInfoTv.setText(userName);

            // A row shows the letter header only when it is the first row with its letter. For
            // example, sorted letters A, A, B put headers on rows 0 and 2, while row 1 shows the
            // top divider instead. The bottom divider is always hidden.
            int sectionForPosition = getSectionValueForPosition(position);
            viewHolder.itemDivideLineBottom.setVisibility(View.GONE);
            if (position == getPositionForSection(sectionForPosition)) {
                viewHolder.itemSortTv.setVisibility(View.VISIBLE);
                viewHolder.itemSortTv.setText(item.getSortLetters());
                viewHolder.itemDivideLine.setVisibility(View.GONE);
            } else {
                viewHolder.itemSortTv.setVisibility(View.GONE);
                viewHolder.itemDivideLine.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * 根据字母表的值获取对应的位置
         *
         * @param sectionLetterValue
         * @return
         */
        public int getPositionForSection(int sectionLetterValue) {
            // The scan runs in sorted order, so the first match is the first row of that letter.
            // It returns -1 when no row has the letter, and the side bar listener then does
            // nothing.
            for (int i = 0; i < getCount(); i++) {
                String sortStr = datas.get(i).getSortLetters();
                if (sortStr != null) {
                    // The stored letter is upper-cased before the check, and the char is widened
                    // to int to compare with the section value.
                    char firstChar = sortStr.toUpperCase(Locale.CHINA).charAt(0);
                    if (firstChar == sectionLetterValue) {
                        return i;
                    }
                }
            }
            return -1;
        }

        public int getSectionValueForPosition(int position) {
            // Returns the first char of the row's sort letters as an int, for example 'B' gives
            // 66, which getView passes to getPositionForSection. It expects the sort letters to be
            // non-null and non-empty.
            return getItem(position).getSortLetters().charAt(0);
        }

        /**
         * The constructor injects the fields from the view it is given, so that view must be an
         * inflated row containing all six ids.
         */
        class ViewHolder {
            @InjectView(R.id.conv_contact_check)
            CheckBox contactCheckBox;

            @InjectView(R.id.item_divide_line_top)
            View itemDivideLine;
            @InjectView(R.id.conv_item_img)
            ImageView itemImg;
            @InjectView(R.id.item_divide_line)
            View itemDivideLineBottom;
            @InjectView(R.id.conversation_type_name)
            TextView itemTypeInfoTv;
            @InjectView(R.id.item_sort_tv)
            TextView itemSortTv;

            public ViewHolder(View view) {
                ButterKnife.inject(this, view);
            }
        }
    }

    class PinyinComparator implements Comparator<BarEntity> {
        /**
         * 按首字母排序，特殊规则为：“@”排在最前，“#”排在最后。
         */
        @Override
        public int compare(BarEntity user1, BarEntity user2) {
            // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
            if (user1.getSortLetters().equals(user2.getSortLetters())) {
                return 0;
            }
            // Trace: if user1 is "@" or user2 is "#", the result is -1. Otherwise, if user1 is "#"
            // or user2 is "@", it is 1. Otherwise plain string order applies, for example "A"
            // against "B" gives a negative number. Equal letters were already handled as 0 above.
            if (!user1.getSortLetters().equals("@") && !user2.getSortLetters().equals("#")) {
                if (!user1.getSortLetters().equals("#") && !user2.getSortLetters().equals("@")) {
                    return user1.getSortLetters().compareTo(user2.getSortLetters());
                } else {
                    return 1;
                }
            } else {
                return -1;
            }
        }
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        // context must be set first, because the cache, the adapter, the swipe menu and the
        // network calls all use it.
        context = mActivity;
        mDialog = new LoadingDialog(mActivity);

        aCache = ACache.get(context);

        // The title view and the left button come from the base activity; the left button's clicks
        // go to onClick at the end of this class.
        tv_title.setText("关注商户");
        titleLeftButn.setVisibility(View.VISIBLE);
        titleLeftButn.setOnClickListener(this);
        mDialog.setCancelable(true);
        hintTextView.setText("暂无关注商户");
        // 初始化ListView控件
        mListView.setPullLoadEnable(false);// 不显示FooterView
        mListView.setPullRefreshEnable(true);//下拉刷新
        // 设置监听器,来进行触底事件的临听,必须
        mListView.setXListViewListener(this);
        mListView.setDividerHeight(0);
        // The adapter wraps barListData itself, so later changes to that list appear after
        // notifyDataSetChanged.
        mAdapter = new ContactListAdapter(context, barListData, R.drawable.ico_head_default_male);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // The side bar shows the letter being touched in sidebarLetterHint and scrolls the list to
        // the first row with that letter.
        sideBar.setTextView(sidebarLetterHint);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                if (mAdapter != null) {
                    // 该字母首次出现的位置
                    int position = mAdapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        mListView.setSelection(position);
                    }
                }
            }
        });

        searchEdt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A non-empty query builds a new list from friendUserList with the entries whose
                // short name or pinyin contains the query, ignoring case. For example, "ba"
                // matches a name containing "BA" or "Ba". Clearing the box hands the full list
                // back.
                if (s.length() != 0) {
                    ArrayList<BarEntity> tempFilterUsers = new ArrayList<BarEntity>();
                    for (BarEntity user : friendUserList) {
                        String searchKey = s.toString().toUpperCase(Locale.CHINA);
                        if ((user.getAbbr_name() != null
                                && user.getAbbr_name().toUpperCase(Locale.CHINA).contains(searchKey))
                                || user.getPingyin().toUpperCase(Locale.CHINA).contains(searchKey)) {
                            tempFilterUsers.add(user);
                        }
                    }
                    mAdapter.setDataSoucre(tempFilterUsers);
                } else {
                    mAdapter.setDataSoucre(friendUserList);
                }
            }
        });

        searchEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard when the search box loses focus.
                if (!hasFocus) {
                    SysUtil.disMissKeyBorad(v.getContext(), v);
                }
            }
        });

        // Every row gets the same single unfollow item, so index 0 is the only index
        // onMenuItemClick can receive.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu, int position) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(ScreenUtils.dip2px(context, 100));
                // set item title fontsize
                deleteItem.setTitleSize(16);
                // set item title
                deleteItem.setTitle("不再关注");
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);

        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        final BarEntity item = mAdapter.getItem(position);
                        if (item != null) {
                            cancelFavor(item);
                        }
                        break;
                }
                // false : close the menu; true : not close the menu
                return false;
            }
        });
        mListView.requestFocus();
        // Losing focus closes any swipe menu that is open on the list.
        mListView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    mListView.closeMenu();
                }
            }
        });

        // Cached rows are shown before the network reply so the list is not blank while it loads;
        // getFriendsList replaces them if its request succeeds.
        ArrayList<BarEntity> barData = getSavedBarData();
        if (barData != null && !barData.isEmpty()) {
            barListData.addAll(barData);
            mListView.setPullLoadEnable(false);
            mAdapter.notifyDataSetChanged();
        }

        getFriendsList();
    }

    /**
     * Shows the loading dialog unless it is already up, then asks the server to unfollow the
     * entry's organ_id for the current user. On success the entry is dropped from barListData,
     * from any filtered list and from the cache.
     */
    private void cancelFavor(final BarEntity barEntity) {
        if (mDialog != null) {
            if(!mDialog.isShowing()){
                mDialog.show();
            }
        }

        BarRequestEntity requestEntity = new BarRequestEntity();
        requestEntity.setOrgan_id(barEntity.getOrgan_id());
        requestEntity.setM_id(User.getCurrUserId());

        IConnResult resultProcessor = new IConnResult() {
            @Override
            public void commonConectResult(String result, int connectionType, Object requestObject) {
                NetResultDataEntity resultObject = NetResultDataEntity
                        .parseDataResultEntity(result);
                // The dialog is dismissed before the success check, so it closes on failure as
                // well.
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                if (NetResultDataEntity.isSuccess(resultObject)) {
                    NetResultDataEntity.getDatas(resultObject);
                    ToastUtil.showShort(mActivity, "取消关注");
                    if (barListData != null) {
                        // ArrayList.remove matches by equality, so an entry equal to the swiped
                        // one is removed from the shared list.
                        barListData.remove(barEntity);
                        mAdapter.removeItem(barEntity);
                        mAdapter.notifyDataSetChanged();
                    }
                    // As in getFriendsList, an empty list is not written to the cache.
                    if (!barListData.isEmpty()) {
                        savdBarData();
                    }
                } else {
                    String error = NetResultDataEntity.getErrorMsg(resultObject);
                    ToastUtil.showShort(mActivity, error);
                }
            }
        };

        NetRequests.requestCancelFavor(context, requestEntity, resultProcessor);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_back:
                finish();
                break;
            default:
                break;
        }
    }
}
