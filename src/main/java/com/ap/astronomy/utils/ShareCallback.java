package com.ap.astronomy.utils;

/**
 * 分享回调
 */
public interface ShareCallback {

    /**
     * 分享类型
     * @param type
     */
    void onShareType(String type);

    /**
     * 分享结果
     * @param type  分享类型
     * @param result 0 成功 1 取消 2 错误
     */
    void  onShareResult(String type,int result);

}
