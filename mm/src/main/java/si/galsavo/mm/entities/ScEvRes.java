/*
 * Maps one SCEVRES row, which ties an event type to a resource type through two many-to-one
 * foreign keys, and presents it as a selectable item. The generated id is its value, and the
 * linked resource type's name is its label.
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

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "SCEVRES")
public class ScEvRes implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "SCRESTYPE_ID")
	private ScResType scResType;

	@ManyToOne
	@JoinColumn(name = "SCEVTYPE_ID")
	private ScEvType scEvType;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Object getValue() {
		return getId();
	}

	/** A resource need of an event type is offered by the name of its resource type. */
	public String getName() {
		return scResType == null ? null : scResType.getName();
	}

	public String getInternalDesc() {
		return getName();
	}

	public ScResType getScResType() {
		return scResType;
	}

	public void setScResType(ScResType scResType) {
		this.scResType = scResType;
	}

	public ScEvType getScEvType() {
		return scEvType;
	}

	public void setScEvType(ScEvType scEvType) {
		this.scEvType = scEvType;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ScEvRes)) {
			return false;
		}
		// Two instances are equal only when both carry the same non-null id, so an unsaved row
		// (null id) equals nothing but itself.
		return id != null && id.equals(((ScEvRes) o).id);
	}

	@Override
	public int hashCode() {
		// The hash is the same for every instance of the class, so it stays stable when the
		// identity id is assigned on insert and stays consistent with the id-based equals.
		return getClass().hashCode();
	}
}
