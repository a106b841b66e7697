/*
 * A ScResource subtype stored under discriminator value SCCUSTOMRESOURCE, adding its own name
 * (column X_NAME) and a fallback resource-type name.
 */
package si.galsavo.mm.entities;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;

@Entity
@DiscriminatorValue("SCCUSTOMRESOURCE")
public class ScCustomResource extends ScResource {
	private static final long serialVersionUID = 1L;
	/** Read by the resources screen as its first sort column. */
	public static final String DEFAULT_SORT_COLUMN = "name";

	private String resTypeName;

	@Column(name = "X_NAME")
	private String name;

	/**
	 * Prefers the name of the linked ScResType; the stored resTypeName is returned only when no
	 * type is linked, so setResTypeName has no visible effect while a type is set.
	 */
	public String getResTypeName() {
		return getScResType() != null ? getScResType().getName() : resTypeName;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}

	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
