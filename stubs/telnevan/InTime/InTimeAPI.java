// Stand-in for the time plugin that this plugin depends on: one shared book of seconds per player name.
package telnevan.InTime;

import java.util.HashMap;
import java.util.Map;

public class InTimeAPI {
    private static final InTimeAPI instance = new InTimeAPI();

    private final Map<String, Long> seconds = new HashMap<String, Long>();

    public static InTimeAPI getInstance() {
        return instance;
    }

    /** The player's time in seconds; 0 for a player never seen. */
    public long getTime(String player) {
        Long time = seconds.get(player);
        return time == null ? 0 : time;
    }

    public void addTime(String player, long amount) {
        seconds.put(player, getTime(player) + amount);
    }

    public void removeTime(String player, long amount) {
        addTime(player, -amount);
    }
}
