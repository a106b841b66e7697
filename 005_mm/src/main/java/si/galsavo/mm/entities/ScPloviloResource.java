package si.galsavo.mm.entities;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("SCPLOVILORESOURCE")
public class ScPloviloResource extends ScResource {
	private static final long serialVersionUID = 1L;

	private String resTypeName;

	public String getResTypeName() {
		return resTypeName;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}
}
