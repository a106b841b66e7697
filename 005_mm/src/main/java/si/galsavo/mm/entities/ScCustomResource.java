package si.galsavo.mm.entities;

import javax.persistence.Column;
import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

import si.galsavo.common.annotations.FormProperties;

@Entity
@DiscriminatorValue("SCCUSTOMRESOURCE")
public class ScCustomResource extends ScResource {
	private static final long serialVersionUID = 1L;

	private String resTypeName;

	@Column(name = "X_NAME")
	private String name;

	public String getResTypeName() {
		return resTypeName;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
