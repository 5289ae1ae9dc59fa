/*
 * Records an ad load entry for a platform and an integer ad type, together with a creation time
 * and a loaded flag. Identity is the platform and adType pair alone: equals and hashCode ignore
 * timestamp and hasLoaded, so a hash set of records keeps one entry per pair whatever its load
 * state.
 */
package com.cysano.common.bean;

public class VideoCacheRecord {
    private String platform;
    private int adType;
    private long timestamp;
    private boolean hasLoaded;

    public VideoCacheRecord() {
    }

    /**
     * Leaves timestamp at 0, unlike the three-argument constructor, which stamps the current time.
     */
    public VideoCacheRecord(String platform, int adType) {
        this.platform = platform;
        this.adType = adType;
        hasLoaded = false;
    }

    public VideoCacheRecord(String platform, int adType, boolean hasLoaded) {
        this.platform = platform;
        this.adType = adType;
        this.timestamp = System.currentTimeMillis();
        this.hasLoaded = hasLoaded;
    }

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    public void setHasLoaded(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public int getAdType() {
        return adType;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof VideoCacheRecord) {
            VideoCacheRecord other = (VideoCacheRecord) obj;
            // The other record's platform must be non-null, because equals is called on it.
            return other.platform.equals(this.platform) && other.adType == this.adType;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // With platform hash h and adType 2, result is 31*(31*17+h)+2 = 16339+31h. The platform
        // must be non-null here, or getPlatform().hashCode() throws.
        int result = 17;
        result = 31 * result + getPlatform().hashCode();
        result = 31 * result + getAdType();
        return result;
    }

    @Override
    public String toString() {
        return "VideoCacheRecord{" +
                "platform='" + platform + '\'' +
                ", adType=" + adType +
                ", timestamp=" + timestamp +
                ", hasLoaded=" + hasLoaded +
                '}';
    }
}
