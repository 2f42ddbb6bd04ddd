package com.zennomex.glzhome.bean;

/**
 * @描述:离职清空skucode的结果数据
 */

public class EmployeeExitResultBean {
}
