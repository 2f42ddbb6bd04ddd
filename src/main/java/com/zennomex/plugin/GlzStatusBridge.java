/*
 * Relays status-change notices from the web page to native listeners. Each of the four action
 * names posts a fresh event of a matching type with no data on the RxBus, and unknown actions do
 * nothing. Params and callback go unused, and execute always returns null, so the page gets no
 * reply.
 */
package com.zennomex.plugin;

import com.zennomex.baselibrary.jsbridge.CallbackContext;
import com.zennomex.baselibrary.jsbridge.HippiusPlugin;
import com.zennomex.baselibrary.rxbus.RxBus;
import com.zennomex.glzbaselibrary.rxbus.AfterSalesChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.InvoiceChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.OrderChangeEvent;
import com.zennomex.glzbaselibrary.rxbus.OrderCommentChangeEvent;

import org.json.JSONObject;

public class GlzStatusBridge extends HippiusPlugin {

    private static final String ACTION_AFTER_SALES_CHANGE = "afterSalesChange";
    private static final String ACTION_INVOICE_CHANGE = "invoiceChange";
    private static final String ACTION_ORDER_COMMENT_CHANGE = "orderCommentChange";
    /**
     * confirmOrder maps to OrderChangeEvent, not to an event named for confirmation.
     */
    private static final String ACTION_CONFIRM_ORDER="confirmOrder";

    @Override
    public String execute(String action, JSONObject params, CallbackContext context) {

        if (ACTION_AFTER_SALES_CHANGE.equals(action)) {
            afterSalesChange();
        } else if (ACTION_INVOICE_CHANGE.equals(action)) {
            invoiceChange();
        } else if (ACTION_ORDER_COMMENT_CHANGE.equals(action)) {
            orderCommentChange();
        }else if(ACTION_CONFIRM_ORDER.equals(action)){
            orderChange();
        }
        return null;
    }

    /**
     * Each call posts a new instance. Subscribers receive only the event type, with no details of
     * what changed.
     */
    private void afterSalesChange() {
        AfterSalesChangeEvent afterSalesChangeEvent = new AfterSalesChangeEvent();
        RxBus.get().post(afterSalesChangeEvent);
    }

    private void invoiceChange() {
        InvoiceChangeEvent invoiceChangeEvent = new InvoiceChangeEvent();
        RxBus.get().post(invoiceChangeEvent);
    }

    private void orderCommentChange() {
        OrderCommentChangeEvent orderCommentChangeEvent = new OrderCommentChangeEvent();
        RxBus.get().post(orderCommentChangeEvent);
    }
    private void orderChange() {
        OrderChangeEvent orderChangeEvent = new OrderChangeEvent();
        RxBus.get().post(orderChangeEvent);
    }
}
