/*
 * Name/value pair whose equality requires both strings to match. A null name or value makes equals
 * and hashCode throw.
 */
package eventstore;

/**
 * One name/value metadata pair of a stored event.
 */
public final class Metadata {
  public final String name;
  public final String value;

  public Metadata(String name, String value) {
    this.name = name;
    this.value = value;
  }

  @Override
  public boolean equals(Object other) {
    return other instanceof Metadata && name.equals(((Metadata) other).name)
        && value.equals(((Metadata) other).value);
  }

  @Override
  public int hashCode() {
    // Name hash times 31 plus value hash, so equal pairs always hash alike.
    return name.hashCode() * 31 + value.hashCode();
  }
}
