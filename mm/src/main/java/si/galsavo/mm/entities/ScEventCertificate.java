/*
 * Persists one certificate requirement or award for an event: a reference to the event, a
 * certificate code and whether that certificate is required to take part or earned by taking part.
 * The certificate code is picked on the form from Nncertificate beans. The CertificateType enum
 * gives codes, translation keys and label/code lists for pickers. The class defines no equals or
 * hashCode, so instances compare by identity.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "SCEVENTCERTIFICATE")
public class ScEventCertificate implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long id;

	@ManyToOne
	@JoinColumn(name = "EVENT_ID")
	private ScEvent event;

	/**
	 * EnumType.STRING stores the constant name, e.g. "Earned", not the code "EARNED" that fromCode
	 * matches.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name = "CERTIFICATETYPE")
	private CertificateType certificateType;

	/**
	 * Only the certificate's code string is stored; the form selects it from Nncertificate beans
	 * by their sifra property.
	 */
	private String certificate;

	public enum CertificateType implements ValueNameRetrievable {
		Required("REQUIRED", "SC_EVENT_CERTIFICATE_CERTIFICATE_TYPE_REQUIRED"),
		Earned("EARNED", "SC_EVENT_CERTIFICATE_CERTIFICATE_TYPE_EARNED");

		private final String code;
		private final String key;

		CertificateType(String code, String key) {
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
			return name();
		}

		public String getTranslation(Locale locale) {
			return Translations.get(locale, key);
		}

		/**
		 * Case-sensitive match on code; an unknown code or null returns null.
		 */
		public static CertificateType fromCode(String code) {
			for (CertificateType v : values()) {
				if (v.code.equals(code)) {
					return v;
				}
			}
			return null;
		}

		/**
		 * One translated label/code pair per constant, in declaration order.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (CertificateType v : values()) {
				list.add(new NameValueData(Translations.get(locale, v.key), v.code));
			}
			return list;
		}

		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		/**
		 * Untranslated variant: each label is the raw translation key.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (CertificateType v : values()) {
				list.add(new NameValueData(v.key, v.code));
			}
			return list;
		}

		public Object getValue() {
			return code;
		}

		public String getInternalDesc() {
			return name();
		}
	}

	/**
	 * The IDENTITY id exists only after insert, so null means not yet persisted.
	 */
	public boolean isNew() {
		return getId() == null;
	}

	@TableProperties(captionKey = "ID_NS", position = 10, visible = false)
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public ScEvent getEvent() {
		return event;
	}

	public void setEvent(ScEvent event) {
		this.event = event;
	}

	@TableProperties(captionKey = "CERTIFICATE_TYPE_NS", position = 20)
	@FormProperties(captionKey = "CERTIFICATE_TYPE_NS", fieldType = FieldType.COMBO_BOX, beanClass = CertificateType.class, useBeanItemContainer = true)
	public CertificateType getCertificateType() {
		return certificateType;
	}

	public void setCertificateType(CertificateType certificateType) {
		this.certificateType = certificateType;
	}

	@TableProperties(captionKey = "CERTIFICATE_NS", position = 30)
	@FormProperties(captionKey = "CERTIFICATE_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nncertificate.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}
}
