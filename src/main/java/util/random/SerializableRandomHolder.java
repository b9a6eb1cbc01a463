/*
 * A RandomHolder that adds only the Serializable marker and no members.
 */
package util.random;

import java.io.Serializable;

public final class SerializableRandomHolder extends RandomHolder implements Serializable {
}
