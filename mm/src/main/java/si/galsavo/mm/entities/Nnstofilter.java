package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.PostLoad;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNSTOFILTER")
public class Nnstofilter implements Serializable, ActiveStatusRetrievable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String active;
	private String opis;
	private String interniOpis;
	private String servicePeriodCheck;
	/**
	 * Starts true for instances built in code, and loaded() clears it once JPA loads or refreshes
	 * a row. A freshly persisted instance keeps true until it is reloaded.
	 */
	@Transient
	private boolean newEntry = true;

	@TableProperties(captionKey = "ID_NS", position = 1)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "SERVICE_PERIOD_CHECK_NS", position = 5)
	@FormProperties(captionKey = "SERVICE_PERIOD_CHECK_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getServicePeriodCheck() {
		return servicePeriodCheck;
	}

	public void setServicePeriodCheck(String servicePeriodCheck) {
		this.servicePeriodCheck = servicePeriodCheck;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@PostLoad
	private void loaded() {
		newEntry = false;
	}

	/**
	 * Active only when active is exactly "Y"; null or any other string is inactive.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}

	/**
	 * Equality rests only on the generated id. An instance with a null id equals nothing but
	 * itself, so two unsaved filters with identical fields are distinct.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass() || id == null) {
			return false;
		}
		return id.equals(((Nnstofilter) obj).id);
	}

	/**
	 * A null id hashes to 0. The database assigns id on insert, so the hash changes then, and a
	 * hash set holding the instance before insert will not find it afterwards.
	 */
	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return id;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
