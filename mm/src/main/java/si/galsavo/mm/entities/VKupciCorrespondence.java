/*
 * Maps a row of V_KUPCICORRESPONDENCE to a JPA entity keyed by idKupciCorrespondence, holding
 * idKupca, akt, naslov and vrstaCorr, plus a transient list tipCorrList. getValue returns the key,
 * and getName and getInternalDesc both return naslov.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "V_KUPCICORRESPONDENCE")
public class VKupciCorrespondence implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idKupciCorrespondence;
	private String akt;
	private Long idKupca;
	@Transient
	private List<String> tipCorrList;
	private String naslov;
	private String vrstaCorr;

	public Long getIdKupciCorrespondence() {
		return idKupciCorrespondence;
	}

	public void setIdKupciCorrespondence(Long idKupciCorrespondence) {
		this.idKupciCorrespondence = idKupciCorrespondence;
	}

	@TableProperties(captionKey = "AKT_NS")
	@FormProperties(captionKey = "AKT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "ID_KUPCA")
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public List<String> getTipCorrList() {
		return tipCorrList;
	}

	public void setTipCorrList(List<String> tipCorrList) {
		this.tipCorrList = tipCorrList;
	}

	@TableProperties(captionKey = "NASLOV")
	public String getNaslov() {
		return naslov;
	}

	public void setNaslov(String naslov) {
		this.naslov = naslov;
	}

	/**
	 * vrstaCorr stores the String key that FormProperties ties to the sifra property of Nnvrscorr
	 * as a combo box.
	 */
	@TableProperties(captionKey = "VRSTA_CORR")
	@FormProperties(captionKey = "VRSTA_CORR", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrscorr.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getVrstaCorr() {
		return vrstaCorr;
	}

	public void setVrstaCorr(String vrstaCorr) {
		this.vrstaCorr = vrstaCorr;
	}

	/**
	 * The key is returned as Object, so callers get a Long or null and must cast.
	 */
	public Object getValue() {
		return idKupciCorrespondence;
	}

	public String getName() {
		return naslov;
	}

	public String getInternalDesc() {
		return naslov;
	}
}
