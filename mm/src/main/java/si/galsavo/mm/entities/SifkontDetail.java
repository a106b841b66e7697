/*
 * Persists rows of SIFKONTDETAIL, each tied by the plain number idSifkont to a parent key and by
 * nnlocationId to a location chosen from Nnlocation ids. Each row also carries a large-object
 * description and a status string. The nested Status enum lists the status codes the code knows:
 * it turns a stored code back into a constant and builds NameValueData lists for choosers,
 * translated or raw. No JPA relationship is declared, so both links are bare Long columns that
 * callers must fill and keep consistent.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SIFKONTDETAIL")
public class SifkontDetail implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idSifkontDetail;

	private String status;

	private Long idSifkont;

	@Lob
	private String description;

	private Long nnlocationId;

	/**
	 * Only ACTIVE is defined, so every lookup and every list below deals with that single
	 * constant; code is its stored value and key its translation key.
	 */
	public enum Status {
		ACTIVE("ACTIVE", "SIFKONT_DETAIL_STATUS_ACTIVE");

		private final String code;
		private final String key;

		Status(String code, String key) {
			this.code = code;
			this.key = key;
		}

		public String getCode() {
			return code;
		}

		public String getKey() {
			return key;
		}

		public String getName() {
			return key;
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Linear scan comparing codes case-sensitively: fromCode("ACTIVE") returns ACTIVE, while
		 * "active", an unknown code or null returns null, because equals on a non-null code never
		 * matches null.
		 */
		public static Status fromCode(String code) {
			for (Status v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * Builds a new list in declaration order from Translations.get(locale, key) and the code
		 * of each constant; with one constant it always holds one entry.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Same list without a locale: the untranslated key stands where the translation would be.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (Status v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}
	}

	/**
	 * True until the identity column has been assigned on insert or set by a caller.
	 */
	public boolean isNewEntry() {
		return getIdSifkontDetail() == null;
	}

	@TableProperties(captionKey = "SIFKONT_DETAIL_NS", position = 10, visible = false)
	public Long getIdSifkontDetail() {
		return idSifkontDetail;
	}

	public void setIdSifkontDetail(Long idSifkontDetail) {
		this.idSifkontDetail = idSifkontDetail;
	}

	@TableProperties(captionKey = "STATUS_NS", position = 20)
	public String getStatus() {
		return status;
	}

	/**
	 * Accepts any string. Nothing here checks it against the Status codes, so fromCode may return
	 * null for a stored value.
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	@TableProperties(captionKey = "SIFKONT_NS", position = 30)
	public Long getIdSifkont() {
		return idSifkont;
	}

	public void setIdSifkont(Long idSifkont) {
		this.idSifkont = idSifkont;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 40)
	@FormProperties(captionKey = "DESCRIPTION_NS")
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@TableProperties(captionKey = "LOCATION_NS", position = 50)
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}
}
