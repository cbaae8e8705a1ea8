package com.MelvaRex.Network;

/**
 * What a ClientURLConnection answers, typed by its data.
 */
public class NetworkResponse<T> {
}
