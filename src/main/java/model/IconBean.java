/*
 * Plain mutable fields, each null until filled in.
 */
package model;

/** One cell of the home icon row: its name, picture url and the text shown when it is tapped. */
public class IconBean {

    public String name;
    public String display;
    public String text;
}
