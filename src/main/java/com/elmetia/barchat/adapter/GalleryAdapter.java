/*
 * Shows a list of users as an alternating ranking: even positions use the top image, order number
 * and fold line, and odd positions use the bottom ones. onCreateViewHolder looks up each holder's
 * views once. onBindViewHolder loads the user's head icon through Universal Image Loader with
 * shared circle-display options. The fold line views are told through setFirst and setLast whether
 * the item is first or last. An optional click listener receives the item view and its position.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.utils.CircleBitmapDisplayer;
import com.elmetia.barchat.utils.StringUtils;
import com.elmetia.barchat.widget.HeadFoldLineView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private List<User> mDatas;
    /**
     * Built once and shared by all binds: memory and disk caching, one default head image for
     * loading, failure and empty URIs, RGB_565 to halve bitmap memory, and a circle displayer.
     */
    private DisplayImageOptions options;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryAdapter(Context context, List<User> datats)
    {
        mInflater = LayoutInflater.from(context);
        // The list is kept by reference; changes to it show only after the caller notifies the
        // adapter.
        mDatas = datats;
        options = new DisplayImageOptions
                .Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .showImageOnFail(R.drawable.ico_head_default_male)
                .showImageOnLoading(R.drawable.ico_head_default_male)
                .showImageForEmptyUri(R.drawable.ico_head_default_male)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new CircleBitmapDisplayer())
                .build();
    }

    @Override
    public int getItemCount()
    {
        return mDatas.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        public ViewHolder(View view)
        {
            super(view);
        }

        ImageView mImg;
        ImageView mImg2;
        TextView mOrderNum1;
        TextView mOrderNum2;
        HeadFoldLineView headLineTop;
        HeadFoldLineView headLineBottom;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_index_gallery_item, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_index_gallery_item_image);
        viewHolder.mImg2 = (ImageView) view.findViewById(R.id.id_index_gallery_item_image2);
        viewHolder.headLineTop = (HeadFoldLineView) view.findViewById(R.id.id_head_line_top);
        viewHolder.headLineBottom = (HeadFoldLineView) view.findViewById(R.id.id_head_line_bottom);
        viewHolder.mOrderNum1 = (TextView) view.findViewById(R.id.id_item_order_num);
        viewHolder.mOrderNum2 = (TextView) view.findViewById(R.id.id_item_order_num2);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i)
    {

        User mUser = mDatas.get(i);
        // Example: position 0 uses the top slot and shows "01", position 1 uses the bottom slot
        // with "02", and position 2 returns to the top with "03".
        if (i % 2 == 0)
        {
            viewHolder.mImg.setVisibility(View.VISIBLE);
            viewHolder.mImg2.setVisibility(View.GONE);
            // %02d pads to at least two digits, so positions 0 to 8 show 01 to 09, while position
            // 99 shows 100 untruncated.
            viewHolder.mOrderNum1.setText(String.format("%02d", i + 1));
            // An empty icon passes a null URI, so the loader shows the empty-URI default instead
            // of leaving the picture a recycled holder had before.
            if (!TextUtils.isEmpty(mUser.getHead_icon()))
                ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-server/", mUser.getHead_icon()), viewHolder.mImg, options);
            else
                ImageLoader.getInstance().displayImage(null, viewHolder.mImg, options);
        }
        else
        {
            viewHolder.mImg.setVisibility(View.GONE);
            viewHolder.mImg2.setVisibility(View.VISIBLE);
            viewHolder.mOrderNum2.setText(String.format("%02d", i + 1));
            if (!TextUtils.isEmpty(mUser.getHead_icon()))
                ImageLoader.getInstance().displayImage(StringUtils.getImgAppendUrl("http://203.0.113.10:8088/app-server/", mUser.getHead_icon()), viewHolder.mImg2, options);
            else
                ImageLoader.getInstance().displayImage(null, viewHolder.mImg2, options);
        }
        // Reads back the visibilities just set so each fold line and order number follows the
        // image in its half, with one source deciding both halves.
        int topImgVisibility = viewHolder.mImg.getVisibility();
        int bottomImgVisibility = viewHolder.mImg2.getVisibility();
        viewHolder.headLineTop.setVisibility(topImgVisibility);
        viewHolder.headLineBottom.setVisibility(bottomImgVisibility);
        viewHolder.mOrderNum1.setVisibility(topImgVisibility);
        viewHolder.mOrderNum2.setVisibility(bottomImgVisibility);
        // Both lines get the same flags, and setFirst receives false as its second argument for
        // every item.
        viewHolder.headLineTop.setFirst(i == 0, false);
        viewHolder.headLineBottom.setFirst(i == 0, false);
        // Example: with 5 users only position 4 is last; with a single user, position 0 is both
        // first and last.
        boolean isLastItem = getItemCount() - 1 == i ? true : false;
        viewHolder.headLineTop.setLast(isLastItem);
        viewHolder.headLineBottom.setLast(isLastItem);
        // A listener is attached only if one was set before this bind, and the captured i is the
        // position at bind time.
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, i);
                }
            });
        }
    }

}
