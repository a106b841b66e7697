/*
 * Maps rows of V_OPOMINI to a serializable JPA entity with a Long id. The kupci values are
 * separate columns alongside npismo and the tekst text field. npismo is a Long that the form edits
 * as a combo box of Npismo beans matched on their Long id property.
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
@Table(name = "V_OPOMINI")
public class VOpomini implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long id;
	/**
	 * kupciId has only a table caption, so it is listed but not editable on the form.
	 * kupciIdMember, kupciIme and kupciPriimek have both captions.
	 */
	private Long kupciId;
	/**
	 * This is a String kept apart from the numeric kupciId, and this class does not keep the two
	 * in step.
	 */
	private String kupciIdMember;
	private String kupciIme;
	private String kupciPriimek;
	/**
	 * Only the id of the chosen Npismo is stored, not a JPA relation, so loading this entity
	 * fetches no Npismo.
	 */
	private Long npismo;
	private String tekst;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@TableProperties(captionKey = "KUPCI_ID")
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "KUPCI_ID_MEMBER_NS")
	@FormProperties(captionKey = "KUPCI_ID_MEMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIdMember() {
		return kupciIdMember;
	}

	public void setKupciIdMember(String kupciIdMember) {
		this.kupciIdMember = kupciIdMember;
	}

	@TableProperties(captionKey = "KUPCI_IME_NS")
	@FormProperties(captionKey = "KUPCI_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "NPISMO_NS")
	@FormProperties(captionKey = "NPISMO_NS", fieldType = FieldType.COMBO_BOX, beanClass = Npismo.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNpismo() {
		return npismo;
	}

	public void setNpismo(Long npismo) {
		this.npismo = npismo;
	}

	@TableProperties(captionKey = "TEKST_NS")
	@FormProperties(captionKey = "TEKST_NS", fieldType = FieldType.TEXT_FIELD)
	public String getTekst() {
		return tekst;
	}

	public void setTekst(String tekst) {
		this.tekst = tekst;
	}
}
