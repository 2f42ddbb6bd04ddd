/*
 * Builds the settings screen as a RecyclerView of mixed rows, one per SettingComponent, using each
 * component's getType value directly as the view type. onCreateViewHolder maps that type to one of
 * four layout and holder pairs. onBindViewHolder then dispatches on the holder's class to a bind
 * helper, and divider rows get no binding at all. Login state, read from GlzUtils.isLogin at bind
 * time, decides what the user-info row shows and whether the logout row takes any space. When a
 * listener is set, bound rows report taps with their adapter position.
 */
package com.zennomex.glzmine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.bean.GlzUserInfo;
import com.zennomex.baselibrary.contact.adpter.OnItemClickListener;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzbaselibrary.utils.GlzUtils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.bean.SettingComponent;
import com.zennomex.glzmine.viewholder.SettingDividerViewHolder;
import com.zennomex.glzmine.viewholder.SettingGeneralViewHolder;
import com.zennomex.glzmine.viewholder.SettingLogoutViewHolder;
import com.zennomex.glzmine.viewholder.SettingUserinfoViewHolder;

import java.util.List;

public class SettingComponentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final List<SettingComponent> settingComponents;
    private OnItemClickListener onItemClickListener;

    public SettingComponentAdapter(Context mContext, List<SettingComponent> components) {
        this.mContext = mContext;
        this.settingComponents = components;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the component's type unchanged. onCreateViewHolder compares it against the
        // SettingType values.
        return settingComponents.get(position).getType();
    }

    /**
     * Any type other than user info, general, URL or logout falls to the divider layout, so an
     * unknown type still gets a holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //判断跳转类型
        if (SettingComponent.SettingType.TYPE_SETTING_USER_INFO.equals(viewType)) {
            //用户信息块
            View view = getViewByLayout(R.layout.glz_item_setting_userinfo, parent);
            return new SettingUserinfoViewHolder(view);
        } else if (SettingComponent.SettingType.TYPE_SETTING_GENERAL.equals(viewType)
                || SettingComponent.SettingType.TYPE_SETTING_URL.equals(viewType)) {
            //正常跳转/跳转浏览器
            View view = getViewByLayout(R.layout.glz_item_setting_general, parent);
            // General and URL entries share one layout and holder, so both are bound by
            // onBindGeneralViewHolder. Only the click listener can treat them differently.
            return new SettingGeneralViewHolder(view);
        } else if (SettingComponent.SettingType.TYPE_SETTING_LOGOUT.equals(viewType)) {
            //退出登录块
            View view = getViewByLayout(R.layout.glz_item_setting_logout, parent);
            return new SettingLogoutViewHolder(view);
        } else {
            View view = getViewByLayout(R.layout.glz_item_setting_divider, parent);
            return new SettingDividerViewHolder(view);
        }
    }

    /**
     * Inflates with attachToRoot false: the RecyclerView attaches the view itself, while parent
     * still supplies the layout params.
     */
    private View getViewByLayout(int layout, ViewGroup parent) {
        return LayoutInflater.from(mContext).inflate(layout, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        SettingComponent component = settingComponents.get(position);
        // Dispatches by holder class, mirroring onCreateViewHolder. A SettingDividerViewHolder
        // matches no branch and stays as inflated.
        if (viewHolder instanceof SettingUserinfoViewHolder) {
            SettingUserinfoViewHolder holder = (SettingUserinfoViewHolder) viewHolder;
            onBindUserinfoViewHolder(holder, component, position);
        } else if (viewHolder instanceof SettingGeneralViewHolder) {
            SettingGeneralViewHolder holder = (SettingGeneralViewHolder) viewHolder;
            onBindGeneralViewHolder(holder, component, position);
        } else if (viewHolder instanceof SettingLogoutViewHolder) {
            SettingLogoutViewHolder holder = (SettingLogoutViewHolder) viewHolder;
            onBindLogoutViewHolder(holder, component, position);
        }
    }

    //绑定用户信息块ViewHolder
    private void onBindUserinfoViewHolder(SettingUserinfoViewHolder holder, SettingComponent component, int position) {
        GlzUserInfo userInfo = component.getUserInfo();
        if (GlzUtils.isLogin()) {
            // When logged in but userInfo is null, binding stops here. The row keeps its previous
            // avatar and name and gets no click listener from this bind.
            if (userInfo == null) {
                return;
            }
            // The avatar URL goes through GlzUtils.formatUrl and is loaded with gif support, with
            // the default avatar as placeholder.
            GlzUtils.loadImageContainGif(holder.ivAvatar, GlzUtils.formatUrl(userInfo.getUserMediaUrl()),
                    R.mipmap.glz_icon_mine_default_avatar);
            holder.tvUsername.setText(userInfo.getNickName());
        } else {
            holder.ivAvatar.setImageDrawable(Utils.getDrawable(R.mipmap.glz_icon_mine_default_avatar));
            holder.tvUsername.setText(Utils.getString(R.string.login_register));
        }
        onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    //绑定普通跳转块ViewHolder
    private void onBindGeneralViewHolder(SettingGeneralViewHolder holder, SettingComponent component, int position) {
        holder.tvText.setText(component.getMineEntrance().getRouteName());
        // && binds tighter than ||, so the bottom divider hides when the next row is a divider or
        // when this row is last. For [general, general, divider], row 0 shows it and row 1 hides
        // it.
        holder.vDividerBottom.setVisibility(position + 1 < settingComponents.size() && SettingComponent.SettingType.TYPE_SETTING_DIVIDER.equals(settingComponents.get(position + 1).getType())
                || position == settingComponents.size() - 1 ? View.GONE : View.VISIBLE);
        onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    //绑定退出块ViewHolder
    private void onBindLogoutViewHolder(SettingLogoutViewHolder holder, SettingComponent component, int position) {
        holder.tvText.setText(component.getMineEntrance().getRouteName());
        // The logout row is masked whenever the user is not logged in.
        maskOrVisibleHolder(holder, !GlzUtils.isLogin());
        onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    //隐藏/显示退出登录控件
    private void maskOrVisibleHolder(SettingLogoutViewHolder holder, boolean masked) {
        // New params are built on every bind: full width and dp_56 high when shown, zero size when
        // masked, so a GONE row takes no space. Setting them on both paths undoes an earlier
        // masking on a recycled holder.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDimen(R.dimen.dp_56));
        if (masked) {
            layoutParams.width = 0;
            layoutParams.height = 0;
        }
        holder.itemView.setVisibility(masked ? View.GONE : View.VISIBLE);
        holder.itemView.setLayoutParams(layoutParams);
    }

    //点击
    private void onItemClick(View itemView, final int position) {
        // A listener is attached only if one was set before binding. A null listener leaves any
        // listener the recycled view already had. Rows bound earlier pick up a new listener only
        // when they are rebound.
        if (null != onItemClickListener) {
            itemView.setOnClickListener(v -> onItemClickListener.onItemClick(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return settingComponents == null ? 0 : settingComponents.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

}
