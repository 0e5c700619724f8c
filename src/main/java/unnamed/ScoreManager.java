package unnamed;

import android.os.Handler;

/** The player's points: score within the level, total score and level. Loaded by initGlobal. */
public class ScoreManager {
    public static final int POINTS_PER_LEVEL = 10;
    /** Message sent to the handler on a level-up. */
    public static final int LEVEL_UP = 9;

    public static int score = 0, totalScore = 0;
    public static float level = 1;
    public static Handler handler;

    public static int getScore() {
        return score;
    }

    public static int getTotalScore() {
        return totalScore;
    }

    public static float getLevel() {
        return level;
    }

    public static void setHandler(Handler newHandler) {
        handler = newHandler;
    }

    /** Adds a point; returns true on a level-up, which the handler is told of. */
    public static boolean addPoint() {
        score++;
        totalScore++;
        if (score < POINTS_PER_LEVEL) return false;
        score = 0;
        level++;
        if (handler != null) handler.sendEmptyMessage(LEVEL_UP);
        return true;
    }
}
