/*
 * Customer-service result that adds a message type; the code constructor fills the message text
 * through IT.getRetMsg.
 */
package com.fenvitix.api.customer;

import com.fenvitix.api.INTLResult;
import com.fenvitix.tools.IT;

public class INTLCustomerResult extends INTLResult {
    public int msg_type_;

    public INTLCustomerResult() {
    }

    public INTLCustomerResult(int retCode) {
        this.ret_code_ = retCode;
        this.ret_msg_ = IT.getRetMsg(retCode);
    }
}
