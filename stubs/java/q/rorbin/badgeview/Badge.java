// Small working replacement of the q.rorbin.badgeview library, written from the app's callers.
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeTextColor(int color);

    /** e.g. Gravity.END | Gravity.TOP (the default). */
    Badge setBadgeGravity(int gravity);

    /** A positive number is drawn (above 99 as "99+"), a negative one as a plain dot, 0 hides the badge. */
    Badge setBadgeNumber(int number);

    int getBadgeNumber();

    /** Hides the badge (its number becomes 0). */
    void hide(boolean animate);
}
