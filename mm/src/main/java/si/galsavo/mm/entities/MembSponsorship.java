/*
 * Persists a sponsorship between two idKupca keys, one for the applicant and one for the sponsor.
 * It also holds an acquaintance-duration choice, counts of months and years, a sponsorship code
 * and an akt text. Only the duration and the two counts carry form definitions.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "MEMBSPONSORSHIP")
public class MembSponsorship implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String acquaintanceDuration;
	/**
	 * These names begin with two capitals, so JavaBeans introspection keeps the property names as
	 * NMonths and NYears instead of lowercasing them, and binding by name must use that exact
	 * spelling. JPA uses field access here, so the column names also derive from these fields.
	 */
	private Integer NMonths;
	private Integer NYears;
	private Long idKupcaApplicant;
	private Long idKupcaSponsor;
	private String sifraSponzorstva;
	private String akt;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Shown as an option group of NameValueData beans keyed by value, so the stored String is the
	 * chosen option's value.
	 */
	@FormProperties(captionKey = "ACQUAINTANCE_DURATION", fieldType = FieldType.OPTION_GROUP, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getAcquaintanceDuration() {
		return acquaintanceDuration;
	}

	public void setAcquaintanceDuration(String acquaintanceDuration) {
		this.acquaintanceDuration = acquaintanceDuration;
	}

	/**
	 * A number input. Nothing in this class limits the value, so null or negative counts reach the
	 * column unchanged.
	 */
	@FormProperties(captionKey = "NMONTHS", inputType = InputType.NUMBER)
	public Integer getNMonths() {
		return NMonths;
	}

	public void setNMonths(Integer NMonths) {
		this.NMonths = NMonths;
	}

	@FormProperties(captionKey = "NYEARS", inputType = InputType.NUMBER)
	public Integer getNYears() {
		return NYears;
	}

	public void setNYears(Integer NYears) {
		this.NYears = NYears;
	}

	public Long getIdKupcaApplicant() {
		return idKupcaApplicant;
	}

	public void setIdKupcaApplicant(Long idKupcaApplicant) {
		this.idKupcaApplicant = idKupcaApplicant;
	}

	public Long getIdKupcaSponsor() {
		return idKupcaSponsor;
	}

	public void setIdKupcaSponsor(Long idKupcaSponsor) {
		this.idKupcaSponsor = idKupcaSponsor;
	}

	public String getSifraSponzorstva() {
		return sifraSponzorstva;
	}

	public void setSifraSponzorstva(String sifraSponzorstva) {
		this.sifraSponzorstva = sifraSponzorstva;
	}

	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}
}
