/*
 * Maps one EMAIL row: the prejemnik, prejemnikCc, prejemnikBcc and posiljatelj strings, zadeva,
 * tekst and content, the idEmailTemplate and kupciId links, and delivery state. Delivery state is
 * held twice: as a Long status and as an EmailStatus enum that starts as UNKNOWN on every new
 * instance. Annotated getters supply captions and editors for list and form views, with Y/N
 * strings bound to check boxes. A pre-persist hook stamps the creation time, and equals uses the
 * generated key.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.PrePersist;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.utils.data.EmailTemplateData;

@Entity
@Table(name = "EMAIL")
public class Email implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idEmail;
	/**
	 * This field is stored in column X_INDEX rather than a column named after the field.
	 */
	@Column(name = "X_INDEX")
	private Integer index;
	private String tekst;
	private String content;
	private Long status;
	private String mailingCode;
	private String prejemnik;
	private String separateEmailForEachRecipient;
	private String posiljatelj;
	private String prejemnikBcc;
	/**
	 * The enum is stored as the constant's name. Reordering EmailStatus constants is therefore
	 * harmless, but renaming one leaves rows holding the old name without a matching constant.
	 */
	@Enumerated(EnumType.STRING)
	private NnemailStatus.EmailStatus emailStatus = NnemailStatus.EmailStatus.UNKNOWN;
	private String prejemnikCc;
	private Long idEmailTemplate;
	private Long kupciId;
	private String zadeva;
	private String returnReceipt;
	private String prebrano;
	private String avtomatskoKreiranje;
	private String lastnikObvescen;
	/**
	 * The 4000-character length applies to the column mapping; nothing in this class trims a
	 * longer message before it is written.
	 */
	@Column(name = "STATUSMESSAGE", length = 4000)
	private String statusMessage;
	private LocalDateTime datumKreiranja;

	@TableProperties(captionKey = "INDEX")
	public Integer getIndex() {
		return index;
	}

	public void setIndex(Integer index) {
		this.index = index;
	}

	@TableProperties(captionKey = "TEKST")
	@FormProperties(captionKey = "TEKST", fieldType = FieldType.TEXT_AREA)
	public String getTekst() {
		return tekst;
	}

	public void setTekst(String tekst) {
		this.tekst = tekst;
	}

	@TableProperties(captionKey = "CONTENT")
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@TableProperties(captionKey = "STATUS")
	public Long getStatus() {
		return status;
	}

	public void setStatus(Long status) {
		this.status = status;
	}

	@TableProperties(captionKey = "MAILING_CODE")
	public String getMailingCode() {
		return mailingCode;
	}

	public void setMailingCode(String mailingCode) {
		this.mailingCode = mailingCode;
	}

	@TableProperties(captionKey = "PREJEMNIK")
	@FormProperties(captionKey = "PREJEMNIK")
	public String getPrejemnik() {
		return prejemnik;
	}

	public void setPrejemnik(String prejemnik) {
		this.prejemnik = prejemnik;
	}

	/**
	 * The check box maps ticked to "Y" and cleared to "N" in this String field.
	 */
	@TableProperties(captionKey = "SEPARATE_EMAIL_FOR_EACH_RECIPIENT")
	@FormProperties(captionKey = "SEPARATE_EMAIL_FOR_EACH_RECIPIENT", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getSeparateEmailForEachRecipient() {
		return separateEmailForEachRecipient;
	}

	public void setSeparateEmailForEachRecipient(String separateEmailForEachRecipient) {
		this.separateEmailForEachRecipient = separateEmailForEachRecipient;
	}

	@TableProperties(captionKey = "POSILJATELJ")
	@FormProperties(captionKey = "POSILJATELJ")
	public String getPosiljatelj() {
		return posiljatelj;
	}

	public void setPosiljatelj(String posiljatelj) {
		this.posiljatelj = posiljatelj;
	}

	@TableProperties(captionKey = "PREJEMNIK_BCC")
	@FormProperties(captionKey = "PREJEMNIK_BCC")
	public String getPrejemnikBcc() {
		return prejemnikBcc;
	}

	public void setPrejemnikBcc(String prejemnikBcc) {
		this.prejemnikBcc = prejemnikBcc;
	}

	public Long getIdEmail() {
		return idEmail;
	}

	public void setIdEmail(Long idEmail) {
		this.idEmail = idEmail;
	}

	@TableProperties(captionKey = "EMAIL_STATUS")
	public NnemailStatus.EmailStatus getEmailStatus() {
		return emailStatus;
	}

	public void setEmailStatus(NnemailStatus.EmailStatus emailStatus) {
		this.emailStatus = emailStatus;
	}

	@TableProperties(captionKey = "PREJEMNIK_CC")
	@FormProperties(captionKey = "PREJEMNIK_CC")
	public String getPrejemnikCc() {
		return prejemnikCc;
	}

	public void setPrejemnikCc(String prejemnikCc) {
		this.prejemnikCc = prejemnikCc;
	}

	/**
	 * The combo box lists EmailTemplateData beans and stores the chosen bean's id property here.
	 */
	@TableProperties(captionKey = "ID_EMAIL_TEMPLATE")
	@FormProperties(captionKey = "ID_EMAIL_TEMPLATE", fieldType = FieldType.COMBO_BOX, beanClass = EmailTemplateData.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdEmailTemplate() {
		return idEmailTemplate;
	}

	public void setIdEmailTemplate(Long idEmailTemplate) {
		this.idEmailTemplate = idEmailTemplate;
	}

	@TableProperties(captionKey = "KUPCI_ID")
	public Long getKupciId() {
		return kupciId;
	}

	public void setKupciId(Long kupciId) {
		this.kupciId = kupciId;
	}

	@TableProperties(captionKey = "ZADEVA")
	@FormProperties(captionKey = "ZADEVA")
	public String getZadeva() {
		return zadeva;
	}

	public void setZadeva(String zadeva) {
		this.zadeva = zadeva;
	}

	@TableProperties(captionKey = "RETURN_RECEIPT")
	@FormProperties(captionKey = "RETURN_RECEIPT")
	public String getReturnReceipt() {
		return returnReceipt;
	}

	public void setReturnReceipt(String returnReceipt) {
		this.returnReceipt = returnReceipt;
	}

	public String getPrebrano() {
		return prebrano;
	}

	public void setPrebrano(String prebrano) {
		this.prebrano = prebrano;
	}

	public String getAvtomatskoKreiranje() {
		return avtomatskoKreiranje;
	}

	public void setAvtomatskoKreiranje(String avtomatskoKreiranje) {
		this.avtomatskoKreiranje = avtomatskoKreiranje;
	}

	public String getLastnikObvescen() {
		return lastnikObvescen;
	}

	public void setLastnikObvescen(String lastnikObvescen) {
		this.lastnikObvescen = lastnikObvescen;
	}

	public String getStatusMessage() {
		return statusMessage;
	}

	public void setStatusMessage(String statusMessage) {
		this.statusMessage = statusMessage;
	}

	/**
	 * This hook runs before the insert only, not on later updates. A value the caller has set is
	 * kept; otherwise the current local time is used, so a new email saved with no date gets the
	 * moment of persist.
	 */
	@PrePersist
	void setDatumKreiranjaOnInsert() {
		if (datumKreiranja == null) {
			datumKreiranja = LocalDateTime.now();
		}
	}

	public LocalDateTime getDatumKreiranja() {
		return datumKreiranja;
	}

	public void setDatumKreiranja(LocalDateTime datumKreiranja) {
		this.datumKreiranja = datumKreiranja;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof Email)) {
			return false;
		}
		// An unsaved email (null key) equals only itself; saved emails are equal when their keys
		// match.
		return idEmail != null && idEmail.equals(((Email) o).idEmail);
	}

	@Override
	public int hashCode() {
		// A single hash for all emails keeps a set entry findable after the key is assigned on
		// persist.
		return getClass().hashCode();
	}
}
