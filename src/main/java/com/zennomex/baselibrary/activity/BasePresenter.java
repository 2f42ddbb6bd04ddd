/*
 * Connects a presenter to its view through a dynamic proxy. attachView stores the view and wraps
 * it, and getView hands out the proxy. After detachView, calls made through the proxy return null
 * instead of reaching the view. The proxy covers only interfaces the view's class declares
 * directly.
 */
package com.zennomex.baselibrary.activity;

import com.zennomex.baselibrary.utils.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.ResponseBody;

public class BasePresenter<V extends IBaseActivity> {

    private V view;
    private V proxyView;
    private BasePresenter<V>.MvpInvocationHandler handler;

    public void attachView(V view) {
        this.view = view;
        ClassLoader loader = view.getClass().getClassLoader();
        Class<?>[] interfaces = view.getClass().getInterfaces();
        handler = new MvpInvocationHandler(view);
        // Every call on the proxy goes through the handler, which detachView can cut off.
        proxyView = (V) Proxy.newProxyInstance(loader, interfaces, handler);
    }

    public V getView() {
        // Returns null until attachView has run.
        return proxyView;
    }

    public void detachView() {
        if (handler != null) {
            handler.detachView();
        }
    }

    /**
     * 拿到请求异常数组
     */
    protected String[] getError(Throwable e) {
        return Utils.getError(e);
    }

    /**
     * 拿到请求异常数组
     */
    protected String[] getError(ResponseBody responseBody) {
        return Utils.getError(responseBody);
    }

    private class MvpInvocationHandler implements InvocationHandler {

        private V view;

        public void detachView() {
            this.view = null;
        }

        public MvpInvocationHandler(V view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // Once detached, every proxied call returns null and the view is not touched.
            return view != null ? method.invoke(view, args) : null;
        }
    }
}
