package com.cyberia.common.basebean;

/**
 * Envelope of the open_game_detail report, read by RxSubscriber5:
 * {"status": 200, "message": ""}. Only status 200 is success; otherwise message is the error text.
 */
public class BaseResponse5 {
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "BaseResponse5{" +
                "status=" + status +
                ", message='" + message + '\'' +
                '}';
    }
}
