package background;

import inject.Provider;

/**
 * Supplies datatransport's uploader.
 */
public interface UploaderProvider extends Provider {
}
