/*
 * Result record passed to the game's observer; INTLCustomerResult extends it with a message type.
 */
package com.fenvitix.api;

public class INTLResult {
    public int ret_code_;
    public String ret_msg_;
    public int method_id_;
    public String third_msg_;
}
