package content.description;

/**
 * Base interface for resources which provide a description.
 *
 * @see ContentDescriptionProvider
 */
public interface DescriptionHolder extends ContentDescriptionProvider {}
