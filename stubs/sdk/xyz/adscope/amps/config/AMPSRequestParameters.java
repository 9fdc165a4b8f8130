/* Stand-in for the AdScope AMPS ad SDK's ad request (see xyz.adscope.amps.AMPSSDK). */
package xyz.adscope.amps.config;

public class AMPSRequestParameters {
    final String spaceId;
    final int timeOut;
    final int width;
    final int height;

    private AMPSRequestParameters(Builder b) {
        spaceId = b.spaceId;
        timeOut = b.timeOut;
        width = b.width;
        height = b.height;
    }

    public static class Builder {
        private String spaceId;
        private int timeOut;
        private int width;
        private int height;

        public Builder setSpaceId(String spaceId) { this.spaceId = spaceId; return this; }
        public Builder setTimeOut(int timeOut) { this.timeOut = timeOut; return this; }
        public Builder setWidth(int width) { this.width = width; return this; }
        public Builder setHeight(int height) { this.height = height; return this; }
        public AMPSRequestParameters build() { return new AMPSRequestParameters(this); }
    }
}
