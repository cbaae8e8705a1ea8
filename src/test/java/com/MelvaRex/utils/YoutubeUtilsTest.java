/*
 * Checks that the thumbnail URL is built from the v parameter wherever it sits in a watch URL, and
 * that an empty v or a short youtu.be link gives null.
 */
package com.MelvaRex.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class YoutubeUtilsTest {
    @Test
    public void thumbnailComesFromTheVideoIdOrNothing() {
        assertEquals("https://img.youtube.com/vi/abc/0.jpg",
                YoutubeUtils.extractVideoThumbnailUrl("https://www.youtube.com/watch?t=5&v=abc"));
        assertNull(YoutubeUtils.extractVideoThumbnailUrl("https://www.youtube.com/watch?v="));
        assertNull(YoutubeUtils.extractVideoThumbnailUrl("https://youtu.be/abc"));
    }
}
