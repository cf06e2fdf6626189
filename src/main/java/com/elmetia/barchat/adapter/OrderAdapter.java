/*
 * Binds each OrderQuery to a list row showing the order number, organ name, formatted creation
 * time, amount, a Chinese status label and an image, and lets the user delete an order. The delete
 * button's tag holds the row position. Its click stores that row's order number in order_no and
 * shows the dialog built by showDeletOrder. Confirming in that dialog calls DeleteOrder, which
 * sends the request through NetRequests and, on a successful reply, drops the matching order from
 * datas and redraws the list. showDeletOrder must have run before any delete tap, because Dialog
 * is assigned only there.
 */
package com.elmetia.barchat.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.adapter.base.AdapterBase;
import com.elmetia.barchat.entity.NetResultDataEntity;
import com.elmetia.barchat.entity.OrderQuery;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.entity.request.OrderDeleteRequest;
import com.elmetia.barchat.https.NetRequests;
import com.elmetia.barchat.utils.IConnResult;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.utils.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * 订单列表中显示每个订单情况的item
 */
public class OrderAdapter extends AdapterBase<OrderQuery> {
    /**
     * Shared confirm dialog. It is assigned only in showDeletOrder and shown by the delete button
     * listener.
     */
    AlertDialog Dialog;
    /**
     * Order number of the row whose delete button was tapped last. onclick writes it and the
     * dialog's confirm button reads it, so it always refers to the most recent tap.
     */
    private String order_no;
    public OrderAdapter(Context mContext, List<OrderQuery> datas, int defaultRes) {
        super(mContext, datas, defaultRes);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled row already carries its holder as the tag, so findViewById runs only once for
        // each inflated row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_order_item, parent, false);
            holder.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            holder.tv_org_name = (TextView) convertView.findViewById(R.id.tv_order_org_name);
            holder.tv_create_time = (TextView) convertView.findViewById(R.id.tv_order_create_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_order_item_price);
            holder.tv_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.btn_operate = (Button) convertView.findViewById(R.id.btn_order_operate);
            holder.btn_delete = (Button)convertView.findViewById(R.id.btn_order_delete);
            holder.iv_order_img1 = (ImageView) convertView.findViewById(R.id.iv_order_item_img1);
            holder.iv_order_img2 = (ImageView) convertView.findViewById(R.id.iv_order_item_img2);
            holder.iv_order_img3 = (ImageView) convertView.findViewById(R.id.iv_order_item_img3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OrderQuery item = datas.get(position);
        // Stores the position so the shared onclick listener can look up which order was tapped.
        holder.btn_delete.setTag(position);
        holder.tv_order_no.setText(item.getOrder_no());
        // The creation time is a millisecond value, formatted by between.
        holder.tv_create_time.setText(between(item.getOrder_create_time()));
        // Concatenating with an empty string turns the numeric amount into text.
        holder.tv_price.setText(item.getAmount()+"");
        holder.tv_org_name.setText(item.getOrgan_name());
        // Status codes 1 to 7 map to labels, and only code 1 (未付款) shows the operate button. A
        // code outside that range leaves the label and button as the recycled row had them, and a
        // null status throws here.
        if(item.getOrder_status().equals("1")){
            holder.tv_status.setText("未付款");
            holder.btn_operate.setVisibility(View.VISIBLE);

        }else  if(item.getOrder_status().equals("2")){

            holder.tv_status.setText("待卖家确认");

            holder.btn_operate.setVisibility(View.GONE);

        }else if(item.getOrder_status().equals("3")){

            holder.tv_status.setText("已付款");

            holder.btn_operate.setVisibility(View.GONE);

        }else if(item.getOrder_status().equals("4")){

            holder.tv_status.setText("已付款部分退款");

            holder.btn_operate.setVisibility(View.GONE);
        }else if(item.getOrder_status().equals("5")){

            holder.tv_status.setText("交易取消");

            holder.btn_operate.setVisibility(View.GONE);

        }else if(item.getOrder_status().equals("6")){

            holder.tv_status.setText("交易关闭");

            holder.btn_operate.setVisibility(View.GONE);

        }else if(item.getOrder_status().equals("7")){

            holder.tv_status.setText("交易成功");

            holder.btn_operate.setVisibility(View.GONE);

        }

            // Organ id 1 always gets the local default image. Other organs get a remote image
            // whenever the list holds at least one order.
            if(item.getOrgan_id()==1){
                holder.iv_order_img1.setImageResource(R.drawable.ic_cocktail_default);
            }

            if (datas.size() > 0) {

                if (item.getOrgan_id()!=1) {

                    String img_url_org = StringUtils.getStringWithoutNull(User.getCachedCurrUser().getUrl_img(), "http://203.0.113.10:8088/app/");
                    ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl(img_url_org, item.getGood_images()), holder.iv_order_img1, options);
                }


            }


        // One listener instance serves every row and tells rows apart by the position tag.
        holder.btn_delete.setOnClickListener(onclick);
        return convertView;
    }

