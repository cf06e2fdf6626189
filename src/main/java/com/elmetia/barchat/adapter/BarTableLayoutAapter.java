/*
 * Displays a two-dimensional grid of bar tables. An outer RecyclerViewEx adapter yields one item
 * per first-index array of tableDatas. Each item's holder owns an inner ListView whose BaseAdapter
 * draws that array's tables. resetTableData replaces the whole grid, turning null into an empty
 * grid, and the constructor calls it so getItemCount never meets a null array. Binding a position
 * hands tableDatas[position] to the inner adapter and installs a listener that forwards taps on
 * non-empty tables, with their entity, to the registered OnItemClickLitener.
 */
package com.elmetia.barchat.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerViewEx;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.global.barchat.R;
import com.elmetia.barchat.entity.BarTableInfoEntity;

import java.util.Random;

public class BarTableLayoutAapter extends RecyclerViewEx.Adapter<BarTableLayoutAapter.SimpleViewHolder>
{
    private final Context mContext;
    private final RecyclerViewEx mRecyclerView;
    private int mCurrentItemId = 0;

    /**
     * The outer index selects the RecyclerView item and the inner index the table within that
     * item's ListView; after the constructor it is never null, because resetTableData swaps null
     * for a 0 by 0 array.
     */
    private BarTableInfoEntity[][] tableDatas;

    public BarTableLayoutAapter(Context context , RecyclerViewEx recyclerView)
    {
        this.mContext = context;
        this.mRecyclerView = recyclerView;
        // Passes refresh false because nothing needs notifying while the adapter is still being
        // built; the call only guarantees tableDatas is non-null before getItemCount runs.
        resetTableData(null, false);
    }
    
    
    private OnItemClickLitener mOnItemClickLitener;
    
    public interface OnItemClickLitener
    {
        /**
         * Receives the tapped inner row view and its entity; the forwarding code filters out empty
         * placeholder tables before calling this.
         */
        void onItemClick(View view, int position , BarTableInfoEntity tableInfo);
    }
    
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Only announces an insertion and leaves tableDatas unchanged, so callers must already have
     * changed the grid to match before calling; the same holds for removeItem1.
     */
    public void addItem1(int position)
    {
        mCurrentItemId++;
        notifyItemInserted(position);
    }

    public void removeItem1(int position)
    {
        notifyItemRemoved(position);
    }


