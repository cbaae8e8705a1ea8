/*
 * Carries one suggestion string, which is read-only from outside because no setter exists.
 */
package com.MelvaRex.models;

public class SuggestionData {

    private String suggestion;

    public String getSuggestion() {
        return suggestion;
    }
}
