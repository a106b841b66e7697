package si.galsavo.mm.entities;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Entity
@DiscriminatorValue("SCBOATRESOURCE")
public class ScBoatResource extends ScResource {
	private static final long serialVersionUID = 1L;

	@ManyToOne
	@JoinColumn(name = "SCPLOVILA_ID")
	private ScPlovila scPlovila;

	public boolean isNew() {
		return getId() == null;
	}

	public ScPlovila getScPlovila() {
		return scPlovila;
	}

	public void setScPlovila(ScPlovila scPlovila) {
		this.scPlovila = scPlovila;
	}
}
