/*
 * JPA entity over V_FBORDER that combines mapped order columns with @Transient fields held only in
 * memory: a date-time pair, a default-location flag, a list of excluded status ids and a
 * reservation flag. Getters carry TableProperties and FormProperties annotations, and three of
 * them also declare an empty FormPropertiesSet with the id mobile. getOrderStatus turns the stored
 * idStatus into an FbOrderStatus.Status through that type's fromCode. With @Id on a field, JPA
 * uses field access, so that derived getter is not mapped.
 */
package si.galsavo.mm.entities;

import java.io.Serializable;
import java.time.LocalDateTime;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.annotations.FormPropertiesSet;
import si.galsavo.common.annotations.TableProperties;
import si.galsavo.common.enums.DateShowType;
import si.galsavo.common.enums.FieldType;

@Entity
@Table(name = "V_FBORDER")
public class VFbOrder implements Serializable {
	private static final long serialVersionUID = 1L;

	@Id
	private Long idFbOrder;
	/**
	 * This pair uses DATE_AND_TIME, so its form fields take a time as well as a date. The mapped
	 * dateFrom and dateTo further down are separate columns that this pair does not set.
	 */
	@Transient
	private LocalDateTime dateFromFilter;
	@Transient
	private LocalDateTime dateToFilter;
	private String userCreated;
	private Long idFbLocation;
	// a list opens on the user's current F&B area unless its caller turns this off
	@Transient
	private boolean assignDefaultFbLocation = true;
	private Long idStatus;
	@Transient
	private List<Long> idStatusExcludeList;
	private Long idFbTable;
	/**
	 * Boxed Boolean with three states, null by default, TRUE and FALSE, and never stored.
	 */
	@Transient
	private Boolean excludeOrdersFromReservations;
	private String statusColor;
	private Long idLastnika;
	private Long idFbReservation;
	private Long kupciYachtClubId;
	private String orderNumber;
	private String owner;
	private String tableDescription;
	private LocalDateTime dateFrom;
	private LocalDateTime dateTo;

	public Long getIdFbOrder() {
		return idFbOrder;
	}

	public void setIdFbOrder(Long idFbOrder) {
		this.idFbOrder = idFbOrder;
	}

	@FormProperties(captionKey = "DATE_FROM_FILTER_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateFromFilter() {
		return dateFromFilter;
	}

	public void setDateFromFilter(LocalDateTime dateFromFilter) {
		this.dateFromFilter = dateFromFilter;
	}

	@FormProperties(captionKey = "DATE_TO_FILTER_NS", fieldType = FieldType.DATE_FIELD, dateShowType = DateShowType.DATE_AND_TIME)
	public LocalDateTime getDateToFilter() {
		return dateToFilter;
	}

	public void setDateToFilter(LocalDateTime dateToFilter) {
		this.dateToFilter = dateToFilter;
	}

	@TableProperties(captionKey = "USER_CREATED_NS")
	@FormProperties(captionKey = "USER_CREATED_NS", fieldType = FieldType.COMBO_BOX, beanClass = Nuser.class, beanIdClass = Long.class, beanPropertyId = "id")
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public String getUserCreated() {
		return userCreated;
	}

	public void setUserCreated(String userCreated) {
		this.userCreated = userCreated;
	}

	public Long getIdFbLocation() {
		return idFbLocation;
	}

	public void setIdFbLocation(Long idFbLocation) {
		this.idFbLocation = idFbLocation;
	}

	/**
	 * The field is initialised to true, so both an instance made with new and one built by JPA
	 * through the default constructor start with the flag on.
	 */
	public boolean isAssignDefaultFbLocation() {
		return assignDefaultFbLocation;
	}

	public void setAssignDefaultFbLocation(boolean assignDefaultFbLocation) {
		this.assignDefaultFbLocation = assignDefaultFbLocation;
	}

