// Stand-in for the Google services SDK's client callbacks type that LooperQuitter's constructor takes.
package unnamed;

public interface ClientCallbacks {
}
