// Stand-in for the GDT ad SDK's reward verification options.
package com.qq.e.ads.rewardvideo;

public class ServerSideVerificationOptions {
    final String userId;

    private ServerSideVerificationOptions(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ServerSideVerificationOptions build() {
            return new ServerSideVerificationOptions(userId);
        }
    }
}
