/*
 * Maps a KUPCICREDITCARD row to a JPA entity for one stored card record, with a database-generated
 * key, several Long link columns and string card details. It implements ValueNameRetrievable by
 * exposing the key both as the value and as its text. A field-by-field copy backs the copy
 * constructor, and equals is based on the generated key. JPA accesses the fields directly, and the
 * FormProperties annotations on the getters only describe form captions and field types.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "KUPCICREDITCARD")
public class KupciCreditCard implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idKupciCreditCard;
	private Long idKupciCc;
	private Long idKupca;
	private Long idPlovila;
	private String idCards;
	private Long idCreditCardToken;
	private String cardNumber;
	private Long nnlocationId;
	private String boatName;
	private String cardOwner;
	private String cardExpire;
	private String secCode;
	private String cardIssuer;
	/**
	 * Maps the comment field to the X_COMMENT column instead of the name JPA would derive from the
	 * field.
	 */
	@Column(name = "X_COMMENT")
	private String comment;
	private String preferred;
	private String active;
	private String temporary;

	public Long getIdKupciCc() {
		return idKupciCc;
	}

	public void setIdKupciCc(Long idKupciCc) {
		this.idKupciCc = idKupciCc;
	}

	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@FormProperties(captionKey = "ID_CARDS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	public Long getIdCreditCardToken() {
		return idCreditCardToken;
	}

	public void setIdCreditCardToken(Long idCreditCardToken) {
		this.idCreditCardToken = idCreditCardToken;
	}

	@FormProperties(captionKey = "CARD_NUMBER")
	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	/**
	 * Unlike the String-keyed combo boxes, this one matches a Long value against the id property
	 * of Nnlocation.
	 */
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	@FormProperties(captionKey = "BOAT_NAME")
	public String getBoatName() {
		return boatName;
	}

	public void setBoatName(String boatName) {
		this.boatName = boatName;
	}

	@FormProperties(captionKey = "CARD_OWNER")
	public String getCardOwner() {
		return cardOwner;
	}

	public void setCardOwner(String cardOwner) {
		this.cardOwner = cardOwner;
	}

	@FormProperties(captionKey = "CARD_EXPIRE")
	public String getCardExpire() {
		return cardExpire;
	}

	public void setCardExpire(String cardExpire) {
		this.cardExpire = cardExpire;
	}

	@FormProperties(captionKey = "SEC_CODE")
	public String getSecCode() {
		return secCode;
	}

	public void setSecCode(String secCode) {
		this.secCode = secCode;
	}

	@FormProperties(captionKey = "CARD_ISSUER", fieldType = FieldType.COMBO_BOX, beanClass = NncardIssuer.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getCardIssuer() {
		return cardIssuer;
	}

	public void setCardIssuer(String cardIssuer) {
		this.cardIssuer = cardIssuer;
	}

	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@FormProperties(captionKey = "PREFERRED")
	public String getPreferred() {
		return preferred;
	}

	public void setPreferred(String preferred) {
		this.preferred = preferred;
	}

	/**
	 * The active flag is a String paired with Y and N for the check box, while preferred and
	 * temporary, also strings, are plain text fields.
	 */
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@FormProperties(captionKey = "TEMPORARY")
	public String getTemporary() {
		return temporary;
	}

	public void setTemporary(String temporary) {
		this.temporary = temporary;
	}

	public Long getIdKupciCreditCard() {
		return idKupciCreditCard;
	}

	public void setIdKupciCreditCard(Long idKupciCreditCard) {
		this.idKupciCreditCard = idKupciCreditCard;
	}

	public Object getValue() {
		return idKupciCreditCard;
	}

	/**
	 * String.valueOf resolves to the Object overload here, so a null key yields the text null
	 * rather than an exception; getInternalDesc returns the same text.
	 */
	public String getName() {
		return String.valueOf(idKupciCreditCard);
	}

	public String getInternalDesc() {
		return String.valueOf(idKupciCreditCard);
	}

	public KupciCreditCard() {
	}

	/**
	 * Builds a new instance from o through copy, so a null o throws NullPointerException.
	 */
	public KupciCreditCard(KupciCreditCard o) {
		copy(o);
	}

	/**
	 * Copies all seventeen instance fields, key included, by assigning references. String and Long
	 * are immutable, so sharing them with o lets no later edit leak between the objects. Once the
	 * key is set, the copy is equal to o.
	 */
	public void copy(KupciCreditCard o) {
		this.idKupciCreditCard = o.idKupciCreditCard;
		this.idKupciCc = o.idKupciCc;
		this.idKupca = o.idKupca;
		this.idPlovila = o.idPlovila;
		this.idCards = o.idCards;
		this.idCreditCardToken = o.idCreditCardToken;
		this.cardNumber = o.cardNumber;
		this.nnlocationId = o.nnlocationId;
		this.boatName = o.boatName;
		this.cardOwner = o.cardOwner;
		this.cardExpire = o.cardExpire;
		this.secCode = o.secCode;
		this.cardIssuer = o.cardIssuer;
		this.comment = o.comment;
		this.preferred = o.preferred;
		this.active = o.active;
		this.temporary = o.temporary;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Equality needs a non-null key on this instance, so two unsaved cards with null keys
		// compare equal only when they are the same object.
		if (!(o instanceof KupciCreditCard)) {
			return false;
		}
		return idKupciCreditCard != null && idKupciCreditCard.equals(((KupciCreditCard) o).idKupciCreditCard);
	}

	@Override
	public int hashCode() {
		// Every instance shares the class hash, so it stays stable when the key is assigned on
		// insert and never contradicts equals. The cost is that all cards in a hash set share one
		// bucket.
		return getClass().hashCode();
	}
}
