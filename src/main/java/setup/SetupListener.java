package setup;

import results.SetupResult;

/** Hears the end of a billing setup and the loss of its connection. */
public interface SetupListener {
    /**
     * Reports both success and failure through the result's code.
     */
    void onSetupFinished(SetupResult result);

    void onDisconnected();
}
