// Stand-in for Google+ sign-in (not the real library): the signed-in person is the stand-in account of stubs/account.properties.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.plus.model.people.Person;

public class Plus {

    public static final Api API = new Api("Plus.API");
    public static final Scope SCOPE_PLUS_LOGIN = new Scope("https://www.googleapis.com/auth/plus.login");
    public static final Account AccountApi = new Account();
    public static final People PeopleApi = new People();

    public static class Account {
        public String getAccountName(GoogleApiClient client) {
            return standin.Account.read().getProperty("email", "");
        }

        public void clearDefaultAccount(GoogleApiClient client) {
            GoogleApiClient.setSignedIn(client.getContext(), false);
        }

        public PendingResult<Status> revokeAccessAndDisconnect(GoogleApiClient client) {
            GoogleApiClient.setSignedIn(client.getContext(), false);
            client.disconnect();
            return new PendingResult<>(new Status(0));
        }
    }

    public static class People {
        /**
         * Always a Person read from standin.Account, even with a disconnected client; the real
         * call can return null when no profile is available.
         */
        public Person getCurrentPerson(GoogleApiClient client) {
            return new Person(standin.Account.read());
        }
    }
}
