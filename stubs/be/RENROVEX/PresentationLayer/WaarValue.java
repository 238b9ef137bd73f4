package be.RENROVEX.PresentationLayer;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A presentation value; its toString() is the text shown to the user</p>
 */
public interface WaarValue {

}
