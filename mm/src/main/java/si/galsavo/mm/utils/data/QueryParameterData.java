/*
 * Name/value pair for a query parameter. There is no no-argument constructor, so an instance must
 * always start with a name. The value is an untyped Object; it stays null when the one-argument
 * constructor is used, until setValue is called.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

public class QueryParameterData implements Serializable {
	private static final long serialVersionUID = 1L;

	private String name;
	private Object value;

	public QueryParameterData(String name) {
		this.name = name;
	}

	public QueryParameterData(String name, Object value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
