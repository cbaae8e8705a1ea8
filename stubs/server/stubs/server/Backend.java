// Stand-in for the app's servers: answers every path the app calls, computed from stubs/data.json and the state requests leave in memory.
package stubs.server;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The logic of the stand-in. It routes by path: host names and the mfb_v1/api_v1/app_v1/v1/recm_v1
 * prefixes name the same service. Recipes, videos, articles, tiles, preference lists, feed pages
 * and texts come from the data file; users, pans (bookmark tags), shopping lists, settings,
 * feedback and tracked events live in memory. Answers have the shapes the app's callers parse:
 * tastypie pages ({@code meta}, {@code objects}), the search service's {@code response},
 * {@code facets} and {@code didYouMean}, and the Graph API's page feed.
 */
public final class Backend {

    static final String ALL_PANS = "All Pans";
    private static final Set<String> PREFIXES = new HashSet<>(Arrays.asList("mfb_v1", "api_v1", "app_v1", "v1", "recm_v1"));
    private static final String[] NUTRIENTS = {"Energy", "Fat", "Saturated", "Monounsaturated", "Polyunsaturated",
            "Cholesterol", "Sodium", "Carbs", "Fiber", "Sugars", "Protein"};
    private static final String[] UNITS = {"kcal", "g", "g", "g", "g", "mg", "mg", "g", "g", "g", "g"};
    private static final String[] FACET_FIELDS = {"cuisine_fq", "category_fq", "diet_fq"};
    /** Which user field each preference list marks as chosen. */
    private static final Map<String, String> CHOSEN = map("taste", "tastes", "diet", "dietary_preferences",
            "cuisine", "favourite_cuisines", "favouriterecipe", "favourite_recipes", "dislike", "dislike_foods");
    private static final byte[] PICTURE = StubServer.png(64, 64, 0xB0BEC5);

    private static final Gson GSON = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .serializeNulls().disableHtmlEscaping().create();
    private final Data data;
    private final Map<String, Item> items = new LinkedHashMap<>();
    private final Set<String> vocabulary = new TreeSet<>();

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> pushKeys = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> tracked = new ArrayList<>();
    private final Map<String, Integer> queries = new HashMap<>();
    private final Map<String, List<Post>> published = new HashMap<>();
    private int seq;

    public Backend(File dataFile) throws IOException {
        try (Reader in = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(in, Data.class);
        }
        for (Item r : data.recipes) add(r, "Recipe");
        for (Item v : data.videos) {
            Item r = items.get(v.recipe);
            if (r != null) {
                v.veg = r.veg;
                v.cuisine = r.cuisine;
                v.category = r.category;
                v.time = r.time;
                v.diet = r.diet;
            }
            add(v, "Video Recipe");
        }
        for (Item a : data.articles) add(a, "Article");
    }

    private void add(Item it, String type) {
        it.type = type;
        List<String> text = new ArrayList<>(Arrays.asList(it.name, it.chef, it.blog, it.category, it.cuisine,
                type.equals("Video Recipe") ? "video" : type));
        text.addAll(it.tags);
        text.addAll(it.diet);
        text.addAll(it.ingredients);
        for (String t : text) {
            for (String w : words(t)) {
                it.tokens.add(w);
                if (w.length() > 2 && !w.matches("\\d+")) vocabulary.add(w);
            }
        }
        items.put(it.id, it);
    }

    /** Forgets every user, pan, shopping list, feedback and tracked event. */
    public synchronized void reset() {
        users.clear();
        pushKeys.clear();
        feedback.clear();
        tracked.clear();
        queries.clear();
        published.clear();
        seq = 0;
    }

    /** Answers one request; the target is the request line's path and query, as sent. */
    public synchronized Res handle(String target, String contentType, byte[] body) {
        Req r = new Req(target, contentType, new String(body, StandardCharsets.UTF_8));
        String last = r.seg.isEmpty() ? "" : r.seg.get(r.seg.size() - 1).toLowerCase(Locale.ROOT);
        if (r.seg.size() == 2 && r.seg(0).equals("v2") && last.equals("1p.jpg")) {
            tracked.add(r.p);
            return new Res(200, "image/png", PICTURE);
        }
        // Any path ending in an image name or in picture gets the same small fixed PNG, unlike the
        // Graph API, whose picture edge redirects to the page's own image.
        if (last.matches(".*\\.(png|jpe?g|gif|webp)") || last.equals("picture")) return new Res(200, "image/png", PICTURE);
        if (r.seg.size() == 3 && last.equals("search")) return search(r);
        if (r.seg.size() == 3 && last.equals("autosuggest")) return autosuggest(r);
        if (r.seg(0).matches("v\\d+\\.\\d+")) return graph(r);
        String name = r.seg(0);
        switch (name) {
            case "get_user_id":
                return r.seg.size() < 3 ? ok(map("user_id", newId())) : lookUp(r.seg(1), r.seg(2));
            case "insert_user_details":
                return ok(map("status", "success", "user_id", save(r, false).id));
            case "sign_up_user":
                return signUp(r);
            case "sign_in":
                return signIn(r.seg(1), r.seg(2));
            case "forgot_password":
                return forgotPassword(r.seg(1));
            case "set_preferences_done":
                return setting(r.seg(1), "preferences_done", "true");
            case "push_message_setting":
                return setting(r.seg(1), "receive_notification", r.seg(2));
            case "show_recipe_with_image_setting":
                return setting(r.seg(1), "show_recipe_with_image", r.seg(2));
            case "delete_user":
                return users.remove(r.seg(1)) == null ? noUser() : ok(map("status", "success"));
            case "updatepushkey":
                return pushKey(r.seg(1), r.seg(2));
            case "user_feedback":
                feedback.add(r.p);
                return ok(map("status", "success", "feedback_id", feedback.size()));
            case "get_taste_list":
            case "get_diet_list":
            case "get_cuisine_list":
            case "get_favouriterecipe_list":
            case "get_dislike_list":
                return preferenceList(r, name.substring(4, name.length() - 5));
            case "update_dislike_food":
                return setting(r.get("user_id"), "dislike_foods", r.get("dislike_foods"));
            case "get_app_update":
                return appUpdate(r);
            case "get_recommendation_list":
                return recommend(r, data.recipes);
            case "get_video_recommendation_list":
                return recommend(r, data.videos);
            case "get_article_recommendation_list":
                return recommend(r, data.articles);
            case "get_category_tails":
                return tiles(r);
            case "recipe_details":
                return recipeDetails(r.seg(1));
            case "blogger_related":
                return related(r);
            case "get_all_video":
                return allVideos(r);
            case "get_recommendation_duplicates":
                return duplicates(r);
            case "get_privacy_serviceterms_about":
                return ok(tastypie(r, Collections.<Object>singletonList(map("about_us", data.texts.get("about_us"),
                        "privacy_policy", data.texts.get("privacy_policy"), "terms_of_service", data.texts.get("terms_of_service"))), 20));
            case "get_bookmark_tag":
                return bookmarkTags(r);
            case "bookmark_recipe":
                return bookmark(r);
            case "get_bookmark_tag_list":
                return pans(r);
            case "edit_bookmark_tag":
                return editPan(r.seg(1), r.seg(2), r.seg(3).trim());
            case "delete_bookmark_tag":
                return deletePan(r.seg(1), r.seg(2));
            case "get_bookmark_recipe_list":
                return panItems(r);
            case "get_shopping_list":
                return shoppingList(r);
            case "add_shopping_list":
                return addShopping(r);
            case "share_shopping_list":
                return shareShopping(r.seg(1));
            case "articles":
                return articlePage(r.seg(1));
            case "recipes":
                return directionsPage(r.seg(1));
            default:
                return fail(404, "Unknown path " + r.path);
        }
    }

