package si.galsavo.mm.entities;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;

/**
 * Rows of this subclass carry the discriminator value SCBOATRESOURCE.
 */
@Entity
@DiscriminatorValue("SCBOATRESOURCE")
public class ScBoatResource extends ScPloviloResource {
	private static final long serialVersionUID = 1L;
	/** Read by the resources screen as its first sort column. */
	public static final String DEFAULT_SORT_COLUMN = "boatName";

	public boolean isNew() {
		return getId() == null;
	}

}
