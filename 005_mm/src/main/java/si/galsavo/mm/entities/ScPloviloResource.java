package si.galsavo.mm.entities;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@DiscriminatorValue("SCPLOVILORESOURCE")
public class ScPloviloResource extends ScResource {
	private static final long serialVersionUID = 1L;

	private String resTypeName;

	@ManyToOne
	@JoinColumn(name = "SCPLOVILA_ID")
	private ScPlovila scPlovila;

	public String getResTypeName() {
		return resTypeName;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}

	public ScPlovila getScPlovila() {
		return scPlovila;
	}

	public void setScPlovila(ScPlovila scPlovila) {
		this.scPlovila = scPlovila;
	}
}
