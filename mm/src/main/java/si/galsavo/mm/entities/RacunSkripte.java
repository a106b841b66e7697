/*
 * Maps one RACUNSKRIPTE row: a large text in skripta, keyed by the string sifra, with an act flag
 * and a Long idSaldkont. Form hints on the getters tell an edit screen which widget and caption to
 * use for each property, so the entity can be edited without a hand-written form.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "RACUNSKRIPTE")
public class RacunSkripte implements Serializable {
	private static final long serialVersionUID = 1L;

	// the script's code (NnracunSkripte), by which the screens find it
	@Id
	private String sifra;

	@Lob
	private String skripta;

	private String act;

	private Long idSaldkont;

	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.COMBO_BOX, beanClass = NnracunSkripte.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@FormProperties(captionKey = "SKRIPTA_NS")
	public String getSkripta() {
		return skripta;
	}

	public void setSkripta(String skripta) {
		this.skripta = skripta;
	}

	/**
	 * The check box writes the strings Y and N into act, so the column holds text rather than a
	 * boolean.
	 */
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@FormProperties(captionKey = "INVOICE_NS", inputType = InputType.NUMBER)
	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}
}
