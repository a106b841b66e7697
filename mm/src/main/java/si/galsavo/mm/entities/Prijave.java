/*
 * JPA entity for a row of the PRIJAVE table: surname, name, birth date and place, country, two
 * licence strings, a guest status code and an od/doo date-time range. It is tied to other records
 * only through plain Long ids, alongside an odjava flag. Only the descriptive fields carry
 * FormProperties, so the id links and the flag do not appear on the generated form and must be set
 * by code.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "PRIJAVE")
public class Prijave implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * IDENTITY id, null until the insert runs; isNewEntry relies on that.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	/**
	 * Primitive, so it defaults to false and can never be null, unlike the Long links below.
	 */
	private boolean odjava;

	/**
	 * This and the next three ids are bare Long values with no JPA relationship mapping, so
	 * nothing here loads or checks the rows they point to.
	 */
	private Long idOsebe;

	private Long idZapisa;

	private Long idPlovila;

	private Long idRezervacije;

	private String priimek;

	private String ime;

	/**
	 * Mapped as TIMESTAMP while the form declares a plain date field for it.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date datumRojstva;

	private String mestoRojstva;

	private String drzava;

	private String licencaVhs;

	private String licencaSkiper;

	private String statusGosta;

	private LocalDateTime od;

	private LocalDateTime doo;

	/**
	 * True exactly when the id is null, that is before the database has assigned one; it turns
	 * false once the entity has been persisted and flushed.
	 */
	public boolean isNewEntry() {
		return getId() == null;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public boolean isOdjava() {
		return odjava;
	}

	public void setOdjava(boolean odjava) {
		this.odjava = odjava;
	}

	public Long getIdOsebe() {
		return idOsebe;
	}

	public void setIdOsebe(Long idOsebe) {
		this.idOsebe = idOsebe;
	}

	public Long getIdZapisa() {
		return idZapisa;
	}

	public void setIdZapisa(Long idZapisa) {
		this.idZapisa = idZapisa;
	}

	@FormProperties(captionKey = "SURNAME_NS")
	public String getPriimek() {
		return priimek;
	}

	public void setPriimek(String priimek) {
		this.priimek = priimek;
	}

	@FormProperties(captionKey = "NAME_NS")
	public String getIme() {
		return ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}

	@FormProperties(captionKey = "DATE_BIRTH_NS", fieldType = FieldType.DATE_FIELD)
	public Date getDatumRojstva() {
		return datumRojstva;
	}

	public void setDatumRojstva(Date datumRojstva) {
		this.datumRojstva = datumRojstva;
	}

	@FormProperties(captionKey = "CITY_BIRTH_NS")
	public String getMestoRojstva() {
		return mestoRojstva;
	}

	public void setMestoRojstva(String mestoRojstva) {
		this.mestoRojstva = mestoRojstva;
	}

	@FormProperties(captionKey = "COUNTRY_NS")
	public String getDrzava() {
		return drzava;
	}

	public void setDrzava(String drzava) {
		this.drzava = drzava;
	}

	@FormProperties(captionKey = "LICENCE_VHS_NS")
	public String getLicencaVhs() {
		return licencaVhs;
	}

	public void setLicencaVhs(String licencaVhs) {
		this.licencaVhs = licencaVhs;
	}

	@FormProperties(captionKey = "LICENCE_SKIPER_NS")
	public String getLicencaSkiper() {
		return licencaSkiper;
	}

	public void setLicencaSkiper(String licencaSkiper) {
		this.licencaSkiper = licencaSkiper;
	}

	/**
	 * The combo lists Nstagos beans and stores their sifra property, so statusGosta holds that
	 * code string rather than a bean.
	 */
	@FormProperties(captionKey = "STATUS_GOSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nstagos.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStatusGosta() {
		return statusGosta;
	}

	public void setStatusGosta(String statusGosta) {
		this.statusGosta = statusGosta;
	}

	/**
	 * Shown with date and time, unlike datumRojstva. This class enforces no ordering between od
	 * and doo.
	 */
	@FormProperties(captionKey = "FROM_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getOd() {
		return od;
	}

	public void setOd(LocalDateTime od) {
		this.od = od;
	}

	@FormProperties(captionKey = "DOO_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDoo() {
		return doo;
	}

	public void setDoo(LocalDateTime doo) {
		this.doo = doo;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdRezervacije() {
		return idRezervacije;
	}

	public void setIdRezervacije(Long idRezervacije) {
		this.idRezervacije = idRezervacije;
	}
}
