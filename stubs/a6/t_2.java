// Stand-in for Play services' Task type, the result holder that an app-set-id client hands back.
package a6;

public abstract class t_2 {
}
