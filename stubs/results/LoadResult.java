// Stand-in for the ads SDK's result of a load.
package results;

public class LoadResult {
}
