/*
 * Entry screen of the contact picker: an ExpandableListView of ContactBean groups that the
 * presenter loads for a tenant. onBindView reads the arguments, passes the tenant id to the
 * presenter and then requests the main list. The result comes back through onMainContactList,
 * which rebuilds contactBeans, adds an optional "my group" entry and expands every group. Type 0
 * group taps open the other-tenant list or the group screen, type 1 child taps open a department
 * list, and check toggles select or unselect often-used contacts through the base class.
 */
package com.zennomex.baselibrary.contact.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.bean.ContactBean;
import com.zennomex.baselibrary.bean.ContactCompany;
import com.zennomex.baselibrary.bean.ContactOther;
import com.zennomex.baselibrary.contact.adpter.ContactHomeAdapter;
import com.zennomex.baselibrary.contact.presenter.ContactHomeFragPresenter;
import com.zennomex.baselibrary.greendao.bean.OftenContact;
import com.zennomex.baselibrary.utils.LogUtils;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;

import java.util.ArrayList;

public class ContactHomeFragment extends BaseContactSelectFragment<ContactHomeFragPresenter, IContactHomeFragment> implements IContactHomeFragment {

    public ContactHomeFragment() {
        // Required empty public constructor
    }

    /**
     * Argument keys written by newInstance and read back by readParameters.
     */
    private final static String ARG_TENANT_ID = "arg_tenant_id";
    private final static String ARG_ENABLE_GROUP = "arg_enable_group";

    private final static String TAG = "ContactHomeFragment";

    @BindView(R2.id.lsv_contact)
    ExpandableListView lsvContact;

    private boolean enableGroup;
    private String mTenantId;

    private ContactHomeAdapter contactHomeAdapter;

    private ArrayList<ContactBean> contactBeans = new ArrayList<>();

    /**
     * A key is stored only when a value is given, either a non-empty tenant id or a non-null flag.
     * Without it readParameters falls back to a null tenant and grouping off.
     */
    public static ContactHomeFragment newInstance(String tenantId, Boolean enableGroup) {
        ContactHomeFragment fragment = new ContactHomeFragment();
        Bundle args = new Bundle();
        if (!StringUtils.isEmpty(tenantId)) {
            args.putString(ARG_TENANT_ID, tenantId);
        }
        if (enableGroup != null) {
            args.putBoolean(ARG_ENABLE_GROUP, enableGroup);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        readParameters();
        // The presenter must have the tenant id before getMainContactList runs, which is why
        // readParameters comes first.
        getPresenter().setTenantId(mTenantId);
        // A null indicator removes the default expand arrow from group headers.
        lsvContact.setGroupIndicator(null);
        contactHomeAdapter = new ContactHomeAdapter(getContext(), contactBeans);
        contactHomeAdapter.setView(this);
        lsvContact.setAdapter(contactHomeAdapter);
        lsvContact.setOnGroupClickListener((parent, v, groupPosition, id) -> onGroupClick(parent, v, groupPosition, id));
        lsvContact.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> onChildClick(parent, v, groupPosition, childPosition, id));
        getPresenter().getMainContactList();
        contactHomeAdapter.setOnExCheckClickListener((group, child, selected) -> onCheckClick(group, child, selected));
    }

    /**
     * Indexes straight into the often-contacts of the given group. It assumes the adapter only
     * reports checks for groups whose bean has a ContactOften.
     */
    public void onCheckClick(int group, int child, boolean selected) {
        OftenContact oc = contactBeans.get(group).getContactOften().getOftenContacts().get(child);
        if (selected) {
            selectUser(oc.getUserId(), oc.getEmployeeId(), oc.getEmployeeNum(), oc.getNickName(), oc.getImageUrl());
        } else {
            unSelectUser(oc.getUserId(), oc.getEmployeeId());
        }
    }

    /**
     * Returns false so that the ExpandableListView still performs its own expand or collapse after
     * any navigation. Only type 0 entries, the "other" rows, navigate.
     */
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (contactBeans.get(groupPosition).getType() == 0) {
            ContactOther contactOther = contactBeans.get(groupPosition).getContactOther();
            if (contactOther.getCode() == ContactOther.CODE.CODE_OTHER_TENANT) {
                start(ContactTenantFragment.newInstance(getPresenter().getOtherTenantContactBeans()));
            } else if (contactOther.getCode() == ContactOther.CODE.CODE_MY_GROUP) {
                // Opens the group screen for this tenant with action 1. Passing request code 1
                // makes ARouter start it for a result delivered to the host activity.
                ARouter.getInstance().build("/him/mygroup")
                        .withString("extra_tenant_id", mTenantId)
                        .withInt("extra_action", 1)
                        .navigation(getActivity(), 1);
            }
        }
        return false;
    }

    /**
     * Only company groups (type 1) react. The child index selects a department, which is opened
     * within the company's organization id.
     */
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        if (contactBeans.get(groupPosition).getType() == 1) {
            ContactCompany.Dept d = contactBeans.get(groupPosition).getContactCompany().getUnits().get(childPosition);
            start(ContactListFragment.newInstance(contactBeans.get(groupPosition).getContactCompany().getOrganizationId(), d.getDeptId()));
        }
        return false;
    }

    @OnClick(R2.id.rlt_search)
    void onRltSearch(View view) {
        start(ContactSearchFragment.newInstance(mTenantId));
    }

    /**
     * Assumes arguments are set, as newInstance always does, and returns null and false for keys
     * it did not store.
     */
    private void readParameters() {
        Bundle args = getArguments();
        mTenantId = args.getString(ARG_TENANT_ID, null);
        enableGroup = args.getBoolean(ARG_ENABLE_GROUP, false);
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_frag_con_home;
    }

    @Override
    protected ContactHomeFragPresenter createPresenter() {
        return new ContactHomeFragPresenter();
    }

    @Override
    protected IContactHomeFragment createView() {
        return this;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        if (contactHomeAdapter != null) {
            contactHomeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        LogUtils.e(TAG, "contacthomefragment");
        return super.onBackPressedSupport();
    }

    @Override
    public void onMainContactList(boolean isSuccess, ArrayList<ContactBean> beanList, String message) {
        // On failure the current list is kept as it is and the message is ignored.
        if (!isSuccess) {
            return;
        }
        contactBeans.clear();
        if (enableGroup) {
            ContactBean contactBean = new ContactBean();
            contactBean.setType(0);
            ContactOther contactOther = new ContactOther();
            contactOther.setCode(ContactOther.CODE.CODE_MY_GROUP);
            contactOther.setTitle(Utils.getString(R.string.base_my_group));
            contactOther.setResIcon(R.drawable.contact_icon_mygroup);
            contactBean.setContactOther(contactOther);

            contactBeans.add(contactBean);

            // The blank entry (type 3) is added only when the group entry is followed by loaded
            // beans. With grouping on and 2 beans the list is: my group, blank, bean, bean.
            if (beanList != null && beanList.size() > 0) {
                // blank separator entry
                ContactBean blank = new ContactBean();
                blank.setType(3);
                contactBeans.add(blank);
            }
        }
        if (beanList != null) {
            contactBeans.addAll(beanList);
        }
        contactHomeAdapter.notifyDataSetChanged();
        // Each group is expanded once the adapter knows the new contents, walking from the last
        // index down to 0 with animation.
        for (int i = contactBeans.size() - 1; i >= 0; i--) {
            lsvContact.expandGroup(i, true);
        }
    }
}
