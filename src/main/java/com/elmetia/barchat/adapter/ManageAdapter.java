/*
 * Shows users as images in a RecyclerView, preferring each user's duty image and falling back to
 * the head icon. setDatas swaps the list and refreshes every item, and getItem lets callers map a
 * clicked position back to its User. Images load through Universal Image Loader with options built
 * once in the constructor and a scale displayer.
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

import com.global.barchat.R;
import com.elmetia.barchat.entity.User;
import com.elmetia.barchat.widget.ScaleBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public class ManageAdapter extends RecyclerView.Adapter<ManageAdapter.ViewHolder>
{
    private LayoutInflater mInflater;
    private List<User> mDatas;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;
    private DisplayImageOptions options;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * The list is not copied, so later changes to it need another notify call before they show.
     */
    public void setDatas(List<User> datas)
    {
        mDatas = datas;
        notifyDataSetChanged();
    }

    /**
     * The position comes straight from the caller, so an index outside the list throws
     * IndexOutOfBoundsException.
     */
    public User getItem(int position)
    {
        return mDatas.get(position);
    }

    public ManageAdapter(Context context, List<User> datats)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = datats;
        // One placeholder covers loading, empty URIs and failures, so every bind shows a picture
        // even when no URL is available.
        options = new DisplayImageOptions
                .Builder()
                .showImageOnLoading(R.drawable.bg_default_empty_img)
                .showImageForEmptyUri(R.drawable.bg_default_empty_img)
                .showImageOnFail(R.drawable.bg_default_empty_img)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new ScaleBitmapDisplayer())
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
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        View view = mInflater.inflate(R.layout.item_index_manage, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view.findViewById(R.id.id_item_image);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i)
    {
        User mUser = mDatas.get(i);
        // The duty image wins whenever its URL is non-empty; otherwise the head icon URL is used,
        // and if that is empty too, the loader shows the placeholder.
        String dutyHead = User.getDutyImgUrl(mUser);
        String headurl = User.getHeadIcoUrl(mUser);
        if (!TextUtils.isEmpty(dutyHead))
            ImageLoader.getInstance().displayImage(dutyHead, viewHolder.mImg, options);
        else
            ImageLoader.getInstance().displayImage(headurl, viewHolder.mImg, options);
        // A listener is attached only if one exists at bind time, and the captured i is the
        // position at bind time; it is not updated if items move without a rebind.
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
