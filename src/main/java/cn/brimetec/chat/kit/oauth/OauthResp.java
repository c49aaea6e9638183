package cn.brimetec.chat.kit.oauth;

/**
 * Reply of the app server: resp_code 0 is success, 1 a failure described by resp_msg; datas is
 * the payload.
 */
public class OauthResp<T> {
    private int resp_code;
    private String resp_msg;
    /**
     * Read datas only when resp_code is 0; its type is the caller's choice.
     */
    private T datas;

    public int getResp_code() {
        return resp_code;
    }

    public String getResp_msg() {
        return resp_msg;
    }

    public T getDatas() {
        return datas;
    }
}
