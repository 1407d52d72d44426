/*
 * Reduce step that appends b to a and adds a comma, so "x" then "y" from "" gives "x,y,".
 */
package app.connectivity;

import java.util.function.BiFunction;

public final class CommaJoiner implements BiFunction<String, String, String> {
	@Override
	public final String apply(String a, String b) {
		return a + b + ",";
	}
}
