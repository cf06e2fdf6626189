/*
 * Shows each OrderExceptionEntity as a row with the product name, price in yuan, quantity, a
 * trimmed purchase time, and a message and button label chosen by order type. A button tap is
 * passed to an outside onExPayClickListener as the row position, and the adapter does nothing else
 * on tap.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.OrderExceptionEntity;

import java.util.List;

/**
 * 异常订单适配器
 *
 */
public class OrderExceptionAdapter extends AdapterBase<OrderExceptionEntity> {

    /**
     * Optional. While it is null, button taps are ignored.
     */
    private onExPayClickListener payClickListener;

    public OrderExceptionAdapter(Context context, List<OrderExceptionEntity> datas) {
        super(context, datas);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_order_ex, parent, false);
            viewHolder.name = (TextView) convertView.findViewById(R.id.orderex_item_name);
            viewHolder.price = (TextView) convertView.findViewById(R.id.orderex_item_price);
            viewHolder.num = (TextView) convertView.findViewById(R.id.orderex_item_num);
            viewHolder.info = (TextView) convertView.findViewById(R.id.orderex_item_info);
            viewHolder.time = (TextView) convertView.findViewById(R.id.orderex_item_time);
            viewHolder.btn_oprate = (Button) convertView.findViewById(R.id.orderex_item_operate);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        OrderExceptionEntity item = datas.get(position);
        viewHolder.name.setText(item.getProName());
        viewHolder.price.setText(item.getProPrice() + "元");
        viewHolder.num.setText(item.getProNum() + "");
        String time = item.getBuyTime();
        try {
            // Drops the last three characters, so "12:30:45" becomes "12:30". A null time or one
            // shorter than three characters throws, the exception is caught, and the label is left
            // empty.
            time = time.substring(0, time.length() - 3);
        } catch (Exception e) {
            e.printStackTrace();
            time = "";
        }
        viewHolder.time.setText(time);
        // Types 0 and 1 label the button 获取 and type 2 labels it 继续. Types 1 and 2 build the
        // message from the bar and product names. Any other type leaves the message and button
        // text from the recycled row.
        int type = item.getOrderType();
        if (type == 0) {
            viewHolder.info.setText("您购买的花出现异常,请继续完成步骤,确保花送达您账户!");
            viewHolder.btn_oprate.setText("获取");
        } else if (type == 1) {
            viewHolder.info.setText("您在" + item.getBarName() + "购买的" + item.getProName() + "出现异常,请继续完成步骤,以获取兑换码");
            viewHolder.btn_oprate.setText("获取");
        } else if (type == 2) {
            viewHolder.info.setText("您在" + item.getBarName() + "送出的" + item.getProName() + "出现异常,请继续完成步骤");
            viewHolder.btn_oprate.setText("继续");
        }

        // Copied into a final local so the listener reports the position this row was bound for.
        final int index = position;
        viewHolder.btn_oprate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (payClickListener != null) {
                    payClickListener.onPayClick(index);
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView info;
        TextView name;
        TextView price;
        TextView num;
        Button btn_oprate;
        TextView time;
    }

    /**
     * Receives the position of the row whose button was tapped.
     */
    public interface onExPayClickListener {
        void onPayClick(int position);
    }

    /**
     * Can be set at any time, because the listener is read on each tap rather than at bind time.
     */
    public void setPayClickListener(onExPayClickListener payClickListener) {
        this.payClickListener = payClickListener;
    }

}
