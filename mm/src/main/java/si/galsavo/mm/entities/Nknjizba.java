/*
 * Maps one NKNJIZBA row keyed by a numeric nknjizba. The row is classified by its saldkont string,
 * which the nested NknjizbaType.fromCode resolves to an enum constant. The entity's boolean
 * helpers either read "Y"/"N" flags or delegate to that resolved type. The enum also builds lists
 * of translated names and codes through Translations, and it leaves UNKNOWN, whose code is null,
 * out of the full list. newEntry is transient and stays false unless a caller sets it.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.Alignment;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.interfaces.ValueNameRetrievable;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "NKNJIZBA")
public class Nknjizba implements Serializable, ValueNameRetrievable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long nknjizba;
	/**
	 * mandatoryTax, sdkStRacuna, sdkRnTip, sdkRnPl and rocniVnos have no annotations on their
	 * getters, so they are set and read only in code.
	 */
	private String mandatoryTax;
	private String saldkont;
	private String sdkStRacuna;
	private String slo;
	private String interniOpis;
	private String exportRecord;
	@Transient
	private boolean newEntry;
	private String placaUNaravi;
	private String sdkRnTip;
	private String sdkRnPl;
	private String rocniVnos;

	@TableProperties(captionKey = "RECORD_TYPE_NS", position = 1, alignment = Alignment.RIGHT)
	@FormProperties(captionKey = "RECORD_TYPE_NS", fieldType = FieldType.TEXT_FIELD, inputType = InputType.NUMBER)
	public Long getNknjizba() {
		return nknjizba;
	}

	public void setNknjizba(Long nknjizba) {
		this.nknjizba = nknjizba;
	}

	public String getMandatoryTax() {
		return mandatoryTax;
	}

	public void setMandatoryTax(String mandatoryTax) {
		this.mandatoryTax = mandatoryTax;
	}

	@TableProperties(captionKey = "RECORD_TYPE_NS", position = 2)
	@FormProperties(captionKey = "RECORD_TYPE_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSaldkont() {
		return saldkont;
	}

	public void setSaldkont(String saldkont) {
		this.saldkont = saldkont;
	}

	public String getSdkStRacuna() {
		return sdkStRacuna;
	}

	public void setSdkStRacuna(String sdkStRacuna) {
		this.sdkStRacuna = sdkStRacuna;
	}

	@TableProperties(captionKey = "DESCRIPTION_NS", position = 3)
	@FormProperties(captionKey = "DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getSlo() {
		return slo;
	}

	public void setSlo(String slo) {
		this.slo = slo;
	}

	@TableProperties(captionKey = "INTERNAL_DESCRIPTION_NS", position = 4)
	@FormProperties(captionKey = "INTERNAL_DESCRIPTION_NS", fieldType = FieldType.TEXT_FIELD)
	public String getInterniOpis() {
		return interniOpis;
	}

	public void setInterniOpis(String interniOpis) {
		this.interniOpis = interniOpis;
	}

	@TableProperties(captionKey = "EXPORT_RECORD_NS", position = 5)
	@FormProperties(captionKey = "EXPORT_RECORD_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getExportRecord() {
		return exportRecord;
	}

	public void setExportRecord(String exportRecord) {
		this.exportRecord = exportRecord;
	}

	public boolean isNewEntry() {
		return newEntry;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	@TableProperties(captionKey = "PLACA_UNARAVI_NS", position = 6)
	@FormProperties(captionKey = "PLACA_UNARAVI_NS", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = { "Y", "N" }, checkBoxMapClass = String.class)
	public String getPlacaUNaravi() {
		return placaUNaravi;
	}

	public void setPlacaUNaravi(String placaUNaravi) {
		this.placaUNaravi = placaUNaravi;
	}

	/**
	 * getName and getInternalDesc both return slo, while getValue returns the numeric key.
	 */
	public String getName() {
		return slo;
	}

	public Object getValue() {
		return nknjizba;
	}

	public String getInternalDesc() {
		return slo;
	}

	/**
	 * Returns null, not UNKNOWN, when saldkont is null or matches no code, so callers must handle
	 * null. For example, saldkont "PL" gives PAYMENT.
	 */
	public NknjizbaType getNknjizbaType() {
		return NknjizbaType.fromCode(saldkont);
	}

	/**
	 * An unresolved saldkont gives a null type, so the result is false.
	 */
	public boolean isAdvancePaymentOrTransfer() {
		NknjizbaType type = getNknjizbaType();
		return type == NknjizbaType.ADVANCE_PAYMENT || type == NknjizbaType.ADVANCE_TRANSFER;
	}

	/**
	 * True only for exactly "Y"; null or "N" give false.
	 */
	public boolean isApplicableForMandatoryTax() {
		return "Y".equals(mandatoryTax);
	}

	/**
	 * Only the saldkont codes "PL" and "G" make this true; "PA", unmatched codes and null all give
	 * false.
	 */
	public boolean isPaymentOrRegisterInvoiceAndNotPreauthorization() {
		NknjizbaType type = getNknjizbaType();
		return (type == NknjizbaType.PAYMENT || type == NknjizbaType.REGISTER) && type != NknjizbaType.PREAUTHORIZATION;
	}

	public boolean isPlacaUNaravi() {
		return "Y".equals(placaUNaravi);
	}
	/**
	 * Each constant pairs with the code stored in saldkont. fromCode maps codes back to constants,
	 * getTransKey names each constant's translation entry, and the list builders turn constants
	 * into NameValueData holding the translated name and the code.
	 */
	public enum NknjizbaType {
		INVOICE("R"),
		SUBLEASE("SUB"),
		REGISTER("G"),
		BY_POST("P"),
		PAYMENT("PL"),
		PREAUTHORIZATION("PA"),
		ADVANCE_PAYMENT("A"),
		ADVANCE_TRANSFER("AT"),
		PREPAYMENT_RETURN("AR"),
		RECORD_CREDIT("C"),
		RECORD_RETURN("V"),
		REPAYMENT("VR"),
		SUPPLIER_PAYMENT("SP"),
		TRANSFER("T"),
		TRANSFER_INCOME("TI"),
		DIRECT_DEBIT("DD"),
		INVOICE_CREDIT_CARDS("KK"),
		INVOICE_FB("FB"),
		// what a payment data's record type reads as before one is chosen (the statement entry form picks it after opening)
		UNKNOWN(null);

		private final String code;

		NknjizbaType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Compares String.valueOf of both sides, so any object whose string form equals a code
		 * matches; a StringBuilder holding "AT", for example, gives ADVANCE_TRANSFER. A null
		 * argument never matches and returns null. Matching is case-sensitive, and the first
		 * constant in declaration order wins.
		 */
		public static NknjizbaType fromCode(Object code) {
			for (NknjizbaType type : values()) {
				if (code != null && String.valueOf(type.code).equals(String.valueOf(code))) {
					return type;
				}
			}
			return null;
		}

		/**
		 * The key is derived from the constant's name: SUBLEASE gives NKNJIZBA_TYPE_SUBLEASE.
		 * Renaming a constant therefore needs a matching translation entry.
		 */
		public String getTransKey() {
			return "NKNJIZBA_TYPE_" + name();
		}

		public static List<NameValueData> getAvailableTypes() {
			// Uses Locale.ENGLISH when the caller supplies no locale.
			return getAvailableTypes(Locale.ENGLISH);
		}

		/**
		 * Builds a new list in declaration order and skips UNKNOWN, so its null code is never
		 * offered as a choice.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (NknjizbaType type : values()) {
				if (type != UNKNOWN) {
					list.add(new NameValueData(Translations.get(locale, type.getTransKey()), type.code));
				}
			}
			return list;
		}

		/**
		 * Takes the locale from the proxy, so a null proxy throws a NullPointerException here.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			return getAvailableTypes(marinaProxy.getLocale());
		}

		public boolean isInvoiceByPost() {
			return this == BY_POST;
		}

		public boolean isInvoiceCreditCards() {
			return this == INVOICE_CREDIT_CARDS;
		}

		public boolean isInvoiceFb() {
			return this == INVOICE_FB;
		}

		public boolean isRegisterInvoice() {
			return this == REGISTER;
		}

		public boolean isSupplierPayment() {
			return this == SUPPLIER_PAYMENT;
		}

		public boolean isRegisterInvoiceOrIncomeTransfer() {
			return this == REGISTER || this == TRANSFER_INCOME;
		}

		public boolean isSublease() {
			return this == SUBLEASE;
		}

		/**
		 * Returns exactly two entries, BY_POST then REGISTER, with codes "P" and "G", translated
		 * with the proxy's locale.
		 */
		public static List<NameValueData> getRecordTypesForInvoiceByPostAndRegisterInvoice(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (NknjizbaType type : Arrays.asList(BY_POST, REGISTER)) {
				list.add(new NameValueData(Translations.get(marinaProxy.getLocale(), type.getTransKey()), type.code));
			}
			return list;
		}

		/**
		 * Same test as the entity-level isAdvancePaymentOrTransfer, applied to a type that has
		 * already been resolved.
		 */
		public boolean isAdvancePaymentOrTransfer() {
			return this == ADVANCE_PAYMENT || this == ADVANCE_TRANSFER;
		}

		public boolean isAdvancePayment() {
			return this == ADVANCE_PAYMENT;
		}

		public boolean isPayment() {
			return this == PAYMENT;
		}

		public boolean isTransfer() {
			return this == TRANSFER;
		}

		public boolean isPrepaymentReturn() {
			return this == PREPAYMENT_RETURN;
		}

		public boolean isRecordReturn() {
			return this == RECORD_RETURN;
		}
	}

	public String getSdkRnTip() {
		return sdkRnTip;
	}

	public void setSdkRnTip(String sdkRnTip) {
		this.sdkRnTip = sdkRnTip;
	}

	public String getSdkRnPl() {
		return sdkRnPl;
	}

	public void setSdkRnPl(String sdkRnPl) {
		this.sdkRnPl = sdkRnPl;
	}

	public String getRocniVnos() {
		return rocniVnos;
	}

	public void setRocniVnos(String rocniVnos) {
		this.rocniVnos = rocniVnos;
	}
}
