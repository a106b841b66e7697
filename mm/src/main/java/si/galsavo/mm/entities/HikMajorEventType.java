/*
 * JPA lookup entity for a major event type, storing a generated id and a name in
 * HIKMAJOREVENTTYPE. Through ValueNameRetrievable it offers its id as the value and its name as
 * the description. HikEvent's combo box, keyed on the property idHikMajorEventType, uses these to
 * pick one.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "HIKMAJOREVENTTYPE")
public class HikMajorEventType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idHikMajorEventType;
	@Column(name = "X_NAME")
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getIdHikMajorEventType() {
		return idHikMajorEventType;
	}

	public void setIdHikMajorEventType(Long idHikMajorEventType) {
		this.idHikMajorEventType = idHikMajorEventType;
	}

	public Object getValue() {
		return idHikMajorEventType;
	}

	public String getInternalDesc() {
		return getName();
	}

	/**
	 * Equality needs the same non-null id on both sides. The hash is a per-class constant, so it
	 * stays stable when the id is assigned on insert.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof HikMajorEventType)) {
			return false;
		}
		return idHikMajorEventType != null && idHikMajorEventType.equals(((HikMajorEventType) o).idHikMajorEventType);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
