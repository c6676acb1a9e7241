package com.telsario.edu.stu.billing;

/**
 * 扣费流程的事件监听器。
 *
 */
public interface ProductOrderListener {
    /*
     * 在获取扣费编码后被调用。
     *
     * @param myOrderId
     *          由服务器生成的，流水编码。
     */
    public void onOrderResult(String myOrderId, Product product);

}
