/*
 * Mutable, serializable holder for one movement entry: vessel, owner and reservation ids, an
 * entered date range beside a calculated one, free-text fields, a sublease choice and three lists.
 * Getters and setters hand out and accept the objects held, with no copying or checks. The copy
 * constructor gives a second instance whose lists can be changed on their own. Only the getters
 * that carry FormProperties describe form fields; the other properties are filled by code.
 */
package si.galsavo.mm.utils.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import si.galsavo.common.annotations.FormProperties;
import si.galsavo.common.enums.FieldType;
import si.galsavo.mm.entities.Nncard;
import si.galsavo.mm.entities.NndepartureReason;
import si.galsavo.mm.entities.Nnsituation;

public class PlovilaMovementData implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The id fields are Long wrappers and start as null. Nothing in this class checks that they
	 * point at existing rows or that they agree with each other.
	 */
	private Long idPlovila;
	private Long idLastnika;
	private Long idRezervacije;
	private Long idRezervacFrom;
	/**
	 * The entered pair dateFrom/dateTo has form annotations on its getters. The Calc pair has none
	 * and is set only by code. The class does not keep the two pairs in step or check that a from
	 * date precedes its to date.
	 */
	private Date dateFrom;
	private Date dateTo;
	private Date dateFromCalc;
	private Date dateToCalc;
	private String comment;
	private String lastPort;
	private String nextPort;
	/**
	 * Boolean wrapper, so an unset sublease reads null, not false. A caller that unboxes it
	 * directly throws NullPointerException before the form has set it.
	 */
	private Boolean sublease;
	/**
	 * Holds an id, not a card object. The getter's combo box annotation names Nncard as bean class
	 * with Long id property "id".
	 */
	private Long subleasePayment;
	/**
	 * May be null. The copy constructor keeps a null list as null and does not turn it into an
	 * empty list.
	 */
	private List<NnprivezPlovilaMovementData> privezi;
	private List<Nnsituation> situationsToBeResolved;
	private List<NndepartureReason> departureReasons;
	/**
	 * A second vessel id stored beside idPlovila. No method here derives one from the other.
	 */
	private Long idPlovila2;
	/**
	 * Primitive boolean, so it defaults to false and can never be null, unlike the Boolean
	 * sublease field.
	 */
	private boolean updateServices;

	public Long getIdPlovila() {
		return idPlovila;
	}

	public void setIdPlovila(Long idPlovila) {
		this.idPlovila = idPlovila;
	}

	public Long getIdLastnika() {
		return idLastnika;
	}

	public void setIdLastnika(Long idLastnika) {
		this.idLastnika = idLastnika;
	}

	public Long getIdRezervacije() {
		return idRezervacije;
	}

	public void setIdRezervacije(Long idRezervacije) {
		this.idRezervacije = idRezervacije;
	}

	public Long getIdRezervacFrom() {
		return idRezervacFrom;
	}

	public void setIdRezervacFrom(Long idRezervacFrom) {
		this.idRezervacFrom = idRezervacFrom;
	}

	@FormProperties(captionKey = "DATE_FROM", fieldType = FieldType.DATE_FIELD)
	public Date getDateFrom() {
		return dateFrom;
	}

	public void setDateFrom(Date dateFrom) {
		this.dateFrom = dateFrom;
	}

	@FormProperties(captionKey = "DATE_TO", fieldType = FieldType.DATE_FIELD)
	public Date getDateTo() {
		return dateTo;
	}

	public void setDateTo(Date dateTo) {
		this.dateTo = dateTo;
	}

	public Date getDateFromCalc() {
		return dateFromCalc;
	}

	public void setDateFromCalc(Date dateFromCalc) {
		this.dateFromCalc = dateFromCalc;
	}

	public Date getDateToCalc() {
		return dateToCalc;
	}

	public void setDateToCalc(Date dateToCalc) {
		this.dateToCalc = dateToCalc;
	}

	@FormProperties(captionKey = "COMMENT_NS", fieldType = FieldType.TEXT_AREA)
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	@FormProperties(captionKey = "LAST_PORT")
	public String getLastPort() {
		return lastPort;
	}

	public void setLastPort(String lastPort) {
		this.lastPort = lastPort;
	}

	@FormProperties(captionKey = "NEXT_PORT")
	public String getNextPort() {
		return nextPort;
	}

	public void setNextPort(String nextPort) {
		this.nextPort = nextPort;
	}

	@FormProperties(captionKey = "SUBLEASE_NS", fieldType = FieldType.CHECK_BOX)
	public Boolean getSublease() {
		return sublease;
	}

	public void setSublease(Boolean sublease) {
		this.sublease = sublease;
	}

	/**
	 * The selected Nncard is reduced to its Long "id", so this getter returns that number and
	 * setSubleasePayment expects one.
	 */
	@FormProperties(captionKey = "SUBLEASE_PAYMENT", fieldType = FieldType.COMBO_BOX, beanClass = Nncard.class, beanIdClass = Long.class, beanPropertyId = "id")
	public Long getSubleasePayment() {
		return subleasePayment;
	}

	public void setSubleasePayment(Long subleasePayment) {
		this.subleasePayment = subleasePayment;
	}

	public List<NnprivezPlovilaMovementData> getPrivezi() {
		return privezi;
	}

	public void setPrivezi(List<NnprivezPlovilaMovementData> privezi) {
		this.privezi = privezi;
	}

	public List<Nnsituation> getSituationsToBeResolved() {
		return situationsToBeResolved;
	}

	public void setSituationsToBeResolved(List<Nnsituation> situationsToBeResolved) {
		this.situationsToBeResolved = situationsToBeResolved;
	}

	public List<NndepartureReason> getDepartureReasons() {
		return departureReasons;
	}

	public void setDepartureReasons(List<NndepartureReason> departureReasons) {
		this.departureReasons = departureReasons;
	}

	public Long getIdPlovila2() {
		return idPlovila2;
	}

	public void setIdPlovila2(Long idPlovila2) {
		this.idPlovila2 = idPlovila2;
	}

	public boolean isUpdateServices() {
		return updateServices;
	}

	public void setUpdateServices(boolean updateServices) {
		this.updateServices = updateServices;
	}

	public PlovilaMovementData() {
	}

	/**
	 * Copies field by field. Each of the three lists is copied into a new ArrayList, so adding or
	 * removing items on the copy leaves the source list alone. The list items, the Date objects
	 * and every other reference are shared, so a Date changed with setTime shows through both
	 * instances. A null argument throws NullPointerException on the first field read.
	 */
	public PlovilaMovementData(PlovilaMovementData other) {
		this.idPlovila = other.idPlovila;
		this.idLastnika = other.idLastnika;
		this.idRezervacije = other.idRezervacije;
		this.idRezervacFrom = other.idRezervacFrom;
		this.dateFrom = other.dateFrom;
		this.dateTo = other.dateTo;
		this.dateFromCalc = other.dateFromCalc;
		this.dateToCalc = other.dateToCalc;
		this.comment = other.comment;
		this.lastPort = other.lastPort;
		this.nextPort = other.nextPort;
		this.sublease = other.sublease;
		this.subleasePayment = other.subleasePayment;
		this.privezi = other.privezi == null ? null : new ArrayList<>(other.privezi);
		this.situationsToBeResolved = other.situationsToBeResolved == null ? null : new ArrayList<>(other.situationsToBeResolved);
		this.departureReasons = other.departureReasons == null ? null : new ArrayList<>(other.departureReasons);
		this.idPlovila2 = other.idPlovila2;
		this.updateServices = other.updateServices;
	}
}
