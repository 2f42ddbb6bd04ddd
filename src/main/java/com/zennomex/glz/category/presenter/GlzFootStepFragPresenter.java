/*
 * Loads browsing-history records one page at a time and regroups them under date header rows for
 * display. It also deletes chosen records. Each request waits 300 ms, runs on an io thread and
 * reports to the IFootStepFragment view on the main thread. Only onGetFootstepAccept adds to
 * originFootstep. convertFootstepList does not read that field, so callers pass in the list they
 * want grouped.
 */
package com.zennomex.glz.category.presenter;

import android.text.TextUtils;

import com.zennomex.baselibrary.bean.SiteInfo;
import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.net.RetrofitClient;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glz.category.bean.Footstep;
import com.zennomex.glz.category.dto.FootstepDelete;
import com.zennomex.glz.category.fragment.IFootStepFragment;
import com.zennomex.glz.category.net.ApiService;
import com.zennomex.glzbaselibrary.dto.RecordsNumResponse;
import com.zennomex.glzbaselibrary.presenter.BaseGoodsDetailPresenter;
import com.zennomex.glzbaselibrary.utils.GlzUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class GlzFootStepFragPresenter extends BaseGoodsDetailPresenter {
    /**
     * Successful pages are appended in the order their responses arrive. This class never removes
     * entries.
     */
    private final List<Footstep> originFootstep = new ArrayList<>();
    private final ApiService apiService = RetrofitClient.getInstance().getService(ApiService.class);
    private final SiteInfo siteInfo = (SiteInfo) Hippius.getConfig("site_info");

    @Override
    public IFootStepFragment getView() {
        return (IFootStepFragment) super.getView();
    }

    /**
     * Returns the live list rather than a copy, so a caller's changes to it are seen here.
     */
    public List<Footstep> getOriginFootstep() {
        return originFootstep;
    }

    public void getFootstep(String keyword, int page) {
        // Without site info the request is skipped and the view gets no callback.
        if (siteInfo == null) return;
        apiService.getFootstep(siteInfo.getCatalogVersionCode(), keyword, page)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    onGetFootstepAccept(response);
                }, throwable -> {
                    onGetFootstepError(throwable);
                });
    }

    private void onGetFootstepAccept(RecordsNumResponse<Footstep> response) {
        // A failed response leaves originFootstep unchanged and passes the server message to the
        // view.
        if (response.isFailed()) {
            getView().onGetFootstepError(response.getMessage());
            return;
        }
        originFootstep.addAll(response.getRecords());
        getView().onGetFootstepSuccess(response);
    }

    /**
     * Walks the list in order and inserts a TYPE_DATE row whenever a record's formatted day
     * differs from the previous record's, so records of one day must be adjacent to share a
     * header. Input records are retyped to TYPE_GOODS in place. Example: r1 and r2 from today and
     * r3 from an earlier day give [date, r1, r2, date, r3].
     */
    public List<Footstep> convertFootstepList(List<Footstep> list) {
        List<Footstep> result = new ArrayList<>();
        String dateStr = "";
        for (Footstep footstep : list) {
            // The empty check covers the first record, before any header exists.
            if (TextUtils.isEmpty(dateStr) || !dateStr.equals(formatTime(footstep.getCreationTime()))) {
                dateStr = formatTime(footstep.getCreationTime());
                Footstep footstepDate = new Footstep();
                footstepDate.setType(Footstep.TYPE_DATE);
                footstepDate.setCreationTime(dateStr);
                result.add(footstepDate);
            }
            footstep.setType(Footstep.TYPE_GOODS);
            result.add(footstep);
        }
        return result;
    }

    /**
     * Keeps the part of dateTime before the first space and compares it with the device's current
     * date in yyyy-MM-dd form.
     */
    private String formatTime(String dateTime) {
        String result;
        dateTime = dateTime.split(" ")[0];
        Date currentDate = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String currentDateStr = formatter.format(currentDate).split(" ")[0];
        // A record from the current day gets a fixed label instead of a numeric date.
        if (currentDateStr.equals(dateTime)) result = "\u4eca\u5929";
        else {
            String[] dateStrArr = dateTime.split("-");
            String[] currentDateStrArr = currentDateStr.split("-");
            // Other days are built from month and day, each passed through removeNumStartZero and
            // followed by a fixed suffix. The year and its suffix go first only when the year
            // differs from the current year.
            result = (dateStrArr[0].equals(currentDateStrArr[0]) ? "" : dateStrArr[0].concat("\u5e74")).concat(GlzUtils.removeNumStartZero(dateStrArr[1])).concat("\u6708").concat(GlzUtils.removeNumStartZero(dateStrArr[2])).concat("\u65e5");
        }
        return result;
    }

    private void onGetFootstepError(Throwable throwable) {
        // The second element of the array from Utils.getError is used as the message for the view.
        getView().onGetFootstepError(Utils.getError(throwable)[1]);
    }

    public void deleteFootstep(List<FootstepDelete> footstepDeleteList) {
        apiService.deleteFootstep(footstepDeleteList)
                .delay(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(footstepDeletes -> {
                    onDeleteFootstepAccept(footstepDeletes);
                }, throwable -> {
                    onDeleteFootstepError(throwable);
                });
    }

    private void onDeleteFootstepAccept(List<FootstepDelete> footstepDeletes) {
        // An empty or missing list of deleted entries counts as a failure, reported with a null
        // message.
        if (Utils.isArrayEmpty(footstepDeletes)) {
            getView().onDeleteFootstepError(null);
            return;
        }
        getView().onDeleteFootstepSuccess();
    }

    private void onDeleteFootstepError(Throwable throwable) {
        getView().onDeleteFootstepError(Utils.getError(throwable)[1]);
    }
}
