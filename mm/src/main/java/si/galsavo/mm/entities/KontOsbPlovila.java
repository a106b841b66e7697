/*
 * Persists one row of table KONTOSBPLOVILA linking idPlovila and idOsebe as plain Long columns,
 * with contact, odnos, note, preferred and co-owner text. Three boolean flags travel with the row
 * for callers that insert it; two of them are @Transient and exist only in memory. isNewEntry
 * combines its flag with the absence of a generated id.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "KONTOSBPLOVILA")
public class KontOsbPlovila implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKontOsbPlovila;
	private Long idPlovila;
	private Long idOsebe;
	private boolean insertBoatsForOwner;
	/**
	 * Transient: kept only in memory and lost when the row is reloaded, so it must be set again
	 * before each use; the same holds for insertOwnersForBoat.
	 */
	@Transient
	private boolean newEntry;
	@Transient
	private boolean insertOwnersForBoat;
	private String contact;
	private Long odnos;
	private String note;
	private String preferred;
	private String coOwner;

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdOsebe() {
		return idOsebe;
	}

	public void setIdOsebe(Long idOsebe) {
		this.idOsebe = idOsebe;
	}

	public boolean isInsertBoatsForOwner() {
		return insertBoatsForOwner;
	}

	public void setInsertBoatsForOwner(boolean insertBoatsForOwner) {
		this.insertBoatsForOwner = insertBoatsForOwner;
	}

	/**
	 * A row counts as new when the flag is set or when it has no generated id yet, so
	 * setNewEntry(false) cannot make an unsaved row report false. Example: newEntry false and
	 * idKontOsbPlovila null give true.
	 */
	public boolean isNewEntry() {
		return newEntry || idKontOsbPlovila == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	public boolean isInsertOwnersForBoat() {
		return insertOwnersForBoat;
	}

	public void setInsertOwnersForBoat(boolean insertOwnersForBoat) {
		this.insertOwnersForBoat = insertOwnersForBoat;
	}

	public Long getIdKontOsbPlovila() {
		return idKontOsbPlovila;
	}

	public void setIdKontOsbPlovila(Long idKontOsbPlovila) {
		this.idKontOsbPlovila = idKontOsbPlovila;
	}

	@FormProperties(captionKey = "CONTACT")
	public String getContact() {
		return contact;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	/**
	 * Unlike the odnos of KontOsbLastnik, the choices here come from NnodnosPlovilaKupci beans,
	 * keyed by their Long id.
	 */
	@FormProperties(captionKey = "ODNOS", fieldType = FieldType.COMBO_BOX, beanClass = NnodnosPlovilaKupci.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getOdnos() {
		return odnos;
	}

	public void setOdnos(Long odnos) {
		this.odnos = odnos;
	}

	@FormProperties(captionKey = "NOTE", fieldType = FieldType.TEXT_AREA)
	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	@FormProperties(captionKey = "PREFERRED")
	public String getPreferred() {
		return preferred;
	}

	public void setPreferred(String preferred) {
		this.preferred = preferred;
	}

	@FormProperties(captionKey = "CO_OWNER")
	public String getCoOwner() {
		return coOwner;
	}

	public void setCoOwner(String coOwner) {
		this.coOwner = coOwner;
	}

}
