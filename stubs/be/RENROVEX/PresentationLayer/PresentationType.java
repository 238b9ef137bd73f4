package be.RENROVEX.PresentationLayer;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: The type of the values met under one attribute type name</p>
 */
public class PresentationType {

	private final String typeName;

	PresentationType(String typeName) {
		this.typeName = typeName;
	}

	public String toString() {
		return typeName;
	}

}
