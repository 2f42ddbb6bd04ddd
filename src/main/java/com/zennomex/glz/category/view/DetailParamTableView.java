/*
 * Shows one key/value row of a product-parameter table. setData writes the attribute name and
 * value. setMaxWidth or setMaxStr set how wide the key column is: the width is turned into weights
 * at the next pre-draw, once the row's own width is known, and applied as zero-width
 * TableRow.LayoutParams on both text views.
 */
package com.zennomex.glz.category.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.R;
import com.zennomex.glz.category.R2;
import com.zennomex.glzbaselibrary.bean.GoodsDetails;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

/**
 * @Description: 产品参数 指定类别 成份参数 认证 单行属性 布局
 **/
public class DetailParamTableView extends RelativeLayout {
    @BindView(R2.id.tv_attr_key)
    TextView tvAttrKey;
    @BindView(R2.id.tv_attr_value)
    TextView tvAttrValue;

    public DetailParamTableView(Context context) {
        this(context, null);
    }

    public DetailParamTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailParamTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private GoodsDetails.PublicAttr publicAttr;

    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.glz_view_detail_param_table, this));
    }

    /**
     * The attribute must be non-null, because updateView reads it without a check.
     */
    public void setData(GoodsDetails.PublicAttr publicAttr) {
        this.publicAttr = publicAttr;
        updateView();
    }

    private void updateView() {
        tvAttrKey.setText(publicAttr.getPublicAttrName());
        tvAttrValue.setText(publicAttr.getPublicAttrValueName());
    }

    public void setMaxWidth(int maxWidth) {
        computeWeight(maxWidth);
    }

    /**
     * Builds a sample string near 10 characters, measures it in the key's paint, and adds dp_24
     * padding. Strings of 10 or more characters are cut to 10. Strings shorter than 5 characters
     * are repeated until 10: "ab" becomes "ababababab". Strings of 5 to 9 characters get their
     * first 5 characters appended: "abcdef" becomes "abcdefabcde". An empty string stays empty,
     * giving a width of just dp_24.
     */
    public void setMaxStr(String maxStr) {
        String str = GlzUtils.formatString(maxStr);
        String sampleStr;
        if (str.length() >= 10) {
            sampleStr = str.substring(0, 10);
        } else {
            StringBuilder builder = new StringBuilder(str);
            int           len     = 10 - str.length();
            if (len > 5) {
                for (int i = 0; i < len; i++) {
                    int remaining = 10 - builder.length();
                    if (remaining <= str.length()) {
                        builder.append(str.substring(0, remaining));
                        break;
                    } else {
                        builder.append(str);
                    }
                }
            } else {
                builder.append(str.substring(0, 5));
            }
            sampleStr = builder.toString();
        }
        int maxWidth = (int) (tvAttrKey.getPaint().measureText(sampleStr) + Utils.getDimen(R.dimen.dp_24));
        computeWeight(maxWidth);
    }

    /**
     * Each call queues its own one-shot listener, so repeated calls apply weights in turn.
     */
    private void computeWeight(int maxWidth) {
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                int   width       = getWidth();
                // The key takes maxWidth/width plus 0.01 of the row, and the value takes the
                // remainder. For example, 120/400 gives weights of 0.31 and 0.69.
                float keyWeight   = (maxWidth / (float) width) + 0.01f;
                float valueWeight = 1.0f - keyWeight;
                tvAttrKey.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, keyWeight));
                tvAttrValue.setLayoutParams(new TableRow.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, valueWeight));
                // Returning false skips this frame's draw, so the row is drawn only after the new
                // weights are applied.
                return false;
            }
        });
    }
}
