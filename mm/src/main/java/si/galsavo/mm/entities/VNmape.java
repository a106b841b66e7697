/*
 * Maps rows of V_NMAPE onto a serializable JPA entity and exposes each row as a value/name pair.
 * getValue returns idNmape, and both getName and getInternalDesc return NMape. Two transient
 * booleans sit beside the persisted columns and start false on every instance. Location and
 * NMAPLOK ids are chosen through combo boxes over Nnlocation and Nmaplok.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_NMAPE")
public class VNmape implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idNmape;
	private Long idWebCall;
	@Transient
	private boolean unassignedToBoat;
	private Long nnlocationId;
	@Transient
	private boolean locationCanBeEmpty;
	private Long idPlovila;
	private Long idLastnika;
	/**
	 * The field NMape begins with two capitals, so JavaBeans introspection names the property
	 * "NMape", not "nMape". Any property id that refers to it must use that exact spelling.
	 */
	private String NMape;
	private Long nmaplok;

	public Long getIdNmape() {
		return idNmape;
	}

	public void setIdNmape(Long idNmape) {
		this.idNmape = idNmape;
	}

	@TableProperties(captionKey = "ID_WEB_CALL")
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public boolean isUnassignedToBoat() {
		return unassignedToBoat;
	}

	public void setUnassignedToBoat(boolean unassignedToBoat) {
		this.unassignedToBoat = unassignedToBoat;
	}

	@TableProperties(captionKey = "MARINA_LOCATION")
	@FormProperties(captionKey = "MARINA_LOCATION", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	@TableProperties(captionKey = "ID_PLOVILA")
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_LASTNIKA")
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@TableProperties(captionKey = "FOLDER_NS")
	@FormProperties(captionKey = "FOLDER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getNMape() {
		return NMape;
	}

	public void setNMape(String NMape) {
		this.NMape = NMape;
	}

	/**
	 * The chosen Nmaplok id, a Long from its id property, is stored in nmaplok. The same getter
	 * also supplies the table column.
	 */
	@TableProperties(captionKey = "FOLDER_LOCATION_NS")
	@FormProperties(captionKey = "FOLDER_LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nmaplok.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNmaplok() {
		return nmaplok;
	}

	public void setNmaplok(Long nmaplok) {
		this.nmaplok = nmaplok;
	}

	public Object getValue() {
		return idNmape;
	}

	/**
	 * Both the name and the internal description return NMape unchanged, so a row with a null
	 * NMape yields null for both.
	 */
	public String getName() {
		return NMape;
	}

	public String getInternalDesc() {
		return NMape;
	}
}
