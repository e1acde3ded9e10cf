package component;

/** What a ComponentFactory is handed when it creates its instance. */
public interface ComponentContainer {
}
