// Stand-in for the Pangle ad SDK's AdSlot: describes one ad request (only the code id is kept).
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;

    private AdSlot(String codeId) {
        this.codeId = codeId;
    }

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private String codeId;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        // The size is accepted and ignored: no ad is ever rendered.
        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot(codeId);
        }
    }
}
