/*
 * Process-wide singleton created eagerly; the pickers read the user from it when their views are
 * built, and the tests set it before opening the screen.
 */
package session;

import com.mingle.twine.models.User;

/** Holds the signed-in user for the whole process; sign-in sets it. */
public class SessionManager {

    private static final SessionManager instance = new SessionManager();

    private User currentUser;

    public static SessionManager getInstance() {
        return instance;
    }

    public User getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(User currentUser) {
        this.currentUser = currentUser;
    }
}
