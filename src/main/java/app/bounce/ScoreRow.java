/*
 * One score-board entry, Serializable so lists of entries can travel in fragment bundles.
 */
package app.bounce;

import java.io.Serializable;

public final class ScoreRow implements Serializable {

    public String nick;
    public long score;
    public String date;
    public String version;
    public String country;
}