    // ---- users ----

    private Res lookUp(String email, String source) {
        User u = findUser(email, source);
        if (u == null) return ok(map("status", "invalid user", "user_obj", new ArrayList<>()));
        return ok(map("status", "valid user", "user_obj", Collections.singletonList(map("pk", u.id, "model", "mfb.user", "fields", u.f))));
    }

    private User findUser(String email, String source) {
        for (User u : users.values()) {
            if (u.str("email_id").equalsIgnoreCase(email) && (source == null || u.str("signup_source").equalsIgnoreCase(source))) return u;
        }
        return null;
    }

    /** Creates or updates the user the form names: by user_id, else by e-mail and source. */
    private User save(Req r, boolean signUp) {
        User u = users.get(r.get("user_id"));
        if (u == null && !signUp) u = findUser(r.get("email_id"), r.get("signup_source"));
        if (u == null) u = user(r.get("user_id").isEmpty() ? newId() : r.get("user_id"));
        for (Map.Entry<String, String> e : r.p.entrySet()) {
            String k = e.getKey().equals("favourite_cuisine") ? "favourite_cuisines" : e.getKey();
            JsonElement old = u.f.get(k);
            if (old == null || k.equals("password") && e.getValue().isEmpty()) continue;
            if (old.isJsonArray()) u.f.add(k, GSON.toJsonTree(split(e.getValue())));
            else if (old.getAsJsonPrimitive().isBoolean()) u.f.addProperty(k, Boolean.parseBoolean(e.getValue()));
            else u.f.addProperty(k, e.getValue());
        }
        String key = pushKeys.get(u.str("mac_address"));
        if (u.str("push_key").isEmpty() && key != null) u.f.addProperty("push_key", key);
        return u;
    }

    private Res signUp(Req r) {
        String email = r.get("email_id");
        if (!email.contains("@") || r.get("password").isEmpty()) {
            return ok(map("status", "failed", "reason", "An e-mail address and a password are needed."));
        }
        if (findUser(email, "Email ID") != null) {
            return ok(map("status", "failed", "reason", "This e-mail address is already registered. Please sign in."));
        }
        r.p.put("signup_source", "Email ID");
        User same = users.get(r.get("user_id"));
        if (same != null && same.str("signup_source").equals("Email ID")) r.p.put("user_id", "");
        return ok(map("status", "success", "user_id", save(r, true).id));
    }

    private Res signIn(String email, String password) {
        for (User u : users.values()) {
            if (u.str("email_id").equalsIgnoreCase(email) && !password.isEmpty() && u.str("password").equals(password)) {
                return ok(map("status", "valid user", "user_id", u.id));
            }
        }
        return ok(map("status", "invalid user", "message", "The e-mail address or password is wrong."));
    }

    private Res forgotPassword(String email) {
        User u = findUser(email, null);
        if (u == null || u.str("password").isEmpty()) return ok(map("status", "invalid user", "message", "No account uses " + email + "."));
        return ok(map("status", "valid user", "message", "A link to reset your password was sent to " + email + "."));
    }

    /** Sets one field of a user, converting the value to the field's kind. */
    private Res setting(String id, String field, String value) {
        User u = users.get(id);
        if (u == null) return noUser();
        JsonElement old = u.f.get(field);
        if (old.isJsonArray()) u.f.add(field, GSON.toJsonTree(split(value)));
        else u.f.addProperty(field, Boolean.parseBoolean(value));
        return ok(map("status", "success", field, u.f.get(field)));
    }

    private Res pushKey(String imei, String token) {
        pushKeys.put(imei, token);
        for (User u : users.values()) {
            if (u.str("mac_address").equals(imei)) u.f.addProperty("push_key", token);
        }
        return ok(map("success", "true"));
    }

    private String newId() {
        return String.format(Locale.ROOT, "5a1f%020x", ++seq);
    }

