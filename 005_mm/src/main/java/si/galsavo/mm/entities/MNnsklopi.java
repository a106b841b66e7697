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
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;

@Entity
@Table(name = "MNNSKLOPI")
public class MNnsklopi implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long sifraSklopa;
	private String kategorija;
	private String rangeType;
	private String codebookFields;

	public String getKategorija() {
		return kategorija;
	}

	public void setKategorija(String kategorija) {
		this.kategorija = kategorija;
	}

	public String getRangeType() {
		return rangeType;
	}

	public void setRangeType(String rangeType) {
		this.rangeType = rangeType;
	}

	public Long getSifraSklopa() {
		return sifraSklopa;
	}

	public void setSifraSklopa(Long sifraSklopa) {
		this.sifraSklopa = sifraSklopa;
	}

	public String getCodebookFields() {
		return codebookFields;
	}

	public void setCodebookFields(String codebookFields) {
		this.codebookFields = codebookFields;
	}

	public Object getValue() {
		return sifraSklopa;
	}

	public String getName() {
		return String.valueOf(sifraSklopa);
	}

	public String getInternalDesc() {
		return String.valueOf(sifraSklopa);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof MNnsklopi)) {
			return false;
		}
		return sifraSklopa != null && sifraSklopa.equals(((MNnsklopi) o).sifraSklopa);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum CategoryType {
		DEFAULT("DEFAULT");

		private final String code;

		CategoryType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (CategoryType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}
}
