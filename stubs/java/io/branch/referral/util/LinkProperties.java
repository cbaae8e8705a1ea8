// Stand-in for Branch LinkProperties (not the real library): the channel and feature a link is made for.
package io.branch.referral.util;

public class LinkProperties {

    private String channel;
    private String feature;

    public LinkProperties setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public LinkProperties setFeature(String feature) {
        this.feature = feature;
        return this;
    }

    public String getChannel() {
        return channel;
    }

    public String getFeature() {
        return feature;
    }
}
