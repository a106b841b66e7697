/*
 * Instructor kind of resource, stored in the shared SCRESOURCE table under discriminator
 * SCINSTRUCTORRESOURCE. It links the owning customer row through SCKUPCI_ID, stores a customer
 * name of its own that becomes the display name, and falls back to its own type-name column when
 * no resource type is linked.
 */
package si.galsavo.mm.entities;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;

@Entity
@DiscriminatorValue("SCINSTRUCTORRESOURCE")
public class ScInstructorResource extends ScResource {
	private static final long serialVersionUID = 1L;
	/** Read by the resources screen as its first sort column. */
	public static final String DEFAULT_SORT_COLUMN = "kupciName";

	@ManyToOne
	@JoinColumn(name = "SCKUPCI_ID")
	private ScKupci scKupci;

	private String resTypeName;

	/**
	 * Transient, so it is never written to the table and lives only on the in-memory object.
	 */
	@Transient
	private Kupci kupciFilterFromScKupci;

	private String kupciName;

	public boolean isNew() {
		return getId() == null;
	}

	public ScKupci getScKupci() {
		return scKupci;
	}

	public void setScKupci(ScKupci scKupci) {
		this.scKupci = scKupci;
	}

	/**
	 * The linked type's name wins; the stored resTypeName shows only when scResType is null.
	 */
	public String getResTypeName() {
		return getScResType() != null ? getScResType().getName() : resTypeName;
	}

	public void setResTypeName(String resTypeName) {
		this.resTypeName = resTypeName;
	}

	/** The owner search that picks a new instructor starts from this filter: an empty one unless set. */
	public Kupci getKupciFilterFromScKupci() {
		if (kupciFilterFromScKupci == null) {
			kupciFilterFromScKupci = new Kupci();
		}
		return kupciFilterFromScKupci;
	}

	public void setKupciFilterFromScKupci(Kupci kupciFilterFromScKupci) {
		this.kupciFilterFromScKupci = kupciFilterFromScKupci;
	}

	@TableProperties(captionKey = "CUSTOMERS_NAME_NS")
	@FormProperties(captionKey = "CUSTOMERS_NAME_NS")
	public String getKupciName() {
		return kupciName;
	}

	public void setKupciName(String kupciName) {
		this.kupciName = kupciName;
	}

	/**
	 * Example: a set kupciName is returned as is; with kupciName null and id 7 the base class
	 * yields "7".
	 */
	@Override
	public String getName() {
		return kupciName != null ? kupciName : super.getName();
	}
}
