// Stand-in for Branch content objects (not the real library): keeps its fields and turns them into a link and back.
package io.branch.indexing;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BranchUniversalObject {

    public enum CONTENT_INDEX_MODE {
        PUBLIC
    }

    private static final String CANONICAL_ID = "canonical_identifier";
    private static final String TITLE = "title";
    private static final String IMAGE = "image";
    private static final String KEYWORD = "keyword";
    private static final String CHANNEL = "channel";
    private static final String FEATURE = "feature";

    private String canonicalIdentifier;
    private String title;
    private String contentImageUrl;
    private CONTENT_INDEX_MODE indexMode = CONTENT_INDEX_MODE.PUBLIC;
    private final Map<String, String> metadata = new LinkedHashMap<>();
    private final ArrayList<String> keywords = new ArrayList<>();

    /**
     * The object carried by the link of the latest session: its fields, metadata and keywords
     * (the repeated "keyword" parameter), or null when the session had no link.
     */
    public static BranchUniversalObject getReferredBranchUniversalObject() {
        Uri link = Branch.getInstance().getLatestLink();
        if (link == null || !link.isHierarchical()) {
            return null;
        }
        BranchUniversalObject object = new BranchUniversalObject();
        for (String name : link.getQueryParameterNames()) {
            String value = link.getQueryParameter(name);
            if (name.equals(CANONICAL_ID)) {
                object.canonicalIdentifier = value;
            } else if (name.equals(TITLE)) {
                object.title = value;
            } else if (name.equals(IMAGE)) {
                object.contentImageUrl = value;
            } else if (name.equals(KEYWORD)) {
                object.keywords.addAll(link.getQueryParameters(KEYWORD));
            } else if (!name.equals(CHANNEL) && !name.equals(FEATURE)) {
                object.metadata.put(name, value);
            }
        }
        return object;
    }

    public BranchUniversalObject setCanonicalIdentifier(String canonicalIdentifier) {
        this.canonicalIdentifier = canonicalIdentifier;
        return this;
    }

    public BranchUniversalObject setTitle(String title) {
        this.title = title;
        return this;
    }

    public BranchUniversalObject setContentImageUrl(String contentImageUrl) {
        this.contentImageUrl = contentImageUrl;
        return this;
    }

    public BranchUniversalObject setContentIndexingMode(CONTENT_INDEX_MODE indexMode) {
        this.indexMode = indexMode;
        return this;
    }

    public BranchUniversalObject addContentMetadata(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public BranchUniversalObject addKeyWords(ArrayList<String> keywords) {
        this.keywords.addAll(keywords);
        return this;
    }

    public ArrayList<String> getKeywords() {
        return keywords;
    }

    /** No search index here: listing does nothing. */
    public void listOnGoogleSearch(Context context) {
    }

    /**
     * Builds the link from the properties and this object's fields, and hands it to the listener;
     * offline, the link service cannot be reached and the listener gets an error instead.
     */
    public void generateShortUrl(Context context, LinkProperties properties, Branch.BranchLinkCreateListener listener) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onLinkCreate(null, new BranchError());
            return;
        }
        // Branch asks its servers for a short link; this builds a long one locally under
        // LINK_BASE, its query holding channel, feature, each set field, every metadata entry and
        // one keyword parameter per keyword, which getReferredBranchUniversalObject reads back.
        Uri.Builder link = Uri.parse(Branch.LINK_BASE).buildUpon();
        if (properties != null) {
            append(link, CHANNEL, properties.getChannel());
            append(link, FEATURE, properties.getFeature());
        }
        append(link, CANONICAL_ID, canonicalIdentifier);
        append(link, TITLE, title);
        append(link, IMAGE, contentImageUrl);
        for (Map.Entry<String, String> entry : metadata.entrySet()) {
            append(link, entry.getKey(), entry.getValue());
        }
        for (String keyword : keywords) {
            append(link, KEYWORD, keyword == null ? "" : keyword);
        }
        listener.onLinkCreate(link.build().toString(), null);
    }

    private static void append(Uri.Builder link, String name, String value) {
        if (value != null) {
            link.appendQueryParameter(name, value);
        }
    }
}
