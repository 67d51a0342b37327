// Stand-in for the outside ad-network SDK (com.bytedance.sdk.openadsdk), which no package registry
// serves; ad services are not rebuilt. Only what the project's adapters use is here.
// What a load asks for; the stand-in's ads take their fields from it.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String codeId;
    int adCount = 1;
    int imgAcceptedWidth;
    int imgAcceptedHeight;
    float expressViewAcceptedWidth;
    float expressViewAcceptedHeight;
    TTAdLoadType adLoadType = TTAdLoadType.LOAD;
    int rewardAmount;
    String rewardName;
    String mediaExtra;
    String userID;
    boolean supportDeepLink;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            slot.adCount = adCount;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            slot.imgAcceptedWidth = width;
            slot.imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            slot.expressViewAcceptedWidth = widthDp;
            slot.expressViewAcceptedHeight = heightDp;
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            slot.adLoadType = type;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setExt(String extra) {
            slot.mediaExtra = extra;
            return this;
        }

        public Builder setUserID(String userId) {
            slot.userID = userId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            slot.supportDeepLink = support;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
