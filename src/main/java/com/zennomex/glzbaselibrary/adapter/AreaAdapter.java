/*
 * Backs a sticky-header list of AreaInfo regions: each row shows a region name, and each header
 * shows the first letter of the item's quick index. A region name passed in through
 * setSelectedArea highlights the row with that exact name. A tap highlights the tapped row and
 * reports it with a type of "add", "normal" or "change", chosen by comparing it with that preset
 * name. When a listener is present, the preset and the highlight are then cleared.
 */
package com.zennomex.glzbaselibrary.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennomex.baselibrary.bean.AreaInfo;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.R;
import com.zennomex.glzbaselibrary.view.stickylistheaders.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private Context mContext;
    private List<AreaInfo> mDatas = new ArrayList<>();
    /**
     * Highlighted row, or -1 for none. It is set by a name match in getView or by a tap, and
     * cleared by resetSelect or after a tap that was reported.
     */
    private int selectedPosition = -1;
    private OnSelecteListener onSelecteListener;
    private String selectedArea;

    public AreaAdapter(Context context, List<AreaInfo> datas) {
        this.mContext = context;
        this.mDatas = datas;
    }

    public List<AreaInfo> getmDatas() {
        return mDatas;
    }

    /**
     * Swaps the list and redraws; selectedPosition is kept as it is, so call resetSelect when the
     * new list should start with nothing highlighted.
     */
    public void setmDatas(List<AreaInfo> mDatas) {
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so the tag set below is
        // never read back in this class.
        AreaViewHolder viewHolder = new AreaViewHolder();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.glz_item_area, parent, false);
        viewHolder.llContent = inflate.findViewById(R.id.ll_content);
        viewHolder.ivSelected = inflate.findViewById(R.id.iv_selected);
        viewHolder.tvArea = inflate.findViewById(R.id.tv_area);
        viewHolder.viewBorder = inflate.findViewById(R.id.view_border);

        inflate.setTag(viewHolder);

        final AreaInfo areaInfo = mDatas.get(position);
        viewHolder.tvArea.setText(areaInfo.getRegionName());

        //从外部传来的已拥有地区
        if (!StringUtils.isEmpty(selectedArea) && areaInfo.getRegionName().equals(selectedArea)) {
            selectedPosition = position;
        }

        if (selectedPosition == position) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
            viewHolder.tvArea.setTextColor(Utils.getColor(R.color.glz_blue1));
        } else {
            viewHolder.ivSelected.setVisibility(View.GONE);
            viewHolder.tvArea.setTextColor(Utils.getColor(R.color.glz_black1));
        }
        // The tap first sets the highlight and requests a redraw, then reports. For example, with
        // preset "X", tapping "X" reports "normal" and tapping "Y" reports "change"; with no
        // preset, any tap reports "add". With a listener present, both fields are cleared
        // afterwards, so later getView calls show no highlight until setSelectedArea is called
        // again.
        viewHolder.llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (onSelecteListener != null) {
                    if (StringUtils.isEmpty(selectedArea)) {
                        onSelecteListener.onSelected(areaInfo, "add");
                    } else if (selectedArea.equals(areaInfo.getRegionName())) {
                        onSelecteListener.onSelected(areaInfo, "normal");
                    } else {
                        onSelecteListener.onSelected(areaInfo, "change");
                    }
                    selectedPosition = -1;
                    selectedArea = null;
                }

            }
        });
        return inflate;
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        LetterViewHolder letterViewHolder = new LetterViewHolder();
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.glz_item_letter, parent, false);
        letterViewHolder.tvLetter = inflate.findViewById(R.id.tv_letter);
        inflate.setTag(letterViewHolder);
        AreaInfo areaInfo = mDatas.get(position);
        // With an empty quick index the header's text is not set, so the letter view keeps
        // whatever its layout defines.
        if (!StringUtils.isEmpty(areaInfo.getQuickIndex())){
            letterViewHolder.tvLetter.setText(areaInfo.getQuickIndex().substring(0,1));
        }
        return inflate;
    }

    //根据position获取对应的index
    @Override
    public String getHeaderId(int position) {
        Log.e("index","index === " + mDatas.get(position).getQuickIndex());
        return mDatas.get(position).getQuickIndex();
    }


    public static class LetterViewHolder {
        private TextView tvLetter;
    }

    public static class AreaViewHolder {
        private LinearLayout llContent;
        private ImageView ivSelected;
        private TextView tvArea;
        private View viewBorder;
    }

    public interface OnSelecteListener {
        void onSelected(AreaInfo areaInfo, String type);
    }

    public OnSelecteListener getOnSelecteListener() {
        return onSelecteListener;
    }

    public void setOnSelecteListener(OnSelecteListener onSelecteListener) {
        this.onSelecteListener = onSelecteListener;
    }

    public String getSelectedArea() {
        return selectedArea;
    }

    public void setSelectedArea(String selectedArea) {
        this.selectedArea = selectedArea;
    }

    /**
     * Clears the preset name and the highlight without notifying the adapter, so visible rows keep
     * their look until the next redraw.
     */
    public void resetSelect() {
        selectedPosition = -1;
        selectedArea = null;
    }
}