	/**
	 * The ID_STATUS combo box binds FbOrderStatus through its Long property idFbOrderStatus, the
	 * same stored value that getOrderStatus passes to FbOrderStatus.Status.fromCode.
	 */
	@TableProperties(captionKey = "ID_STATUS")
	@FormProperties(captionKey = "ID_STATUS", fieldType = FieldType.COMBO_BOX, beanClass = FbOrderStatus.class, beanIdClass = Long.class, beanPropertyId = "idFbOrderStatus")
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public Long getIdStatus() {
		return idStatus;
	}

	public void setIdStatus(Long idStatus) {
		this.idStatus = idStatus;
	}

	public List<Long> getIdStatusExcludeList() {
		return idStatusExcludeList;
	}

	public void setIdStatusExcludeList(List<Long> idStatusExcludeList) {
		this.idStatusExcludeList = idStatusExcludeList;
	}

	@FormProperties(captionKey = "ID_FB_TABLE", fieldType = FieldType.COMBO_BOX, beanClass = VFbTable.class, beanIdClass = Long.class, beanPropertyId = "idFbTable")
	@FormPropertiesSet(id = "mobile", formProperties = {})
	public Long getIdFbTable() {
		return idFbTable;
	}

	public void setIdFbTable(Long idFbTable) {
		this.idFbTable = idFbTable;
	}

	public Boolean getExcludeOrdersFromReservations() {
		return excludeOrdersFromReservations;
	}

	public void setExcludeOrdersFromReservations(Boolean excludeOrdersFromReservations) {
		this.excludeOrdersFromReservations = excludeOrdersFromReservations;
	}

	@TableProperties(captionKey = "STATUS_COLOR_NS")
	public String getStatusColor() {
		return statusColor;
	}

	public void setStatusColor(String statusColor) {
		this.statusColor = statusColor;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdFbReservation() {
		return idFbReservation;
	}

	public void setIdFbReservation(Long idFbReservation) {
		this.idFbReservation = idFbReservation;
	}

	@TableProperties(captionKey = "KUPCI_YACHT_CLUB_ID_NS")
	@FormProperties(captionKey = "KUPCI_YACHT_CLUB_ID_NS", fieldType = FieldType.TEXT_FIELD)
	public Long getKupciYachtClubId() {
		return kupciYachtClubId;
	}

	public void setKupciYachtClubId(Long kupciYachtClubId) {
		this.kupciYachtClubId = kupciYachtClubId;
	}

	@TableProperties(captionKey = "ORDER_NUMBER")
	@FormProperties(captionKey = "ORDER_NUMBER", fieldType = FieldType.TEXT_FIELD)
	public String getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(String orderNumber) {
		this.orderNumber = orderNumber;
	}

	@TableProperties(captionKey = "OWNER")
	@FormProperties(captionKey = "OWNER", fieldType = FieldType.TEXT_FIELD)
	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	@TableProperties(captionKey = "TABLE_DESCRIPTION")
	@FormProperties(captionKey = "TABLE_DESCRIPTION", fieldType = FieldType.TEXT_FIELD)
	public String getTableDescription() {
		return tableDescription;
	}

	public void setTableDescription(String tableDescription) {
		this.tableDescription = tableDescription;
	}

	@TableProperties(captionKey = "DATE_FROM")
	public LocalDateTime getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(LocalDateTime dateFrom) {
		this.dateFrom = dateFrom;
	}

	@TableProperties(captionKey = "DATE_TO")
	public LocalDateTime getDateTo() {
		return dateTo;
	}

	public void setDateTo(LocalDateTime dateTo) {
		this.dateTo = dateTo;
	}

	/**
	 * Worked out from idStatus on every call, with no field or setter of its own. What it returns
	 * for a null idStatus depends on fromCode.
	 */
	public FbOrderStatus.Status getOrderStatus() {
		return FbOrderStatus.Status.fromCode(idStatus);
	}
}
