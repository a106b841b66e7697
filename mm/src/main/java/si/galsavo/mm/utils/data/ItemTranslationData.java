/*
 * Holds one text in six languages, one String per locale tag. Each is edited as a form field
 * captioned with the matching key, such as SL_SI or EN_GB. No language is required or preferred
 * here, and every field starts null.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;

import si.galsavo.common.annotations.FormProperties;

public class ItemTranslationData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field names follow the language and country parts of a locale tag, for example enGb for
	 * English as used in Great Britain.
	 */
	private String slSi;
	private String enGb;
	private String deDe;
	private String itIt;
	private String hrHr;
	private String frFr;

	@FormProperties(captionKey = "SL_SI")
	public String getSlSi() {
		return slSi;
	}

	public void setSlSi(String slSi) {
		this.slSi = slSi;
	}

	@FormProperties(captionKey = "EN_GB")
	public String getEnGb() {
		return enGb;
	}

	public void setEnGb(String enGb) {
		this.enGb = enGb;
	}

	@FormProperties(captionKey = "DE_DE")
	public String getDeDe() {
		return deDe;
	}

	public void setDeDe(String deDe) {
		this.deDe = deDe;
	}

	@FormProperties(captionKey = "IT_IT")
	public String getItIt() {
		return itIt;
	}

	public void setItIt(String itIt) {
		this.itIt = itIt;
	}

	@FormProperties(captionKey = "HR_HR")
	public String getHrHr() {
		return hrHr;
	}

	public void setHrHr(String hrHr) {
		this.hrHr = hrHr;
	}

	@FormProperties(captionKey = "FR_FR")
	public String getFrFr() {
		return frFr;
	}

	public void setFrFr(String frFr) {
		this.frFr = frFr;
	}
}
