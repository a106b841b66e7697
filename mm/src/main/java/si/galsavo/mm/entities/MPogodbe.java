/*
 * Holds one MPOGODBE row and works out most of its state flags from stored data on each call.
 * open, quote, cancelled and openOrActive come from comparing status with NnstatpogType codes, and
 * cancelled also from datumPrekinitve. master and child come from whether idMaster is set, and
 * periodKnown from the two contract dates. Fields marked @Transient are not persisted, and for
 * these computed flags the getters read status, idMaster or the dates rather than the field, so a
 * caller changes such a flag by changing that data. The nested ContractType enum builds translated
 * code lists for the tipPogodbe combo.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.enums.NnstatpogType;
import si.galsavo.mm.utils.data.MarinaProxy;

@Entity
@Table(name = "MPOGODBE")
public class MPogodbe implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idPogodbe;
	/**
	 * Not persisted. isOpen checks status instead, so setOpen does not change what isOpen returns.
	 */
	@Transient
	private boolean open;
	@Transient
	private boolean quote;
	private Long idOwnerSignature;
	private Long idLastnika;
	private String NPogodbe;
	private Long idPlovila;
	private Long idMaster;
	@Transient
	private boolean master;
	@Transient
	private boolean cancelled;
	@Transient
	private boolean quoteOrExpiredQuote;
	@Transient
	private boolean annual;
	@Transient
	private boolean child;
	private String blockOut;
	private LocalDate blockOutFrom;
	private LocalDate blockOutTo;
	/**
	 * Holds a status code that the flag getters compare with NnstatpogType codes. Each check puts
	 * the constant first, so a null status makes every status check false instead of throwing.
	 */
	private String status;
	private Long idWebCall;
	private Long idPrivez;
	private String objekt;
	private String NPriveza;
	/**
	 * A non-persisted list of idPrivez values; nothing in this class reads or fills it.
	 */
	@Transient
	private List<Long> idPrivezList;
	private String boat;
	private String owner;
	private String approvedBy;
	private String approvedByUser;
	private LocalDate datumZacetka;
	private LocalDate datumKonca;
	@Transient
	private boolean berthRequired;
	@Transient
	private boolean periodKnown;
	private Long nnlocationId;
	@Transient
	private boolean openOrActive;
	private String version;
	private String komentar;
	private String expirationDays;
	private String tipPogodbe;
	private String approved;
	private LocalDate predvideniDatumKonca;
	private LocalDate datumSklenitve;
	private LocalDate datumPrekinitve;
	private String klasa;
	private String regStevilka;
	private Long extensionSequenceNumber;
	private String extended;
	private LocalDate approvedOn;

	public boolean isOpen() {
		// True only when status equals the OPEN code; a null status or any other code gives false.
		return NnstatpogType.OPEN.getCode().equals(status);
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

	public boolean isQuote() {
		return NnstatpogType.QUOTE.getCode().equals(status);
	}

	public void setQuote(boolean quote) {
		this.quote = quote;
	}

	public Long getIdOwnerSignature() {
		return idOwnerSignature;
	}

	public void setIdOwnerSignature(Long idOwnerSignature) {
		this.idOwnerSignature = idOwnerSignature;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@FormProperties(captionKey = "NPOGODBE")
	public String getNPogodbe() {
		return NPogodbe;
	}

	public void setNPogodbe(String NPogodbe) {
		this.NPogodbe = NPogodbe;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdMaster() {
		return idMaster;
	}

	public void setIdMaster(Long idMaster) {
		this.idMaster = idMaster;
	}

	/**
	 * A contract with no idMaster counts as a master. isChild tests the exact opposite, so every
	 * instance is either one or the other.
	 */
	public boolean isMaster() {
		return idMaster == null;
	}

	public void setMaster(boolean master) {
		this.master = master;
	}

	public boolean isCancelled() {
		// Either condition is enough. A recorded datumPrekinitve makes the contract cancelled even
		// while status still holds the OPEN code.
		return datumPrekinitve != null || NnstatpogType.CANCELLED.getCode().equals(status);
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isQuoteOrExpiredQuote() {
		// Reuses isQuote and adds the EXPIRED_QUOTE code, so status holding either of the two
		// codes yields true.
		return isQuote() || NnstatpogType.EXPIRED_QUOTE.getCode().equals(status);
	}

	public void setQuoteOrExpiredQuote(boolean quoteOrExpiredQuote) {
		this.quoteOrExpiredQuote = quoteOrExpiredQuote;
	}

	/**
	 * Unlike the flags above, annual is plain non-persisted state: it reads true only after
	 * setAnnual(true) on this instance.
	 */
	public boolean isAnnual() {
		return annual;
	}

	public void setAnnual(boolean annual) {
		this.annual = annual;
	}

	public boolean isChild() {
		return idMaster != null;
	}

	public void setChild(boolean child) {
		this.child = child;
	}

	public String getBlockOut() {
		return blockOut;
	}

	public void setBlockOut(String blockOut) {
		this.blockOut = blockOut;
	}

	@FormProperties(captionKey = "BLOCK_OUT_FROM", fieldType = FieldType.DATE_FIELD)
	public LocalDate getBlockOutFrom() {
		return blockOutFrom;
	}

	public void setBlockOutFrom(LocalDate blockOutFrom) {
		this.blockOutFrom = blockOutFrom;
	}

	@FormProperties(captionKey = "BLOCK_OUT_TO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getBlockOutTo() {
		return blockOutTo;
	}

	public void setBlockOutTo(LocalDate blockOutTo) {
		this.blockOutTo = blockOutTo;
	}

	/**
	 * The status combo lists Nnstatpog beans and stores the chosen bean's String sifra as the
	 * status string that the checks above compare.
	 */
	@FormProperties(captionKey = "STATUS", fieldType = FieldType.COMBO_BOX, beanClass = Nnstatpog.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	public Long getIdPrivez() {
		return idPrivez;
	}

	public void setIdPrivez(Long idPrivez) {
		this.idPrivez = idPrivez;
	}

	/**
	 * Edited through a combo of Nnobjekt beans; the chosen sifra is stored as a String.
	 */
	@FormProperties(captionKey = "OBJEKT", fieldType = FieldType.COMBO_BOX, beanClass = Nnobjekt.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getObjekt() {
		return objekt;
	}

	public void setObjekt(String objekt) {
		this.objekt = objekt;
	}

	@FormProperties(captionKey = "NPRIVEZA")
	public String getNPriveza() {
		return NPriveza;
	}

	public void setNPriveza(String NPriveza) {
		this.NPriveza = NPriveza;
	}

	public List<Long> getIdPrivezList() {
		return idPrivezList;
	}

	public void setIdPrivezList(List<Long> idPrivezList) {
		this.idPrivezList = idPrivezList;
	}

	@FormProperties(captionKey = "BOAT")
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	@FormProperties(captionKey = "APPROVED_BY_USER")
	public String getApprovedByUser() {
		return approvedByUser;
	}

	public void setApprovedByUser(String approvedByUser) {
		this.approvedByUser = approvedByUser;
	}

	@FormProperties(captionKey = "DATUM_ZACETKA", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZacetka() {
		return datumZacetka;
	}

	public void setDatumZacetka(LocalDate datumZacetka) {
		this.datumZacetka = datumZacetka;
	}

	@FormProperties(captionKey = "DATUM_KONCA", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumKonca() {
		return datumKonca;
	}

	public void setDatumKonca(LocalDate datumKonca) {
		this.datumKonca = datumKonca;
	}

	/**
	 * Plain non-persisted state, returned as last set and false on a fresh instance.
	 */
	public boolean isBerthRequired() {
		return berthRequired;
	}

	public void setBerthRequired(boolean berthRequired) {
		this.berthRequired = berthRequired;
	}

	public boolean isPeriodKnown() {
		// Both datumZacetka and datumKonca must be set. If only one is set, the period counts as
		// unknown.
		return datumZacetka != null && datumKonca != null;
	}

	public void setPeriodKnown(boolean periodKnown) {
		this.periodKnown = periodKnown;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public NnstatpogType getContractStatusType() {
		// Converts the raw status through NnstatpogType.fromCode. What a null or unknown code
		// yields depends on that method.
		return NnstatpogType.fromCode(status);
	}

	public boolean isOpenOrActive() {
		// For example, status OPEN with datumPrekinitve set makes isOpen true but isCancelled true
		// as well, so this returns false.
		return isOpen() && !isCancelled();
	}

	public void setOpenOrActive(boolean openOrActive) {
		this.openOrActive = openOrActive;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	/**
	 * expirationDays is a String column, so any numeric use needs parsing by the caller.
	 */
	@FormProperties(captionKey = "EXPIRATION_DAYS")
	public String getExpirationDays() {
		return expirationDays;
	}

	public void setExpirationDays(String expirationDays) {
		this.expirationDays = expirationDays;
	}

	/**
	 * The combo takes NameValueData items and stores their String value property, such as the
	 * entries built by ContractType.getAvailableTypes.
	 */
	@FormProperties(captionKey = "TIP_POGODBE", fieldType = FieldType.COMBO_BOX, beanClass = NameValueData.class, beanIdClass = String.class, beanPropertyId = "value")
	public String getTipPogodbe() {
		return tipPogodbe;
	}

	public void setTipPogodbe(String tipPogodbe) {
		this.tipPogodbe = tipPogodbe;
	}

	@FormProperties(captionKey = "APPROVED")
	public String getApproved() {
		return approved;
	}

	public void setApproved(String approved) {
		this.approved = approved;
	}

	@FormProperties(captionKey = "PREDVIDENI_DATUM_KONCA", fieldType = FieldType.DATE_FIELD)
	public LocalDate getPredvideniDatumKonca() {
		return predvideniDatumKonca;
	}

	public void setPredvideniDatumKonca(LocalDate predvideniDatumKonca) {
		this.predvideniDatumKonca = predvideniDatumKonca;
	}

	@FormProperties(captionKey = "DATUM_SKLENITVE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumSklenitve() {
		return datumSklenitve;
	}

	public void setDatumSklenitve(LocalDate datumSklenitve) {
		this.datumSklenitve = datumSklenitve;
	}

	@FormProperties(captionKey = "DATUM_PREKINITVE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumPrekinitve() {
		return datumPrekinitve;
	}

	public void setDatumPrekinitve(LocalDate datumPrekinitve) {
		this.datumPrekinitve = datumPrekinitve;
	}

	@FormProperties(captionKey = "KLASA")
	public String getKlasa() {
		return klasa;
	}

	public void setKlasa(String klasa) {
		this.klasa = klasa;
	}

	@FormProperties(captionKey = "REG_STEVILKA")
	public String getRegStevilka() {
		return regStevilka;
	}

	public void setRegStevilka(String regStevilka) {
		this.regStevilka = regStevilka;
	}

	public Long getExtensionSequenceNumber() {
		return extensionSequenceNumber;
	}

	public void setExtensionSequenceNumber(Long extensionSequenceNumber) {
		this.extensionSequenceNumber = extensionSequenceNumber;
	}

	public String getExtended() {
		return extended;
	}

	public void setExtended(String extended) {
		this.extended = extended;
	}

	public LocalDate getApprovedOn() {
		return approvedOn;
	}

	public void setApprovedOn(LocalDate approvedOn) {
		this.approvedOn = approvedOn;
	}

	/**
	 * Codes for tipPogodbe. Only DEFAULT is declared, so the list built below has exactly one
	 * entry.
	 */
	public enum ContractType {
		DEFAULT("DEFAULT");

		private final String code;

		ContractType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Builds a new list on each call, one NameValueData per constant in declaration order.
		 * Each entry pairs marinaProxy's translation of the constant name with the constant's
		 * code.
		 */
		public static List<NameValueData> getAvailableTypes(MarinaProxy marinaProxy) {
			List<NameValueData> list = new ArrayList<>();
			for (ContractType t : values()) {
				list.add(new NameValueData(marinaProxy.getTranslation(t.name()), t.code));
			}
			return list;
		}
	}
}
