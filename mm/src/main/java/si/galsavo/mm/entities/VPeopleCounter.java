/*
 * Maps rows of V_PEOPLECOUNTER to a serializable JPA entity holding a timestamp, five entrance
 * counters and a car counter, along with idPlovila and plovilaIme. JPA uses field access because
 * @Id sits on a field. The two date filter bounds are @Transient, so they live only on the object
 * and appear as form date fields rather than table columns.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_PEOPLECOUNTER")
public class VPeopleCounter implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * idWebCall and idPlovila carry no caption annotations, so neither appears as a captioned
	 * table column or form field.
	 */
	private Long idWebCall;
	private String active;
	/**
	 * The bounds are java.util.Date while onDate is a LocalDateTime. Comparing a bound with onDate
	 * therefore needs a conversion between the two types.
	 */
	@Transient
	private Date dateFromFilter;
	@Transient
	private Date dateToFilter;
	/**
	 * onDate holds both date and time. It is shown as a table column under ON_DATE_NS but has no
	 * form field.
	 */
	private LocalDateTime onDate;
	private Long idPlovila;
	/**
	 * Each counter is kept as the String the column returns, so summing or comparing counters
	 * numerically needs a parse first. As far as this class is concerned, a value may be null or
	 * non-numeric.
	 */
	private String entranceCounter1;
	private String entranceCounter2;
	private String entranceCounter3;
	private String entranceCounter4;
	private String entranceCounter5;
	private String carCounter;
	/**
	 * plovilaIme is both a table column and a text form field, while the idPlovila beside it is
	 * neither.
	 */
	private String plovilaIme;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(Date dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(Date dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	@TableProperties(captionKey = "ON_DATE_NS")
	public LocalDateTime getOnDate() {
		return onDate;
	}

	public void setOnDate(LocalDateTime onDate) {
		this.onDate = onDate;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ENTRANCE_COUNTER1_NS")
	public String getEntranceCounter1() {
		return entranceCounter1;
	}

	public void setEntranceCounter1(String entranceCounter1) {
		this.entranceCounter1 = entranceCounter1;
	}

	@TableProperties(captionKey = "ENTRANCE_COUNTER2_NS")
	public String getEntranceCounter2() {
		return entranceCounter2;
	}

	public void setEntranceCounter2(String entranceCounter2) {
		this.entranceCounter2 = entranceCounter2;
	}

	@TableProperties(captionKey = "ENTRANCE_COUNTER3_NS")
	public String getEntranceCounter3() {
		return entranceCounter3;
	}

	public void setEntranceCounter3(String entranceCounter3) {
		this.entranceCounter3 = entranceCounter3;
	}

	@TableProperties(captionKey = "ENTRANCE_COUNTER4_NS")
	public String getEntranceCounter4() {
		return entranceCounter4;
	}

	public void setEntranceCounter4(String entranceCounter4) {
		this.entranceCounter4 = entranceCounter4;
	}

	@TableProperties(captionKey = "ENTRANCE_COUNTER5_NS")
	public String getEntranceCounter5() {
		return entranceCounter5;
	}

	public void setEntranceCounter5(String entranceCounter5) {
		this.entranceCounter5 = entranceCounter5;
	}

	@TableProperties(captionKey = "CAR_COUNTER_NS")
	public String getCarCounter() {
		return carCounter;
	}

	public void setCarCounter(String carCounter) {
		this.carCounter = carCounter;
	}
}
