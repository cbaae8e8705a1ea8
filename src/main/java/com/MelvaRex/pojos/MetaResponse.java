package com.MelvaRex.pojos;

/**
 * The "meta" of a list response; no field of it is read.
 */
public class MetaResponse {
}
