package com.cyberia.common.basebean;

/**
 * Envelope read by RxSubscriber3 (the v4 endpoints): {"code": 200, "msg": "", "data": ...}.
 * Only code 200 is success; other codes carry their text in msg (204 = login expired).
 */
public class BaseResponse3<T> {
    private int code;
    private String msg;
    private T data;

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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse3{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
