package com.altator.travel.model.entity.netentity;

/**
 * One-key targets of a user; its TargetsInfoData is the body of ApiService.setTargets. The app builds
 * none yet.
 */
public class TargetsInfo {

    /**
     * It has no fields yet, so a body built from it carries no data.
     */
    public static class TargetsInfoData {
    }
}
