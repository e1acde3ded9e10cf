/*
 * Read-only accessors for an item's picture source, name, width and height.
 */
package model;

/** An item shown as a picture with a name, sized by its width and height. */
public interface DisplayItem {

    String getDisplay();

    int getHeight();

    int getWidth();

    String getName();
}
