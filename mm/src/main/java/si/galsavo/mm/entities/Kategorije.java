/*
 * JPA lookup entity for a category in KATEGORIJE, holding opisKategorije and a program string. It
 * acts as a ValueNameRetrievable choice, with the id as the value and opisKategorije as the name,
 * and compares by non-null id. The nested ProgramType enum turns the program string into a
 * constant.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "KATEGORIJE")
public class Kategorije implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKategorija;
	private String program;
	private String opisKategorije;

	public Long getIdKategorija() {
		return idKategorija;
	}

	public void setIdKategorija(Long idKategorija) {
		this.idKategorija = idKategorija;
	}

	@TableProperties(captionKey = "OPIS_KATEGORIJE")
	@FormProperties(captionKey = "OPIS_KATEGORIJE", fieldType = FieldType.TEXT_FIELD)
	public String getOpisKategorije() {
		return opisKategorije;
	}

	public void setOpisKategorije(String opisKategorije) {
		this.opisKategorije = opisKategorije;
	}

	public Object getValue() {
		return idKategorija;
	}

	public String getName() {
		return opisKategorije;
	}

	public String getInternalDesc() {
		return opisKategorije;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Kategorije)) {
			return false;
		}
		return idKategorija != null && idKategorija.equals(((Kategorije) o).idKategorija);
	}

	/**
	 * A per-class constant hash keeps an instance's hash unchanged when its id is assigned on
	 * insert.
	 */
	@Override
	public int hashCode() {
		return getClass().hashCode();
	}

	public enum ProgramType {
		BLAGAJNA("BLAGAJNA"), LASTNIK("LASTNIK"), PLOVILO("PLOVILO"), REZERVACIJE("REZERVACIJE"), UNKNOWN("UNKNOWN"), ZAKLJUCEKBLAGAJNE("ZAKLJUCEKBLAGAJNE"), ZAKLJUCEKKARTIC("ZAKLJUCEKKARTIC");

		private final String code;

		ProgramType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Case-sensitive lookup that returns null, not UNKNOWN, when nothing matches. "LASTNIK"
		 * gives LASTNIK, while "lastnik" or null gives null, so callers must check the result
		 * before calling methods on it.
		 */
		public static ProgramType fromCode(String code) {
			for (ProgramType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * Prefixes the constant name with PROGRAM_, so PLOVILO gives PROGRAM_PLOVILO.
		 */
		public String getTransKey() {
			return "PROGRAM_" + name();
		}

		/**
		 * True for every constant except UNKNOWN, so six of the seven count as main.
		 */
		public boolean isMain() {
			return this != UNKNOWN;
		}
	}

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}
}
