/*
 * Maps a row of V_KUPCICREDITCARD to a JPA entity keyed by idKupciCc, holding idKupca, a card id,
 * a location id and descriptive text for card, issuer, location and plovila. Four @Transient
 * fields, locationCanBeEmpty, idWebCall, showConfirmSelection and maskData, exist only in memory,
 * and JPA neither loads nor stores them. No method here combines fields; every getter returns its
 * field as is.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_KUPCICREDITCARD")
public class VKupciCreditCard implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idKupciCc;
	private Long nnlocationId;
	/**
	 * The transient booleans are primitives, so each one is false on a freshly loaded or
	 * constructed instance until a caller sets it.
	 */
	@Transient
	private boolean locationCanBeEmpty;
	@Transient
	private Long idWebCall;
	@Transient
	private boolean showConfirmSelection;
	/**
	 * active is a plain String column here; unlike VInsurance and VKontOsbLastnik, this class does
	 * not implement ActiveStatusRetrievable, so it offers no Y check.
	 */
	private String active;
	private String cardsInterniOpis;
	@Transient
	private boolean maskData;
	private Long idKupca;
	private String idCards;
	private String cardIssuerOpis;
	private String nnlocationOpis;
	private String plovilaIme;

	public Long getIdKupciCc() {
		return idKupciCc;
	}

	public void setIdKupciCc(Long idKupciCc) {
		this.idKupciCc = idKupciCc;
	}

	/**
	 * nnlocationId uses the same Nnlocation id combo box setup as VKupciBalance and VKupciPlovila.
	 */
	@TableProperties(captionKey = "NNLOCATION_ID")
	@FormProperties(captionKey = "NNLOCATION_ID", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public boolean isLocationCanBeEmpty() {
		return locationCanBeEmpty;
	}

	public void setLocationCanBeEmpty(boolean locationCanBeEmpty) {
		this.locationCanBeEmpty = locationCanBeEmpty;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public boolean isShowConfirmSelection() {
		return showConfirmSelection;
	}

	public void setShowConfirmSelection(boolean showConfirmSelection) {
		this.showConfirmSelection = showConfirmSelection;
	}

	@TableProperties(captionKey = "ACTIVE")
	@FormProperties(captionKey = "ACTIVE", fieldType = FieldType.TEXT_FIELD)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "CARDS_INTERNI_OPIS_NS")
	public String getCardsInterniOpis() {
		return cardsInterniOpis;
	}

	public void setCardsInterniOpis(String cardsInterniOpis) {
		this.cardsInterniOpis = cardsInterniOpis;
	}

	/**
	 * isMaskData only reports the flag; no getter in this class changes its result based on it.
	 */
	public boolean isMaskData() {
		return maskData;
	}

	public void setMaskData(boolean maskData) {
		this.maskData = maskData;
	}

	@TableProperties(captionKey = "ID_KUPCA")
	public Long getIdKupca() {
		return idKupca;
	}

	public void setIdKupca(Long idKupca) {
		this.idKupca = idKupca;
	}

	/**
	 * idCards is a String key that FormProperties ties to the idCards property of Nncard, while
	 * cardsInterniOpis and cardIssuerOpis are separate text columns that nothing here keeps in
	 * step with it.
	 */
	@TableProperties(captionKey = "ID_CARDS")
	@FormProperties(captionKey = "ID_CARDS", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = String.class, beanPropertyId = "idCards")
	public String getIdCards() {
		return idCards;
	}

	public void setIdCards(String idCards) {
		this.idCards = idCards;
	}

	@TableProperties(captionKey = "CARD_ISSUER_OPIS_NS")
	@FormProperties(captionKey = "CARD_ISSUER_OPIS_NS", fieldType = FieldType.TEXT_FIELD)
	public String getCardIssuerOpis() {
		return cardIssuerOpis;
	}

	public void setCardIssuerOpis(String cardIssuerOpis) {
		this.cardIssuerOpis = cardIssuerOpis;
	}

	@TableProperties(captionKey = "NNLOCATION_OPIS_NS")
	public String getNnlocationOpis() {
		return nnlocationOpis;
	}

	public void setNnlocationOpis(String nnlocationOpis) {
		this.nnlocationOpis = nnlocationOpis;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}
}
