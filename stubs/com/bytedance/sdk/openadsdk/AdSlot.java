// Stand-in for the Pangle ad SDK's AdSlot: describes one ad request; no ad is ever rendered,
// so the options are accepted and not kept.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    public static class Builder {

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
