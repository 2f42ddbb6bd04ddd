/*
 * Presenter base that hands out a dynamic proxy instead of the real view, so callbacks made after
 * detachView are silently dropped. attachView wraps the view in an MvpInvocationHandler and a
 * proxy over its class's interfaces, detachView clears the handler's reference, and getView
 * returns the proxy.
 */
package com.zennomex.baselibrary.fragment;

import android.widget.Toast;

import com.zennomex.baselibrary.config.Hippius;
import com.zennomex.baselibrary.utils.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import okhttp3.ResponseBody;

public class BasePresenter<V extends IBaseFragment> {
    private static final String TAG = "BasePresenter";
    private V proxyView;  // 动态代理的view  V 代表IBaseFragment的子类

    public void attachView(V view) {
        //创建一个动态代理对象
        ClassLoader classloader = view.getClass().getClassLoader(); // 类加载器
        // Only interfaces declared directly on the view's own class are included, so V must be one
        // of them for the cast below to hold.
        Class[] interfaces = view.getClass().getInterfaces(); // 接口

        handler = new MvpInvocationHandler(view);  // InvocationHandler 的实现类
        proxyView = (V) Proxy.newProxyInstance(classloader, interfaces, handler);
    }


    /**
     * 获取view，这里使用了动态代理，是为了防止在异步操作后调用presenter回调已释放的视图
     *
     * @return IBaseFragment 的代理，视图被释放后调用其方法不会执行并返回null
     * @see BasePresenter#detachView()
     */
    public V getView() {
        return proxyView;
    }

    private MvpInvocationHandler handler;

    /**
     * 将对象所持有的视图释放
     */
    public void detachView() {
        // Does nothing before attachView, while the handler is still null.
        if (null != handler) {
            handler.detachView();
        }
    }

    /**
     * 获取失败信息
     */
    protected String[] getError(Throwable e) {
        return Utils.getError(e);
    }

    protected void Toast(String msg) {
        Toast.makeText(Hippius.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 获取失败信息
     */
    protected String[] getError(ResponseBody responseBody) {
        return Utils.getError(responseBody);
    }

    private class MvpInvocationHandler implements InvocationHandler {
        private V view;  // 被代理的view

        public void detachView() {
            this.view = null;
        }

        public MvpInvocationHandler(V view) {
            this.view = view;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            /*
             * 1.在调用IBaseFragment对应方法之前，检查view是否已被释放，
             *   如果已被释放，则不进行方法调用
             * */
            Object result = null;
            // Once the view is cleared every call returns null without reaching the view;
            // otherwise the call and its result are forwarded.
            if (null != this.view) {
                result = method.invoke(this.view, args);  // 调用被代理的view对应方法
            }
            return result;
        }
    }
}
