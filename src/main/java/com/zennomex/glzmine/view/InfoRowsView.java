/*
 * Shows one information row in either of two forms held in the same layout. The three-string
 * updateView fills the trNormal row, showing the third value as a loaded avatar when it looks like
 * a URL and as text otherwise. The list updateView hides that row and fills trList with one
 * inflated tab item per string on either side of a middle text. The fields are bound by
 * ButterKnife during construction, so both methods can be called as soon as the view exists.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.ImageLoadUtils;
import com.zennomex.baselibrary.widget.circle.CircleImageView;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;

import java.util.List;

public class InfoRowsView extends RelativeLayout {
    @BindView(R2.id.tr_normal)
    TableRow trNormal;
    @BindView(R2.id.tv_first_columns)
    TextView tvFirstColumns;
    @BindView(R2.id.tv_two_columns)
    TextView tvTwoColumns;
    @BindView(R2.id.rl_three_columns)
    RelativeLayout rlThreeColumns;
    @BindView(R2.id.tv_three)
    TextView tvThree;
    @BindView(R2.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R2.id.tr_list)
    TableRow trList;
    @BindView(R2.id.ll_first)
    LinearLayout llFirst;
    @BindView(R2.id.tv_two_text)
    TextView tvTwoText;
    @BindView(R2.id.ll_three)
    LinearLayout llThree;

    public InfoRowsView(Context context) {
        // Every constructor ends in the three-argument one, so initView runs exactly once per
        // instance.
        this(context, null);
    }

    public InfoRowsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InfoRowsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout before binding, so every bound id is
        // found inside this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.glz_view_info_rows, this);
        ButterKnife.bind(this, view);
    }

    public void updateView(String firstColumns, String twoColumns, String threeColumns) {
        // Each call switches which row is visible, so the last updateView called decides the form
        // shown.
        trNormal.setVisibility(View.VISIBLE);
        trList.setVisibility(View.GONE);
        tvFirstColumns.setText(firstColumns);
        tvTwoColumns.setText(twoColumns);
        // threeColumns must be non-null; any value containing "http" anywhere, such as a plain
        // http link, is treated as an image URL.
        if (threeColumns.contains("https") || threeColumns.contains("http")) {
            ivAvatar.setVisibility(View.VISIBLE);
            tvThree.setVisibility(View.GONE);
            // The default avatar is passed as the placeholder for the image load.
            ImageLoadUtils.loadImage(ivAvatar, threeColumns, R.mipmap.glz_icon_mine_default_avatar);
        } else {
            ivAvatar.setVisibility(View.GONE);
            tvThree.setVisibility(View.VISIBLE);
            tvThree.setText(threeColumns);
        }
    }

    public void updateView(List<String> firstList, String twoText, List<String> threeList) {
        trNormal.setVisibility(View.GONE);
        trList.setVisibility(View.VISIBLE);

        View viewGroup;
        // Children are appended without removing earlier ones, so a second call adds a second set;
        // an empty list adds none.
        for (int i = 0; i < firstList.size(); i++) {
            // Inflating with a null root leaves out the item's own root layout params, which is
            // why width and height are set below.
            viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.glz_tab_view, null);
            TextView text = viewGroup.findViewById(R.id.tv_tab_content);
            View view = viewGroup.findViewById(R.id.view_line);
            text.setText(firstList.get(i));
            // Only the last item hides its divider line, so three items show lines after the first
            // two.
            if (i == firstList.size() - 1) {
                view.setVisibility(GONE);
            }else {
                view.setVisibility(VISIBLE);
            }
            viewGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            llFirst.addView(viewGroup);
        }
        tvTwoText.setText(twoText);
        for (int i = 0; i < threeList.size(); i++) {
            viewGroup = LayoutInflater.from(getContext()).inflate(R.layout.glz_tab_view, null);
            TextView text = viewGroup.findViewById(R.id.tv_tab_content);
            View view = viewGroup.findViewById(R.id.view_line);
            text.setText(threeList.get(i));
            if (i == threeList.size() - 1) {
                view.setVisibility(GONE);
            }else {
                view.setVisibility(VISIBLE);
            }
            viewGroup.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            llThree.addView(viewGroup);
        }

    }

}
