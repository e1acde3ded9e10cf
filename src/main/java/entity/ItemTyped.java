/*
 * Contract for list items that report their own row view type.
 */
package entity;

/** An item of a multi-type list: its view type selects the row layout (BaseMultiItemQuickAdapter). */
public interface ItemTyped {

    int getItemType();
}
