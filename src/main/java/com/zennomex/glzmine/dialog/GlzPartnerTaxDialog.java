/*
 * Shows a cancelable summary of one withdrawal's taxes: an order code, the settled amount, the
 * income tax and the after-tax income. newInstance copies the three amounts out of a
 * PratnerTaxInfo into the arguments, together with the code and title, so the dialog depends only
 * on its Bundle. setView binds the views, reads the Bundle back into fields and then fills the
 * views from those fields. The title also decides which tip and label text are shown.
 */
package com.zennomex.glzmine.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.baselibrary.widget.FontTextView;
import com.zennomex.baselibrary.widget.dialog.BaseDialogFragment;
import com.zennomex.glzhome.net.ApiService;
import com.zennomex.glzmine.R;
import com.zennomex.glzmine.R2;
import com.zennomex.glzmine.bean.PratnerTaxInfo;

public class GlzPartnerTaxDialog extends BaseDialogFragment {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_WITHDRAWCODE = "withdrawCode";
    private static final String EXTRA_SettleFee = "settleFee";
    private static final String EXTRA_IndividualIncomeFee = "IndividualIncomeFee";
    private static final String EXTRA_ThisIncomeAfterTax = "ThisIncomeAfterTax";


    @BindView(R2.id.iv_close)
    ImageView ivClose;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_tip)
    TextView tvTip;
    TextView tvAgreement;
    @BindView(R2.id.tv_oder)
    TextView tvOder;
    @BindView(R2.id.tv_amount)
    TextView tvAmount;
    @BindView(R2.id.tv_tax)
    TextView tvTax;
    @BindView(R2.id.tv_after_tax)
    TextView tvAfterTax;

    private float settleFee;
    private float individualIncomeFee;
    private float thisIncomeAfterTax;

    private String title;
    private String withdrawCode;

    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);

    @BindView(R2.id.ft_pretax_title)
    FontTextView ftPreTaxTitle;

    /**
     * info must be non-null, because its three getters are called right away. The Bundle also
     * carries 0.6 under the mHeight key, which this class never reads.
     */
    public static GlzPartnerTaxDialog newInstance(PratnerTaxInfo info, String withdrawCode, String title) {
        Bundle args = new Bundle();
        args.putFloat("mHeight", 0.6F);
        args.putString(EXTRA_WITHDRAWCODE, withdrawCode);
        args.putString(EXTRA_TITLE, title);
        args.putFloat(EXTRA_SettleFee, info.getSettleFee());
        args.putFloat(EXTRA_IndividualIncomeFee, info.getIndividualIncomeFee());
        args.putFloat(EXTRA_ThisIncomeAfterTax, info.getThisIncomeAfterTax());
        GlzPartnerTaxDialog alertDialog = new GlzPartnerTaxDialog();
        alertDialog.setArguments(args);
        return alertDialog;
    }

    /**
     * Instances come from newInstance; the framework uses this constructor to recreate the dialog
     * with its arguments.
     */
    public GlzPartnerTaxDialog() {}


    @Override
    protected View setView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflated layout unattached, so the returned view is the layout's
        // own root.
        View view = inflater.inflate(R.layout.glz_dialog_partner_tax, container, false);
        ButterKnife.bind(this, view);
        // Arguments are read before initView because every text set there comes from these fields.
        readArguments(requireArguments());
        initView();
        return view;
    }

    private void readArguments(Bundle arguments) {
        title = arguments.getString(EXTRA_TITLE);
        withdrawCode = arguments.getString(EXTRA_WITHDRAWCODE);
        settleFee = arguments.getFloat(EXTRA_SettleFee);

        individualIncomeFee = arguments.getFloat(EXTRA_IndividualIncomeFee);
        thisIncomeAfterTax = arguments.getFloat(EXTRA_ThisIncomeAfterTax);
    }

    private void initView() {
        tvTitle.setText(title);
        // Unlike the agreement dialog, this one closes on back presses and outside touches.
        requireDialog().setCanceledOnTouchOutside(true);
        requireDialog().setCancelable(true);
        // Close is wired here with a lambda rather than a click binding, so the binding class only
        // looks the image up.
        ivClose.setOnClickListener(view1 -> dismiss());
        tvOder.setText(withdrawCode);

        // Amounts arrive in hundredths and are shown with two decimals, so a settleFee of 12345
        // becomes 123.45. String.format uses the default locale, so the decimal separator follows
        // the device.
        tvAmount.setText(String.format("%.2f", settleFee/100d));
        tvTax.setText(String.format("%.2f", individualIncomeFee/100d));
        tvAfterTax.setText(String.format("%.2f", thisIncomeAfterTax/100d));
        // title must be non-null, since equals is called on it. A match with this literal shows
        // the tip and one label text; any other title hides the tip and uses the other text.
        if (title.equals("\u4e2a\u7a0e\u9884\u4f30")){
            tvTip.setVisibility(View.VISIBLE);
            ftPreTaxTitle.setText("\u9884\u4f30\u4e2a\u7a0e");
        }else{
            tvTip.setVisibility(View.GONE);
            ftPreTaxTitle.setText("\u5b9e\u7f34\u4e2a\u7a0e");
        }

    }

    @Override
    protected int getParentBackgroundColor() {
        // Returns the base library's white as the background color the base class asks for.
        return Utils.getColor(com.zennomex.baselibrary.R.color.white);
    }
}