    private User user(String id) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id);
            users.put(id, u);
        }
        return u;
    }

    private static Res noUser() {
        return Res.json(404, map("status", "invalid user"));
    }

    // ---- content ----

    private Res preferenceList(Req r, String kind) {
        PrefList list = data.lists.get(kind);
        if (list == null) return fail(404, "No list " + kind);
        User u = users.get(r.get("user_id"));
        List<String> chosen = u == null ? Collections.<String>emptyList() : u.list(CHOSEN.get(kind));
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < list.names.size(); i++) {
            String n = list.names.get(i);
            out.add(map("name", n, "image", "/media/prefs/" + kind + "/" + slug(n) + ".png", "is_selected", containsIgnoreCase(chosen, n),
                    "show_while_signup", list.shown == 0 || i < list.shown, "order", i + 1));
        }
        return ok(tastypie(r, out, 50));
    }

    private Res appUpdate(Req r) {
        int version = r.num("app_version", 0);
        List<Object> out = new ArrayList<>();
        if (version < data.app.latestVersion) {
            out.add(map("device_type", "android", "update_type", version < data.app.minVersion ? "Force update" : "Normal update",
                    "playstore_app_version", String.valueOf(data.app.latestVersion), "message", data.app.message,
                    "playstore_url", data.app.playstoreUrl));
        }
        return ok(tastypie(r, out, 20));
    }

    /** Recommendations of one kind: ranked for the user (query_type combo, paged by pgid) or by a rule. */
    private Res recommend(Req r, List<Item> kind) {
        User u = users.get(r.get("user_id"));
        String type = r.get("query_type").isEmpty() ? "combo" : r.get("query_type");
        List<Item> list = new ArrayList<>();
        for (Item it : kind) {
            if (suits(u, it) && matchesRule(u, it, type)) list.add(it);
        }
        Comparator<Item> order;
        switch (type) {
            case "trending":
                order = byCount(-1);
                break;
            case "calorie_based":
                order = new Comparator<Item>() {
                    @Override
                    public int compare(Item a, Item b) {
                        return Float.compare(calories(a), calories(b));
                    }
                };
                break;
            case "combo":
                order = byScore(u);
                break;
            case "popular":
            case "sponsored":
            case "cuisine":
            case "taste":
            case "diet":
                order = new Comparator<Item>() {
                    @Override
                    public int compare(Item a, Item b) {
                        return Double.compare(b.rating + b.views, a.rating + a.views);
                    }
                };
                break;
            default:
                return fail(400, "Unknown query_type " + type);
        }
        Collections.sort(list, order);
        List<Object> out = new ArrayList<>();
        for (Item it : list) out.add(json(it, type));
        Map<String, Object> page = r.p.containsKey("pgid") ? paged(r, out, "pgid", 10) : tastypie(r, out, 10);
        if (u != null) {
            for (Object o : (List<?>) page.get("objects")) {
                Map<?, ?> m = (Map<?, ?>) o;
                u.served.add(String.valueOf(m.containsKey("id") ? m.get("id") : m.get("recipe_unique_id")));
            }
        }
        return ok(page);
    }

    /** Leaves out what the user cannot eat: meat for a vegetarian, any disliked ingredient. */
    private boolean suits(User u, Item it) {
        if (u == null) return true;
        if (u.f.get("is_vegetarian").getAsBoolean() && !it.veg) return false;
        for (String dislike : u.list("dislike_foods")) {
            for (String ingredient : it.ingredients) {
                if (mentions(ingredient, dislike)) return false;
            }
        }
        return true;
    }

    /** Whether the text holds every word of the phrase, plural or not ("2 eggs" mentions "Egg"). */
    private static boolean mentions(String text, String phrase) {
        List<String> have = words(text), wanted = words(phrase);
        for (String w : wanted) {
            boolean found = false;
            for (String h : have) found |= stem(h).equals(stem(w));
            if (!found) return false;
        }
        return !wanted.isEmpty();
    }

    private boolean matchesRule(User u, Item it, String type) {
        List<String> wanted;
        switch (type) {
            case "cuisine":
                wanted = u == null ? null : u.list("favourite_cuisines");
                return wanted == null || wanted.isEmpty() || containsIgnoreCase(wanted, it.cuisine);
            case "taste":
                wanted = u == null ? null : u.list("tastes");
                return wanted == null || wanted.isEmpty() || overlaps(wanted, it.tags);
            case "diet":
                wanted = u == null ? null : u.list("dietary_preferences");
                return wanted == null || wanted.isEmpty() || overlaps(wanted, it.diet);
            default:
                return true;
        }
    }

    /** The user's liking: favourite cuisine 3, each favourite recipe word 2, each taste and diet 1. */
    private Comparator<Item> byScore(final User u) {
        final Comparator<Item> byCount = byCount(-1);
        return new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                int c = Integer.compare(score(u, b), score(u, a));
                return c != 0 ? c : byCount.compare(a, b);
            }
        };
    }

    private int score(User u, Item it) {
        if (u == null) return 0;
        int s = containsIgnoreCase(u.list("favourite_cuisines"), it.cuisine) ? 3 : 0;
        for (String fav : u.list("favourite_recipes")) {
            if (matches(it, words(fav))) s += 2;
        }
        for (String t : it.tags) s += containsIgnoreCase(u.list("tastes"), t) ? 1 : 0;
        for (String d : it.diet) s += containsIgnoreCase(u.list("dietary_preferences"), d) ? 1 : 0;
        return s;
    }

    private Comparator<Item> byCount(final int direction) {
        return new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return direction * Integer.compare(count(a), count(b));
            }
        };
    }

    private Res tiles(Req r) {
        boolean withImage = !r.get("with_image").equalsIgnoreCase("false");
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < data.tiles.size(); i++) {
            String tile = data.tiles.get(i);
            int n = 0;
            for (Item it : data.recipes) n += tile.equals(it.category) ? 1 : 0;
            out.add(map("id", i + 1, "name", tile, "image", withImage ? "/media/tiles/" + slug(tile) + ".png" : "",
                    "order", i + 1, "recipe_count", String.valueOf(n)));
        }
        return ok(tastypie(r, out, 20));
    }

    private Res recipeDetails(String id) {
        Item r = items.get(id);
        if (r == null || !r.type.equals("Recipe")) return fail(404, "No recipe " + id);
        Map<String, Object> nutrition = new LinkedHashMap<>();
        for (int i = 0; i < NUTRIENTS.length && i < r.nutrition.length; i++) {
            // Amounts of a thousand and more carry a thousands separator ("1,200 mg").
            nutrition.put(NUTRIENTS[i], NumberFormat.getInstance(Locale.US).format(r.nutrition[i]) + " " + UNITS[i]);
        }
        Map<String, Object> fields = map("recipe_name", r.name, "recipe_image", image(r), "chef_name", r.chef,
                "chef_blog_name", r.blog, "cuisine", r.cuisine, "category", r.category, "is_veg_food", r.veg,
                "total_time", String.valueOf(r.time), "serving_size", r.serves + " servings",
                "nutrition_value", number(calories(r)), "average_rating", String.valueOf(r.rating),
                "bookmark_count", String.valueOf(count(r)), "recipe_directions_link", url(r),
                "recipe_ingredients_orginal", r.ingredients, "recipe_directions", r.directions,
                "recipe_nutrition", nutrition, "tags", r.tags, "mfb_user_added", false);
        return ok(map("recipe", map("pk", r.id, "model", "mfb.recipe", "fields", fields)));
    }

    /** More recipes like this one: same chef first, then same category, then same cuisine. */
    private Res related(Req r) {
        final Item me = items.get(r.seg(2));
        if (me == null) return fail(404, "No recipe " + r.seg(2));
        List<Item> list = new ArrayList<>();
        for (Item it : data.recipes) {
            if (it != me && relation(me, it) > 0) list.add(it);
        }
        Collections.sort(list, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return Integer.compare(relation(me, b), relation(me, a));
            }
        });
        int page = r.num("pdid", r.num("pgid", 0));
        List<Object> out = new ArrayList<>();
        for (Item it : slice(list, page * 10, 10)) out.add(json(it, "related"));
        return ok(out);
    }

    private static int relation(Item a, Item b) {
        return (a.chef.equals(b.chef) ? 4 : 0) + (a.category.equals(b.category) ? 2 : 0) + (a.cuisine.equals(b.cuisine) ? 1 : 0);
    }

    private Res allVideos(Req r) {
        List<Object> out = new ArrayList<>();
        for (Item v : data.videos) {
            out.add(map("pk", v.id, "video_name", v.name, "video_url", url(v), "video_creator_name", v.chef,
                    "video_channel_name", v.blog, "video_image", image(v), "bookmark_count", count(v)));
        }
        return ok(tastypie(r, out, 20));
    }

    /** Which of the given recipes this user was already recommended. */
    private Res duplicates(Req r) {
        User u = users.get(r.get("user_id"));
        List<String> out = new ArrayList<>();
        for (String id : split(r.get("recipe_id"))) {
            if (u != null && u.served.contains(id)) out.add(id);
        }
        return ok(map("duplicate_id", out));
    }

    // ---- pans (bookmark tags) ----

    private Res bookmarkTags(Req r) {
        User u = users.get(r.get("user_id"));
        Map<String, Object> out = new LinkedHashMap<>();
        for (String id : split(r.get("recipe_id"))) {
            Item it = items.get(id);
            if (it == null) continue;
            Map<String, Object> tags = new LinkedHashMap<>();
            if (u == null) tags.put(ALL_PANS, map("selected", false, "order", 0));
            else {
                int order = 0;
                for (Map.Entry<String, LinkedHashSet<String>> pan : u.pans.entrySet()) {
                    tags.put(pan.getKey(), map("selected", pan.getValue().contains(id), "order", order++));
                }
            }
            out.put(id, map("bookmark_count", count(it), "tags", tags));
        }
        return ok(out);
    }

    /**
     * Puts an item in exactly the pans named in tag_name (none: out of every pan; any: also in
     * "All Pans"). Without a known item it only creates the named pans.
     */
    private Res bookmark(Req r) {
        if (r.get("user_id").isEmpty()) return fail(400, "user_id is needed");
        User u = user(r.get("user_id"));
        List<String> tags = split(r.get("tag_name"));
        Item it = items.get(r.get("recipe_id"));
        for (String t : tags) {
            if (!containsIgnoreCase(new ArrayList<>(u.pans.keySet()), t)) u.pans.put(t, new LinkedHashSet<String>());
        }
        if (it == null) return ok(map("status", "success", "tags", new ArrayList<>(u.pans.keySet())));
        for (Map.Entry<String, LinkedHashSet<String>> pan : u.pans.entrySet()) {
            if (!tags.isEmpty() && (pan.getKey().equals(ALL_PANS) || containsIgnoreCase(tags, pan.getKey()))) pan.getValue().add(it.id);
            else pan.getValue().remove(it.id);
        }
        List<String> in = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<String>> pan : u.pans.entrySet()) {
            if (pan.getValue().contains(it.id)) in.add(pan.getKey());
        }
        return ok(map("status", "success", "recipe_id", it.id, "bookmark_count", count(it), "tags", in));
    }

    private Res pans(Req r) {
        User u = users.get(r.seg(1));
        Map<String, LinkedHashSet<String>> pans = u != null ? u.pans
                : Collections.singletonMap(ALL_PANS, new LinkedHashSet<String>());
        String type = r.get("content_type");
        Map<String, Object> out = new LinkedHashMap<>();
        int order = 0;
        for (Map.Entry<String, LinkedHashSet<String>> pan : pans.entrySet()) {
            List<Item> in = panItems(pan.getValue(), type);
            String image = in.isEmpty() ? "/media/pans/empty.png" : image(in.get(0)).replaceFirst("^https?://[^/]+", "");
            out.put(pan.getKey(), map("tag_name", pan.getKey(), "image", image, "recipe_count", in.size(), "order", order++,
                    "is_master_tag", pan.getKey().equals(ALL_PANS)));
        }
        return ok(out);
    }

    /** A pan's items of one content type ("" for all), the latest added first. */
    private List<Item> panItems(Set<String> ids, String type) {
        List<Item> out = new ArrayList<>();
        for (String id : ids) {
            Item it = items.get(id);
            if (it != null && (type.isEmpty() || type.equals(it.type))) out.add(0, it);
        }
        return out;
    }

    private Res editPan(String userId, String old, String name) {
        User u = users.get(userId);
        if (u == null) return noUser();
        if (!u.pans.containsKey(old) || old.equals(ALL_PANS) || name.isEmpty() || u.pans.containsKey(name)) {
            return fail(400, "Cannot rename " + old + " to " + name);
        }
        Map<String, LinkedHashSet<String>> renamed = new LinkedHashMap<>();
        for (Map.Entry<String, LinkedHashSet<String>> pan : u.pans.entrySet()) {
            renamed.put(pan.getKey().equals(old) ? name : pan.getKey(), pan.getValue());
        }
        u.pans.clear();
        u.pans.putAll(renamed);
        return ok(map("status", "success", "tag_name", name));
    }

    private Res deletePan(String userId, String name) {
        User u = users.get(userId);
        if (u == null) return noUser();
        if (name.equals(ALL_PANS) || u.pans.remove(name) == null) return fail(400, "Cannot delete " + name);
        return ok(map("status", "success"));
    }

    private Res panItems(Req r) {
        User u = users.get(r.get("user_id"));
        Set<String> ids = new LinkedHashSet<>();
        if (u != null) {
            for (Map.Entry<String, LinkedHashSet<String>> pan : u.pans.entrySet()) {
                if (pan.getKey().equalsIgnoreCase(r.get("tag_name"))) ids = pan.getValue();
            }
        }
        List<Object> out = new ArrayList<>();
        for (Item it : panItems(ids, "")) out.add(json(it, "bookmark"));
        return ok(tastypie(r, out, 10));
    }

    // ---- shopping lists ----

    private Res shoppingList(Req r) {
        User u = users.get(r.get("user_id"));
        String recipe = r.get("recipe_id");
        List<Object> out = new ArrayList<>();
        if (u != null) {
            for (Shop s : u.shop.values()) {
                if (recipe.isEmpty() || recipe.equals("NA") || recipe.equals(s.recipeId)) {
                    out.add(0, map("shop_list_id", s.id, "recipe_id", s.recipeId, "recipe_name", s.name,
                            "ingredients", s.ingredients, "location", s.location));
                }
            }
        }
        return ok(tastypie(r, out, 20));
    }

    /** Replaces the ingredients the user keeps for one recipe; an empty list removes the entry. */
    private Res addShopping(Req r) {
        if (r.get("user_id").isEmpty() || r.get("recipe_id").isEmpty()) return fail(400, "user_id and recipe_id are needed");
        User u = user(r.get("user_id"));
        String recipe = r.get("recipe_id");
        List<String> ingredients = stringList(r.get("ingredients"));
        if (ingredients.isEmpty()) {
            u.shop.remove(recipe);
            return ok(map("status", "success", "recipe_id", recipe, "ingredients", ingredients));
        }
        Shop s = u.shop.get(recipe);
        if (s == null) {
            s = new Shop("s" + ++seq, recipe);
            u.shop.put(recipe, s);
        }
        Item it = items.get(recipe);
        s.name = !r.get("recipe_name").isEmpty() ? r.get("recipe_name") : it != null ? it.name : recipe;
        s.location = r.get("location");
        s.ingredients = ingredients;
        return ok(map("status", "success", "shop_list_id", s.id, "recipe_id", recipe, "ingredients", ingredients));
    }

    private Res shareShopping(String id) {
        for (User u : users.values()) {
            for (Shop s : u.shop.values()) {
                if (s.id.equals(id)) return ok(map("status", "success", "shop_list_id", id, "shared", ++s.shared));
            }
        }
        return fail(404, "No shopping list " + id);
    }

    // ---- search service ----

    private Res search(Req r) {
        List<String> words = words(r.get("q"));
        List<String> filters = r.all("filter");
        List<Item> hits = find(words, filters);
        if (!words.isEmpty() && !hits.isEmpty()) {
            String q = join(words, " ");
            queries.put(q, queries.containsKey(q) ? queries.get(q) + 1 : 1);
        }
        int start = r.num("start", 0), rows = r.num("rows", 10);
        List<Object> products = new ArrayList<>();
        for (Item it : slice(hits, start, rows)) products.add(product(it));
        Map<String, Object> out = map("searchMetaData", map("status", 0, "queryParams", map("q", r.get("q"), "start", start, "rows", rows)),
                "response", map("numberOfProducts", hits.size(), "start", start, "products", products),
                "facets", facets(hits));
        String suggestion = hits.isEmpty() ? didYouMean(words) : null;
        if (suggestion != null) {
            int n = find(words(suggestion), filters).size();
            if (n > 0) out.put("didYouMean", Collections.singletonList(map("suggestion", suggestion, "frequency", n)));
        }
        return ok(out);
    }

    /** Items holding every query word and passing every filter, best name matches first. */
    private List<Item> find(final List<String> words, List<String> filters) {
        List<Item> hits = new ArrayList<>();
        for (Item it : items.values()) {
            boolean pass = matches(it, words);
            for (String f : filters) pass = pass && passes(it, f);
            if (pass) hits.add(it);
        }
        Collections.sort(hits, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return Integer.compare(inName(b, words), inName(a, words));
            }
        });
        return hits;
    }

    private static boolean matches(Item it, List<String> words) {
        for (String w : words) {
            if (!hasWord(it.tokens, w)) return false;
        }
        return true;
    }

    private static int inName(Item it, List<String> words) {
        int n = 0;
        for (String w : words) n += hasWord(words(it.name), w) ? 1 : 0;
        return n;
    }

    private static boolean hasWord(Iterable<String> tokens, String w) {
        for (String t : tokens) {
            if (t.startsWith(w) || stem(t).equals(stem(w))) return true;
        }
        return false;
    }

    /** One filter parameter: clauses joined by OR, such as (cuisine_fq:"Thai" OR total_time_fq:[0 TO 30]). */
    private static boolean passes(Item it, String filter) {
        for (String clause : filter.split("\\s+OR\\s+")) {
            String c = clause.trim().replaceAll("^\\(+|\\)+$", "").trim();
            boolean not = c.startsWith("-");
            int colon = c.indexOf(':');
            if (colon < 0) return true;
            String field = c.substring(not ? 1 : 0, colon).trim(), value = c.substring(colon + 1).trim();
            List<String> have = fields(it).get(field);
            boolean hit = false;
            if (have != null && value.startsWith("[") && value.endsWith("]")) {
                String[] range = value.substring(1, value.length() - 1).split("\\s+TO\\s+");
                for (String h : have) {
                    hit |= range.length == 2 && Double.parseDouble(h) >= Double.parseDouble(range[0].trim())
                            && Double.parseDouble(h) <= Double.parseDouble(range[1].trim());
                }
            } else if (have != null) {
                hit = containsIgnoreCase(have, value.replaceAll("^\"|\"$", ""));
            }
            if (hit != not) return true;
        }
        return false;
    }

    /** The values an item has for each field the search service filters and facets on. */
    private static Map<String, List<String>> fields(Item it) {
        Map<String, List<String>> f = new HashMap<>();
        f.put("content_type_fq", Collections.singletonList(it.type));
        f.put("is_veg_food", Collections.singletonList(String.valueOf(it.veg)));
        if (!it.cuisine.isEmpty()) f.put("cuisine_fq", Collections.singletonList(it.cuisine));
        if (!it.category.isEmpty()) f.put("category_fq", Collections.singletonList(it.category));
        f.put("diet_fq", it.diet);
        f.put("tags_fq", it.tags);
        if (it.time > 0) f.put("total_time_fq", Collections.singletonList(String.valueOf(it.time)));
        return f;
    }

    private static Map<String, Object> facets(List<Item> hits) {
        Map<String, Object> out = new LinkedHashMap<>();
        int position = 1;
        for (String field : FACET_FIELDS) {
            final Map<String, Integer> counts = new LinkedHashMap<>();
            for (Item it : hits) {
                List<String> values = fields(it).get(field);
                for (String v : values == null ? Collections.<String>emptyList() : values) {
                    counts.put(v, counts.containsKey(v) ? counts.get(v) + 1 : 1);
                }
            }
            if (counts.isEmpty()) continue;
            List<String> keys = new ArrayList<>(counts.keySet());
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    return Integer.compare(counts.get(b), counts.get(a));
                }
            });
            List<Object> values = new ArrayList<>();
            for (String k : keys) {
                values.add(k);
                values.add(counts.get(k));
            }
            out.put(field, map("type", "facet_fields", "displayName", field, "position", position++, "values", values));
        }
        int max = 0;
        for (Item it : hits) max = Math.max(max, it.time);
        if (max > 0) {
            out.put("total_time_fq", map("type", "facet_ranges", "displayName", "total_time_fq", "position", position,
                    "values", map("start", 0, "end", (max + 4) / 5 * 5, "gap", 5)));
        }
        return out;
    }

    /** The query with each word the data doesn't hold replaced by the nearest word it does; null if none. */
    private String didYouMean(List<String> words) {
        List<String> out = new ArrayList<>();
        boolean changed = false;
        for (String w : words) {
            if (hasWord(vocabulary, w)) {
                out.add(w);
                continue;
            }
            String best = null;
            int bestDistance = Integer.MAX_VALUE;
            for (String v : vocabulary) {
                int d = distance(w, v);
                if (d < bestDistance) {
                    best = v;
                    bestDistance = d;
                }
            }
            if (best == null || bestDistance > Math.max(2, w.length() / 2)) return null;
            out.add(best);
            changed = true;
        }
        return changed ? join(out, " ") : null;
    }

    private static int distance(String a, String b) {
        int[] prev = new int[b.length() + 1], cur = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) prev[j] = j;
        for (int i = 1; i <= a.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1, prev[j - 1] + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
            }
            int[] t = prev;
            prev = cur;
            cur = t;
        }
        return prev[b.length()];
    }

    /** Suggestions for a typed prefix (q=prefix*): tiles with their cuisines, keywords, past queries, items. */
    private Res autosuggest(Req r) {
        String prefix = r.get("q").replace("*", "").trim().toLowerCase(Locale.ROOT);
        List<Object> out = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        int limit = r.num("inFields.count", 2);
        for (String tile : data.tiles) {
            if (limit > 0 && startsPhrase(tile, prefix) && seen.add(tile.toLowerCase(Locale.ROOT))) {
                Set<String> cuisines = new LinkedHashSet<>();
                for (Item it : data.recipes) {
                    if (tile.equals(it.category)) cuisines.add(it.cuisine);
                }
                out.add(map("doctype", "IN_FIELD", "autosuggest", tile, "cuisine_fq_in", cuisines));
                limit--;
            }
        }
        Set<String> keywords = new TreeSet<>();
        for (Item it : items.values()) {
            keywords.add(it.cuisine);
            keywords.addAll(it.tags);
            keywords.addAll(it.diet);
        }
        keywords.remove("");
        limit = r.num("keywordSuggestions.count", 2);
        for (String k : keywords) {
            if (limit > 0 && startsPhrase(k, prefix) && seen.add(k.toLowerCase(Locale.ROOT))) {
                out.add(map("doctype", "KEYWORD_SUGGESTION", "autosuggest", k));
                limit--;
            }
        }
        List<String> top = new ArrayList<>(queries.keySet());
        Collections.sort(top, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return Integer.compare(queries.get(b), queries.get(a));
            }
        });
        limit = r.num("topQueries.count", 2);
        for (String q : top) {
            if (limit > 0 && startsPhrase(q, prefix) && seen.add(q)) {
                out.add(map("doctype", "TOP_SEARCH_QUERIES", "autosuggest", q, "count", queries.get(q)));
                limit--;
            }
        }
        List<Item> popular = new ArrayList<>(items.values());
        Collections.sort(popular, byCount(-1));
        limit = r.num("popularProducts.count", 5);
        for (Item it : popular) {
            if (limit > 0 && startsPhrase(it.name, prefix) && seen.add(it.name.toLowerCase(Locale.ROOT))) {
                out.add(map("doctype", "POPULAR_PRODUCTS", "autosuggest", it.name, "uniqueId", it.id, "content_type", it.type));
                limit--;
            }
        }
        return ok(map("searchMetaData", map("status", 0, "queryParams", map("q", r.get("q"))),
                "response", map("numberOfProducts", out.size(), "products", out)));
    }

    private static boolean startsPhrase(String text, String prefix) {
        String t = text.toLowerCase(Locale.ROOT);
        return prefix.isEmpty() || t.startsWith(prefix) || t.contains(" " + prefix);
    }

    /** An item as the search service lists it: its own keys plus the facet fields. */
    private Map<String, Object> product(Item it) {
        Map<String, Object> m = map("uniqueId", it.id, "content_type", it.type, "recipe_unique_id", it.id,
                "recipe_name", it.name, "imageUrl", Collections.singletonList(image(it)), "chefName", it.chef,
                "chef_blog_name", it.blog, "bookmark_count", count(it), "unbxd_tag", it.category, "is_veg_food", it.veg);
        for (Map.Entry<String, List<String>> f : fields(it).entrySet()) {
            if (f.getKey().endsWith("_fq") && !f.getKey().startsWith("content")) {
                m.put(f.getKey(), f.getKey().equals("diet_fq") || f.getKey().equals("tags_fq") ? f.getValue() : f.getValue().get(0));
            }
        }
        if (!it.type.equals("Recipe")) m.putAll(json(it, "search"));
        return m;
    }

    // ---- Graph API page feed and web pages ----

    private Res graph(Req r) {
        String page = r.seg(1);
        Feed feed = data.feeds.get(page);
        if (feed == null) {
            return Res.json(404, map("error", map("message", "Unsupported get request. Object with ID '" + page + "' does not exist",
                    "type", "GraphMethodException", "code", 100)));
        }
        if (!published.containsKey(page)) published.put(page, new ArrayList<Post>());
        // Any request to the page's feed edge publishes here, whatever its method and with no
        // access token checked; the Graph API reads the feed on GET and needs a token allowed to
        // post before it publishes on POST.
        if (r.seg(2).equals("feed")) {
            // Publishes a post (fields as the data file's posts), newest first, until reset().
            Post post = GSON.fromJson(GSON.toJson(r.p), Post.class);
            post.created = String.format(Locale.ROOT, "2016-09-%02dT09:00:00+0000", published.get(page).size() + 1);
            published.get(page).add(0, post);
            return ok(map("id", page + "_p" + published.get(page).size()));
        }
        List<Post> all = new ArrayList<>(published.get(page));
        all.addAll(feed.posts);
        // Of the fields parameter only posts.limit(n) counts (25 without it); the Graph API
        // answers just the fields asked for and adds paging cursors to the posts, while this
        // always answers name, picture, posts and id with no paging.
        Matcher m = Pattern.compile("posts\\.limit\\((\\d+)\\)").matcher(r.get("fields"));
        int limit = m.find() ? Integer.parseInt(m.group(1)) : 25;
        List<Object> posts = new ArrayList<>();
        for (Post p : slice(all, 0, limit)) {
            Map<String, Object> post = map("id", page + "_" + (posts.size() + 1), "type", p.type, "created_time", p.created);
            if (p.message != null) post.put("message", p.message);
            Item it = items.get(p.article != null ? p.article : p.video != null ? p.video : p.recipe);
            if (it != null) {
                post.put("full_picture", image(it));
                if (!p.type.equals("photo")) post.put("link", url(it));
                if (p.type.equals("video")) post.put("source", url(it));
            }
            posts.add(post);
        }
        Res res = ok(map("name", feed.name, "picture", map("data", map("url", "https://graph.facebook.com/" + page + "/picture",
                "is_silhouette", false)), "posts", map("data", posts), "id", page));
        res.cacheControl = "private, no-cache, no-store, must-revalidate";
        return res;
    }

    private Res articlePage(String slug) {
        for (Item a : data.articles) {
            if (a.slug.equals(slug)) return page(a.name, "By " + a.chef + ", " + a.blog, a.body, null);
        }
        return fail(404, "No article " + slug);
    }

    private Res directionsPage(String id) {
        Item r = items.get(id);
        if (r == null || !r.type.equals("Recipe")) return fail(404, "No recipe " + id);
        return page(r.name, "By " + r.chef + ", " + r.blog + " - " + r.time + " mins, serves " + r.serves, r.ingredients, r.directions);
    }

    private static Res page(String title, String byline, List<String> paragraphs, List<String> steps) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(html(title)).append("</title></head><body><h1>").append(html(title)).append("</h1><p><i>")
                .append(html(byline)).append("</i></p>");
        b.append(steps == null ? "" : "<ul>");
        for (String p : paragraphs) b.append(steps == null ? "<p>" : "<li>").append(html(p)).append(steps == null ? "</p>" : "</li>");
        if (steps != null) {
            b.append("</ul>");
            b.append("<ol>");
            for (String s : steps) b.append("<li>").append(html(s)).append("</li>");
            b.append("</ol>");
        }
        return Res.text(200, "text/html; charset=utf-8", b.append("</body></html>").toString());
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ---- shapes shared by several answers ----

    /** An item with the keys the app's Recipe, Video or Article reads. */
    private Map<String, Object> json(Item it, String recommendation) {
        if (it.type.equals("Recipe")) {
            return map("id", it.id, "recipe_id", it.id, "recipe_name", it.name, "recipe_image", image(it),
                    "chef_name", it.chef, "chef_blog_name", it.blog, "bookmark_count", count(it), "recipe_tag", it.category,
                    "content_type", it.type, "recommendationtype", recommendation, "resource_uri", "/mfb_v1/recipe_details/" + it.id + "/");
        }
        String p = it.type.equals("Article") ? "article_" : "video_";
        Map<String, Object> m = map("recipe_unique_id", it.id, "content_type", it.type, p + "name", it.name, p + "url", url(it),
                p + "image", image(it), p + "image_resized", image(it), "bookmark_count", count(it), "view_count", it.views,
                "language", "English", "created_on", it.created, "updated_on", it.created, "algo_tags", it.tags,
                "category_tile", split(it.category),
                "recommendationtype", recommendation);
        if (p.equals("video_")) {
            m.putAll(map("video_channel_name", it.blog, "video_channel_url", "https://www.youtube.com/user/" + slug(it.blog),
                    "video_creator_name", it.chef, "blog_tags", it.tags));
        } else {
            m.putAll(map("article_site", it.blog, "article_writer_name", it.chef, "article_tags", it.tags));
        }
        return m;
    }

    /** Bookmarks from the data plus one for each user who has the item in a pan. */
    private int count(Item it) {
        int n = it.bookmarks;
        for (User u : users.values()) n += u.pans.containsKey(ALL_PANS) && u.pans.get(ALL_PANS).contains(it.id) ? 1 : 0;
        return n;
    }

    private static String image(Item it) {
        if (it.type.equals("Video Recipe")) return "https://img.youtube.com/vi/" + it.youtube + "/0.jpg";
        return "http://media.recipes.example/media/" + (it.type.equals("Recipe") ? "recipes/" : "articles/") + it.id + ".jpg";
    }

    private static String url(Item it) {
        if (it.type.equals("Video Recipe")) return "https://www.youtube.com/watch?v=" + it.youtube;
        if (it.type.equals("Article")) return "http://content.example/articles/" + it.slug + "/";
        return "http://recipes.example/recipes/" + it.id + "/directions/";
    }

    private static float calories(Item it) {
        return it.nutrition.length == 0 ? Float.MAX_VALUE : it.nutrition[0];
    }

    /** A tastypie page: offset and limit from the request, meta.next the relative path of the next page. */
    private Map<String, Object> tastypie(Req r, List<Object> all, int defaultLimit) {
        return paged(r, all, "offset", defaultLimit);
    }

    private Map<String, Object> paged(Req r, List<Object> all, String key, int defaultLimit) {
        int limit = key.equals("pgid") ? defaultLimit : Math.max(1, r.num("limit", defaultLimit));
        int at = r.num(key, 0), offset = key.equals("pgid") ? at * limit : at;
        boolean more = offset + limit < all.size();
        Object next = more ? r.with(key, String.valueOf(key.equals("pgid") ? at + 1 : offset + limit), limit) : null;
        Object previous = offset > 0 ? r.with(key, String.valueOf(key.equals("pgid") ? at - 1 : Math.max(0, offset - limit)), limit) : null;
        return map("meta", map("limit", limit, "offset", offset, "total_count", all.size(), "next", next, "previous", previous),
                "objects", slice(all, offset, limit));
    }

    private Res ok(Object body) {
        return Res.text(200, "application/json; charset=utf-8", GSON.toJson(body));
    }

    private Res fail(int code, String message) {
        return Res.json(code, map("status", "failed", "error_message", message));
    }

    /** "a, b,c" as [a, b, c]; also accepts a JSON array of strings. */
    private static List<String> split(String s) {
        List<String> out = new ArrayList<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) out.add(part.trim());
        }
        return out;
    }

    /** A list sent as a JSON array, as the text of one (["a", "b"]) or as "a, b". */
    private static List<String> stringList(String s) {
        if (s.trim().startsWith("[")) {
            try {
                List<String> out = new ArrayList<>();
                for (JsonElement e : JsonParser.parseString(s).getAsJsonArray()) out.add(e.getAsString());
                return out;
            } catch (RuntimeException e) {
                return split(s.trim().replaceAll("^\\[|\\]$", "").replace("\"", ""));
            }
        }
        return split(s);
    }

    static List<String> words(String s) {
        List<String> out = new ArrayList<>();
        for (String w : s.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) out.add(w);
        }
        return out;
    }

    /** A word without its plural ending: "curries" and "curry" give "curri", "tomatoes" "tomato". */
    private static String stem(String w) {
        return w.replaceAll("(ies|y)$", "i").replaceAll("(es|e|s)$", "");
    }

    private static boolean containsIgnoreCase(List<String> list, String s) {
        for (String x : list) {
            if (x.equalsIgnoreCase(s)) return true;
        }
        return false;
    }

    private static boolean overlaps(List<String> a, List<String> b) {
        for (String x : b) {
            if (containsIgnoreCase(a, x)) return true;
        }
        return false;
    }

    private static String slug(String s) {
        return join(words(s), "-");
    }

    private static String join(List<String> parts, String by) {
        StringBuilder b = new StringBuilder();
        for (String p : parts) b.append(b.length() == 0 ? "" : by).append(p);
        return b.toString();
    }

    private static String number(float f) {
        return f == (int) f ? String.valueOf((int) f) : String.valueOf(f);
    }

    private static <T> List<T> slice(List<T> list, int from, int count) {
        int a = Math.max(0, Math.min(from, list.size()));
        return new ArrayList<>(list.subList(a, Math.min(list.size(), a + Math.max(0, count))));
    }

    @SuppressWarnings("unchecked")
    static <V> Map<String, V> map(Object... pairs) {
        Map<String, V> m = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) m.put((String) pairs[i], (V) pairs[i + 1]);
        return m;
    }

    // ---- request and answer ----

    /** A request: the path's segments after the service prefix, and parameters from query and body. */
    static final class Req {
        final String path;
        final List<String> seg = new ArrayList<>();
        final Map<String, String> p = new LinkedHashMap<>();
        private final List<String[]> pairs = new ArrayList<>();

        Req(String target, String contentType, String body) {
            int q = target.indexOf('?');
            path = q < 0 ? target : target.substring(0, q);
            for (String s : path.split("/")) {
                if (!s.isEmpty()) seg.add(decode(s, false));
            }
            if (!seg.isEmpty() && PREFIXES.contains(seg.get(0))) seg.remove(0);
            if (q >= 0) form(target.substring(q + 1));
            String b = body.trim();
            if (b.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(b).getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    put(e.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            } else if (!b.isEmpty() && (contentType == null || contentType.contains("form") || b.contains("="))) {
                form(b);
            }
        }

        private void form(String s) {
            for (String pair : s.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) put(decode(eq < 0 ? pair : pair.substring(0, eq), true), eq < 0 ? "" : decode(pair.substring(eq + 1), true));
            }
        }

        private void put(String k, String v) {
            pairs.add(new String[] {k, v});
            p.put(k, v);
        }

        String seg(int i) {
            return i < seg.size() ? seg.get(i) : "";
        }

        String get(String k) {
            return p.containsKey(k) ? p.get(k).trim() : "";
        }

        int num(String k, int def) {
            try {
                return Integer.parseInt(get(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        List<String> all(String k) {
            List<String> out = new ArrayList<>();
            for (String[] kv : pairs) {
                if (kv[0].equals(k)) out.add(kv[1]);
            }
            return out;
        }

        /** This request's path with one parameter changed, for a page link. */
        String with(String key, String value, int limit) {
            Map<String, String> q = new LinkedHashMap<>(p);
            q.put(key, value);
            if (!key.equals("pgid")) q.put("limit", String.valueOf(limit));
            StringBuilder b = new StringBuilder(path);
            for (Map.Entry<String, String> e : q.entrySet()) {
                b.append(b.length() == path.length() ? '?' : '&').append(encode(e.getKey())).append('=').append(encode(e.getValue()));
            }
            return b.toString();
        }

        private static String encode(String s) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        /** Percent-decodes leniently: a % not followed by two hex digits stays as it is. */
        private static String decode(String s, boolean plusIsSpace) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] in = s.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < in.length; i++) {
                if (in[i] == '%' && i + 2 < in.length && Character.digit(in[i + 1], 16) >= 0 && Character.digit(in[i + 2], 16) >= 0) {
                    out.write(Character.digit(in[i + 1], 16) * 16 + Character.digit(in[i + 2], 16));
                    i += 2;
                } else {
                    out.write(plusIsSpace && in[i] == '+' ? ' ' : in[i]);
                }
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** An answer: status code, content type and body. */
    static final class Res {
        final int code;
        final String type;
        final byte[] body;
        String cacheControl;

        Res(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Res text(int code, String type, String body) {
            return new Res(code, type, body.getBytes(StandardCharsets.UTF_8));
        }

        static Res json(int code, Object body) {
            return text(code, "application/json; charset=utf-8", GSON.toJson(body));
        }
    }

    // ---- state and data ----

    /** A user: the fields get_user_id answers, pans (tag name to item ids), shopping lists. */
    private static final class User {
        final String id;
        final JsonObject f = new JsonObject();
        final Map<String, LinkedHashSet<String>> pans = new LinkedHashMap<>();
        final Map<String, Shop> shop = new LinkedHashMap<>();
        final Set<String> served = new HashSet<>();

        User(String id) {
            this.id = id;
            for (String k : "first_name last_name password email_id signup_source gender age mac_address push_key android_os_version".split(" ")) {
                f.addProperty(k, "");
            }
            for (String k : "favourite_cuisines dislike_foods dietary_preferences tastes favourite_recipes".split(" ")) f.add(k, new JsonArray());
            f.addProperty("receive_notification", true);
            f.addProperty("is_vegetarian", false);
            f.addProperty("show_recipe_with_image", false);
            f.addProperty("preferences_done", false);
            pans.put(ALL_PANS, new LinkedHashSet<String>());
        }

        String str(String k) {
            return f.get(k).getAsString();
        }

        List<String> list(String k) {
            List<String> out = new ArrayList<>();
            for (JsonElement e : f.getAsJsonArray(k)) out.add(e.getAsString());
            return out;
        }
    }

    private static final class Shop {
        final String id;
        final String recipeId;
        String name = "";
        String location = "";
        List<String> ingredients = new ArrayList<>();
        int shared;

        Shop(String id, String recipeId) {
            this.id = id;
            this.recipeId = recipeId;
        }
    }

    /** The data file. */
    private static final class Data {
        App app;
        Map<String, String> texts;
        List<String> tiles;
        Map<String, PrefList> lists;
        List<Item> recipes;
        List<Item> videos;
        List<Item> articles;
        Map<String, Feed> feeds;
    }

    private static final class App {
        int latestVersion;
        int minVersion;
        String message;
        String playstoreUrl;
    }

    /** A preference list; the first {@code shown} names are offered at sign-up (0: all). */
    private static final class PrefList {
        int shown;
        List<String> names;
    }

    /** A recipe, video (youtube id, linked recipe) or article (slug, body); chef and blog name its maker. */
    private static final class Item {
        String id;
        String name;
        String chef = "";
        String blog = "";
        String category = "";
        String cuisine = "";
        String serves = "";
        String created = "";
        String youtube;
        String recipe;
        String slug;
        boolean veg;
        int time;
        int bookmarks;
        int views;
        double rating;
        float[] nutrition = new float[0];
        List<String> tags = new ArrayList<>();
        List<String> diet = new ArrayList<>();
        List<String> ingredients = new ArrayList<>();
        List<String> directions = new ArrayList<>();
        List<String> body = new ArrayList<>();
        transient String type;
        transient Set<String> tokens = new HashSet<>();
    }

    private static final class Feed {
        String name;
        List<Post> posts;
    }

    /** A feed post; article, video or recipe names the item it links or shows. */
    private static final class Post {
        String type;
        String message;
        String created;
        String article;
        String video;
        String recipe;
    }
}
