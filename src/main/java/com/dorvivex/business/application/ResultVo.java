package com.dorvivex.business.application;

/**
 * The backend's answer: errorCode "success" or another code with errorMsg, and the result.
 */
public class ResultVo {
    private String errorCode;
    private String errorMsg;
    private Object result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
