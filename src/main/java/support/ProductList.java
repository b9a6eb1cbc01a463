package support;

import inject.Provider;

/**
 * Supplies the scheduler config.
 */
public interface ProductList extends Provider {
}
