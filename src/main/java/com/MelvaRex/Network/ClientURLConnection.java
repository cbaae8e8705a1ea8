package com.MelvaRex.Network;

/**
 * Base of the app's URL connection clients (NaukriClientURLConnection).
 */
public class ClientURLConnection {
}
