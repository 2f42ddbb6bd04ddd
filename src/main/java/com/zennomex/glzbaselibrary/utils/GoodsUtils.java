/*
 * Masks nicknames and turns a list of goods filter values into filter query strings.
 * formatFilterValues groups the values by parent filter code, writing one segment per group that
 * starts with a "[code]" header, lists plain values joined by "||" and writes price values as
 * "min-max". filterValuesToString URL-encodes each segment with GlzUtils.encodeUrl and joins them
 * with "&filter=". A FilterValue is written at most once across all groups, as tracked by a shared
 * set.
 */
package com.zennomex.glzbaselibrary.utils;

import android.text.TextUtils;

import com.zennomex.glzbaselibrary.bean.GoodsFilterData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** @description :  商品工具类
 */
public class GoodsUtils {
    /**
     * 格式化昵称
     */
    public static String formatNickName(String str) {

        // Null or empty input is returned as it is.
        if (TextUtils.isEmpty(str)) {
            return str;
        }

        String result = str;
        // Strings of one or two characters are kept whole; longer ones keep only the first and
        // last character, so "abcd" becomes "a**d".
        if (str.length() > 2) {
            char start = str.charAt(0);
            char end = str.charAt(str.length() - 1);
            result = Character.toString(start).concat("**").concat(Character.toString(end));
        }

        return result;
    }

    /**
     * 格式化筛选属性
     */
    public static List<String> formatFilterValues(List<GoodsFilterData.FilterValue> values) {
        List<String> filterList = new ArrayList<>();
        List<String> listData = new ArrayList<>();
        // Equal parent codes collapse to one group, and because this is a HashSet the groups come
        // out in hash order, not in input order.
        Set<String> paramsCategories = new HashSet<>();
        //用来标识有没已经添加过的value
        Set<GoodsFilterData.FilterValue> isAddFilterValues = new HashSet<>();
        //初始化分组的大框架
        for (GoodsFilterData.FilterValue f : values) {
            paramsCategories.add(f.getParentFilterCode());
        }
        //格式化组内参数
        for (String category : paramsCategories) {
            StringBuilder sb = new StringBuilder();
            for (GoodsFilterData.FilterValue v : values) {
                //过滤最低价和最高件都为空得情况
                if (GoodsFilterData.FilterValue.TYPE_VALUE_PRICE.equals(v.getType())
                        && TextUtils.isEmpty(v.getMinPrice()) && TextUtils.isEmpty(v.getMaxPrice())) {
                    // A price value with both bounds empty writes nothing at all, not even a group
                    // header.
                    continue;
                }
                //使用[catgory]分割
                if (!GlzUtils.formatString(sb.toString()).contains(category)) {
                    // The header is added on the first value that is not skipped, whichever group
                    // that value belongs to, and the contains test checks the whole text built so
                    // far.
                    sb.append("[").append(category).append("]");
                }
                if (category.equals(v.getParentFilterCode())) {
                    // Membership uses FilterValue's equals and hashCode, so equal values are
                    // written only once over all groups.
                    if (isAddFilterValues.contains(v)) {
                        continue;
                    }
                    //用||判断不同的参数值
                    if (GoodsFilterData.FilterValue.TYPE_VALUE_PRICE.equals(v.getType())) {
                        // Price ranges get no "||" after them, e.g. min "10" and max "50" give
                        // "10-50".
                        sb.append(GlzUtils.formatString(v.getMinPrice())).append("-").
                                append(GlzUtils.formatString(v.getMaxPrice()));
                    } else {
                        // Example: group "brand" with codes a and b builds "[brand]a||b||", which
                        // the last loop trims to "[brand]a||b".
                        sb.append(v.getFilterValueCode()).append("||");
                    }
                    isAddFilterValues.add(v);
                }
            }
            listData.add(sb.toString());
        }
        //最后处理一下结尾
        for (String s : listData) {
            // Only one trailing "||" is removed.
            if (s.endsWith("||")) {
                s = s.substring(0, s.length() - "||".length());
            }
            filterList.add(s);
        }
        return filterList;
    }

    /**
     * 筛选属性转义字符串
     */
    public static String filterValuesToString(List<GoodsFilterData.FilterValue> values) {
        List<String> filterList = new ArrayList<>(GoodsUtils.formatFilterValues(values));
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < filterList.size(); i++) {
            String s = filterList.get(i);
            s = GlzUtils.encodeUrl(s);
            // The first segment has no prefix, so segments X and Y give "X&filter=Y" after
            // encoding.
            if (i == 0) {
                sb.append(s);
            } else {
                sb.append("&filter=").append(s);
            }
        }
        return sb.toString();
    }
}
