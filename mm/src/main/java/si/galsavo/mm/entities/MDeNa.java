/*
 * Maps an MDENA row holding one work order or offer: its number, dates, status and confirmation
 * codes, amounts and advance-payment settings. It also keeps the ids of the related owner, boat,
 * contract, reservation, crane plan, maintenance task, template and asset. Many fields are
 * @Transient and exist only for the screens and services using the entity, such as the services
 * list and a set of boolean flags. The Known checks OR a flag with a non-null id, and the status
 * checks prefer an explicitly set NnstatdnType over decoding the status column. Nested enums turn
 * the stored code strings into typed values.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.data.NameValueData;
import si.galsavo.common.data.UserDecisions;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;
import si.galsavo.common.messages.Translations;
import si.galsavo.mm.enums.NnstatdnType;

@Entity
@Table(name = "MDENA")
public class MDeNa implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Generated by the database on insert; null before the first flush.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idDn;
	/**
	 * Not mapped, so loading an MDeNa leaves this null; whoever needs the services must fill it.
	 */
	@Transient
	private List<MStoritve> services;
	private Long idOwnerSignature;
	private Long idLastnika;
	private String stevilka;
	private String storitev;
	/**
	 * Stored in column X_TYPE; holds a WorkOrderType code, readable raw through getType or decoded
	 * through getWorkOrderType.
	 */
	@Column(name = "X_TYPE")
	private String type;
	private String status;
	private String orgStatus;
	private Long idPlovila;
	@Transient
	private boolean invoicedWorkOrder;
	@Transient
	private boolean reversedWorkOrder;
	@Transient
	private boolean closedWorkOrder;
	@Transient
	private boolean closedOffer;
	@Transient
	private boolean openWorkOrder;
	private Long idRezervacije;
	/**
	 * Boolean rather than boolean, so the stored value can be null as well as true or false.
	 */
	private Boolean fromPlan;
	private LocalDate datumDn;
	private Long idAsset;
	/**
	 * Precision 19 with scale 6 allows 13 digits before the decimal point and 6 after when the
	 * schema is generated from this mapping; the other money columns use the same size.
	 */
	@Column(precision = 19, scale = 6)
	private BigDecimal znesekAvans;
	@Transient
	private boolean offerOrClosedOffer;
	@Transient
	private boolean contractKnown;
	@Transient
	private boolean boatKnown;
	@Transient
	private boolean ownerKnown;
	private Long idPogodbe;
	private Long idWorkOrderTemplate;
	private String payer;
	private String boat;
	private Long idNajave;
	private Long idMaintenanceTask;
	/**
	 * Holds a ConfirmedType code; setConfirmed and setConfirmedType both write here without
	 * checking the value.
	 */
	private String confirmed;
	/**
	 * When set, overrides the status column in getStatusType; otherwise the status is decoded on
	 * each call.
	 */
	@Transient
	private NnstatdnType statusType;
	/**
	 * Holds the AdvancePaymentType code, "A" for amount or "P" for percentage, as written through
	 * setAdvancePaymentType.
	 */
	private String advancePaymentType;
	@Transient
	private boolean cranePlanKnown;
	@Transient
	private boolean reservationKnown;
	@Transient
	private boolean maintenancePlanKnown;
	@Column(precision = 19, scale = 6)
	private BigDecimal skupaj;
	@Column(precision = 19, scale = 6)
	private BigDecimal skupajVal;
	@Transient
	private boolean openOrConfirmedOrFollowUpType;
	@Transient
	private boolean reversedType;
	private LocalDate terminDo;
	@Transient
	private boolean confirmedOffer;
	@Transient
	private boolean order;
	/**
	 * The reservation id that isReservationKnown checks; idRezervacije is a separate column.
	 */
	private Long idRezervac;
	private String material;
	@Transient
	private UserDecisions userDecisions;
	private String komentar;
	private Long idPredracun;
	@Column(precision = 19, scale = 6)
	private BigDecimal vrednostTuja;
	private String profitniCenter;
	private LocalDate ownerSignatureDate;
	@Column(precision = 19, scale = 6)
	private BigDecimal vrednost;
	private LocalDate datumZakljuckaDn;
	/**
	 * Kept as text; nothing in this class parses it as a number.
	 */
	private String procentAvans;
	private String userReference;
	private String userKreiranja;
	private String description;
	@Transient
	private Boolean mStoritveHideCancelled;
	private String receivedBy;
	private String approvedBy;
	private String approvedOn;
	private Long nnlocationId;
	private String readByOwner;
	@Transient
	private BigDecimal depositServicesValue;

	public List<MStoritve> getServices() {
		return services;
	}

	public void setServices(List<MStoritve> services) {
		this.services = services;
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

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	@FormProperties(captionKey = "STEVILKA")
	public String getStevilka() {
		return stevilka;
	}

	public void setStevilka(String stevilka) {
		this.stevilka = stevilka;
	}

	public String getStoritev() {
		return storitev;
	}

	public void setStoritev(String storitev) {
		this.storitev = storitev;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@FormProperties(captionKey = "STATUS", fieldType = FieldType.COMBO_BOX, beanClass = Nnstatdn.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOrgStatus() {
		return orgStatus;
	}

	public void setOrgStatus(String orgStatus) {
		this.orgStatus = orgStatus;
	}

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	/**
	 * Decodes the type column; yields null when the column is null or holds anything but "OFFER"
	 * or "WORK_ORDER".
	 */
	public WorkOrderType getWorkOrderType() {
		return WorkOrderType.fromCode(type);
	}

	public void setWorkOrderType(String workOrderType) {
		this.type = workOrderType;
	}

	/**
	 * A null argument clears the column.
	 */
	public void setWorkOrderType(WorkOrderType workOrderType) {
		this.type = workOrderType == null ? null : workOrderType.getCode();
	}

	public boolean isInvoicedWorkOrder() {
		return invoicedWorkOrder;
	}

	public void setInvoicedWorkOrder(boolean invoicedWorkOrder) {
		this.invoicedWorkOrder = invoicedWorkOrder;
	}

	public boolean isReversedWorkOrder() {
		return reversedWorkOrder;
	}

	public void setReversedWorkOrder(boolean reversedWorkOrder) {
		this.reversedWorkOrder = reversedWorkOrder;
	}

	public boolean isClosedWorkOrder() {
		return closedWorkOrder;
	}

	public void setClosedWorkOrder(boolean closedWorkOrder) {
		this.closedWorkOrder = closedWorkOrder;
	}

	public boolean isClosedOffer() {
		return closedOffer;
	}

	public void setClosedOffer(boolean closedOffer) {
		this.closedOffer = closedOffer;
	}

	public boolean isOpenWorkOrder() {
		return openWorkOrder;
	}

	public void setOpenWorkOrder(boolean openWorkOrder) {
		this.openWorkOrder = openWorkOrder;
	}

	public Long getIdRezervacije() {
		return idRezervacije;
	}

	public void setIdRezervacije(Long idRezervacije) {
		this.idRezervacije = idRezervacije;
	}

	/**
	 * Returns null for an empty or unknown confirmed code, so callers must guard before using the
	 * ConfirmedType predicates.
	 */
	public ConfirmedType getConfirmedType() {
		return ConfirmedType.fromCode(confirmed);
	}

	public void setConfirmedType(String confirmedType) {
		this.confirmed = confirmedType;
	}

	public Boolean getFromPlan() {
		return fromPlan;
	}

	public void setFromPlan(Boolean fromPlan) {
		this.fromPlan = fromPlan;
	}

	@FormProperties(captionKey = "DATUM_DN", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumDn() {
		return datumDn;
	}

	public void setDatumDn(LocalDate datumDn) {
		this.datumDn = datumDn;
	}

	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
	}

	public BigDecimal getZnesekAvans() {
		return znesekAvans;
	}

	public void setZnesekAvans(BigDecimal znesekAvans) {
		this.znesekAvans = znesekAvans;
	}

	/**
	 * True if the flag was set or the status type reports an offer or closed offer; setting the
	 * flag to false cannot hide a status that says so.
	 */
	public boolean isOfferOrClosedOffer() {
		return offerOrClosedOffer || (getStatusType() != null && getStatusType().isOfferOrClosedOffer());
	}

	public void setOfferOrClosedOffer(boolean offerOrClosedOffer) {
		this.offerOrClosedOffer = offerOrClosedOffer;
	}

	/**
	 * Also true whenever a contract id is present: with idPogodbe 42 and the flag false it still
	 * returns true. isBoatKnown, isOwnerKnown, isCranePlanKnown, isReservationKnown and
	 * isMaintenancePlanKnown follow the same pattern with their own ids.
	 */
	public boolean isContractKnown() {
		return contractKnown || idPogodbe != null;
	}

	public void setContractKnown(boolean contractKnown) {
		this.contractKnown = contractKnown;
	}

	public boolean isBoatKnown() {
		return boatKnown || idPlovila != null;
	}

	public void setBoatKnown(boolean boatKnown) {
		this.boatKnown = boatKnown;
	}

	public boolean isOwnerKnown() {
		return ownerKnown || idLastnika != null;
	}

	public void setOwnerKnown(boolean ownerKnown) {
		this.ownerKnown = ownerKnown;
	}

	public Long getIdPogodbe() {
		return idPogodbe;
	}

	public void setIdPogodbe(Long idPogodbe) {
		this.idPogodbe = idPogodbe;
	}

	@FormProperties(captionKey = "ID_WORK_ORDER_TEMPLATE", fieldType = FieldType.COMBO_BOX, beanClass = VWorkOrderTemplate.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getIdWorkOrderTemplate() {
		return idWorkOrderTemplate;
	}

	public void setIdWorkOrderTemplate(Long idWorkOrderTemplate) {
		this.idWorkOrderTemplate = idWorkOrderTemplate;
	}

	@FormProperties(captionKey = "PAYER")
	public String getPayer() {
		return payer;
	}

	public void setPayer(String payer) {
		this.payer = payer;
	}

	@FormProperties(captionKey = "BOAT")
	public String getBoat() {
		return boat;
	}

	public void setBoat(String boat) {
		this.boat = boat;
	}

	public Long getIdNajave() {
		return idNajave;
	}

	public void setIdNajave(Long idNajave) {
		this.idNajave = idNajave;
	}

	public Long getIdMaintenanceTask() {
		return idMaintenanceTask;
	}

	public void setIdMaintenanceTask(Long idMaintenanceTask) {
		this.idMaintenanceTask = idMaintenanceTask;
	}

	@FormProperties(captionKey = "CONFIRMED", fieldType = FieldType.COMBO_BOX, beanClass = Nnstatpon.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getConfirmed() {
		return confirmed;
	}

	public void setConfirmed(String confirmed) {
		this.confirmed = confirmed;
	}

	/**
	 * Prefers the transient statusType set by a caller and otherwise decodes the status column
	 * through NnstatdnType.fromCode; the callers in this class test the result for null.
	 */
	public NnstatdnType getStatusType() {
		return statusType != null ? statusType : NnstatdnType.fromCode(status);
	}

	public void setStatusType(NnstatdnType statusType) {
		this.statusType = statusType;
	}

	/**
	 * Any stored code except "P", including null, reads back as AMOUNT.
	 */
	public AdvancePaymentType getAdvancePaymentType() {
		return AdvancePaymentType.fromCode(advancePaymentType);
	}

	public void setAdvancePaymentType(String advancePaymentType) {
		this.advancePaymentType = advancePaymentType;
	}

	/**
	 * Checks idNajave, the crane plan link.
	 */
	public boolean isCranePlanKnown() {
		return cranePlanKnown || idNajave != null;
	}

	public void setCranePlanKnown(boolean cranePlanKnown) {
		this.cranePlanKnown = cranePlanKnown;
	}

	public boolean isReservationKnown() {
		return reservationKnown || idRezervac != null;
	}

	public void setReservationKnown(boolean reservationKnown) {
		this.reservationKnown = reservationKnown;
	}

	public boolean isMaintenancePlanKnown() {
		return maintenancePlanKnown || idMaintenanceTask != null;
	}

	public void setMaintenancePlanKnown(boolean maintenancePlanKnown) {
		this.maintenancePlanKnown = maintenancePlanKnown;
	}

	public BigDecimal getSkupaj() {
		return skupaj;
	}

	public void setSkupaj(BigDecimal skupaj) {
		this.skupaj = skupaj;
	}

	public BigDecimal getSkupajVal() {
		return skupajVal;
	}

	public void setSkupajVal(BigDecimal skupajVal) {
		this.skupajVal = skupajVal;
	}

	/**
	 * Unlike the Known and offer checks, this flag, reversedType and confirmedOffer are plain
	 * transient values with no fallback to stored data.
	 */
	public boolean isOpenOrConfirmedOrFollowUpType() {
		return openOrConfirmedOrFollowUpType;
	}

	public void setOpenOrConfirmedOrFollowUpType(boolean openOrConfirmedOrFollowUpType) {
		this.openOrConfirmedOrFollowUpType = openOrConfirmedOrFollowUpType;
	}

	public boolean isReversedType() {
		return reversedType;
	}

	public void setReversedType(boolean reversedType) {
		this.reversedType = reversedType;
	}

	@FormProperties(captionKey = "TERMIN_DO", fieldType = FieldType.DATE_FIELD)
	public LocalDate getTerminDo() {
		return terminDo;
	}

	public void setTerminDo(LocalDate terminDo) {
		this.terminDo = terminDo;
	}

	public boolean isConfirmedOffer() {
		return confirmedOffer;
	}

	public void setConfirmedOffer(boolean confirmedOffer) {
		this.confirmedOffer = confirmedOffer;
	}

	/**
	 * Like isOfferOrClosedOffer: true when either the flag or the decoded status type's isOrder is
	 * true.
	 */
	public boolean isOrder() {
		return order || (getStatusType() != null && getStatusType().isOrder());
	}

	public void setOrder(boolean order) {
		this.order = order;
	}

	public Long getIdRezervac() {
		return idRezervac;
	}

	public void setIdRezervac(Long idRezervac) {
		this.idRezervac = idRezervac;
	}

	public String getMaterial() {
		return material;
	}

	public void setMaterial(String material) {
		this.material = material;
	}

	public UserDecisions getUserDecisions() {
		return userDecisions;
	}

	public void setUserDecisions(UserDecisions userDecisions) {
		this.userDecisions = userDecisions;
	}

	@FormProperties(captionKey = "KOMENTAR", fieldType = FieldType.TEXT_AREA)
	public String getKomentar() {
		return komentar;
	}

	public void setKomentar(String komentar) {
		this.komentar = komentar;
	}

	public Long getIdPredracun() {
		return idPredracun;
	}

	public void setIdPredracun(Long idPredracun) {
		this.idPredracun = idPredracun;
	}

	@FormProperties(captionKey = "VREDNOST_TUJA", inputType = InputType.NUMBER)
	public BigDecimal getVrednostTuja() {
		return vrednostTuja;
	}

	public void setVrednostTuja(BigDecimal vrednostTuja) {
		this.vrednostTuja = vrednostTuja;
	}

	@FormProperties(captionKey = "PROFITNI_CENTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getProfitniCenter() {
		return profitniCenter;
	}

	public void setProfitniCenter(String profitniCenter) {
		this.profitniCenter = profitniCenter;
	}

	@FormProperties(captionKey = "OWNER_SIGNATURE_DATE", fieldType = FieldType.DATE_FIELD)
	public LocalDate getOwnerSignatureDate() {
		return ownerSignatureDate;
	}

	public void setOwnerSignatureDate(LocalDate ownerSignatureDate) {
		this.ownerSignatureDate = ownerSignatureDate;
	}

	@FormProperties(captionKey = "VREDNOST", inputType = InputType.NUMBER)
	public BigDecimal getVrednost() {
		return vrednost;
	}

	public void setVrednost(BigDecimal vrednost) {
		this.vrednost = vrednost;
	}

	@FormProperties(captionKey = "DATUM_ZAKLJUCKA_DN", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumZakljuckaDn() {
		return datumZakljuckaDn;
	}

	public void setDatumZakljuckaDn(LocalDate datumZakljuckaDn) {
		this.datumZakljuckaDn = datumZakljuckaDn;
	}

	@FormProperties(captionKey = "PROCENT_AVANS")
	public String getProcentAvans() {
		return procentAvans;
	}

	public void setProcentAvans(String procentAvans) {
		this.procentAvans = procentAvans;
	}

	/**
	 * Rendered as a Y/N check box, so the field holds "Y" or "N"; userKreiranja below uses the
	 * same mapping.
	 */
	@FormProperties(captionKey = "USER_REFERENCE", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getUserReference() {
		return userReference;
	}

	public void setUserReference(String userReference) {
		this.userReference = userReference;
	}

	@FormProperties(captionKey = "USER_KREIRANJA", fieldType = FieldType.CHECK_BOX, checkBoxTrueAndFalseValue = {"Y", "N"}, checkBoxMapClass = String.class)
	public String getUserKreiranja() {
		return userKreiranja;
	}

	public void setUserKreiranja(String userKreiranja) {
		this.userKreiranja = userKreiranja;
	}

	@FormProperties(captionKey = "DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Transient form option mapped to a Boolean check box rather than Y/N strings; null until the
	 * form or a caller sets it.
	 */
	@FormProperties(captionKey = "M_STORITVE_HIDE_CANCELLED", fieldType = FieldType.CHECK_BOX, checkBoxMapClass = Boolean.class)
	public Boolean getmStoritveHideCancelled() {
		return mStoritveHideCancelled;
	}

	public void setmStoritveHideCancelled(Boolean mStoritveHideCancelled) {
		this.mStoritveHideCancelled = mStoritveHideCancelled;
	}

	@FormProperties(captionKey = "RECEIVED_BY")
	public String getReceivedBy() {
		return receivedBy;
	}

	public void setReceivedBy(String receivedBy) {
		this.receivedBy = receivedBy;
	}

	@FormProperties(captionKey = "APPROVED_BY")
	public String getApprovedBy() {
		return approvedBy;
	}

	public void setApprovedBy(String approvedBy) {
		this.approvedBy = approvedBy;
	}

	@FormProperties(captionKey = "APPROVED_ON")
	public String getApprovedOn() {
		return approvedOn;
	}

	public void setApprovedOn(String approvedOn) {
		this.approvedOn = approvedOn;
	}

	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	public String getReadByOwner() {
		return readByOwner;
	}

	public void setReadByOwner(String readByOwner) {
		this.readByOwner = readByOwner;
	}

	public BigDecimal getDepositServicesValue() {
		return depositServicesValue;
	}

	public void setDepositServicesValue(BigDecimal depositServicesValue) {
		this.depositServicesValue = depositServicesValue;
	}

	/**
	 * Codes stored in the confirmed column; each code equals its constant's name.
	 */
	public enum ConfirmedType {
		DRAFT("DRAFT"), OPEN("OPEN"), CONFIRMED("CONFIRMED"), REJECTED("REJECTED"), INVOICED("INVOICED"), EXPIRED("EXPIRED"), REVERSED("REVERSED");

		private final String code;

		ConfirmedType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Null or unknown codes yield null, not a default constant.
		 */
		public static ConfirmedType fromCode(String code) {
			for (ConfirmedType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * EXPIRED and REVERSED both count; every other constant gives false here.
		 */
		public boolean isExpiredOrReversed() {
			return this == EXPIRED || this == REVERSED;
		}

		public boolean isOpen() {
			return this == OPEN;
		}

		public boolean isReversed() {
			return this == REVERSED;
		}

		public boolean isConfirmed() {
			return this == CONFIRMED;
		}

		public boolean isOpenOrConfirmed() {
			return this == OPEN || this == CONFIRMED;
		}

		public boolean isRejected() {
			return this == REJECTED;
		}

		public boolean isInvoiced() {
			return this == INVOICED;
		}
	}

	public enum AdvancePaymentType {
		AMOUNT("A"), PERCENTAGE("P");

		private final String code;

		AdvancePaymentType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Only an exact "P" gives PERCENTAGE; "A", null or any other text gives AMOUNT. Calling
		 * equals on the constant's code keeps a null argument from throwing.
		 */
		public static AdvancePaymentType fromCode(String code) {
			return PERCENTAGE.code.equals(code) ? PERCENTAGE : AMOUNT;
		}

		public boolean isPercentage() {
			return this == PERCENTAGE;
		}
	}

	/**
	 * Values of the type column; getWorkOrderType and the two setWorkOrderType overloads convert
	 * to and from these codes.
	 */
	public enum WorkOrderType {
		OFFER("OFFER"), WORK_ORDER("WORK_ORDER");

		private final String code;

		WorkOrderType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public static WorkOrderType fromCode(String code) {
			for (WorkOrderType t : values()) {
				if (t.code.equals(code)) {
					return t;
				}
			}
			return null;
		}

		public boolean isWorkOrder() {
			return this == WORK_ORDER;
		}

		public boolean isOffer() {
			return this == OFFER;
		}

		/**
		 * One pair per constant, with the label translated for the given locale using the constant
		 * name as key and the code as the value.
		 */
		public static List<NameValueData> getAvailableTypes(Locale locale) {
			List<NameValueData> list = new ArrayList<>();
			for (WorkOrderType t : values()) {
				list.add(new NameValueData(Translations.get(locale, t.name()), t.code));
			}
			return list;
		}
	}

	public enum MDeNaInstructionTag {
		WORK_ORDER_NUMBER("WORK_ORDER_NUMBER");

		private final String code;

		MDeNaInstructionTag(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		/**
		 * Unlike WorkOrderType, the label is the raw constant name, not a translation.
		 */
		public static List<NameValueData> getAvailableTypes() {
			List<NameValueData> list = new ArrayList<>();
			for (MDeNaInstructionTag t : values()) {
				list.add(new NameValueData(t.name(), t.code));
			}
			return list;
		}
	}

	public enum WorkOrderModeType {
		ASSET("ASSET"), WORK_ORDER("WORK_ORDER");

		private final String code;

		WorkOrderModeType(String code) {
			this.code = code;
		}

		public String getCode() {
			return code;
		}

		public boolean isAsset() {
			return this == ASSET;
		}

		public boolean isWorkOrder() {
			return this == WORK_ORDER;
		}
	}

	/** The work-order status codes (NNSTATDN, as NnstatdnType) and the mode whose tabs show them: internal ones in asset mode. */
	public enum WorkOrderStatusType {
		OFFER, CLOSED_OFFER, ORDER, DRAFT, OPEN, IN_PROGRESS, CLOSED, INVOICED, INTERNAL_OPEN, INTERNAL_CLOSED;

		public String getCode() {
			return name();
		}

		/**
		 * Returns null for null or unknown text.
		 */
		public static WorkOrderStatusType fromCode(String code) {
			for (WorkOrderStatusType t : values()) {
				if (t.name().equals(code)) {
					return t;
				}
			}
			return null;
		}

		/**
		 * Decided by name prefix: INTERNAL_OPEN and INTERNAL_CLOSED give true, OPEN gives false. A
		 * new constant whose name starts with INTERNAL would join asset mode without further
		 * change.
		 */
		public boolean isInAssetMode() {
			return name().startsWith("INTERNAL");
		}

		public boolean isInWorkOrderMode() {
			return !isInAssetMode();
		}
	}
}
