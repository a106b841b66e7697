/*
 * Stores one ACTIVITIESMAIL row with a generated key, customer and correspondence ids held as
 * plain Long columns, and string fields for activity, correspondence kind, address and flags. Only
 * the getters that carry @FormProperties declare form captions. The two combo-box getters name the
 * bean class and the property whose value is written back into the field.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "ACTIVITIESMAIL")
public class ActivitiesMail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;
	private String sifraAktivnosti;
	/**
	 * Plain column value, not a mapped relationship, so JPA loads nothing with it.
	 */
	private Long idKupca;
	private String akt;
	private Long idKupciCorrespondence;
	private String vrstaCorr;
	private String address;
	private String preferred;
	private String subscribe;

	/**
	 * Combo box over Nnactivity beans; the selected bean's "id" property, a String, becomes this
	 * value.
	 */
	@FormProperties(captionKey = "SIFRA_AKTIVNOSTI", fieldType = FieldType.COMBO_BOX, beanClass = Nnactivity.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getSifraAktivnosti() {
		return sifraAktivnosti;
	}

	public void setSifraAktivnosti(String sifraAktivnosti) {
		this.sifraAktivnosti = sifraAktivnosti;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	public Long getIdKupciCorrespondence() {
		return idKupciCorrespondence;
	}

	public void setIdKupciCorrespondence(Long idKupciCorrespondence) {
		this.idKupciCorrespondence = idKupciCorrespondence;
	}

	/**
	 * Same combo pattern with Nnvrscorr beans, keyed by their String "id".
	 */
	@FormProperties(captionKey = "VRSTA_CORR", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrscorr.class, beanIdClass = String.class, beanPropertyId = "id")
	public String getVrstaCorr() {
		return vrstaCorr;
	}

	public void setVrstaCorr(String vrstaCorr) {
		this.vrstaCorr = vrstaCorr;
	}

	@FormProperties(captionKey = "ADDRESS")
	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * The caption is declared without a field type, unlike the Y/N check boxes in other entities,
	 * so this is a plain text value.
	 */
	@FormProperties(captionKey = "PREFERRED")
	public String getPreferred() {
		return preferred;
	}

	public void setPreferred(String preferred) {
		this.preferred = preferred;
	}

	@FormProperties(captionKey = "SUBSCRIBE")
	public String getSubscribe() {
		return subscribe;
	}

	public void setSubscribe(String subscribe) {
		this.subscribe = subscribe;
	}

}
