/*
 * Callbacks for category loading: a success that carries the CategoryData list, or a failure with
 * no detail.
 */
package com.zennomex.glz.category.fragment;

import com.zennomex.baselibrary.fragment.IBaseFragment;
import com.zennomex.glz.category.bean.CategoryData;

import java.util.ArrayList;

public interface ICategoryFragment extends IBaseFragment {
    void onCategoryDataSuccess(ArrayList<CategoryData> categoryData);

    void onCategoryDataError();
}
