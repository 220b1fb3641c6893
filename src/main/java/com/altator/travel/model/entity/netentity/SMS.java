/*
 * Holds the result of the SMS interface: a numeric errcode, a message, and the RequestId, BizId,
 * Code and xOrigMsg strings. The constructor sets all six fields, and each has a getter and a
 * setter.
 */
package com.altator.travel.model.entity.netentity;

/**
 *         <P/>
 *         描述： 短信接口的返回结果
 */
public class SMS {


    /**
     * Message : OK
     * RequestId : 9F2004CB-CEF3-4130-97E5-7D44F878D91B
     * BizId : 300816436345866876^0
     * Code : OK
     */

    private int errcode;
    private String message;
    /**
     * RequestId, BizId and Code keep capitalized field names, while their constructor and setter
     * parameters are lower-case, except the parameter of setCode.
     */
    private String RequestId;
    private String BizId;
    private String Code;
    /**
     * xOrigMsg is read through getxOrigMsg, which follows the field name with a lower-case x.
     */
    private String xOrigMsg;


    public SMS(int errcode, String message, String requestId, String bizId, String code,String xOrigMsg) {
        this.errcode = errcode;
        this.message = message;
        this.RequestId = requestId;
        this.BizId = bizId;
        this.Code = code;
        this.xOrigMsg = xOrigMsg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getxOrigMsg() {
        return xOrigMsg;
    }

    public void setxOrigMsg(String xOrigMsg) {
        this.xOrigMsg = xOrigMsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getRequestId() {
        return RequestId;
    }

    /**
     * No this prefix is needed: the parameter requestId differs in case from the field RequestId,
     * so it does not shadow it. The same holds in setBizId.
     */
    public void setRequestId(String requestId) {
        RequestId = requestId;
    }

    public String getBizId() {
        return BizId;
    }

    public void setBizId(String bizId) {
        BizId = bizId;
    }

    public String getCode() {
        return Code;
    }

    /**
     * Here the parameter is named Code, the same as the field, so this.Code is required to assign
     * the field rather than the parameter.
     */
    public void setCode(String Code) {
        this.Code = Code;
    }

    /**
     * Labels the message field as Message and leaves out xOrigMsg.
     */
    @Override
    public String toString() {
        return "SMS{" +
                "errcode=" + errcode +
                ", Message='" + message + '\'' +
                ", RequestId='" + RequestId + '\'' +
                ", BizId='" + BizId + '\'' +
                ", Code='" + Code + '\'' +
                '}';
    }
}
