/*
 * Persists one money row: an idTipTrans code, an amount with nvaluta text, and optional links to
 * cards, a payment response, a workstation, idKupciCc, idSaldkont and a voucher. A non-null
 * payment response id marks the payment as carried out on a payment system. The nested
 * CashRegisterType enum supplies translated name and code pairs for picking a register type.
 */
package si.galsavo.mm.entities;

import java.math.BigDecimal;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "MONEY")
public class Money implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idMoney;
	private String idTipTrans;
	private Long idCards;
	private Long paymentResponseId;
	private Long idWorkstation;
	private Long idKupciCc;
	private Long idSaldkont;

	/**
	 * Holds 19 digits in total with 6 after the point, so amounts keep six decimals with up to 13
	 * integer digits, for example 9999999999999.999999.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal znesek;

	private Long idVoucher;

	private String nvaluta;

	public String getIdTipTrans() {
		return idTipTrans;
	}

	public void setIdTipTrans(String idTipTrans) {
		this.idTipTrans = idTipTrans;
	}

	public Long getIdMoney() {
		return idMoney;
	}

	public void setIdMoney(Long idMoney) {
		this.idMoney = idMoney;
	}

	public Long getIdCards() {
		return idCards;
	}

	public void setIdCards(Long idCards) {
		this.idCards = idCards;
	}

	public Long getPaymentResponseId() {
		return paymentResponseId;
	}

	public void setPaymentResponseId(Long paymentResponseId) {
		this.paymentResponseId = paymentResponseId;
	}

	@FormProperties(captionKey = "ID_WORKSTATION", fieldType = FieldType.COMBO_BOX, beanClass = Workstation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdWorkstation() {
		return idWorkstation;
	}

	public void setIdWorkstation(Long idWorkstation) {
		this.idWorkstation = idWorkstation;
	}

	/**
	 * Depends only on paymentResponseId; the amount and the other links play no part. Setting that
	 * id back to null makes this return false.
	 */
	public boolean wasPaymentOnPaymentSystemPeformed() {
		return paymentResponseId != null;
	}

	public Long getIdKupciCc() {
		return idKupciCc;
	}

	public void setIdKupciCc(Long idKupciCc) {
		this.idKupciCc = idKupciCc;
	}

	public enum CashRegisterType {
		/**
		 * Each constant's code matches its name, and both getCode and the list values use the
		 * code.
		 */
		DOMESTIC("DOMESTIC"), FOREIGN("FOREIGN");

		private final String code;

		CashRegisterType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a new list in declaration order, DOMESTIC then FOREIGN. Each entry pairs the
		 * translation looked up by the constant's name with the constant's code. A fresh list is
		 * returned on each call, so callers may modify it.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (CashRegisterType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}

	public Long getIdSaldkont() {
		return idSaldkont;
	}

	public void setIdSaldkont(Long idSaldkont) {
		this.idSaldkont = idSaldkont;
	}

	public BigDecimal getZnesek() {
		return znesek;
	}

	public void setZnesek(BigDecimal znesek) {
		this.znesek = znesek;
	}

	public Long getIdVoucher() {
		return idVoucher;
	}

	public void setIdVoucher(Long idVoucher) {
		this.idVoucher = idVoucher;
	}

	public String getNvaluta() {
		return nvaluta;
	}

	public void setNvaluta(String nvaluta) {
		this.nvaluta = nvaluta;
	}
}
