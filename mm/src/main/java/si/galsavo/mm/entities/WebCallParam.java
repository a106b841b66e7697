/*
 * Persists one parameter row in WEBCALLPARAM that belongs to a WebCall through idWebCall. It
 * offers number, string, date and a second string slot for typed values. It carries no form or
 * table annotations.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "WEBCALLPARAM")
public class WebCallParam implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Holds a WebCall id as a plain Long column rather than a mapped association, so loading a
	 * parameter does not load its WebCall.
	 */
	private Long idWebCall;

	/**
	 * Scale 6 stores six decimals, so 10 is kept as 10.000000.
	 */
	@Column(name = "NUMBERVALUE", precision = 19, scale = 6)
	private BigDecimal numberValue;

	private String stringValue;

	/**
	 * A LocalDate holds only the date, with no time component.
	 */
	private LocalDate dateValue;

	/**
	 * A second string slot beside stringValue, for a parameter that needs two strings.
	 */
	private String stringValue2;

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

	public BigDecimal getNumberValue() {
		return numberValue;
	}

	public void setNumberValue(BigDecimal numberValue) {
		this.numberValue = numberValue;
	}

	public String getStringValue() {
		return stringValue;
	}

	public void setStringValue(String stringValue) {
		this.stringValue = stringValue;
	}

	public LocalDate getDateValue() {
		return dateValue;
	}

	public void setDateValue(LocalDate dateValue) {
		this.dateValue = dateValue;
	}

	public String getStringValue2() {
		return stringValue2;
	}

	public void setStringValue2(String stringValue2) {
		this.stringValue2 = stringValue2;
	}
}
