package content.description;

/**
 * Interface implemented by those resources which provides a {@link #getPriority()} to determine the
 * priority of the resource
 *
 * @see DescriptionHolder
 */
public interface SizedContentDescription extends DescriptionHolder {
  /**
   * The priority of the resource.
   */
  int getPriority();
}
