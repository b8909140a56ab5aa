package com.belronia.quanyunhui.entity;

import com.belronia.quanyunhui.base.BaseData;

/**
 * 支付宝结果上报的回应
 */
public class UpdateAlipayData extends BaseData {
}
