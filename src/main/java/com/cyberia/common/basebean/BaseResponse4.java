package com.cyberia.common.basebean;

/**
 * Envelope of the tracking endpoints (kid generation, kid mapping, search reports), read by
 * RxSubscriber4: {"code": 0, "msg": "", "kid": "..."}. code 0 = success, any other code is an
 * error whose text is msg.
 */
public class BaseResponse4 {
    private int code;
    private String msg;
    /** 唯一识别 */
    private String kid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getKid() {
        return kid;
    }

    public void setKid(String kid) {
        this.kid = kid;
    }

    @Override
    public String toString() {
        return "BaseResponse4{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", kid='" + kid + '\'' +
                '}';
    }
}
