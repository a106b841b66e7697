/*
 * Maps one row of table NNCARDISSUER to a JPA entity keyed by the string sifra. Each getter
 * carries TableProperties and FormProperties annotations, which give it a caption key, a table
 * position from 1 to 7 and a form field type. As a result, every property shows up both as a
 * listing column and as an edit field. getValue and getName pair sifra with opis as the stored
 * value and the visible label, and getInternalDesc exposes interniOpis.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;

@Entity
@Table(name = "NNCARDISSUER")
public class NncardIssuer implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so sifra must be assigned by the caller before the entity is
	 * persisted.
	 */
	@Id
	private String sifra;
	/**
	 * The check box on getActive writes "Y" when ticked and "N" when cleared, which is why this
	 * flag is a String and not a boolean.
	 */
	private String active;
	private String paymentSystemCode;
	private String opis;
	private String interniOpis;
	/**
	 * authDuration and voidDuration are Integer, so null means unset rather than zero. Their table
	 * columns are right-aligned and their form fields take numeric input.
	 */
	private Integer authDuration;
	private Integer voidDuration;

	@TableProperties(captionKey = "CODE_NS", position = 1)
	@FormProperties(captionKey = "CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSifra() {
		return sifra;
	}

	public void setSifra(String sifra) {
		this.sifra = sifra;
	}

	@TableProperties(captionKey = "ACTIVE_NS", position = 2)
	@FormProperties(captionKey = "ACTIVE_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getActive() {
		return active;
	}

	public void setActive(String active) {
		this.active = active;
	}

	@TableProperties(captionKey = "PAYMENT_SYSTEM_CODE_NS", position = 3)
	@FormProperties(captionKey = "PAYMENT_SYSTEM_CODE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPaymentSystemCode() {
		return paymentSystemCode;
	}

	public void setPaymentSystemCode(String paymentSystemCode) {
		this.paymentSystemCode = paymentSystemCode;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getOpis() {
		return opis;
	}

	public void setOpis(String opis) {
		this.opis = opis;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 5)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "AUTH_DURATION_NS", position = 6, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "AUTH_DURATION_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getAuthDuration() {
		return authDuration;
	}

	public void setAuthDuration(Integer authDuration) {
		this.authDuration = authDuration;
	}

	@TableProperties(captionKey = "VOID_DURATION_NS", position = 7, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "VOID_DURATION_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Integer getVoidDuration() {
		return voidDuration;
	}

	public void setVoidDuration(Integer voidDuration) {
		this.voidDuration = voidDuration;
	}

	/**
	 * opis serves as the label when this issuer is offered as a choice, and it may be null if opis
	 * was never filled.
	 */
	public String getName() {
		return opis;
	}

	public Object getValue() {
		return sifra;
	}

	public String getInternalDesc() {
		return interniOpis;
	}
}
