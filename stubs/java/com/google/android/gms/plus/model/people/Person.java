// Stand-in for the Google+ Person (not the real library): the stand-in account's profile.
package com.google.android.gms.plus.model.people;

import java.util.Properties;

public class Person {

    private final Properties account;

    public Person(Properties account) {
        this.account = account;
    }

    public String getDisplayName() {
        return account.getProperty("name", "");
    }

    /** 0 male, 1 female, 2 other. */
    public int getGender() {
        String gender = account.getProperty("gender", "");
        // An unknown or missing gender gives 2, the value of Person.Gender.OTHER in the real API.
        return gender.equalsIgnoreCase("male") ? 0 : gender.equalsIgnoreCase("female") ? 1 : 2;
    }

    public Image getImage() {
        return new Image(account.getProperty("picture", ""));
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}
