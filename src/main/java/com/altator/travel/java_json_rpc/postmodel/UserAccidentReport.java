package com.altator.travel.java_json_rpc.postmodel;

/**
 * Request of userAccidentReport: a one-key road report.
 */
public class UserAccidentReport {

    private ReportObject report_object;

    /**
     * No token goes here; the report names the phone by dev and plt inside report_object.
     */
    public UserAccidentReport(ReportObject report_object) {
        this.report_object = report_object;
    }

    public ReportObject getReport_object() {
        return report_object;
    }
}
