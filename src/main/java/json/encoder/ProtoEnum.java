/*
 * Gives the number to write for an enum constant.
 */
package json.encoder;

/** An enum written to JSON as its number instead of its constant name. */
public interface ProtoEnum {
    int getNumber();
}
