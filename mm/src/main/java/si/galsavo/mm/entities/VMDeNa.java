/*
 * Maps rows of V_MDENA to a serializable JPA entity keyed by idDn. Alongside the persisted columns
 * it holds many transient members that are never loaded or stored: a date pair, several flags, a
 * row count, a table property set id, a web call id and a work order mode. Several of these carry
 * form metadata of their own. Two helpers report whether the owner id and the boat id are set.
 * getWorkOrderType decodes the type column through MDeNa.WorkOrderType.fromCode.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.time.LocalDate;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_MDENA")
public class VMDeNa implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idDn;
	/**
	 * Checked by isBoatKnown, where null means no boat id is set.
	 */
	private Long idPlovila;
	/**
	 * Checked by isOwnerKnown, where null means no owner id is set.
	 */
	private Long idLastnika;
	private String confirmed;
	/**
	 * A transient Boolean wrapper, so it can be null as well as true or false when never set; its
	 * getter's form metadata declares a check box.
	 */
	@Transient
	private Boolean doNotfilterByOwner;
	private Long nnlocationId;
	private String status;
	/**
	 * Transient count that stays null until set and is never read from V_MDENA.
	 */
	@Transient
	private Integer numberOfRows;
	private BigDecimal skupaj;
	@Transient
	private String tablePropertySetId;
	/**
	 * Transient primitive flags such as this one start as false on construction, unlike the
	 * Boolean wrappers, which start as null.
	 */
	@Transient
	private boolean selectionProcedure;
	@Transient
	private boolean excludeEntriesWithCranePlan;
	private BigDecimal sumIssuedPayments;
	/**
	 * Transient and initialised to WORK_ORDER, so a new instance reports that mode until
	 * setWorkOrderMode changes it; passing null to the setter leaves it null.
	 */
	@Transient
	private MDeNa.WorkOrderModeType workOrderMode = MDeNa.WorkOrderModeType.WORK_ORDER;
	private Long idAsset;
	private Long idPredracun;
	/**
	 * Transient even though its getter carries table metadata, so JPA never fills it from a query
	 * result.
	 */
	@Transient
	private Long idWebCall;
	/**
	 * Stored in column X_TYPE; getWorkOrderType decodes this String code.
	 */
	@Column(name = "X_TYPE")
	private String type;
	private String stevilka;
	/**
	 * These three flags are in-memory state with no column behind them, and they are separate from
	 * isOwnerKnown and isBoatKnown, which derive from the ids.
	 */
	@Transient
	private boolean ownerSignatureKnown;
	@Transient
	private boolean cranePlanKnown;
	@Transient
	private boolean maintenancePlanKnown;
	@Transient
	private boolean excludeEntriesWithMaintenancePlan;
	private String lastnikObvescen;
	private String orgStatus;
	/**
	 * A transient pair of dates with date-field form metadata; this class enforces no ordering
	 * between datumDnFrom and datumDnTo, and either may be null.
	 */
	@Transient
	private LocalDate datumDnFrom;
	@Transient
	private LocalDate datumDnTo;
	/**
	 * Stored in column X_GROUP; its form metadata names the ngrupa property of Nngrusto as the
	 * combo-box item id.
	 */
	@Column(name = "X_GROUP")
	private String group;
	private String kupciPriimek;
	private String plovilaIme;
	private String profitniCenter;
	private String assetName;
	/**
	 * Two BigDecimal amounts taken straight from the row; this class does no arithmetic on them.
	 */
	private BigDecimal calcZnesek30;
	private BigDecimal calcZnesek70;
	private String owner;

	public Long getIdDn() {
		return idDn;
	}

	public void setIdDn(Long idDn) {
		this.idDn = idDn;
	}

	/**
	 * Declared with visible = false in its table metadata, as are the other id getters in this
	 * class and the location getter.
	 */
	@TableProperties(captionKey = "ID_PLOVILA", visible = false)
	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	@TableProperties(captionKey = "ID_LASTNIKA", visible = false)
	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	/**
	 * Form metadata names Nnstatpon as the combo-box bean, keyed by its String code property.
	 */
	@TableProperties(captionKey = "CONFIRMED")
	@FormProperties(captionKey = "CONFIRMED", fieldType = FieldType.COMBO_BOX, beanClass = Nnstatpon.class, beanIdClass = String.class, beanPropertyId = "code")
	public String getConfirmed() {
		return confirmed;
	}

	public void setConfirmed(String confirmed) {
		this.confirmed = confirmed;
	}

	/**
	 * Returns the wrapper itself, so a caller that unboxes it must handle null.
	 */
	@FormProperties(captionKey = "DO_NOTFILTER_BY_OWNER_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getDoNotfilterByOwner() {
		return doNotfilterByOwner;
	}

	public void setDoNotfilterByOwner(Boolean doNotfilterByOwner) {
		this.doNotfilterByOwner = doNotfilterByOwner;
	}

	@TableProperties(captionKey = "LOCATION_NS", visible = false)
	@FormProperties(captionKey = "LOCATION_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nnlocation.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getNnlocationId() {
		return nnlocationId;
	}

	public void setNnlocationId(Long nnlocationId) {
		this.nnlocationId = nnlocationId;
	}

	/**
	 * Combo-box metadata keys this status by the sifra property of Nnstatdn.
	 */
	@TableProperties(captionKey = "STATUS")
	@FormProperties(captionKey = "STATUS", fieldType = FieldType.COMBO_BOX, beanClass = Nnstatdn.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Integer getNumberOfRows() {
		return numberOfRows;
	}

	public void setNumberOfRows(Integer numberOfRows) {
		this.numberOfRows = numberOfRows;
	}

	@TableProperties(captionKey = "SKUPAJ_NS")
	public BigDecimal getSkupaj() {
		return skupaj;
	}

	public void setSkupaj(BigDecimal skupaj) {
		this.skupaj = skupaj;
	}

	public String getTablePropertySetId() {
		return tablePropertySetId;
	}

	public void setTablePropertySetId(String tablePropertySetId) {
		this.tablePropertySetId = tablePropertySetId;
	}

	public boolean isSelectionProcedure() {
		return selectionProcedure;
	}

	public void setSelectionProcedure(boolean selectionProcedure) {
		this.selectionProcedure = selectionProcedure;
	}

	public boolean isExcludeEntriesWithCranePlan() {
		return excludeEntriesWithCranePlan;
	}

	public void setExcludeEntriesWithCranePlan(boolean excludeEntriesWithCranePlan) {
		this.excludeEntriesWithCranePlan = excludeEntriesWithCranePlan;
	}

	@TableProperties(captionKey = "SUM_ISSUED_PAYMENTS_NS")
	public BigDecimal getSumIssuedPayments() {
		return sumIssuedPayments;
	}

	public void setSumIssuedPayments(BigDecimal sumIssuedPayments) {
		this.sumIssuedPayments = sumIssuedPayments;
	}

	/**
	 * Returns the transient mode, which is WORK_ORDER unless changed; it is unrelated to
	 * getWorkOrderType, which reads the type column.
	 */
	public MDeNa.WorkOrderModeType getWorkOrderMode() {
		return workOrderMode;
	}

	public void setWorkOrderMode(MDeNa.WorkOrderModeType workOrderMode) {
		this.workOrderMode = workOrderMode;
	}

	@TableProperties(captionKey = "ID_ASSET_NS", visible = false)
	public Long getIdAsset() {
		return idAsset;
	}

	public void setIdAsset(Long idAsset) {
		this.idAsset = idAsset;
	}

	@TableProperties(captionKey = "ID_PREDRACUN_NS", visible = false)
	public Long getIdPredracun() {
		return idPredracun;
	}

	public void setIdPredracun(Long idPredracun) {
		this.idPredracun = idPredracun;
	}

	@TableProperties(captionKey = "ID_WEB_CALL", visible = false)
	public Long getIdWebCall() {
		return idWebCall;
	}

	public void setIdWebCall(Long idWebCall) {
		this.idWebCall = idWebCall;
	}

	/**
	 * Table metadata exposes the raw type code, and getWorkOrderType gives the decoded form.
	 */
	@TableProperties(captionKey = "TYPE_NS")
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	@TableProperties(captionKey = "STEVILKA")
	@FormProperties(captionKey = "STEVILKA", fieldType = FieldType.TEXT_FIELD)
	public String getStevilka() {
		return stevilka;
	}

	public void setStevilka(String stevilka) {
		this.stevilka = stevilka;
	}

	public boolean isOwnerSignatureKnown() {
		return ownerSignatureKnown;
	}

	public void setOwnerSignatureKnown(boolean ownerSignatureKnown) {
		this.ownerSignatureKnown = ownerSignatureKnown;
	}

	public boolean isCranePlanKnown() {
		return cranePlanKnown;
	}

	public void setCranePlanKnown(boolean cranePlanKnown) {
		this.cranePlanKnown = cranePlanKnown;
	}

	public boolean isMaintenancePlanKnown() {
		return maintenancePlanKnown;
	}

	public void setMaintenancePlanKnown(boolean maintenancePlanKnown) {
		this.maintenancePlanKnown = maintenancePlanKnown;
	}

	/**
	 * Only this one of the two exclude flags carries check-box form metadata;
	 * excludeEntriesWithCranePlan has none.
	 */
	@FormProperties(captionKey = "EXCLUDE_ENTRIES_WITH_MAINTENANCE_PLAN_NS", fieldType = FieldType.CHECK_BOX)
	public boolean isExcludeEntriesWithMaintenancePlan() {
		return excludeEntriesWithMaintenancePlan;
	}

	public void setExcludeEntriesWithMaintenancePlan(boolean excludeEntriesWithMaintenancePlan) {
		this.excludeEntriesWithMaintenancePlan = excludeEntriesWithMaintenancePlan;
	}

	@TableProperties(captionKey = "LASTNIK_OBVESCEN_NS")
	public String getLastnikObvescen() {
		return lastnikObvescen;
	}

	public void setLastnikObvescen(String lastnikObvescen) {
		this.lastnikObvescen = lastnikObvescen;
	}

	@TableProperties(captionKey = "ORG_STATUS_NS")
	public String getOrgStatus() {
		return orgStatus;
	}

	public void setOrgStatus(String orgStatus) {
		this.orgStatus = orgStatus;
	}

	@FormProperties(captionKey = "DATUM_DN_FROM_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumDnFrom() {
		return datumDnFrom;
	}

	public void setDatumDnFrom(LocalDate datumDnFrom) {
		this.datumDnFrom = datumDnFrom;
	}

	@FormProperties(captionKey = "DATUM_DN_TO_NS", fieldType = FieldType.DATE_FIELD)
	public LocalDate getDatumDnTo() {
		return datumDnTo;
	}

	public void setDatumDnTo(LocalDate datumDnTo) {
		this.datumDnTo = datumDnTo;
	}

	@TableProperties(captionKey = "GROUP")
	@FormProperties(captionKey = "GROUP", fieldType = FieldType.COMBO_BOX, beanClass = Nngrusto.class, beanIdClass = String.class, beanPropertyId = "ngrupa")
	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	@TableProperties(captionKey = "KUPCI_PRIIMEK_NS")
	@FormProperties(captionKey = "KUPCI_PRIIMEK_NS", fieldType = FieldType.TEXT_FIELD)
	public String getKupciPriimek() {
		return kupciPriimek;
	}

	public void setKupciPriimek(String kupciPriimek) {
		this.kupciPriimek = kupciPriimek;
	}

	@TableProperties(captionKey = "PLOVILA_IME_NS")
	@FormProperties(captionKey = "PLOVILA_IME_NS", fieldType = FieldType.TEXT_FIELD)
	public String getPlovilaIme() {
		return plovilaIme;
	}

	public void setPlovilaIme(String plovilaIme) {
		this.plovilaIme = plovilaIme;
	}

	/**
	 * Combo-box metadata keys this value by the sifra property of Nnpc.
	 */
	@TableProperties(captionKey = "PROFITNI_CENTER")
	@FormProperties(captionKey = "PROFITNI_CENTER", fieldType = FieldType.COMBO_BOX, beanClass = Nnpc.class, beanIdClass = String.class, beanPropertyId = "sifra")
	public String getProfitniCenter() {
		return profitniCenter;
	}

	public void setProfitniCenter(String profitniCenter) {
		this.profitniCenter = profitniCenter;
	}

	@TableProperties(captionKey = "ASSET_NAME")
	public String getAssetName() {
		return assetName;
	}

	public void setAssetName(String assetName) {
		this.assetName = assetName;
	}

	@TableProperties(captionKey = "CALC_ZNESEK30_NS")
	public BigDecimal getCalcZnesek30() {
		return calcZnesek30;
	}

	public void setCalcZnesek30(BigDecimal calcZnesek30) {
		this.calcZnesek30 = calcZnesek30;
	}

	@TableProperties(captionKey = "CALC_ZNESEK70_NS")
	public BigDecimal getCalcZnesek70() {
		return calcZnesek70;
	}

	public void setCalcZnesek70(BigDecimal calcZnesek70) {
		this.calcZnesek70 = calcZnesek70;
	}

	@TableProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * True when idLastnika is non-null; it does not check whether that id refers to an existing
	 * record.
	 */
	public boolean isOwnerKnown() {
		return idLastnika != null;
	}

	/**
	 * True when idPlovila is non-null; for example, a row with idPlovila 0 still counts as known,
	 * because only null is tested.
	 */
	public boolean isBoatKnown() {
		return idPlovila != null;
	}

	/**
	 * Decodes type on every call through MDeNa.WorkOrderType.fromCode; what comes back for a null
	 * or unknown code depends on fromCode.
	 */
	public MDeNa.WorkOrderType getWorkOrderType() {
		return MDeNa.WorkOrderType.fromCode(type);
	}
}
