/*
 * Maps the PEOPLECOUNTER table to a database-keyed reading taken at onDate. Each reading holds
 * five entrance counters and a car counter as strings, a boatName, an idPlovila id and a Y/N
 * active flag. Every getter except getId and getIdPlovila carries a caption key for forms, and
 * onDate is shown with both date and time.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "PEOPLECOUNTER")
public class PeopleCounter implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	private Long idPlovila;

	/**
	 * LocalDateTime carries no zone or offset, so onDate is a local date and time only.
	 */
	private LocalDateTime onDate;

	/**
	 * The counters are Strings, so they are edited as text, and any arithmetic must parse them
	 * first; a blank or non-numeric value would fail to parse.
	 */
	private String entranceCounter1;

	private String entranceCounter2;

	private String entranceCounter3;

	private String entranceCounter4;

	private String entranceCounter5;

	private String carCounter;

	/**
	 * boatName is plain text stored beside idPlovila; nothing here ties the two together.
	 */
	private String boatName;

	private String active;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	/**
	 * DATE_AND_TIME makes the form show the time part of onDate as well as the date.
	 */
	@FormProperties(captionKey = "ON_DATE_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getOnDate() {
		return onDate;
	}

	public void setOnDate(LocalDateTime onDate) {
		this.onDate = onDate;
	}

	@FormProperties(captionKey = "ENTRANCE_COUNTER1_NS")
	public String getEntranceCounter1() {
		return entranceCounter1;
	}

	public void setEntranceCounter1(String entranceCounter1) {
		this.entranceCounter1 = entranceCounter1;
	}

	@FormProperties(captionKey = "ENTRANCE_COUNTER2_NS")
	public String getEntranceCounter2() {
		return entranceCounter2;
	}

	public void setEntranceCounter2(String entranceCounter2) {
		this.entranceCounter2 = entranceCounter2;
	}

	@FormProperties(captionKey = "ENTRANCE_COUNTER3_NS")
	public String getEntranceCounter3() {
		return entranceCounter3;
	}

	public void setEntranceCounter3(String entranceCounter3) {
		this.entranceCounter3 = entranceCounter3;
	}

	@FormProperties(captionKey = "ENTRANCE_COUNTER4_NS")
	public String getEntranceCounter4() {
		return entranceCounter4;
	}

	public void setEntranceCounter4(String entranceCounter4) {
		this.entranceCounter4 = entranceCounter4;
	}

	@FormProperties(captionKey = "ENTRANCE_COUNTER5_NS")
	public String getEntranceCounter5() {
		return entranceCounter5;
	}

	public void setEntranceCounter5(String entranceCounter5) {
		this.entranceCounter5 = entranceCounter5;
	}

	@FormProperties(captionKey = "CAR_COUNTER_NS")
	public String getCarCounter() {
		return carCounter;
	}

	public void setCarCounter(String carCounter) {
		this.carCounter = carCounter;
	}

	@FormProperties(captionKey = "BOAT_NAME_NS")
	public String getBoatName() {
		return boatName;
	}

	public void setBoatName(String boatName) {
		this.boatName = boatName;
	}

	/**
	 * Kept as a String because the check box declares "Y" and "N" as its true and false values.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}
}
