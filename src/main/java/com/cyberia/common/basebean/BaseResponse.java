/*
 * A plain holder for the main API reply: the reply's code, a nested Status block and a payload
 * typed by the caller's type argument. Both classes only store values through getters and setters,
 * and their toString methods render them for logging.
 */
package com.cyberia.common.basebean;

/**
 * Envelope of the main API (read by RxSubscriber):
 * <pre>
 * {"code": 200, "status": {"succeed": 1, "error_code": 0, "error_desc": ""}, "data": {...}}
 * </pre>
 * status.succeed 1 = success, 0 = failure (error_desc is the text shown); code 204 = login expired.
 */
public class BaseResponse<T> {
    public int code;
    public Status status;
    /**
     * The payload's type is whatever the caller names in BaseResponse<X>.
     */
    public T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Status is printed through its own toString; a null status or data prints as null.
        return "BaseResponse{" +
                "code=" + code +
                ", status=" + status +
                ", data=" + data +
                '}';
    }

    /**
     * The status block of the reply.
     */
    public static class Status {
        /** 1:成功 0:失败 */
        private int succeed;
        /**
         * The field and accessor names keep the underscore spelling of the status block's keys.
         */
        private int error_code;
        private String error_desc;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public int getError_code() {
            return error_code;
        }

        public void setError_code(int error_code) {
            this.error_code = error_code;
        }

        public String getError_desc() {
            return error_desc;
        }

        public void setError_desc(String error_desc) {
            this.error_desc = error_desc;
        }

        @Override
        public String toString() {
            // error_desc is quoted, so an empty text prints as '' and a null one as 'null'.
            return "Status{" +
                    "succeed=" + succeed +
                    ", error_code=" + error_code +
                    ", error_desc='" + error_desc + '\'' +
                    '}';
        }
    }
}
