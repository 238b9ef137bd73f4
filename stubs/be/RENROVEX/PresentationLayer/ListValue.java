package be.RENROVEX.PresentationLayer;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for the missing be.RENROVEX.PresentationLayer framework, written for this web client.
 * <p>Description: A presentation value holding rows of named values, shown as a table</p>
 */
public class ListValue implements WaarValue {

	final String name;
	final ArrayList<HashMap<String,WaarValue>> rows = new ArrayList<HashMap<String,WaarValue>>();

	public ListValue(String name) {
		this.name = name;
	}

	public void append(HashMap<String,WaarValue> row) {
		rows.add(row);
	}

}
