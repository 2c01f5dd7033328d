package content.description;

/**
 * Base interface for resources which provide a description.
 */
public interface ContentDescriptionProvider {
  /**
   * The resource's content description.
   *
   * @see CommonString
   */
  public abstract CommonString getContentDescription();
}
