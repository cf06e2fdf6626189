/*
 * Popup for one table on the map, holding its name, online count and status icon in an inflated
 * layout that is added to the inherited container. moveBy shifts that container's padding to
 * follow map drags, and the touch listener is attached to the inflated view.
 */
package com.elmetia.barchat.widget.map;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;

public class TextPopupWindow extends MapPopupBase {
   //默认文字大小
    public static final float DEF_TEXT_SIZE = 14f;
    //内边距
    public static final int PADDING_BOTTOM = 11;
    public static final int PADDING_RIGHT = 10;
    public static final int PADDING_LEFT = 15;
    public static final int PADDING_TOP = 5;
    //图片尺寸
    public static final int IMAGE_SIZE = 30;
    //Index Zero
    public static final int ZERO = 0;
    //文字显示长度
    public static final int MAX_EMS = 14;
    //桌位id
    private int id;
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    private View view;
    private ImageView icon;
    private TextView tv_name;
    private TextView tv_num;
    private View layout_view;

    public TextPopupWindow(Context context, ViewGroup parentView) {
        super(context, parentView);
        view = LayoutInflater.from(context).inflate(R.layout.popup_text,
                null);
        tv_name = (TextView) (view.findViewById(R.id.popup_text_name));
        tv_num = (TextView) (view.findViewById(R.id.popup_text_num));
        icon = (ImageView) (view.findViewById(R.id.popup_icon));
        layout_view = view.findViewById(R.id.layout_text);
        container.addView(view);
        // The inflated view is made focusable and clickable so that the listener set in
        // setOnClickListener receives touches.
        view.setFocusable(true);
        view.setClickable(true);
    }

    public void moveBy(int dx, int dy) {
        // A -1 in either last-position field means no position is known yet, so nothing moves.
        if (lastX == -1 || lastY == -1) {
            return;
        }
        int bottom = 0;
        int right = 0;
        // Right and bottom padding default to zero and are only set once the top edge passes the
        // screen height less the view height and 10 px; for example, a screen height of 800 and a
        // view height of 90 give a limit of 700.
        if (container.getPaddingTop() > screenHeight - (this.view.getHeight() +PADDING_RIGHT)) {
            bottom = container.getPaddingBottom() - dy;
        }
        if (container.getPaddingLeft() >screenWidth - (this.view.getWidth() + PADDING_RIGHT)) {
            right = container.getPaddingRight() - dx;
        }
        container.setPadding(container.getPaddingLeft() + dx,
                container.getPaddingTop() + dy, right, bottom);
    }

    //设置桌位名称
    public void setTableName(String theText) {
            tv_name.setText(theText);
    }
    //设置人数
    public void setNumber(int num) {
        // The count is shown directly after a fixed Chinese label, with no separator.
        tv_num.setText("在线人数"+num);
    }

    //设置状态图标
    public void setIcon(BitmapDrawable theDrawable) {
            icon.setImageDrawable(theDrawable);
    }
    //添加点击事件
    @Override
    public void setOnClickListener(View.OnTouchListener listener) {
        if (this.view != null) {
            this.view.setOnTouchListener(listener);
        }
    }
}
