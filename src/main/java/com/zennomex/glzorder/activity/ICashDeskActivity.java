/*
 * Callbacks for the cash desk screen: each reports success plus a message, then either the order
 * payment response or the union-pay trade data.
 */
package com.zennomex.glzorder.activity;

import com.zennomex.baselibrary.activity.IBaseActivity;
import com.zennomex.glzbaselibrary.dto.GenBeanResponse;
import com.zennomex.glzorder.bean.OrderUnionPayTradesData;
import com.zennomex.glzorder.dto.OtResponse;

public interface ICashDeskActivity extends IBaseActivity {
  void getOrderPayInfo(boolean isSuccess, String message, GenBeanResponse<OtResponse> orderTradesResponse);

  void getOrderUnionPayInfo(boolean success, String message, OrderUnionPayTradesData data);
}
