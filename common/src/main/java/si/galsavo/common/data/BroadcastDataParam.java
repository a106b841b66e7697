/*
 * One name and value pair of a broadcast message: the name is a fixed enum constant and the value
 * is any object, which must be serializable for the enclosing message to serialize.
 */
package si.galsavo.common.data;

import java.io.Serializable;

public class BroadcastDataParam implements Serializable {

	private static final long serialVersionUID = 1L;

	public enum BroadcastParamName {
		INFO,
		WARNING,
		FILE,
		OWNER_ID,
		EMAIL_TEMPLATE_ID,
		ID,
		STATUS,
		ALARM_ID,
		LONG_OPERATION;
	}

	private BroadcastParamName name;
	private Object value;

	public BroadcastDataParam() {
	}

	public BroadcastDataParam(BroadcastParamName name, Object value) {
		this.name = name;
		this.value = value;
	}

	public BroadcastParamName getName() {
		return name;
	}

	public void setName(BroadcastParamName name) {
		this.name = name;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
