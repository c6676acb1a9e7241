package com.telsario.pay;

/**
 * 支付结果请求任务
 * <p/>
 * 1.解析http返回数据为UserInfoResponse
 * 2.回调到listener
 */
public final class PayResultRequest extends HttpRequestTask {
    public PayResultListener listener;

    @Override
    public void onResponse(final String result, final boolean remained) {
        // An empty reply or a set remained flag gives null, and remained is passed through either
        // way. The listener must be assigned before the reply arrives.
        if (ResourceHelper.isEmpty(result) || remained) {
            listener.onPayResult(null, remained);
        } else {
            UserInfoResponse response = UserInfoResponse.parse(result);
            listener.onPayResult(response, remained);

        }
    }
}
