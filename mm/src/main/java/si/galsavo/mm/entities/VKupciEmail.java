/*
 * Maps one row of V_KUPCIEMAIL as a JPA entity: an email record with its kupci fields, sender,
 * subject, text, status and creation time. Because @Id sits on a field, JPA reads and writes the
 * columns through the fields directly. The TableProperties and FormProperties annotations on the
 * getters therefore play no part in persistence; they only attach captions and field settings for
 * other code to read. Three @Transient values sit beside the columns and live only in memory: a
 * from/to date pair and a status-reversal flag. isOwnerKnown reports whether kupciId is set.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_KUPCIEMAIL")
public class VKupciEmail implements Serializable {
	/**
	 * Kept at 1L. Java serialization rejects a stream only when this recorded value differs, so
	 * adding or removing fields alone does not stop older serialized instances from being read.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Primary key. Within one persistence context, two loads with the same id give back the same
	 * entity instance.
	 */
	@Id
	private Long id;
	@Transient
	private LocalDate emailDatumPosiljanjaOd;
	@Transient
	private LocalDate emailDatumPosiljanjaDo;
	/**
	 * Null means no kupci row is linked; isOwnerKnown tests exactly this field.
	 */
	private Long kupciId;
	/**
	 * A primitive boolean, so a new instance starts as false rather than null. It is never
	 * persisted.
	 */
	@Transient
	private boolean reverseSendAndReceiveStatus;
	private Long emailStatus;
	private String emailPrebrano;
	private String kupciManager;
	private Long emailIdEmail;
	private String emailPosiljatelj;
	private String emailAvtomatskoKreiranje;
	private String lastnikObvescen;
	private String emailTekst;
	private String emailZadeva;
	private String kupciIdMember;
	private String kupciIme;
	private String kupciPriimek;
	private String kupciVrsta;
	private LocalDateTime emailDatumKreiranja;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * This getter has only FormProperties, so the from-date has a form field but no table setting;
	 * the to-date below is declared the same way.
	 */
	@FormProperties(captionKey = "EMAIL_DATUM_POSILJANJA_OD_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getEmailDatumPosiljanjaOd() {
		return emailDatumPosiljanjaOd;
	}

	public void setEmailDatumPosiljanjaOd(LocalDate emailDatumPosiljanjaOd) {
		this.emailDatumPosiljanjaOd = emailDatumPosiljanjaOd;
	}

	@FormProperties(captionKey = "EMAIL_DATUM_POSILJANJA_DO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getEmailDatumPosiljanjaDo() {
		return emailDatumPosiljanjaDo;
	}

	public void setEmailDatumPosiljanjaDo(LocalDate emailDatumPosiljanjaDo) {
		this.emailDatumPosiljanjaDo = emailDatumPosiljanjaDo;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "KUPCI_ID", visible = false)
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	public boolean isReverseSendAndReceiveStatus() {
		return reverseSendAndReceiveStatus;
	}

	public void setReverseSendAndReceiveStatus(boolean reverseSendAndReceiveStatus) {
		this.reverseSendAndReceiveStatus = reverseSendAndReceiveStatus;
	}

	/**
	 * Hidden in the table (visible = false) but offered in the form as a combo box. Its
	 * beanIdClass is Long, the same type this getter returns, as with every combo box in this
	 * class.
	 */
	@TableProperties(propertySetIds = { "default" }, captionKey = "EMAIL_STATUS", visible = false)
	@FormProperties(captionKey = "EMAIL_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = NnemailStatus.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(Long emailStatus) {
		this.emailStatus = emailStatus;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "EMAIL_PREBRANO_NS")
	public String getEmailPrebrano() {
		return emailPrebrano;
	}

	public void setEmailPrebrano(String emailPrebrano) {
		this.emailPrebrano = emailPrebrano;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "KUPCI_MANAGER_NS")
	@FormProperties(captionKey = "KUPCI_MANAGER_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = String.class, beanPropertyId = "nuser")
	public String getKupciManager() {
		return kupciManager;
	}

	public void setKupciManager(String kupciManager) {
		this.kupciManager = kupciManager;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "ID_EMAIL", visible = false)
	public Long getEmailIdEmail() {
		return emailIdEmail;
	}

	public void setEmailIdEmail(Long emailIdEmail) {
		this.emailIdEmail = emailIdEmail;
	}

	/**
	 * Unlike most table settings here, this one has no propertySetIds. Its position 3 falls
	 * between ZADEVA at 2 and KUPCI_PRIIMEK_NS at 4.
	 */
	@TableProperties(captionKey = "POSILJATELJ", position = 3)
	@FormProperties(captionKey = "POSILJATELJ", fieldType = FieldType.TEXT_FIELD)
	public String getEmailPosiljatelj() {
		return emailPosiljatelj;
	}

	public void setEmailPosiljatelj(String emailPosiljatelj) {
		this.emailPosiljatelj = emailPosiljatelj;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "EMAIL_AVTOMATSKO_KREIRANJE_NS")
	public String getEmailAvtomatskoKreiranje() {
		return emailAvtomatskoKreiranje;
	}

	public void setEmailAvtomatskoKreiranje(String emailAvtomatskoKreiranje) {
		this.emailAvtomatskoKreiranje = emailAvtomatskoKreiranje;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "LASTNIK_OBVESCEN_NS")
	public String getLastnikObvescen() {
		return lastnikObvescen;
	}

	public void setLastnikObvescen(String lastnikObvescen) {
		this.lastnikObvescen = lastnikObvescen;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "TEKST", visible = false)
	@FormProperties(captionKey = "TEKST", fieldType = FieldType.TEXT_FIELD)
	public String getEmailTekst() {
		return emailTekst;
	}

	public void setEmailTekst(String emailTekst) {
		this.emailTekst = emailTekst;
	}

	@TableProperties(captionKey = "ZADEVA", position = 2)
	@FormProperties(captionKey = "ZADEVA", fieldType = FieldType.TEXT_FIELD)
	public String getEmailZadeva() {
		return emailZadeva;
	}

	public void setEmailZadeva(String emailZadeva) {
		this.emailZadeva = emailZadeva;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "KUPCI_ID_MEMBER_NS")
	@FormProperties(captionKey = "KUPCI_ID_MEMBER_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIdMember() {
		return kupciIdMember;
	}

	public void setKupciIdMember(String kupciIdMember) {
		this.kupciIdMember = kupciIdMember;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "KUPCI_IME_NS", position = 5)
	@FormProperties(captionKey = "KUPCI_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciIme() {
		return kupciIme;
	}

	public void setKupciIme(String kupciIme) {
		this.kupciIme = kupciIme;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "KUPCI_PRIIMEK_NS", position = 4)
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(propertySetIds = { "default" }, captionKey = "KUPCI_VRSTA_NS")
	@FormProperties(captionKey = "KUPCI_VRSTA_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnvrskup.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getKupciVrsta() {
		return kupciVrsta;
	}

	public void setKupciVrsta(String kupciVrsta) {
		this.kupciVrsta = kupciVrsta;
	}

	/**
	 * Derived, not stored: it is true only when kupciId is non-null. For kupciId = 42 it returns
	 * true; for null it returns false. Under JavaBeans rules, the isX name exposes it as a
	 * read-only property called ownerKnown.
	 */
	public boolean isOwnerKnown() {
		return kupciId != null;
	}
	/**
	 * Position 1 is the lowest in this class. Like ZADEVA and POSILJATELJ, this column carries no
	 * propertySetIds.
	 */
	@TableProperties(captionKey = "DATE_CREATED_NS", position = 1)
	public LocalDateTime getEmailDatumKreiranja() {
		return emailDatumKreiranja;
	}

	public void setEmailDatumKreiranja(LocalDateTime emailDatumKreiranja) {
		this.emailDatumKreiranja = emailDatumKreiranja;
	}

}
