/*
 * Maps one row of the FBORDER table as a JPA entity whose key the database assigns on insert. It
 * also carries transient state that is never persisted: the detail list and several UI flags. The
 * numeric idStatus is the persisted status. getOrderStatus and setOrderStatus translate it to and
 * from FbOrderStatus.Status, and isOpenOrWastage and isInvoiced combine that status with their own
 * transient flags. This class does not load the details, so a caller must fill orderDetails before
 * areAllDetailsOnWastage can report anything but false.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;
import si.galsavo.common.enums.InputType;

@Entity
@Table(name = "FBORDER")
public class FbOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	private Long idFbOrder;
	private Long idFbLocation;
	private Long idFbTable;
	/**
	 * Not persisted, so an order read from the database starts with null here until a caller sets
	 * the list.
	 */
	@Transient
	private List<FbOrderDetail> orderDetails;
	@Transient
	private boolean touchMode;
	private Long idLastnika;
	private LocalDateTime dateFrom;
	/**
	 * Transient override. isNewEntry also reports true whenever idFbOrder is still null, so this
	 * flag only changes the answer for orders that already have an id.
	 */
	@Transient
	private boolean newEntry;
	private Long idFbReservation;
	private LocalDate numberOfHoursBetweenDates;
	/**
	 * Transient flag that isOpenOrWastage ORs with the persisted status; setting it false cannot
	 * hide an OPEN or WASTAGE status.
	 */
	@Transient
	private boolean openOrWastage;
	private String yachtClubId;
	/**
	 * Transient flag that isInvoiced ORs with the persisted status, in the same way as
	 * openOrWastage.
	 */
	@Transient
	private boolean invoiced;
	private String orderNumber;
	private Long idStatus;
	private LocalDateTime dateTo;
	private String tableDescription;
	private String reservationDescription;
	private String owner;
	private Integer numberOfHours;
	private String userCreated;
	/**
	 * Mapped to the X_COMMENT column rather than to a column named after the field.
	 */
	@Column(name = "X_COMMENT")
	private String comment;

	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	/**
	 * The annotation names VFbTable with bean property idFbTable and id class Long, so the value
	 * held here is that view's table id.
	 */
	@FormProperties(captionKey = "ID_FB_TABLE", fieldType = FieldType.COMBO_BOX, beanClass = VFbTable.class, beanIdClass = Long.class, beanPropertyId = "idFbTable")
	public Long getIdFbTable() {
		return idFbTable;
	}

	public void setIdFbTable(Long idFbTable) {
		this.idFbTable = idFbTable;
	}

	public List<FbOrderDetail> getOrderDetails() {
		return orderDetails;
	}

	public void setOrderDetails(List<FbOrderDetail> orderDetails) {
		this.orderDetails = orderDetails;
	}

	public boolean isTouchMode() {
		return touchMode;
	}

	public void setTouchMode(boolean touchMode) {
		this.touchMode = touchMode;
	}

	public Long getIdFbOrder() {
		return idFbOrder;
	}

	public void setIdFbOrder(Long idFbOrder) {
		this.idFbOrder = idFbOrder;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDateTime dateFrom) {
		this.dateFrom = dateFrom;
	}

	/**
	 * True for an unsaved order (null id) or when the flag is set; once an id exists, only the
	 * flag decides.
	 */
	public boolean isNewEntry() {
		return newEntry || idFbOrder == null;
	}

	public void setNewEntry(boolean newEntry) {
		this.newEntry = newEntry;
	}

	/**
	 * Returns null when idStatus is null or matches no Status code, for example 7. Comparisons
	 * with == still work, but calling a method on the result needs a null check.
	 */
	public FbOrderStatus.Status getOrderStatus() {
		return FbOrderStatus.Status.fromCode(idStatus);
	}

	/**
	 * Matches the constant name exactly, so "WASTAGE" sets idStatus to 3. A lowercase, unknown or
	 * null name matches nothing and leaves idStatus unchanged. Names are unique, so at most one
	 * iteration assigns.
	 */
	public void setOrderStatus(String orderStatus) {
		for (FbOrderStatus.Status status : FbOrderStatus.Status.values()) {
			if (status.name().equals(orderStatus)) {
				idStatus = status.getCode();
			}
		}
	}

	@FormProperties(captionKey = "ID_FB_RESERVATION", fieldType = FieldType.COMBO_BOX, beanClass = VFbReservation.class, beanIdClass = Long.class, beanPropertyId = "idFbReservation")
	public Long getIdFbReservation() {
		return idFbReservation;
	}

	public void setIdFbReservation(Long idFbReservation) {
		this.idFbReservation = idFbReservation;
	}

	public LocalDate getNumberOfHoursBetweenDates() {
		return numberOfHoursBetweenDates;
	}

	public void setNumberOfHoursBetweenDates(LocalDate numberOfHoursBetweenDates) {
		this.numberOfHoursBetweenDates = numberOfHoursBetweenDates;
	}

	/**
	 * True if the flag is set or the persisted code is 2 (OPEN) or 3 (WASTAGE). A null or unknown
	 * status makes both comparisons false rather than throwing.
	 */
	public boolean isOpenOrWastage() {
		return openOrWastage || getOrderStatus() == FbOrderStatus.Status.OPEN || getOrderStatus() == FbOrderStatus.Status.WASTAGE;
	}

	public void setOpenOrWastage(boolean openOrWastage) {
		this.openOrWastage = openOrWastage;
	}

	@FormProperties(captionKey = "YACHT_CLUB_ID")
	public String getYachtClubId() {
		return yachtClubId;
	}

	public void setYachtClubId(String yachtClubId) {
		this.yachtClubId = yachtClubId;
	}

	/**
	 * True if the flag is set or the persisted code is 4 (INVOICED).
	 */
	public boolean isInvoiced() {
		return invoiced || getOrderStatus() == FbOrderStatus.Status.INVOICED;
	}

	public void setInvoiced(boolean invoiced) {
		this.invoiced = invoiced;
	}

	@FormProperties(captionKey = "ORDER_NUMBER")
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * The annotation names FbOrderStatus with bean property idFbOrderStatus, so idStatus holds a
	 * status row id. getOrderStatus only recognises it when that id is one of the Status codes 1
	 * to 5.
	 */
	@FormProperties(captionKey = "ID_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = FbOrderStatus.class, beanIdClass = Long.class, beanPropertyId = "idFbOrderStatus")
	public Long getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(Long idStatus) {
		this.idStatus = idStatus;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDateTime dateTo) {
		this.dateTo = dateTo;
	}

	@FormProperties(captionKey = "TABLE_DESCRIPTION")
	public String getTableDescription() {
		return tableDescription;
	}

	public void setTableDescription(String tableDescription) {
		this.tableDescription = tableDescription;
	}

	@FormProperties(captionKey = "RESERVATION_DESCRIPTION", fieldType = FieldType.TEXT_AREA)
	public String getReservationDescription() {
		return reservationDescription;
	}

	public void setReservationDescription(String reservationDescription) {
		this.reservationDescription = reservationDescription;
	}

	@FormProperties(captionKey = "OWNER")
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@FormProperties(captionKey = "NUMBER_OF_HOURS", inputType = InputType.NUMBER)
	public Integer getNumberOfHours() {
		return numberOfHours;
	}

	public void setNumberOfHours(Integer numberOfHours) {
		this.numberOfHours = numberOfHours;
	}

	@FormProperties(captionKey = "COMMENT", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	/**
	 * Derives an end time without reading or changing dateTo. A dateFrom of 10:00 with
	 * numberOfHours 3 gives 13:00. A null numberOfHours counts as zero and returns dateFrom
	 * unchanged, and a null dateFrom gives null.
	 */
	public LocalDateTime addNumberOfHoursToDateFromAndReturnNewDate() {
		return dateFrom == null ? null : dateFrom.plusHours(numberOfHours == null ? 0 : numberOfHours);
	}

	/**
	 * False for a null or empty list, so an order with no loaded details never counts as fully
	 * wasted. Otherwise every detail's waste must equal "Y"; a null waste counts as not wasted,
	 * and the transient wasted flag is not consulted.
	 */
	public boolean areAllDetailsOnWastage() {
		return orderDetails != null && !orderDetails.isEmpty() && orderDetails.stream().allMatch(d -> "Y".equals(d.getWaste()));
	}

	public String getUserCreated() {
		return userCreated;
	}

	public void setUserCreated(String userCreated) {
		this.userCreated = userCreated;
	}
}
