/*
 * Lists the units and employees already chosen in the contact picker and lets the user drop them
 * one by one. On binding, init asks the previous fragment, when it is a ContactSelectFragment, for
 * its selected units and users. It flattens them into mData as UnitEmployee rows: units first,
 * then one empty row if both groups exist, then users. A tap clears that selection through the
 * base class, removes the row and shows the divider only while rows remain.
 */
package com.zennomex.baselibrary.contact.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zennomex.baselibrary.R;
import com.zennomex.baselibrary.R2;
import com.zennomex.baselibrary.bean.ContactMain;
import com.zennomex.baselibrary.bean.UnitEmployee;
import com.zennomex.baselibrary.bean.UnitInfo;
import com.zennomex.baselibrary.contact.adpter.ContactHasAdapter;
import com.zennomex.baselibrary.fragment.BasePresenter;
import com.zennomex.baselibrary.fragment.IBaseFragment;

import java.util.ArrayList;

public class ContactHasFragment extends BaseContactSelectFragment implements IBaseSelectFragment {

    @BindView(R2.id.rcv_list)
    RecyclerView rcvList;
    @BindView(R2.id.view_divider)
    View viewDivider;

    private ContactHasAdapter mAdapter;
    private ArrayList<UnitEmployee> mData = new ArrayList<>();

    public static ContactHasFragment newInstance() {
        return new ContactHasFragment();
    }

    @Override
    protected int setStatusBarView() {
        return R.id.status_bar_view;
    }

    @Override
    protected Object setLayout() {
        return R.layout.base_frag_con_has;
    }

    @Override
    protected void onBindView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        ArrayList<ContactMain.Unit> units = new ArrayList<>();
        ArrayList<UnitInfo.Employee> users = new ArrayList<>();
        // When the previous fragment is not a ContactSelectFragment nothing is added, and the
        // adapter starts with an empty list and a hidden divider.
        if (getSelectedList(units, users)) {
            addUnits(units);
            addUsers(users);
        }
        mAdapter = new ContactHasAdapter(getContext(), mData, this);
        mAdapter.setOnItemClickListener(this::onItemClick);
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(mAdapter);
        viewDivider.setVisibility(mData.size() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A row carrying a unit deselects that unit, and a row carrying an employee deselects by user
     * and employee id. The blank separator row carries neither, so tapping it only removes it from
     * the list.
     */
    public void onItemClick(int pos) {
        UnitEmployee ue = mData.get(pos);
        if (ue.getUnit() != null) {
            unSelectUnit(ue.getUnit().getUnitId());
        } else if (ue.getEmployee() != null) {
            UnitInfo.Employee employee = ue.getEmployee();
            unSelectUser(employee.getUserId(), employee.getEmployeeId());
        }
        mData.remove(pos);
        mAdapter.notifyItemRemoved(pos);
        // Rows after pos have shifted up by one, so they are rebound. With 5 rows and pos 2, the
        // list drops to 4 and the range is (2, 2), covering the two rows now at 2 and 3.
        mAdapter.notifyItemRangeChanged(pos, mData.size() - pos);
        viewDivider.setVisibility(mData.size() > 0 ? View.VISIBLE : View.GONE);
    }

    private void addUnits(ArrayList<ContactMain.Unit> units) {
        for (ContactMain.Unit u : units) {
            UnitEmployee ue = new UnitEmployee();
            ue.setUnit(u);
            mData.add(ue);
        }
    }

    /**
     * Relies on addUnits having run first, so a non-empty mData means units exist. With 2 units
     * and 3 users the list becomes unit, unit, blank, user, user, user.
     */
    private void addUsers(ArrayList<UnitInfo.Employee> users) {
        // empty entry separates units from users
        if (mData.size() > 0 && users.size() > 0) {
            UnitEmployee ue = new UnitEmployee();
            mData.add(ue);
        }
        for (UnitInfo.Employee i : users) {
            UnitEmployee ue = new UnitEmployee();
            ue.setEmployee(i);
            mData.add(ue);
        }
    }

    /**
     * Fills the two caller-supplied lists in place. The return value only says whether a selector
     * fragment was found to read from.
     */
    private boolean getSelectedList(ArrayList<ContactMain.Unit> units, ArrayList<UnitInfo.Employee> users) {
        if (getPreFragment() instanceof ContactSelectFragment) {
            ((ContactSelectFragment) getPreFragment()).getSelectedList(units, users);
            return true;
        }
        return false;
    }

    @Override
    public boolean onBackPressedSupport() {
        pop();
        return true;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected IBaseFragment createView() {
        return null;
    }
}