    Random random = new Random();
    
    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Inflates with attachToRoot false so RecyclerView can attach the view itself; the holder
        // constructor then gives the inner ListView its own ListViewAdapter.
        View view = LayoutInflater.from(mContext).inflate(R.layout.table_list_layout, parent, false);
        return new SimpleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder viewHolder, final int position)
    {
        if (mOnItemClickLitener != null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                }
            });
        }
        // The cast holds because every SimpleViewHolder installs a ListViewAdapter in its
        // constructor; the inner adapter is reused across binds and only its data array is
        // swapped.
        ListViewAdapter mAdapter = (ListViewAdapter) viewHolder.list.getAdapter();
        // Example: with a 3 by 4 tableDatas, binding position 1 shows the four tables of row 1 in
        // this holder's ListView.
        BarTableInfoEntity[] data = tableDatas[position];
        mAdapter.setData(data);
        // A fresh listener is set on each bind, replacing the one from the holder's previous
        // position, and it reads the entity from the adapter it is given rather than from captured
        // data.
        viewHolder.list.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                ListViewAdapter mAdapter = (ListViewAdapter) parent.getAdapter();
                BarTableInfoEntity tableInfoEntity = mAdapter.getItem(position);
                // Clicks on empty placeholder tables are dropped; the position passed on is the
                // index inside the inner list, not the RecyclerView position.
                // A null slot is passed on, so the listener shows table_unable.
                if(tableInfoEntity == null || !tableInfoEntity.isEmptyTable())
                	 if (mOnItemClickLitener != null){
                         mOnItemClickLitener.onItemClick(view, position , tableInfoEntity);
                 }
                
               
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Counts only the outer dimension; inner arrays may differ in length, and each is sized by
        // its own ListViewAdapter.
        return tableDatas.length;
    }

    public class SimpleViewHolder extends RecyclerViewEx.ViewHolder
    {
        ListView list;

        public SimpleViewHolder(final View view)
        {
            super(view);

            list = (ListView) view.findViewById(R.id.list);
            // One inner adapter is created per holder, once, so onBindViewHolder can cast and
            // reuse it.
            ListViewAdapter mAdapter = new ListViewAdapter();
            list.setAdapter(mAdapter);
        }

    }

    class ListItemHolder
    {
        TextView contentTv;
        ImageView bgImg;
    }

    /**
     * Backs one inner ListView from a flat array that may hold null slots; null entries are drawn
     * with noneDrawlable and no text.
     */
    class ListViewAdapter extends BaseAdapter
    {
        private Drawable defaultDrawalbe;
        private Drawable noneDrawlable;

        private BarTableInfoEntity[] data;

        public ListViewAdapter()
        {
            Resources resources = mContext.getResources();
            defaultDrawalbe = resources.getDrawable(R.drawable.ball_red);
            noneDrawlable = resources.getDrawable(R.drawable.ball_red);
            // In a fresh instance data is always null here, so every adapter starts with an empty
            // array and getCount returns 0 until setData runs.
            if (this.data == null)
            {
                data = new BarTableInfoEntity[0];
            }
        }

        @Override
        public int getCount()
        {
            return data.length;
        }

        /**
         * Null becomes an empty array so getCount and getItem never dereference null; the array is
         * kept by reference, so later writes to it show on the next redraw.
         */
        public void setData(BarTableInfoEntity[] newData)
        {
            this.data = newData;
            if (this.data == null)
            {
                this.data = new BarTableInfoEntity[0];
            }
            notifyDataSetChanged();
        }

        @Override
        public BarTableInfoEntity getItem(int position)
        {
            return data[position];
        }

        @Override
        public long getItemId(int position)
        {
            // Uses the position as the id, so ids do not follow an entity when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ListItemHolder itemHolder;
            if (convertView == null || (itemHolder = (ListItemHolder) convertView.getTag()) == null)
            {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.table_item_layout, null);
                itemHolder = new ListItemHolder();
                itemHolder.bgImg = (ImageView) convertView.findViewById(R.id.table_item_ico);
                itemHolder.contentTv = (TextView) convertView.findViewById(R.id.show_tabname_tv);
            }
            final BarTableInfoEntity item = getItem(position);

            Drawable drawable = itemHolder.bgImg.getDrawable();

            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();

            // Three cases: a null slot gets the none drawable and blank text; an empty placeholder
            // gets a transparent image and blank name; a real table shows its name with a yellow
            // ball if isMyTable is true, otherwise a red one.
            if (item != null)
            {
                if(item.isEmptyTable())
                {
                	itemHolder.bgImg.setImageResource(R.color.transparent);
                	itemHolder.contentTv.setText("");
                }
                else {
                	itemHolder.contentTv.setText(item.getTable_name());
                	if (item.isMyTable())
                	{
                		itemHolder.bgImg.setImageResource(R.drawable.ball_yellow);
                	}
                	else {
                		itemHolder.bgImg.setImageResource(R.drawable.ball_red);
					}
				}
            }
            else
            {
                itemHolder.bgImg.setImageDrawable(noneDrawlable);
                itemHolder.contentTv.setText("");
            }

            return convertView;
        }

    }


    /**
     * 重设桌子数据
     * @param datas 新的数据
     * @param refresh 是否需要立即刷新
     */
    public void resetTableData(BarTableInfoEntity[][] datas , boolean refresh)
    {
        // A null argument resets to an empty grid, so getItemCount returns 0 instead of throwing.
        if(datas == null)
        {
            datas = new BarTableInfoEntity[0][0];
        }
        tableDatas = datas;
        // With refresh false the caller must notify the adapter itself, otherwise the RecyclerView
        // keeps showing the old rows.
        if(refresh)
        {
            notifyDataSetChanged();
        }
    }

    /**
     * Sets an ImageView's height from its measured width and a width-to-height ratio on the first
     * pre-draw pass; for example, a measured width of 300 with ratio 1.5 gives a height of 200.
     */
    class PredrawListener implements ViewTreeObserver.OnPreDrawListener
    {
        ImageView imgView;
        double ratio = -1;

        public PredrawListener(ImageView imgView, double ratio)
        {
            this.imgView = imgView;
            this.ratio = ratio;
        }

        @Override
        public boolean onPreDraw()
        {
            int viewhh = imgView.getMeasuredHeight();
            int viewww = imgView.getMeasuredWidth();
            int viewWidth = viewww;
            int viewHeight = (int) (viewWidth / ratio);
            ViewGroup.LayoutParams params = imgView.getLayoutParams();
            params.height = viewHeight;
            // Removes itself so later frames do not resize the view again, and returns true so the
            // current frame still draws.
            imgView.getViewTreeObserver().removeOnPreDrawListener(this);
            imgView.invalidate();
            return true;
        }
    }

}
