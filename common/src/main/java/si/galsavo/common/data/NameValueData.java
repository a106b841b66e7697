/*
 * Generic display entry: a name shown to the user, a typed value, an optional id and a
 * description. The name serves as both the getInternalDesc and the toString result.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.Objects;

import si.galsavo.common.interfaces.ValueNameRetrievable;

public class NameValueData<T> implements Serializable, ValueNameRetrievable {

	private static final long serialVersionUID = 1L;

	private Object id;
	private String name;
	private T value;
	private String description;

	public NameValueData() {
	}

	public NameValueData(String name, T value) {
		this.name = name;
		this.value = value;
	}

	public NameValueData(Object id, String name, T value) {
		this.id = id;
		this.name = name;
		this.value = value;
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public T getValue() {
		return value;
	}

	public void setValue(T value) {
		this.value = value;
	}

	@Override
	public String getInternalDesc() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Compares id, name and value only; description is ignored, so two entries that differ only in
	 * description are equal. The instanceof test also accepts subclasses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof NameValueData)) {
			return false;
		}
		NameValueData<?> other = (NameValueData<?>) obj;
		return Objects.equals(id, other.id) && Objects.equals(name, other.name) && Objects.equals(value, other.value);
	}

	/**
	 * Hashes the same three fields that equals compares, keeping equal objects' hashes equal.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id, name, value);
	}

	@Override
	public String toString() {
		return name;
	}
}
