/*
 * JPA lookup entity for a minor event type in HIKMINOREVENTTYPE, holding a name and the id of the
 * major type it belongs to. Like the major type, it exposes its id and name through
 * ValueNameRetrievable for HikEvent's combo box. It also compares by non-null id.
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
@Table(name = "HIKMINOREVENTTYPE")
public class HikMinorEventType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idHikMinorEventType;
	@Column(name = "X_NAME")
	private String name;
	/**
	 * A plain Long holding a HikMajorEventType id, not a JPA association, so loading a minor type
	 * does not load its major type and the mapping declares no link.
	 */
	private Long hikMajorEventTypeId;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Long getHikMajorEventTypeId() {
		return hikMajorEventTypeId;
	}

	public void setHikMajorEventTypeId(Long hikMajorEventTypeId) {
		this.hikMajorEventTypeId = hikMajorEventTypeId;
	}

	public Long getIdHikMinorEventType() {
		return idHikMinorEventType;
	}

	public void setIdHikMinorEventType(Long idHikMinorEventType) {
		this.idHikMinorEventType = idHikMinorEventType;
	}

	public Object getValue() {
		return idHikMinorEventType;
	}

	public String getInternalDesc() {
		return getName();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof HikMinorEventType)) {
			return false;
		}
		return idHikMinorEventType != null && idHikMinorEventType.equals(((HikMinorEventType) o).idHikMinorEventType);
	}

	/**
	 * Constant per class, so an instance added to a hash set before insert is still found there
	 * after its id is set.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}
}
