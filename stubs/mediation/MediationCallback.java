// Stand-in for the ads mediation adapter's callback type.
package mediation;

public interface MediationCallback {
}
