package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "BERTHOWNERTYPE")
public class BerthOwnerType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBerthOwnerType;
	private String codebookFields;
	private String act;

	public String getCodebookFields() {
		return codebookFields;
	}

	public void setCodebookFields(String codebookFields) {
		this.codebookFields = codebookFields;
	}

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdBerthOwnerType() {
		return idBerthOwnerType;
	}

	public void setIdBerthOwnerType(Long idBerthOwnerType) {
		this.idBerthOwnerType = idBerthOwnerType;
	}

	public Object getValue() {
		return idBerthOwnerType;
	}

	public String getName() {
		return String.valueOf(idBerthOwnerType);
	}

	public String getInternalDesc() {
		return String.valueOf(idBerthOwnerType);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BerthOwnerType)) {
			return false;
		}
		return idBerthOwnerType != null && idBerthOwnerType.equals(((BerthOwnerType) o).idBerthOwnerType);
	}

	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum Type {
		BERTH_OWNER("BERTH_OWNER"), OWNER_OCCUPIED("OWNER_OCCUPIED"), PRIVATE_RENTAL("PRIVATE_RENTAL"), UNKNOWN("UNKNOWN");

		private final String code;

		Type(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static Type fromCode(String code) {
			for (Type t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}
	}
}
