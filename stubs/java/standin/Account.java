// Stand-in support (not a real library): the one account the Facebook and Google+ sign-in stand-ins sign in.
package standin;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/**
 * Reads stubs/account.properties (relative to the working directory, the project root) on each
 * call, so editing the file changes who signs in.
 */
public final class Account {

    public static final String FILE = "stubs/account.properties";

    private Account() {
    }

    public static Properties read() {
        Properties account = new Properties();
        try (InputStream in = new FileInputStream(FILE)) {
            account.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException("stand-in account file " + FILE, e);
        }
        return account;
    }
}
