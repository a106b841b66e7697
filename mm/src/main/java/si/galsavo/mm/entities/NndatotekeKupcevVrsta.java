/*
 * Persists a codebook row keyed by its string code sifra, with akt, a description, an internal
 * description and a Y/N showInPortal flag edited as a check box. Through ValueNameRetrievable the
 * description is the name and sifra is the value. The nested NndatotekeKupcevVrstaType enum ties
 * five fixed short codes to constants. It turns them into translated name and value lists for a
 * given locale.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NNDATOTEKEKUPCEVVRSTA")
public class NndatotekeKupcevVrsta implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * The primary key is assigned by the application, with no generation, and is also the value
	 * returned by getValue.
	 */
	@Id
	private String sifra;
	private String akt;
	private String opis;
	private String interniOpis;
	private String showInPortal;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	/**
	 * akt carries no table or form annotation, unlike the other persisted fields of this class.
	 */
	public String getAkt() {
		return akt;
	}

	public void setAkt(String akt) {
		this.akt = akt;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 2)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "SHOW_IN_PORTAL_NS", position = 4)
	@FormProperties(captionKey = "SHOW_IN_PORTAL_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getShowInPortal() {
		return showInPortal;
	}

	public void setShowInPortal(String showInPortal) {
		this.showInPortal = showInPortal;
	}

	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}


	public enum NndatotekeKupcevVrstaType {
		CONTRACT("CON"),
		PORTRET("POR"),
		SERVICE_DOCUMENT("SD"),
		SIGNATURE("SIG"),
		WORK_ORDER_DOCUMENT("WOD");

		private final String code;

		NndatotekeKupcevVrstaType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Compares string forms: fromCode("SD") returns SERVICE_DOCUMENT, while null or an
		 * unlisted code returns null, so callers must handle a missing match.
		 */
		public static NndatotekeKupcevVrstaType fromCode(Object code) {
			for (NndatotekeKupcevVrstaType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * The key is the prefix plus the constant name, e.g. NNDATOTEKE_KUPCEV_VRSTA_TYPE_PORTRET,
		 * so renaming a constant changes which translation it finds.
		 */
		public String getTransKey() {
			return "NNDATOTEKE_KUPCEV_VRSTA_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Each call returns a fresh list of all five constants in declaration order, each entry
		 * holding the translated caption and the code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NndatotekeKupcevVrstaType type : values()) {
				list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Takes the locale from the given proxy; a null proxy throws NullPointerException.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}
	}

}
