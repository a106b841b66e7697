/*
 * Resource subtype stored in the shared SCRESOURCE table under discriminator SCPLOVILORESOURCE,
 * linked to an ScPlovila row and labelled by its stored boatName. The room resource class extends
 * it and so inherits the same columns and naming.
 */
package si.galsavo.mm.entities;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;

@Entity
@DiscriminatorValue("SCPLOVILORESOURCE")
public class ScPloviloResource extends ScResource {
	private static final long serialVersionUID = 1L;

	private String resTypeName;

	private String boatName;

	@ManyToOne
	@JoinColumn(name = "SCPLOVILA_ID")
	private ScPlovila scPlovila;

	public String getResTypeName() {
		return getScResType() != null ? getScResType().getName() : resTypeName;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}

	@TableProperties(captionKey = "BOAT_NAME_NS")
	@FormProperties(captionKey = "BOAT_NAME_NS")
	public String getBoatName() {
		return boatName;
	}

	public void setBoatName(String boatName) {
		this.boatName = boatName;
	}

	/**
	 * With boatName null the label falls back to the base class, which prints the id, e.g. "12"
	 * for id 12.
	 */
	@Override
	public String getName() {
		return boatName != null ? boatName : super.getName();
	}

	public ScPlovila getScPlovila() {
		return scPlovila;
	}

	public void setScPlovila(ScPlovila scPlovila) {
		this.scPlovila = scPlovila;
	}
}
