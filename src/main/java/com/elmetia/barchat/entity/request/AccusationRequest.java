/*
 * Bundles the values of one accusation: the accused record and member, the reporting member, a
 * free-text reason, and two integer codes (type and handler_type) whose meanings are set by the
 * code that reads them.
 */
package com.elmetia.barchat.entity.request;

public class AccusationRequest {
    /**
     * All fields are boxed and package-visible, so each is null until set, and code in the same
     * package may assign them directly.
     */
    Long accused_diz_id;
    Long accused_m_id;
    String reason;
    Integer type;
    Long report_m_id;
    Integer handler_type;


    public Integer getHandler_type() {
        return handler_type;
    }

    public void setHandler_type(Integer handler_type) {
        this.handler_type = handler_type;
    }

    public Long getReport_m_id() {
        return report_m_id;
    }

    public void setReport_m_id(Long report_m_id) {
        this.report_m_id = report_m_id;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public Long getAccused_m_id() {
        return accused_m_id;
    }

    public void setAccused_m_id(Long accused_m_id) {
        this.accused_m_id = accused_m_id;
    }

    public Long getAccused_diz_id() {
        return accused_diz_id;
    }

    public void setAccused_diz_id(Long accused_diz_id) {
        this.accused_diz_id = accused_diz_id;
    }
}
