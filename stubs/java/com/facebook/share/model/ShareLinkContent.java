// Stand-in for Facebook sharing (not the real library): the link a ShareDialog is asked to share.
package com.facebook.share.model;

import android.net.Uri;

public class ShareLinkContent {

    private final String contentTitle;
    private final String contentDescription;
    private final Uri contentUrl;
    private final Uri imageUrl;

    private ShareLinkContent(Builder builder) {
        contentTitle = builder.contentTitle;
        contentDescription = builder.contentDescription;
        contentUrl = builder.contentUrl;
        imageUrl = builder.imageUrl;
    }

    @Override
    public String toString() {
        // This string, which ShareDialog logs, is the only way to read the fields; the real class
        // has a getter for each.
        return contentTitle + " | " + contentDescription + " | " + contentUrl + " | " + imageUrl;
    }

    public static class Builder {
        private String contentTitle;
        private String contentDescription;
        private Uri contentUrl;
        private Uri imageUrl;

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
