/*
 * JPA entity for table V_RACUNSKRIPTE, keyed by the string sifra, with two text columns act and
 * skripta whose getters carry caption keys and a text-field type for the common table and form
 * annotations.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_RACUNSKRIPTE")
public class VRacunSkripte implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private String sifra;
	private String act;
	private String skripta;

	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACT_NS")
	@FormProperties(captionKey = "ACT_NS", fieldType = FieldType.TEXT_FIELD)
	public String getAct() {
		return act;
	}

	public void setAct(String act) {
		this.act = act;
	}

	@TableProperties(captionKey = "SKRIPTA_NS")
	@FormProperties(captionKey = "SKRIPTA_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSkripta() {
		return skripta;
	}

	public void setSkripta(String skripta) {
		this.skripta = skripta;
	}
}
