/*
 * Maps one row of the V_PRESPR table by JPA field access; unlike the other entities here, every
 * field is persisted and none is marked @Transient.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PRESPR")
public class VPrespr implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key under the plain name id; JPA identifies rows by it alone.
	 */
	@Id
	private Long id;
	private Long idWebCall;
	private String status;
	private String tipDog;
	private Long nnlocationId;
	private Long idMarinaEvent;
	private String hasBoat;
	private LocalDate datum;
	private Long idPrivez;
	private String imePlovila;
	private String ime;
	private String priimek;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	/**
	 * Status picked from NameValueData beans by value, with the String stored as is.
	 */
	@TableProperties(captionKey = "STATUS_NS")
	@FormProperties(captionKey = "STATUS_NS", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * tipDog, idMarinaEvent, hasBoat, datum and idPrivez are declared as table columns only, with
	 * no form field.
	 */
	@TableProperties(captionKey = "TIP_DOG_NS")
	public String getTipDog() {
		return tipDog;
	}

	public void setTipDog(String tipDog) {
		this.tipDog = tipDog;
	}

	@TableProperties(captionKey = "LOCATION_NS")
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@TableProperties(captionKey = "ID_MARINA_EVENT_NS")
	public Long getIdMarinaEvent() {
		return idMarinaEvent;
	}

	public void setIdMarinaEvent(Long idMarinaEvent) {
		this.idMarinaEvent = idMarinaEvent;
	}

	/**
	 * Stored as text rather than boolean, so it holds whatever string the table holds.
	 */
	@TableProperties(captionKey = "HAS_BOAT_NS")
	public String getHasBoat() {
		return hasBoat;
	}

	public void setHasBoat(String hasBoat) {
		this.hasBoat = hasBoat;
	}

	@TableProperties(captionKey = "DATE_NS")
	public LocalDate getDatum() {
		return datum;
	}

	public void setDatum(LocalDate datum) {
		this.datum = datum;
	}

	/**
	 * Long id shown as it is under the BERTH_NS caption, with no lookup bean declared.
	 */
	@TableProperties(captionKey = "BERTH_NS")
	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	@TableProperties(captionKey = "NAME_VESSEL_NS")
	@FormProperties(captionKey = "NAME_VESSEL_NS", fieldType = FieldType.TEXT_FIELD)
	public String getImePlovila() {
		return imePlovila;
	}

	public void setImePlovila(String imePlovila) {
		this.imePlovila = imePlovila;
	}

	/**
	 * ime and priimek are separate text fields, each declared both as a column and as a form
	 * field.
	 */
	@TableProperties(captionKey = "NAME_NS")
	@FormProperties(captionKey = "NAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	@TableProperties(captionKey = "SURNAME_NS")
	@FormProperties(captionKey = "SURNAME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}
}
