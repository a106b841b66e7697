/*
 * Persists a TIPSERVIS row keyed by its own sifra code, with worker and service codes, two long
 * descriptions and Y/N flags for internal and active. As a ValueNameRetrievable it uses sifra as
 * value, opis as name and interniOpis as internal description. As an ActiveStatusRetrievable it
 * reports active only for "Y". Getter annotations give table positions 20 to 80 and form fields
 * for the descriptions, the flags and the code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.interfaces.ActiveStatusRetrievable;

@Entity
@Table(name = "TIPSERVIS")
public class Tipservis implements Serializable, ValueNameRetrievable, ActiveStatusRetrievable {
	private static final long serialVersionUID = 1L;

	private String workerCode;

	private String serviceCode;

	/**
	 * Both descriptions are declared with a column length of 4000.
	 */
	@Column(name = "OPIS", length = 4000)
	private String opis;

	private String internal;

	private String active;

	@Id
	private String sifra;

	@Column(name = "INTERNIOPIS", length = 4000)
	private String interniOpis;

	public Object getValue() {
		return getSifra();
	}

	public String getName() {
		return opis;
	}

	public String getInternalDesc() {
		return interniOpis;
	}

	@TableProperties(captionKey = "WORKER_CODE_NS", position = 20)
	public String getWorkerCode() {
		return workerCode;
	}

	public void setWorkerCode(String workerCode) {
		this.workerCode = workerCode;
	}

	@TableProperties(captionKey = "SERVICE_CODE_NS", position = 30)
	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 40)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	/**
	 * The check box writes "Y" when ticked and "N" when not, and "Y" is the spelling
	 * isActiveStatus tests for.
	 */
	@TableProperties(captionKey = "INTERNAL_NS", position = 50)
	@FormProperties(captionKey = "INTERNAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getInternal() {
		return internal;
	}

	public void setInternal(String internal) {
		this.internal = internal;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 60)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "CODE_NS", position = 70)
	@FormProperties(captionKey = "CODE_NS")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 80)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS")
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	/**
	 * Matches "Y" exactly: "Y" gives true, while "N", "y", null or any other text gives false.
	 */
	@Override
	public boolean isActiveStatus() {
		return "Y".equals(active);
	}
}
