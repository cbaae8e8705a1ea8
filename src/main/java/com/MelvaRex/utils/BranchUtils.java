/*
 * Builds a Branch universal object from the given id, title, image URL, one metadata pair and
 * keywords. It marks the object for public indexing and lists it on Google search; the object is
 * neither kept nor returned.
 */
package com.MelvaRex.utils;

import android.content.Context;
import android.support.v4.util.Pair;

import io.branch.indexing.BranchUniversalObject;

import java.util.ArrayList;

public class BranchUtils {

    public static void setBranchIoObject(String canonicalIdentifier, String title, String imageUrl, Pair<String, String> eventPair, ArrayList<String> Keywords, Context context) {

        BranchUniversalObject branchUniversalObject = new BranchUniversalObject();
        // A null eventPair throws here, since its first and second fields are read directly.
        branchUniversalObject.setCanonicalIdentifier(canonicalIdentifier)
                .setTitle(title)
                .setContentImageUrl(imageUrl)
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .addContentMetadata(eventPair.first, eventPair.second)
                .addKeyWords(Keywords);

        branchUniversalObject.listOnGoogleSearch(context);
    }

}
