/*
 * Persists one pairing of an event with an owner type, one row for each owner type recorded
 * against that event.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.TableProperties;

@Entity
@Table(name = "SCEVENTOWNERTYPEVISIBILITY")
public class ScEventOwnerTypeVisibility implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "OWNERTYPE_ID")
	private Nnvrskup ownerType;

	@ManyToOne
	@JoinColumn(name = "SCEVENT_ID")
	private ScEvent scEvent;

	/**
	 * JPA needs a no-argument constructor to build instances when loading rows.
	 */
	public ScEventOwnerTypeVisibility() {
	}

	/**
	 * Sets both ends of the pairing; the id stays null until the row is inserted.
	 */
	public ScEventOwnerTypeVisibility(ScEvent scEvent, Nnvrskup ownerType) {
		this.scEvent = scEvent;
		this.ownerType = ownerType;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "OWNER_TYPE_NS", position = 10)
	public Nnvrskup getOwnerType() {
		return ownerType;
	}

	public void setOwnerType(Nnvrskup ownerType) {
		this.ownerType = ownerType;
	}

	public ScEvent getScEvent() {
		return scEvent;
	}

	public void setScEvent(ScEvent scEvent) {
		this.scEvent = scEvent;
	}
}
