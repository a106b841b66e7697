/*
 * JPA entity for table MSTORITVEINCOME whose only persisted field is a database-generated identity
 * key. It also nests the ServiceType enum, which maps each constant to a string code, looks a
 * constant up by that code, and builds a locale-translated option list from the constants.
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
import javax.persistence.Table;

import si.galsavo.common.data.NameValueData;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "MSTORITVEINCOME")
public class MStoritveIncome implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMStoritveIncome;

	public Long getIdMStoritveIncome() {
		return idMStoritveIncome;
	}

	public void setIdMStoritveIncome(Long idMStoritveIncome) {
		this.idMStoritveIncome = idMStoritveIncome;
	}

	public enum ServiceType {
		CONTRACT("CONTRACT"), TRANSIT("TRANSIT");

		private final String code;

		ServiceType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Compares the given code with each constant in declaration order and returns the first
		 * match; an unknown or null code matches nothing and yields null.
		 */
		public static ServiceType fromCode(String code) {
			for (ServiceType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * Builds one entry per constant in declaration order, for example CONTRACT then TRANSIT.
		 * Each label is Translations.get looked up by the constant name, and the second argument
		 * is the constant's code.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (ServiceType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}
}