    /**
     * Reads the tapped row's position from the tag, records that order's number in order_no, shows
     * it in a toast and opens Dialog.
     */
    View.OnClickListener onclick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            System.out.println("删除操作");
            Integer postion=(Integer)v.getTag();

             order_no=datas.get(postion).getOrder_no();
            ToastUtil.showShort(context, order_no);
            // Dialog is null until showDeletOrder has run.
            Dialog.show();
        }
    };



    /**
     * Builds the confirm dialog from alert_rose_notreach, shows it at once and keeps it in Dialog.
     * The right button deletes order_no and closes the dialog, while the left and dismiss buttons
     * only close it.
     */
    public  void  showDeletOrder(){
        AlertDialog.Builder builderClear = new AlertDialog.Builder(context,R.style.dialog);
        View view = LayoutInflater.from(context).inflate((R.layout.alert_rose_notreach), null);
        builderClear.setView(view);
        View btnBuyRose = view.findViewById(R.id.dialog_right_butn);
        View btnOnRose = view.findViewById(R.id.dialog_left_butn);
        View btnDismiss = view.findViewById(R.id.btn_buy_dismiss);

        builderClear.create();
        // show() both creates and displays the dialog, so calling this method puts the dialog on
        // screen right away.
        Dialog = builderClear.show();
        Window window = Dialog.getWindow();
        WindowManager.LayoutParams lps = window.getAttributes();
        // Sets the dialog window to 80% opacity.
        lps.alpha = 0.8f;
        window.setAttributes(lps);
        btnBuyRose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtil.showShort(context,order_no);
            // Reads the field at tap time, so it deletes the order from the latest delete-button
            // tap.
            DeleteOrder(order_no);
                Dialog.dismiss();

            }

        });
        btnOnRose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });
        btnDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog.dismiss();
            }
        });

    }
    /**
     * Formats a millisecond timestamp as yyyy-MM-dd HH:mm, for example 0 gives the epoch in the
     * device time zone. A null argument makes format throw, the exception is caught, and the
     * result stays 未知.
     */
    public String between(Long time) {

        String s = "未知";
        try {

            // A new formatter is made on each call, because SimpleDateFormat instances hold
            // mutable state.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            s = formatter.format(time);

        } catch (Exception e) {
        }
        return s;
    }

    /**
     * Caches the child views of one row so getView can reach them through the view's tag.
     */
    static class ViewHolder {
        TextView tv_order_no;
        TextView tv_org_name;
        TextView tv_create_time;
        TextView tv_status;
        TextView tv_price;
        Button btn_operate;
        Button btn_delete;
        ImageView iv_order_img1;
        ImageView iv_order_img2;
        ImageView iv_order_img3;
    }

    /**
     * 用户删除订单
     * @param order_no
     */
    public void DeleteOrder(final String order_no){
        // Sends the delete request for one order number. On success the matching order is removed
        // from datas and the list is redrawn.
        OrderDeleteRequest requestOrderDelete=new OrderDeleteRequest();
        requestOrderDelete.setOrder_no(order_no);
        // Receives the server's raw reply. Any parse or lookup failure ends in the catch block and
        // shows query_failed.
        IConnResult resultProcessor=new IConnResult() {
            @Override
            public void commonConectResult(String returnTxt, int requestCode, Object obj) {
                System.out.println(returnTxt);
                try {
                    NetResultDataEntity entity = NetResultDataEntity.parseDataResultEntity(returnTxt);

                    if (NetResultDataEntity.isSuccess(entity)) {
                        String barData = NetResultDataEntity.getDatas(entity);
                        // Scans from the end and stops at the first match, so at most one order
                        // with that number is removed. A null order_no removes nothing, but the
                        // list is still redrawn.
                        for (int i = datas.size() - 1; i >= 0; i--) {
                            if (order_no != null && order_no.equals(datas.get(i).getOrder_no())) {
                                datas.remove(i);
                                break;
                            }
                        }
                        // Redraws the list after datas has changed so rows and positions stay in
                        // step.
                        notifyDataSetChanged();
                        if (barData != null) {
                            System.out.println("删除成功");

                        }

                    } else {
                        String errorMsg = NetResultDataEntity.getErrorMsg(entity);
                        ToastUtil.showShort(context, R.string.query_failed + errorMsg);
                    }
                } catch (Exception e) {
                    ToastUtil.showShort(context, R.string.query_failed);
                }
            }
        };
        // The reply reaches resultProcessor, and the order is removed only when that reply reports
        // success.
        NetRequests.requestOrderDelete(context,requestOrderDelete,resultProcessor);

    }

}
