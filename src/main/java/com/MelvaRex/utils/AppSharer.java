/*
 * Shares app content through one of several target apps, using a Branch short link. Each enum
 * constant pairs a label, passed to Util.getLinkProperties, with the package its share intent is
 * pinned to. Most share methods run in the same order: store link properties in the static field,
 * show a blocking progress dialog, dismiss the caller's DialogPlus, request a short URL, and only
 * when the callback reports no error, start an intent that carries that URL. WhatsApp and
 * Instagram check that the app is installed before asking for a link, and Facebook first checks
 * that its share dialog can show links.
 */
package com.MelvaRex.utils;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.orhanobut.dialogplus.DialogPlus;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.LinkProperties;
import io.fabric.sdk.android.services.network.UrlUtils;

public enum AppSharer {
    /**
     * FACEBOOK and SMS carry an empty package. Their share methods never call getIntentForSharing
     * or appInstalledOrNot, so they never read that value.
     */
    FACEBOOK("facebook", ""), WHATSAPP("whatsapp", "com.whatsapp"), INSTAGRAM("instagram", "com.instagram.android"), PINTEREST("pinterest", "com.pinterest"), GOOGLE_PLUS("google+", "com.google.android.apps.plus"), GMAIL("gmail", "com.google.android.gm"), SMS("sms", ""), TWITTER("twitter", "com.twitter.android");

    private String appName, appUri;

    /**
     * Static and shared by all constants. Each share method overwrites it and passes it straight
     * to generateShortUrl, so it only ever holds the latest share's properties.
     */
    private static LinkProperties linkProperties;
    /**
     * Every share method passes this as the second argument to Util.getLinkProperties, with the
     * target's label as the first.
     */
    private static final String SHARING = "sharing";

    private AppSharer(String appName, String appUri) {
        this.appName = appName;
        this.appUri = appUri;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppUri() {
        return appUri;
    }

    /**
     * Builds an ACTION_SEND intent for an image stream, pinned to the given app's package, with a
     * read grant so the target app may open resourceUri. Callers add EXTRA_TEXT later, once the
     * short link exists.
     */
    private static Intent getIntentForSharing(AppSharer sharingApp, Uri resourceUri) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(android.content.Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, resourceUri);
        intent.setPackage(sharingApp.getAppUri());
        return intent;
    }

    /**
     * The dialog cannot be cancelled by the back key or an outside touch, so it stays up until
     * onLinkCreate. In every share method, onLinkCreate dismisses it as its first step, whether or
     * not the link was made.
     */
    private static ProgressDialog generateProgressBarForUrlGeneration(Context context) {
        ProgressDialog mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Generating link for sharing...");
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        return mProgressDialog;
    }

    /**
     * The pinned image intent is built before the link request and captured by the callback, which
     * adds text to it only if Twitter is installed.
     */
    public static void shareOnTwitter(final Context context, BranchUniversalObject branchObject, DialogPlus dialogPlus, Uri resourceUri, final String sharingText) {
        linkProperties = Util.getLinkProperties(TWITTER.getAppName(), SHARING);
        final Intent intent = getIntentForSharing(TWITTER, resourceUri);
        final ProgressDialog progressDialog = generateProgressBarForUrlGeneration(context);
        progressDialog.show();
        dialogPlus.dismiss();

        // On a BranchError the callback only closes the progress dialog and shows nothing else;
        // the same holds for the other share methods below.
        branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                progressDialog.dismiss();
                if (error == null) {
                    // The installed check runs only after the link is made. When the app is
                    // present, the text is sharingText followed directly by the URL, with no
                    // separator added.
                    boolean twitterApp = Util.appInstalledOrNot(TWITTER.getAppUri(), context);
                    if (twitterApp) {
                        intent.putExtra(Intent.EXTRA_TEXT, sharingText + url);
                        context.startActivity(intent);

                    } else {
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, url);
                        // Without the app, the web share page opens instead, with fixed text and
                        // the short URL in the query. sharingText is not used on this path.
                        String tweetUrl = "http://twitter.com/share?text=The Frying Pan App&url=" + url;
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tweetUrl));
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

