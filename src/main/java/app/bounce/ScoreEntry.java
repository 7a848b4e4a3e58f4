/*
 * Plain mutable holder for one row, with public fields and no behaviour of its own.
 */
package app.bounce;

// score table row
public final class ScoreEntry {
    public String uuid;
    public long timestamp;
    public Integer score;
    public String nick;
    public String hash;
}
