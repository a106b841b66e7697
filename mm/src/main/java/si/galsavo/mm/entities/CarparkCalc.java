/*
 * Maps a CARPARKCALC row: a registration number, an arrival date and time, a person reference, an
 * owner name and a status code. Two transient flags, newEntry and statusNew, are combined with
 * stored state in their getters, so each reads true either when set in memory or when the
 * persisted data implies it. The nested CarParkStatus enum supplies the status codes and a
 * translated name/value list of them.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "CARPARKCALC")
public class CarparkCalc implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String registrationNumber;
	@Transient
	private boolean newEntry;
	private LocalDateTime arrival;
	private Long idLastnika;
	@Transient
	private boolean statusNew;
	private String owner;

	private String status;

	@FormProperties(captionKey = "REGISTRATION_NUMBER")
	public String getRegistrationNumber() {
		return registrationNumber;
	}

	public void setRegistrationNumber(String registrationNumber) {
		this.registrationNumber = registrationNumber;
	}

	public boolean isNewEntry() {
		// True for any unsaved row, because id stays null until the identity column assigns it,
		// even if the flag was never set; clearing the flag does not make this false while id is
		// null.
		return newEntry || id == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@FormProperties(captionKey = "ARRIVAL", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getArrival() {
		return arrival;
	}

	public void setArrival(LocalDateTime arrival) {
		this.arrival = arrival;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public boolean isStatusNew() {
		// Also true when the stored status equals the NEW code, so status "NEW" with the flag
		// false still returns true; a null status counts only if the flag is set.
		return statusNew || CarParkStatus.NEW.getCode().equals(status);
	}

	public void setStatusNew(boolean statusNew) {
		this.statusNew = statusNew;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public enum CarParkStatus {
		NEW("NEW"), DELETED("DELETED");

		private final String code;

		CarParkStatus(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (CarParkStatus t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
