package com.cyberia.common.basebean;

/**
 * Envelope read by RxSubscriber2: {"code": 0, "msg": "", "data": {...}}. code 0 = success,
 * any other code is an error whose text is msg (204 = login expired).
 */
public class BaseResponse2<T> {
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
        return "BaseResponse2{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
