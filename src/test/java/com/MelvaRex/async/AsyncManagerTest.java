/*
 * Tests AsyncManager against a JDK HttpServer on a free local port. Each test fills an
 * HttpParamObject, and run executes a task with it and waits for it. The listener records each
 * callback as "pre", "post" or "error" with the task code, and keeps the result and the exception
 * for the asserts. The cases covered are how GET parameters are appended, a JSON POST body,
 * parsing into a class type, and three failures: an HTTP 404, a body that is not JSON, and a
 * refused connection.
 */
package com.MelvaRex.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.MelvaRex.pojos.GetRecipesResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AsyncManagerTest {

    private HttpServer server;
    private String base;
    private final List<String> calls = new ArrayList<>();
    private Object response;
    private Exception error;

    @Before
    public void startServer() throws IOException {
        // Port 0 lets the system pick a free port, which the base URL reads back once the server
        // has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes what arrived, one line each: method, query, content type, body.
        server.createContext("/echo", exchange -> answer(exchange, 200, exchange.getRequestMethod() + "\n"
                + exchange.getRequestURI().getRawQuery() + "\n"
                + exchange.getRequestHeaders().getFirst("Content-Type") + "\n"
                + read(exchange.getRequestBody())));
        // One recipe inside "objects", which the class-type test expects to come back through
        // getRecipeList.
        server.createContext("/recipes", exchange -> answer(exchange, 200,
                "{\"meta\":{},\"objects\":[{\"id\":\"7\",\"recipe_name\":\"Soup\"}]}"));
        // Status 200 with a body that is not JSON, so only the parsing step can fail.
        server.createContext("/broken", exchange -> answer(exchange, 200, "<html>not json"));
        // A 404 with a text body; failuresReachOnError expects this text as the result handed to
        // onError.
        server.createContext("/missing", exchange -> answer(exchange, 404, "no such page"));
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void getSendsParametersAsGivenAndPostSendsTheJsonBody() throws Exception {
        HttpParamObject get = new HttpParamObject();
        get.setUrl(base + "/echo?format=json");
        // Already percent-encoded; the expected query below shows it sent as given, not encoded a
        // second time.
        get.addParameter("q", "green%20salad");
        get.addParameter("start", "10");
        run(4, get);
        assertEquals("[pre 4, post 4]", calls.toString());
        // The parameters follow the URL's own query, joined by "&" in the order they were added:
        // format=json&q=green%20salad&start=10.
        assertTrue(response.toString().startsWith("GET\nformat=json&q=green%20salad&start=10\n"));

        HttpParamObject post = new HttpParamObject();
        post.setUrl(base + "/echo");
        post.setPostMethod();
        post.setJSONContentType();
        post.setJson("{\"recipe_id\":\"7\"}");
        run(8, post);
        // The echo lines are, in order, the method, the raw query, the Content-Type and the body.
        String[] echoed = response.toString().split("\n");
        assertEquals("POST", echoed[0]);
        // startsWith still passes if anything, such as a charset, follows the media type.
        assertTrue(echoed[2].startsWith("application/json"));
        assertEquals("{\"recipe_id\":\"7\"}", echoed[3]);
    }

    @Test
    public void classTypeIsParsedFromTheBody() throws Exception {
        HttpParamObject request = new HttpParamObject();
        request.setUrl(base + "/recipes");
        request.setClassType(GetRecipesResponse.class);
        run(1, request);
        GetRecipesResponse recipes = (GetRecipesResponse) response;
        assertEquals("7", recipes.getRecipeList().get(0).getId());
        assertEquals("Soup", recipes.getRecipeList().get(0).getRecipeName());
    }

    @Test
    public void failuresReachOnError() throws Exception {
        HttpParamObject missing = new HttpParamObject();
        missing.setUrl(base + "/missing");
        run(10, missing);
        // A failed request gets onPreExecute and onError only, never onPostExecute.
        assertEquals("[pre 10, error 10]", calls.toString());
        assertNotNull(error);
        assertEquals("no such page", response);

        HttpParamObject broken = new HttpParamObject();
        broken.setUrl(base + "/broken");
        broken.setClassType(GetRecipesResponse.class);
        run(1, broken);
        assertEquals("error 1", calls.get(calls.size() - 1));

        // With the server stopped the connection is refused, and that error must also reach
        // onError with its task code, here 5.
        server.stop(0);
        run(5, missing);
        assertEquals("error 5", calls.get(calls.size() - 1));
    }

    private void run(int taskCode, HttpParamObject request) throws Exception {
        AsyncManager task = new AsyncManager(taskCode, new AsyncManager.AsyncListener() {
            @Override
            public void onPreExecute(int code) {
                calls.add("pre " + code);
            }

            @Override
            public void onPostExecute(Object result, int code) {
                calls.add("post " + code);
                response = result;
            }

            @Override
            public void onError(Object result, int code, Exception e) {
                calls.add("error " + code);
                response = result;
                error = e;
            }
        }, RuntimeEnvironment.getApplication());
        // get blocks until the work ends, or throws after 20 s and fails the test. The main looper
        // is then drained so that callbacks posted to the main thread run before the asserts read
        // calls.
        task.execute(request);
        task.get(20, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes("UTF-8");
        // The length given becomes the Content-Length, so exactly these bytes must follow.
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        // Closing ends the exchange; until then the client keeps waiting for the rest of the
        // response.
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Reads until read returns -1 at the end of the stream, whatever the chunk sizes.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
