/*
 * Groups the fixed codes used for goods sort order, comment filters, product activity type and
 * marketing tip type into nested classes of constants.
 */
package com.zennomex.glz.category.utils;

public class Constants {

    /**
     * Sort-order codes kept as exact strings; callers compare or pass them unchanged, so their
     * spelling must not change.
     */
    public static class SortType {
        /**
         * 默认排序
         */
        public final static String TYPE_DEFAULT = "DEFAULT";

        /**
         * 销量从大到小
         */
        public final static String TYPE_MOST_SALES = "MOST_SALES_M";

        /**
         * 单价从低到高
         */
        public final static String TYPE_LOWEST_UNIT_PRICE = "LOWEST_UNIT_PRICE";

        /**
         * 单价从高到低
         */
        public final static String TYPE_HIGHEST_UNIT_PRICE = "HIGHEST_UNIT_PRICE";

    }

    /**
     * These are boxed Integer values, so compare them with equals or after unboxing rather than by
     * reference.
     */
    public static class CommentType{

        /**
         * 全部评论
         */
        public final static Integer TYPE_ALL = 0;


        /**
         * 晒图评论
         */
        public final static Integer TYPE_IMAGE = 1;


        /**
         * 视频评论
         */
        public final static Integer TYPE_VIDEO = 2;


        /**
         * 有追加评论
         */
        public final static Integer TYPE_ADD = 3;
    }


    /**
     * Activity-type codes as exact strings; TYPE_NOT marks goods with no activity.
     */
    public static class ActivityType {

        /**
         * 无活动
         */
        public final static String TYPE_NOT = "NOT";

        /**
         * 秒杀
         */
        public final static String TYPE_SECKILL = "MIAOSHA";

        /**
         * 预售
         */
        public final static String TYPE_PRESALES = "YUSHOU";

        /**
         * 拼团
         */
        public final static String TYPE_COLLAGE = "PINTUAN";

    }

    /**
     * Marketing-tip type codes, compared as exact strings.
     */
    public static class MarktingTipsType {

        /**
         * 营销提示，换购
         */
        public final static String EXCHANGE = "EXCHANGE";

        /**
         * 营销提示，真买真送
         */
        public final static String ONLY_CHANGE = "ONLY_CHANGE";

        /**
         * 营销提示 营销
         */
        public final static String MARKETING = "MARKETING";

        /**
         * 营销提示 保险
         */
        public final static String INSURANCE = "INSURANCE";
        /**
         * 营销提示 智能电表
         */
        public final static String SMART = "SMART_ELECTRIC";

        /**
         * 营销提示 国补
         */
        public final static String SUBSIDY = "NATIONAL_DISCOUNT";

    }
}
