package com.telsario.edu.stu.billing;

/**
 * 扣费流程的事件监听器。
 *
 */
public interface OrderListener {
    /*
     * 在获取扣费编码后被调用。
     *
     * @param orderId
     *          由服务器生成的，流水编码。
     * @param productId
     *          用于计费的，商品编码。
     */
    public void onOrderResult(String orderId, String productId);

}
