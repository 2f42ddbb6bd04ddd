/*
 * Saves new addresses, updates existing ones and parses pasted address text for the
 * ICreateAddressActivity view. It uses the apiService inherited from GlzBaseAddressPresenter, and
 * every callback runs on the main thread. convertSelectedAddressInfo fills in region, city and
 * district codes on an AddressInfo. It matches the address's names against two area trees stored
 * as JSON under SPConfig keys. Where a name does not match, it falls back to the adcode.
 */
package com.zennomex.glzmine.presenter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zennomex.baselibrary.bean.AddressInfo;
import com.zennomex.baselibrary.bean.AreaInfo;
import com.zennomex.baselibrary.config.SPConfig;
import com.zennomex.baselibrary.utils.StringUtils;
import com.zennomex.baselibrary.utils.Utils;
import com.zennomex.glzmine.activity.ICreateAddressActivity;
import com.zennomex.glzmine.dto.SaveAddressRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GlzCreateAddressPresenter extends GlzBaseAddressPresenter {
	@Override
	public ICreateAddressActivity getView() {
		// Narrows the base view to ICreateAddressActivity. If the attached view does not implement
		// that interface, the cast throws ClassCastException.
		return (ICreateAddressActivity) super.getView();
	}

	//保存地址
	public void saveAddress(SaveAddressRequest request) {
		apiService.saveAddress(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(addressInfo -> onSaveAddressAccept(addressInfo), throwable -> onSaveAddressError(throwable));
	}

	private void onSaveAddressAccept(AddressInfo addressInfo) {
		// The server reports failure inside the body. On success the view gets the AddressInfo and
		// no message; on failure it gets null and a message.
		if (!addressInfo.isFailed()) {
			getView().onSaveAddress(true, addressInfo, null);
		} else {
			// The creation limit code and the not-deliverable code get fixed messages. Every other
			// failure code gets a generic save-failed text rather than the server's message.
			if ("glzbbccum.error.address_create_limit".equals(addressInfo.getCode())) {
				getView().onSaveAddress(false, null, "地址创建已经超出上限20条");
			} else if ("glzbbccum.error.address_not_deliverable".equals(addressInfo.getCode())) {
				getView().onSaveAddress(false, null, "所选地址不在可配送范围内，请重新选择");
			} else {
				getView().onSaveAddress(false, null, "保存失败");
			}
		}

	}

	private void onSaveAddressError(Throwable throwable) {
		getView().onSaveAddress(false, null, Utils.getError(throwable)[1]);

	}

	//修改地址
	public void updateAddress(SaveAddressRequest request) {
		apiService.updateAddress(request)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aBoolean -> onUpdateAddressAccept(aBoolean), throwable -> onUpdateAddressError(throwable));
	}

	private void onUpdateAddressError(Throwable throwable) {
		getView().onUpdateAddress(false, Utils.getError(throwable)[1]);
	}

	private void onUpdateAddressAccept(Boolean aBoolean) {
		// The server's Boolean is used directly as the success flag. The message is null either
		// way, so a false result carries no text.
		getView().onUpdateAddress(aBoolean, null);
	}

	public void convertSelectedAddressInfo(AddressInfo addressInfo) {
		// Changes the given object in place. A null address does nothing.
		if (addressInfo == null) {
			return;
		}
		// Names are ordered region, city, district, which matches the depth of the area tree:
		// index 0 is the top level.
		List<String> arealist = Arrays.asList(addressInfo.getRegionName(), addressInfo.getCityName(), addressInfo.getDistrictName());
		List<String> codeList = new ArrayList<>();
		List<AreaInfo> areaInfoList = new ArrayList<>();
		// The "[]" default yields an empty list when a key is missing. The main list is added
		// before the other list, so a name found in both trees matches the main one, because the
		// walk takes the first match.
		List<AreaInfo> mainAreaList = new Gson().fromJson(SPConfig.getString("glz_main_area", "[]"), new TypeToken<List<AreaInfo>>() {
		}.getType());
		List<AreaInfo> hmtAreaList = new Gson().fromJson(SPConfig.getString("glz_hmt_area", "[]"), new TypeToken<List<AreaInfo>>() {
		}.getType());
		areaInfoList.addAll(mainAreaList);
		areaInfoList.addAll(hmtAreaList);
		recursionAreaList(arealist, codeList, areaInfoList, 0);
		String adcode = addressInfo.getAdcode();
		// If the region is not matched, any existing region code on the object is kept.
		if (codeList.size() > 0) {
			addressInfo.setRegionCode(codeList.get(0));
		}
		// Without a matched city, an adcode longer than 3 characters gives its first four
		// characters plus "00", e.g. 123456 gives 123400.
		if (codeList.size() > 1) {
			addressInfo.setCityCode(codeList.get(1));
		} else if (!StringUtils.isEmpty(adcode) && adcode.length() > 3) {
			String cityEnd = "00";
			String middle = adcode.substring(0, 4);
			addressInfo.setCityCode(middle + cityEnd);
		}
		// Without a matched district, the whole adcode becomes the district code. For example,
		// adcode 123456 gives district 123456, while its city fallback gives 123400.
		if (codeList.size() > 2) {
			addressInfo.setDistrictCode(codeList.get(2));
		} else if (!StringUtils.isEmpty(adcode)) {
			addressInfo.setDistrictCode(adcode);
		}
	}

	/**
	 * Walks one level per name. The first node whose name equals the name at index adds its code
	 * and the walk descends into its children. With no match, or at a node without children, it
	 * stops, so codeList holds only the matched leading levels, 0 to 3 codes.
	 */
	private void recursionAreaList(List<String> arealist, List<String> codeList, List<AreaInfo> areaInfoList, int index) {
		// A null children list or a run past the third name ends the walk.
		if (arealist.size() <= index || areaInfoList == null) {
			return;
		}
		String area = arealist.get(index);
		for (AreaInfo areaInfo : areaInfoList) {
			if (areaInfo.getRegionName().equals(area)) {
				codeList.add(areaInfo.getRegionCode());
				recursionAreaList(arealist, codeList, areaInfo.getChildrenList(), index + 1);
				return;
			}

		}
	}

	//智能解析
	public void pastAddressParse(String replace) {
		// The pasted text is sent as given. The server returns it parsed as an AddressInfo.
		apiService.pastAddressParse(replace)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(addressInfo -> onPastAddressParseAccept(addressInfo), throwable -> onPastAddressParseError(throwable));
	}

	private void onPastAddressParseAccept(AddressInfo addressInfo) {
		// A response flagged as failed reports the server's message. Otherwise the parsed address
		// goes to the view.
		if (addressInfo.isFailed()) {
			getView().onPastAddressParse(false, null, addressInfo.getMessage());
		} else {
			getView().onPastAddressParse(true, addressInfo, null);
		}

	}

	private void onPastAddressParseError(Throwable throwable) {
		getView().onPastAddressParse(false, null, Utils.getError(throwable)[1]);
	}
}
