/*
 * Maps the BERTHSUBLEASECALCTYPE table, which holds only a generated id and an act string, and
 * exposes each row as a value/name pair. Both the display name and the internal description are
 * the id rendered as text, so the act string is never shown through that interface.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "BERTHSUBLEASECALCTYPE")
public class BerthSubleaseCalcType implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idBerthSubleaseCalcType;
	private String act;

	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	public Long getIdBerthSubleaseCalcType() {
		return idBerthSubleaseCalcType;
	}

	public void setIdBerthSubleaseCalcType(Long idBerthSubleaseCalcType) {
		this.idBerthSubleaseCalcType = idBerthSubleaseCalcType;
	}

	public Object getValue() {
		return idBerthSubleaseCalcType;
	}

	public String getName() {
		// String.valueOf on a null id gives the text "null" rather than a null reference.
		return String.valueOf(idBerthSubleaseCalcType);
	}

	public String getInternalDesc() {
		return String.valueOf(idBerthSubleaseCalcType);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof BerthSubleaseCalcType)) {
			return false;
		}
		return idBerthSubleaseCalcType != null && idBerthSubleaseCalcType.equals(((BerthSubleaseCalcType) o).idBerthSubleaseCalcType);
	}

	@Override
	public int hashCode() {
		// The hash is the same for every instance of the class, so it survives id assignment on
		// save and agrees with the id-based equals.
		return getClass().hashCode();
	}
}
