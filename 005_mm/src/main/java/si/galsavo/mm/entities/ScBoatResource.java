package si.galsavo.mm.entities;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

@Entity
@DiscriminatorValue("SCBOATRESOURCE")
public class ScBoatResource extends ScPloviloResource {
	private static final long serialVersionUID = 1L;

	public boolean isNew() {
		return getId() == null;
	}

}
