package com.MelvaRex;

import org.junit.rules.ExternalResource;
import stubs.server.StubServer;

/**
 * Starts the servers' stand-in (stubs/server) once in the test JVM, on 127.0.0.1:80 and :443,
 * where stubs/hosts sends every host name the app calls. As a {@code @Rule} each test starts from
 * the data file's state: no users, pans, shopping lists or feedback yet.
 */
public class StubServerRule extends ExternalResource {

    @Override
    protected void before() throws Exception {
        StubServer.startOrReset();
    }
}
