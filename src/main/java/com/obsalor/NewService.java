package com.obsalor;

import cn.jpush.android.service.JCommonService;

/**
 * 自定义 JobService 需要继承于 {@link JCommonService} 用于处理相关服务。
 */
public class NewService extends JCommonService {
}
