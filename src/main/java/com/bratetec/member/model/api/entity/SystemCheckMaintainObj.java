/*
 * Maintenance-check response. Its getters read the nested SystemCheckMaintain, and each getter
 * falls back to false or an empty string when Data is null. Data starts as an empty instance whose
 * fields are all empty strings, so a fresh object reports no maintenance needed.
 */
package com.bratetec.member.model.api.entity;

public class SystemCheckMaintainObj extends BasicObj {
    public SystemCheckMaintain Data = new SystemCheckMaintain();

    public boolean isMtnNeeded() {
        // Short-circuits on a null Data, so this never throws and returns false in that case.
        return Data != null && Data.isMtnNeeded();
    }

    /**
     * Returns "" only when Data is null. If Data exists but its field was set to null, that null
     * is returned.
     */
    public String getMtnImageUrl() {
        if (Data != null) {
            return Data.MtnImageUrl;
        }
        return "";
    }

    public String getTitle() {
        if (Data != null) {
            return Data.Title;
        }
        return "";
    }

    public String getContent() {
        if (Data != null) {
            return Data.Content;
        }
        return "";
    }

    public static class SystemCheckMaintain {
        public String IsMtnNeeded = "";
        public String MtnImageUrl = "";
        public String Title = "";
        public String Content = "";

        public boolean isMtnNeeded() {
            // Only "Y" or "y" counts as true. Any other text, an empty string or null gives false,
            // since equalsIgnoreCase(null) is false.
            return "Y".equalsIgnoreCase(IsMtnNeeded);
        }
    }
}