    public static void shareOnSMS(final Context context, BranchUniversalObject branchObject, DialogPlus dialogPlus, final String sharingText) {
        linkProperties = Util.getLinkProperties(SMS.getAppName(), SHARING);
        final ProgressDialog progressDialog = generateProgressBarForUrlGeneration(context);
        progressDialog.show();
        dialogPlus.dismiss();

        branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                progressDialog.dismiss();
                if (error == null) {
                    Intent smsIntent = new Intent(Intent.ACTION_VIEW);
                    // Only a MIME type is set, with no data URI, so the intent is resolved by type
                    // alone. sms_body prefills the message with sharingText followed by the URL.
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    smsIntent.putExtra("sms_body", sharingText + url);
                    context.startActivity(smsIntent);
                }
            }
        });
    }

    public static void shareOnGmail(final Context context, BranchUniversalObject branchObject, DialogPlus dialogPlus, final Uri resourceUri, final String emailBody, final String emailSubject) {
        linkProperties = Util.getLinkProperties(GMAIL.getAppName(), SHARING);
        final ProgressDialog progressDialog = generateProgressBarForUrlGeneration(context);
        progressDialog.show();
        dialogPlus.dismiss();

        branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                progressDialog.dismiss();
                if (error == null) {
                    // The Gmail intent is built only after the link exists. If Gmail is missing,
                    // the toast appears after a link has already been generated.
                    Intent intent = getIntentForSharing(GMAIL, resourceUri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
                    boolean isGmailInstalled = Util.appInstalledOrNot(GMAIL.getAppUri(), context);
                    if (isGmailInstalled) {
                        intent.putExtra(Intent.EXTRA_TEXT, emailBody + url);
                        context.startActivity(intent);
                    } else {
                        Toast.makeText(context, "Gmail not installed", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    public static void shareOnGooglePlus(final Context context, BranchUniversalObject branchObject, final String sharingText, DialogPlus dialogPlus, final Uri resourceUri) {
        linkProperties = Util.getLinkProperties(GOOGLE_PLUS.getAppName(), SHARING);
        // shareIntent is prepared up front, as in shareOnTwitter, and is started only when Google+
        // is installed.
        final Intent shareIntent = getIntentForSharing(GOOGLE_PLUS, resourceUri);
        final ProgressDialog progressDialog = generateProgressBarForUrlGeneration(context);
        progressDialog.show();
        dialogPlus.dismiss();

        branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                progressDialog.dismiss();
                if (error == null) {
                    boolean googlePlusInstalled = Util.appInstalledOrNot(GOOGLE_PLUS.getAppUri(), context);
                    // Mirrors the Twitter path: the installed app gets sharingText plus the URL;
                    // otherwise the Google+ web share page opens with only the URL in its query.
                    if (googlePlusInstalled) {
                        shareIntent.putExtra(Intent.EXTRA_TEXT, sharingText + url);
                        context.startActivity(shareIntent);
                    } else {
                        Intent share = new Intent(android.content.Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_TEXT, sharingText + url);
                        String googlePlusUrl = "https://plus.google.com/share?url=" + url;
                        Intent googlePlusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(googlePlusUrl));
                        context.startActivity(googlePlusIntent);
                    }
                }
            }
        });
    }

    public static void shareOnFacebook(final Context context, DialogPlus dialogPlus, BranchUniversalObject branchObject, final String linkTitle, final String facebookImageLink, final ShareDialog shareDialog) {
        linkProperties = Util.getLinkProperties(FACEBOOK.getAppName(), SHARING);

        // When the dialog cannot show link content, nothing more happens: no progress dialog, no
        // link request, and dialogPlus stays open.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            final ProgressDialog progressDialog = generateProgressBarForUrlGeneration(context);
            progressDialog.show();
            dialogPlus.dismiss();

            branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    progressDialog.dismiss();
                    if (error == null) {

                        // The short URL becomes the post's link and facebookImageLink its image;
                        // linkTitle is the title and the description text is fixed.
                        ShareLinkContent content = new ShareLinkContent.Builder()
                                .setContentTitle(linkTitle)
                                .setContentDescription("The Frying Pan")
                                .setContentUrl(Uri.parse(url))
                                .setImageUrl(Uri.parse(facebookImageLink))
                                .build();
                        shareDialog.show(content);
                    }
                }
            });
        }
    }

    public static void shareOnWhatsApp(Context context, String sharingText, Uri resourceUri, DialogPlus dialogPlus, BranchUniversalObject branchObject) {
        linkProperties = Util.getLinkProperties(WHATSAPP.getAppName(), SHARING);
        final Intent intent = getIntentForSharing(WHATSAPP, resourceUri);
        // The installed check comes first, so a missing app costs no link request. dialogPlus is
        // dismissed on both branches.
        boolean isWhatsAppInstalled = Util.appInstalledOrNot(WHATSAPP.getAppUri(), context);

        if (isWhatsAppInstalled) {
            final ProgressDialog mProgressDialog = generateProgressBarForUrlGeneration(context);
            mProgressDialog.show();
            dialogPlus.dismiss();

            branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    mProgressDialog.dismiss();
                    if (error == null) {
                        intent.putExtra(Intent.EXTRA_TEXT, sharingText + url);
                        intent.setType("text/plain");
                        context.startActivity(intent);
                    }
                }
            });
        } else {
            dialogPlus.dismiss();
            Toast.makeText(context, "WhatsApp not installed", Toast.LENGTH_LONG).show();
        }

    }

    public static void shareOnInstagram(final Context context, BranchUniversalObject branchObject, DialogPlus dialogPlus, Uri resourceUri, final String url_pre_str) {
        linkProperties = Util.getLinkProperties(INSTAGRAM.getAppName(), SHARING);
        final Intent shareIntent = getIntentForSharing(INSTAGRAM, resourceUri);
        boolean isInstaInstalled = Util.appInstalledOrNot(INSTAGRAM.getAppUri(), context);

        if (isInstaInstalled) {
            final ProgressDialog progressDialog = generateProgressBarForUrlGeneration(context);
            progressDialog.show();
            dialogPlus.dismiss();

            branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String url, BranchError error) {
                    progressDialog.dismiss();
                    if (error == null) {
                        // Instagram receives only the image. The link text, url_pre_str followed
                        // by the URL, goes to the clipboard for the user to paste.
                        String data = url_pre_str + url;
                        // android.content.ClipboardManager and ClipData exist only from Honeycomb
                        // on, so older devices use the text-only clipboard API.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) context
                                    .getSystemService(Context.CLIPBOARD_SERVICE);
                            clipboard.setText(data);
                        } else {
                            // Gets a handle to the clipboard service.
                            android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                                    context.getSystemService(Context.CLIPBOARD_SERVICE);
                            // Creates a new text clip to put on the clipboard
                            ClipData clip = ClipData.newPlainText("Copied Text", data);
                            clipboard.setPrimaryClip(clip);
                        }
                        // The clipboard is filled before the share intent starts, so the text is
                        // ready to paste when Instagram opens.
                        context.startActivity(shareIntent);
                        Toast.makeText(context, "Recipe link copied to clipboard!", Toast.LENGTH_LONG).show();
                    }
                }
            });
        } else {
            dialogPlus.dismiss();
            Toast.makeText(context, "Instagram not installed", Toast.LENGTH_LONG).show();
        }
    }

    public static void shareOnPinterest(final Context context, DialogPlus dialogPlus, BranchUniversalObject branchObject, ShareDialog shareDialog, final String description, final String pinterestImageLink, final String pinterestImageLink1) {
        linkProperties = Util.getLinkProperties(PINTEREST.getAppName(), SHARING);
        final ProgressDialog progressDialog = generateProgressBarForUrlGeneration(context);
        progressDialog.show();
        dialogPlus.dismiss();

        branchObject.generateShortUrl(context, linkProperties, new Branch.BranchLinkCreateListener() {
            @Override
            public void onLinkCreate(String url, BranchError error) {
                progressDialog.dismiss();
                if (error == null) {
                    String shareUrl = "";
                    boolean isPinInstalled = Util.appInstalledOrNot(PINTEREST.getAppUri(), context);
                    // Both paths build the same pin-create URL. They differ in the media link
                    // (pinterestImageLink with the app, pinterestImageLink1 without) and in
                    // whether the intent is pinned to the Pinterest package.
                    if (isPinInstalled) {
                        shareUrl = "https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s";
                        // The %s slots are filled in order: link, image, description, each
                        // URL-encoded.
                        shareUrl = String.format(shareUrl, Util.urlEncode(url), UrlUtils.urlEncode(pinterestImageLink), UrlUtils.urlEncode(description));
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
                        // Restricts the view intent to the Pinterest package, so only that app may
                        // handle the web URL.
                        intent.setPackage(PINTEREST.getAppUri());
                        context.startActivity(intent);
                    } else {
                        shareUrl = "https://www.pinterest.com/pin/create/button/?url=%s&media=%s&description=%s";
                        shareUrl = String.format(shareUrl, UrlUtils.urlEncode(url), UrlUtils.urlEncode(pinterestImageLink1), UrlUtils.urlEncode(description));
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl));
                        context.startActivity(intent);
                    }
                }
            }
        });
    }
}
