package com.MelvaRex.utils;

import static org.junit.Assert.assertEquals;

import com.MelvaRex.pojos.Article;
import com.MelvaRex.pojos.Recipe;
import com.MelvaRex.pojos.Video;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void searchProductsBecomeRowsKeyedByTheirUniqueId() throws Exception {
        Recipe recipe = Util.getRecipeFromSearch(new JSONObject("{\"content_type\":\"Recipe\","
                + "\"recipe_unique_id\":\"r1\",\"recipe_name\":\"Soup\",\"chefName\":\"Ann\","
                + "\"chef_blog_name\":\"Ann's\",\"bookmark_count\":\"3\",\"imageUrl\":[\"/a.jpg\",\"/b.jpg\"]}"));
        assertEquals("r1", recipe.getId());
        assertEquals("r1", recipe.getBaseId());
        assertEquals("Soup", recipe.getRecipeName());
        assertEquals("Ann", recipe.getChefName());
        assertEquals("Ann's", recipe.getChefBlogName());
        assertEquals("/a.jpg", recipe.getRecipeImage());
        assertEquals("3", recipe.getBookmarkCountHumanFormat());
        assertEquals("Recipe", recipe.getContentType());

        Video video = Util.getVideoFromSearch(new JSONObject("{\"content_type\":\"Video Recipe\","
                + "\"recipe_unique_id\":\"v1\",\"video_name\":\"Knife skills\",\"video_url\":\"https://v/1\","
                + "\"bookmark_count\":\"5\"}"));
        assertEquals("v1", video.getBaseId());
        assertEquals("Knife skills", video.getVideoName());
        assertEquals("https://v/1", video.getVideoUrl());
        assertEquals("5", video.getBookmarkCountHumanFormat());

        Article article = Util.getArticleFromSearch(new JSONObject("{\"content_type\":\"Article\","
                + "\"recipe_unique_id\":\"a1\",\"article_name\":\"On salt\",\"article_url\":\"https://a/1\"}"));
        assertEquals("a1", article.getBaseId());
        assertEquals("On salt", article.getArticleName());
        assertEquals("https://a/1", article.getArticleUrl());
    }
}
