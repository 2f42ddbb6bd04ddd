/*
 * Popup window that lists InvoiceHeadInfo entries in a vertical RecyclerView through a
 * CompanyAdapter and reports the one the user taps. Every constructor stores the given list and
 * listener before calling initView, so both are set when the adapter is built. A tap forwards the
 * entry to the listener and closes the popup. updateList swaps the contents in place afterwards.
 */
package com.zennomex.glzmine.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.adapter.CompanyAdapter;
import com.zennomex.glzmine.bean.InvoiceHeadInfo;

import java.util.ArrayList;
import java.util.List;

public class CompanyListPopupWindow extends PopupWindow {


    /**
     * This initial list is replaced by the one given to the constructor. That same object is
     * handed to the adapter and later cleared and refilled by updateList, so the caller's list
     * changes too.
     */
    private List<InvoiceHeadInfo> mDatas=new ArrayList<>();

    private OnSelectedListener onSelectedListener;
    private CompanyAdapter companyAdapter;

    public interface OnSelectedListener{
        void onSelected(InvoiceHeadInfo invoiceHeadInfo);
    }

    public CompanyListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes,List<InvoiceHeadInfo> datas,OnSelectedListener onSelectedListener) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mDatas=datas;
        this.onSelectedListener=onSelectedListener;
        initView(context);
    }

    public CompanyListPopupWindow(Context context, AttributeSet attrs, int defStyleAttr,List<InvoiceHeadInfo> datas,OnSelectedListener onSelectedListener) {
        super(context, attrs, defStyleAttr);
        this.mDatas=datas;
        this.onSelectedListener=onSelectedListener;
        initView(context);
    }

    public CompanyListPopupWindow(Context context, AttributeSet attrs,List<InvoiceHeadInfo> datas,OnSelectedListener onSelectedListener) {
        super(context, attrs);
        this.mDatas=datas;
        this.onSelectedListener=onSelectedListener;
        initView(context);
    }

    public CompanyListPopupWindow(Context context,List<InvoiceHeadInfo> datas,OnSelectedListener onSelectedListener) {
        super(context);
        this.mDatas=datas;
        this.onSelectedListener=onSelectedListener;
        initView(context);

    }


    private void initView(Context context) {
        // The layout is inflated with a null parent, so the root layout's size attributes are not
        // applied; only the width is set in code, from the dp_327 dimension.
        View view=LayoutInflater.from(context).inflate(R.layout.glz_view_list_popupwindow,null,false);
        RecyclerView rvTxt=view.findViewById(R.id.rv_txt);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvTxt.setLayoutManager(linearLayoutManager);

        companyAdapter = new CompanyAdapter(context, mDatas);
        companyAdapter.setOnInvoiceHeadSelectListener(new CompanyAdapter.OnInvoiceHeadSelectListener() {
            @Override
            public void invoiceHeadSelected(InvoiceHeadInfo invoiceHeadInfo) {
                if (onSelectedListener!=null){
                    onSelectedListener.onSelected(invoiceHeadInfo);
                }
                // Dismiss runs whether or not a listener was supplied, so a tap always closes the
                // popup.
                dismiss();
            }
        });
        rvTxt.setAdapter(companyAdapter);
        setWidth(Utils.getDimen(R.dimen.dp_327));
        // Touches outside the popup close it.
        setOutsideTouchable(true);
        setBackgroundDrawable(Utils.getDrawable(R.mipmap.glz_bg_rect_white_shadows));
        setContentView(view);
    }

    public void updateList(List<InvoiceHeadInfo> list){
        // The incoming list must not be mDatas itself, since it would be cleared before addAll and
        // the popup would end up empty. The full notifyDataSetChanged redraws every row.
        mDatas.clear();
        mDatas.addAll(list);
        companyAdapter.notifyDataSetChanged();
    }

}
