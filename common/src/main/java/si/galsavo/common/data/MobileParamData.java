/*
 * Named value carried in mobile requests and responses, with a static helper to find one by name
 * in a list.
 */
package si.galsavo.common.data;

import java.io.Serializable;
import java.util.List;

public class MobileParamData implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private Object value;

	public MobileParamData() {
	}

	public MobileParamData(String name, Object value) {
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

	/**
	 * Returns the first entry whose name equals the given one; a null list, a null name or no
	 * match all give null, and null entries are skipped.
	 */
	public static MobileParamData getMobileParamDataFromListByName(List<MobileParamData> list, String name) {
		if (list != null) {
			for (MobileParamData param : list) {
				if (param != null && name != null && name.equals(param.getName())) {
					return param;
				}
			}
		}
		return null;
	}
}
