/*
 * Table row for a query parameter definition: id, name, type and an active marker. Name, type and
 * active carry caption keys for their columns; the id carries none. Type and active are plain
 * Strings, so this class does not fix their allowed values.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.TableProperties;

public class QueryParameterViewData implements Serializable {
	private static final long serialVersionUID = 1L;

	private Long idQueryParameter;
	private String name;
	private String type;
	private String act;

	public Long getIdQueryParameter() {
		return idQueryParameter;
	}

	public void setIdQueryParameter(Long idQueryParameter) {
		this.idQueryParameter = idQueryParameter;
	}

	@TableProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@TableProperties(captionKey = "TYPE_NS")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "ACTIVE_NS")
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}
}
